// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view): a dialog with one to three linked lists; reports the chosen positions.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Column 1 lists options1Items; column 2 lists the options2Items entry of the row chosen in column 1;
 * column 3 the options3Items entry of the rows chosen in columns 1 and 2. Picking a row in a column
 * resets the columns after it to their first row. The confirm button reports the three positions.
 * Column 1 has the id android.R.id.list.
 */
public class OptionsPickerView<T> {
    private final PickerOptions options;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private final int[] selected = new int[3];
    private final List<Column> columns = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    /**
     * In this stub, show opens an AlertDialog whose three columns are ListViews you tap to pick a
     * row. Android-PickerView instead draws scrolling wheel columns. Columns with no items are
     * hidden here.
     */
    public void show() {
        Context context = options.context;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, context.getResources().getDisplayMetrics());
        columns.clear();
        for (int i = 0; i < 3; i++) {
            Column column = new Column(context, i);
            column.list.setId(i == 0 ? android.R.id.list : View.generateViewId());
            row.addView(column.list, new LinearLayout.LayoutParams(0, height, 1));
            columns.add(column);
        }
        selected[0] = selected[1] = selected[2] = 0;
        refresh(0);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(options.textContentTitle)
                .setView(row)
                .setNegativeButton(options.textContentCancel, null)
                .setPositiveButton(options.textContentConfirm, null)
                .create();
        dialog.show();
        TextView confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        confirm.setTextColor(options.textColorConfirm);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(options.textColorCancel);
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (options.optionsSelectListener != null) {
                options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
            }
        });
    }

    /** Fills the columns from index from on, each from the rows chosen before it. */
    private void refresh(int from) {
        for (int i = from; i < columns.size(); i++) {
            if (i > from) {
                selected[i] = 0;
            }
            List<T> items = itemsOf(i);
            columns.get(i).setItems(items);
            columns.get(i).list.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private List<T> itemsOf(int column) {
        List<T> items = null;
        if (column == 0) {
            items = options1Items;
        } else if (column == 1 && options2Items != null && selected[0] < options2Items.size()) {
            items = options2Items.get(selected[0]);
        } else if (column == 2 && options3Items != null && selected[0] < options3Items.size()) {
            List<List<T>> level = options3Items.get(selected[0]);
            if (level != null && selected[1] < level.size()) {
                items = level.get(selected[1]);
            }
        }
        return items == null ? Collections.emptyList() : items;
    }

    private static String textOf(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    private class Column {
        final ListView list;
        final ArrayAdapter<String> adapter;
        final int index;

        Column(Context context, int index) {
            this.index = index;
            list = new ListView(context);
            list.setDivider(new ColorDrawable(options.dividerColor));
            list.setDividerHeight(1);
            adapter = new ArrayAdapter<String>(context, 0, new ArrayList<>()) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                    text.setText(getItem(position));
                    text.setGravity(Gravity.CENTER);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
                    int pad = (int) (text.getTextSize() * Math.max(0, options.lineSpacingMultiplier - 1) / 2);
                    text.setPadding(0, pad, 0, pad);
                    text.setTextColor(position == selected[Column.this.index] ? options.textColorCenter : options.textColorOut);
                    return text;
                }
            };
            list.setAdapter(adapter);
            list.setOnItemClickListener((parent, view, position, id) -> {
                selected[this.index] = position;
                adapter.notifyDataSetChanged();
                refresh(this.index);
            });
        }

        void setItems(List<T> items) {
            adapter.clear();
            for (T item : items) {
                adapter.add(textOf(item));
            }
        }
    }
}
