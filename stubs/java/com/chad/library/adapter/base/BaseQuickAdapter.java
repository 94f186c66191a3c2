// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter (com.chad.library.adapter.base): a RecyclerView.Adapter with the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows in order: one header row (all header views), the data rows, one footer row (all footer views)
 * and a load-more row. With no data and an empty view set, the empty view alone is shown (after the
 * header row if setHeaderAndEmpty(true)). Positions given to listeners and to getItem are data positions.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x10000111;
    public static final int LOADING_VIEW = 0x10000222;
    public static final int FOOTER_VIEW = 0x10000333;
    public static final int EMPTY_VIEW = 0x10000555;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private View emptyView;
    private boolean headerAndEmpty;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadMoreEndGone;

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    @NonNull
    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        loadMoreStatus = STATUS_DEFAULT;
        loadMoreEndGone = false;
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setData(int index, @NonNull T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /** Reports an item click for view at this position to the OnItemClickListener, if one is set. */
    public void setOnItemClick(View v, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, v, position);
        }
    }

    void onChildClick(BaseViewHolder holder, View view) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, holder.getLayoutPosition() - getHeaderLayoutCount());
        }
    }

    // ---- header, footer, empty view ----

    public int addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newRowLayout(header.getContext());
        }
        detach(header);
        headerLayout.addView(header);
        notifyDataSetChanged();
        return headerLayout.getChildCount() - 1;
    }

    public void removeHeaderView(View header) {
        if (headerLayout != null) {
            headerLayout.removeView(header);
            notifyDataSetChanged();
        }
    }

    public void removeAllHeaderView() {
        if (headerLayout != null) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public int addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newRowLayout(footer.getContext());
        }
        detach(footer);
        footerLayout.addView(footer);
        notifyDataSetChanged();
        return footerLayout.getChildCount() - 1;
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setEmptyView(View emptyView) {
        detach(emptyView);
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        this.headerAndEmpty = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    /** 1 while the empty view is set and shown (no data), else 0. */
    public int getEmptyViewCount() {
        return isEmptyShown() ? 1 : 0;
    }

    private boolean isEmptyShown() {
        return emptyView != null && mData.isEmpty();
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // The recyclerView argument is ignored in this stub. The library keeps it as the adapter's
        // RecyclerView when none is set yet.
        this.loadMoreListener = listener;
        this.loadMoreEnable = true;
        this.loadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        if (loadMoreEnable != enable) {
            loadMoreEnable = enable;
            notifyDataSetChanged();
        }
    }

    public void loadMoreComplete() {
        loadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void loadMoreFail() {
        loadMoreStatus = STATUS_FAIL;
        notifyDataSetChanged();
    }

    /** gone: true hides the load-more row, false shows "no more" in it. */
    public void loadMoreEnd(boolean gone) {
        loadMoreStatus = STATUS_END;
        loadMoreEndGone = gone;
        notifyDataSetChanged();
    }

    private int getLoadMoreViewCount() {
        if (loadMoreListener == null || !loadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return loadMoreStatus == STATUS_END && loadMoreEndGone ? 0 : 1;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return (headerAndEmpty ? getHeaderLayoutCount() : 0) + 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) {
            return headerAndEmpty && getHeaderLayoutCount() == 1 && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        int header = getHeaderLayoutCount();
        if (position < header) {
            return HEADER_VIEW;
        }
        int index = position - header;
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        index -= mData.size();
        return index < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view;
        switch (viewType) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
                view = new FrameLayout(mContext);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case EMPTY_VIEW:
                view = new FrameLayout(mContext);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            case LOADING_VIEW:
                // The load-more row here is a plain TextView with fixed text for each status. The
                // library inflates a LoadMoreView layout instead, SimpleLoadMoreView by default,
                // with separate loading, fail and end views.
                TextView text = new TextView(mContext);
                text.setGravity(Gravity.CENTER);
                int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
                text.setPadding(pad, pad, pad, pad);
                text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view = text;
                break;
            default:
                view = mLayoutInflater.inflate(getLayoutId(viewType), parent, false);
                break;
        }
        // This stub always creates a plain BaseViewHolder and only casts it to K. The library
        // creates an instance of the K subclass itself, so an adapter with a BaseViewHolder
        // subclass as K fails here with ClassCastException wherever the holder is used as that
        // subclass.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                moveInto((FrameLayout) holder.itemView, headerLayout);
                break;
            case FOOTER_VIEW:
                moveInto((FrameLayout) holder.itemView, footerLayout);
                break;
            case EMPTY_VIEW:
                moveInto((FrameLayout) holder.itemView, emptyView);
                break;
            case LOADING_VIEW:
                bindLoadMore(holder);
                break;
            default:
                bindListeners(holder);
                bindItem(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    void bindItem(K holder, T item) {
        convert(holder, item);
    }

    /** One content view, several holders over time: the content goes to whichever holder binds it. */
    private static void moveInto(FrameLayout row, View content) {
        if (content == null || content.getParent() == row) {
            return;
        }
        row.removeAllViews();
        detach(content);
        row.addView(content);
    }

    private void bindListeners(K holder) {
        View itemView = holder.itemView;
        if (onItemClickListener != null) {
            itemView.setOnClickListener(v -> setOnItemClick(v, holder.getLayoutPosition() - getHeaderLayoutCount()));
        }
        if (onItemLongClickListener != null) {
            itemView.setOnLongClickListener(v -> onItemLongClickListener.onItemLongClick(this, v, holder.getLayoutPosition() - getHeaderLayoutCount()));
        }
    }

    private void bindLoadMore(K holder) {
        TextView text = (TextView) holder.itemView;
        text.setOnClickListener(null);
        switch (loadMoreStatus) {
            case STATUS_FAIL:
                text.setText("載入失敗，點擊重試");
                text.setOnClickListener(v -> {
                    loadMoreStatus = STATUS_DEFAULT;
                    notifyDataSetChanged();
                });
                break;
            case STATUS_END:
                text.setText("沒有更多了");
                break;
            case STATUS_DEFAULT:
                loadMoreStatus = STATUS_LOADING;
                RequestLoadMoreListener listener = loadMoreListener;
                text.post(() -> {
                    if (loadMoreStatus == STATUS_LOADING && listener == loadMoreListener) {
                        listener.onLoadMoreRequested();
                    }
                });
                text.setText("載入中…");
                break;
            default:
                text.setText("載入中…");
                break;
        }
    }
}
