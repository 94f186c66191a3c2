/*
 * Builds a bottom sheet in code, with a grey title row, one dark row per option in list order and
 * a red cancel row, all made by row. Clicking an option dismisses the sheet and then calls the
 * listener with that option's type. The cancel row only dismisses, and the listener is not called.
 * The content is built once in the constructor, and show just displays it.
 */
package payment;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalbedex.szjy.R;

import java.util.List;

import util.DimensionUtils;

/** A bottom sheet listing the payment options; picking one closes it and reports its type. */
public class PaymentSelectorDialog {

    /**
     * Each option carries one of these; the sheet does nothing with it except pass it to the
     * listener.
     */
    public enum PaymentType {
        /** everything paid now */
        PaymentOnLineType,
        /** everything paid on delivery */
        PaymentOffLineType,
        /** freight paid now, extra fees on delivery */
        PaymentOnAndOffLineType
    }

    public interface OnPaymentSelectedListener {
        void onPaymentSelected(PaymentType type);
    }

    private final BottomSheetDialog dialog;

    public PaymentSelectorDialog(Activity activity, List<PaymentOption> options, OnPaymentSelectedListener listener) {
        dialog = new BottomSheetDialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(row(activity, activity.getString(R.string.payment_select_title), R.color.gray));
        // An empty list leaves only the title and the cancel row.
        for (PaymentOption option : options) {
            TextView item = row(activity, option.getTitle(), R.color.text_color_dark);
            // The lambda captures this iteration's option, so each row reports its own type.
            item.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onPaymentSelected(option.getType());
            });
            content.addView(item);
        }
        TextView cancel = row(activity, activity.getString(R.string.dialog_cancel), R.color.red);
        cancel.setOnClickListener(v -> dialog.dismiss());
        content.addView(cancel);
        dialog.setContentView(content);
    }

    private static TextView row(Activity activity, CharSequence text, int color) {
        TextView view = new TextView(activity);
        // 14 dp of padding on every side; at density 2.0 this gives 28 px (28 + 0.5, truncated).
        int padding = DimensionUtils.dpToPx(activity, 14);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        // The unit is scaled pixels, the default for this setter.
        view.setTextSize(16);
        view.setTextColor(ContextCompat.getColor(activity, color));
        view.setText(text);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void show() {
        dialog.show();
    }
}
