/*
 * Base list adapter for grid views that holds the data list and leaves drawing to subclasses
 * through getView and setViewInfo. Views whose binding is put off are queued in mLazyLists, and
 * lazyViewInfo binds them in order and then empties the queue. mLock is only a stored flag for
 * callers.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseGridAdapter<T> extends BaseAdapter {

    protected List<T> mBaseList;
    protected LayoutInflater mInflater = null;
    protected List<LazyBean> mLazyLists = new ArrayList<>();
    private boolean mLock;

    public BaseGridAdapter(List<T> dataList) {
        this.mBaseList = dataList;
    }

    @Override
    public int getCount() {
        return (null == mBaseList) ? 0 : mBaseList.size();
    }

    /**
     * Caches the first inflater it makes, and later calls return that one even when given a
     * different context.
     */
    public LayoutInflater getInflater(Context context) {
        if (null != mInflater) {
            return mInflater;
        } else {
            mInflater = LayoutInflater.from(context);
        }
        return mInflater;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return null;
    }

    @Override
    public T getItem(int position) {
        // An empty list gives null. An out-of-range position is caught below and also gives null
        // after the stack trace is printed.
        if (mBaseList.size() <= 0)
            return null;
        try {
            return mBaseList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEmpty() {
        return mBaseList.isEmpty();
    }

    public boolean isLock() {
        return mLock;
    }

    public void lazyViewInfo() {
        // Calls setViewInfo for each queued entry and then clears the queue, so no entry is bound
        // twice. In this class setViewInfo does nothing.
        for (int i = 0; i < mLazyLists.size(); i++) {
            LazyBean bean = mLazyLists.get(i);
            setViewInfo(bean.view, bean.position);
        }

        mLazyLists.clear();
    }

    public void setLock(boolean lock) {
        this.mLock = lock;
    }

    public void setNewData(List<T> datas) {
        // Keeps the caller's list itself, so later changes to it show after the next notify.
        mBaseList = datas;

        notifyDataSetChanged();
    }

    public void setViewInfo(View view, int position) {

    }

    public static class LazyBean implements Serializable {
        Object bean;
        int position;
        View view;

        public LazyBean(View view, Object bean, int position) {
            this.view = view;
            this.bean = bean;
            this.position = position;
        }
    }

}
