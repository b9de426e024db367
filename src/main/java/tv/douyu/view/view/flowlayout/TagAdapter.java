/*
 * Holds the item list and builds a view for each item through the abstract getView. It keeps one
 * OnDataChangedListener, which notifyDataChanged calls so the layout that registered it can
 * rebuild its tags.
 */
package tv.douyu.view.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据：每条数据生成一个标签 View
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private OnDataChangedListener onDataChangedListener;

    /**
     * Package-private, so only classes in this package, such as TagFlowLayout, can register for
     * changes.
     */
    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    public int getCount() {
        // A null list reports zero items.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** 数据变了，重建标签 */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
