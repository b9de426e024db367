package tv.douyu.control.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base for list adapters over {@link #list}. Subclasses supply getView. getItem returns null for a
 * position outside the list.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> list;

    public BaseListAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
