/*
 * Binds one item layout per element of mDatas. When built with a RecyclerView and a
 * LoadMoreListener, it appends one footer row holding a ProgressBar. The scroll listener asks for
 * the next page once the last visible position reaches the footer. The mLoading flag blocks
 * further requests until setmDatas, addmDatas or onLoadSuccess clears it. With a grid manager the
 * footer spans the full row.
 */
package tv.douyu.base.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表 Adapter：子类在 {@link #convert} 中绑定数据。
 * 传入 RecyclerView 和 {@link LoadMoreListener} 时，列表底部显示“加载更多”，滑到底时回调 onLodingMore。
 */
public abstract class AbstractCommonSingleTypeAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public interface LoadMoreListener {
        void onLodingMore();
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context mContext;
    private final int mLayoutId;
    protected List<T> mDatas = new ArrayList<>();
    private LoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreVisible;
    private boolean mLoading;

    public AbstractCommonSingleTypeAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    public AbstractCommonSingleTypeAdapter(Context context, int layoutId, RecyclerView.LayoutManager manager) {
        this(context, layoutId);
        // Only a GridLayoutManager needs a span lookup; without it the footer would fill a single
        // cell. With 3 spans and 7 items, the footer at position 7 gets span 3.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOTER ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public AbstractCommonSingleTypeAdapter(Context context, int layoutId, RecyclerView recyclerView, LoadMoreListener listener) {
        // The RecyclerView must already have its layout manager; if it is null the instanceof
        // check fails and no span lookup is set.
        this(context, layoutId, recyclerView.getLayoutManager());
        mLoadMoreListener = listener;
        mLoadMoreVisible = true;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                // Skips upward or zero scrolls, managers that are not LinearLayoutManager
                // (GridLayoutManager extends it, so grids pass), a hidden footer, and a page
                // request still pending.
                if (dy <= 0 || !(lm instanceof LinearLayoutManager) || !hasFooter() || mLoading) {
                    return;
                }
                // With 10 items plus the footer getItemCount is 11, so loading starts once
                // position 10, the footer, becomes visible.
                if (((LinearLayoutManager) lm).findLastVisibleItemPosition() >= getItemCount() - 1) {
                    mLoading = true;
                    mLoadMoreListener.onLodingMore();
                }
            }
        });
    }

    public abstract void convert(RecyclerViewHolder holder, T t);

    public Context getContext() {
        return mContext;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<T> datas) {
        // A null list becomes empty; the caller's list is stored by reference, not copied.
        mDatas = datas != null ? datas : new ArrayList<>();
        mLoading = false;
        notifyDataSetChanged();
    }

    public void addmDatas(List<T> datas) {
        if (datas != null) {
            // A list that is not an ArrayList, such as a fixed-size list passed to setmDatas, is
            // copied first so that addAll can append to it.
            if (!(mDatas instanceof ArrayList)) {
                mDatas = new ArrayList<>(mDatas);
            }
            mDatas.addAll(datas);
        }
        // Cleared even when datas is null, so an empty page still lets the next scroll request
        // more.
        mLoading = false;
        notifyDataSetChanged();
    }

    public void clearnAdapter() {
        // Unlike setmDatas and addmDatas, this leaves mLoading as it is.
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * 是否显示底部的“加载更多”
     */
    public void setLoadMoreVisibility(boolean visible) {
        mLoadMoreVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * 一页加载结束（成功或失败），允许再次触发加载更多
     */
    public void onLoadSuccess() {
        mLoading = false;
    }

    public int getCount() {
        return mDatas.size();
    }

    private boolean hasFooter() {
        return mLoadMoreListener != null && mLoadMoreVisible;
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the position right after the last data item, so position mDatas.size()
        // is TYPE_FOOTER only while hasFooter holds.
        return hasFooter() && position == mDatas.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new RecyclerViewHolder(footer);
        }
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // Footer rows have no data element, so only item rows reach convert.
        if (getItemViewType(position) == TYPE_ITEM) {
            convert(holder, mDatas.get(position));
        }
    }
}
