/*
 * Feeds the standings rows into a RecyclerView and exposes them to the sticky layout manager. Each
 * position gets its own view type, so onCreateViewHolder asks that row's bean to build a complete
 * view and onBindViewHolder has nothing left to do. setDatas moves the view-type offset past the
 * old list before swapping contents, so cached holders built for old rows never match a new type.
 */
package com.tencent.tv.qie.match.intergral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.match.exposed.StickyHeaderHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:积分榜的Adapter
 */
public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.MyViewHolder> implements StickyHeaderHandler {

    private Context mContext;
    //积分榜数据集合
    private List<IntegralContentBean> mContentList;
    private LayoutInflater mIflater;
    //每次setDatas后视图类型的起始值，避免复用旧数据的行
    private int mTypeOffset;

    public IntegralAdapter(Context context) {
        mContext = context;
        mContentList = new ArrayList<>();
    }


    @Override
    public List<?> getAdapterData() {
        // Returns the live list, not a copy, so the layout manager sees whatever setDatas last
        // stored.
        return mContentList;
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the position plus the current offset, so it indexes into the list and
        // each row builds its own view.
        IntegralContentBean contentBean = mContentList.get(viewType - mTypeOffset);
        View view = contentBean.getView(mContext, parent, mIflater);//灵活add各种不同行数据
        return new MyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with offset 12, position 3 returns type 15, which onCreateViewHolder maps back
        // to index 3.
        return position + mTypeOffset;
    }


    public void setDatas(List<IntegralContentBean> contents) {
        // Example: replacing a 12-row list moves the offset from 0 to 12, so new position 0 gets
        // type 12 rather than reusing type 0.
        mTypeOffset += mContentList.size();
        mContentList.clear();
        mContentList.addAll(contents);
        notifyDataSetChanged();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
        }
    }
}
