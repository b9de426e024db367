/*
 * Shows blacklisted users as rows that pair each nickname with the same fixed action label, and
 * forwards a tap on that label to a DelBlackNameListener with the entry and its row position. It
 * inflates the same row layout and view ids as the admin adapter; callers fill its list through
 * setDatas or addDatas and register the listener before taps.
 */
package com.tencent.tv.qie.live.info.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.douyu.model.bean.BlackNameBean;
import com.tencent.tv.qie.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间管理adapter adapter
 */
public class ManageBlackNameAdapter extends RecyclerView.Adapter<ManageBlackNameAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<BlackNameBean> datas;
    private DelBlackNameListener mListener;

    public ManageBlackNameAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        datas = new ArrayList<>();

    }

    /**
     * Clears and refills the same list object; nothing here notifies the RecyclerView, so the
     * caller must refresh it.
     */
    public void setDatas(List<BlackNameBean> listData) {
        datas.clear();
        datas.addAll(listData);
    }

    public void addDatas(List<BlackNameBean> listData) {
        datas.addAll(listData);
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<BlackNameBean> getDatas() {
        return datas;
    }

    public void setOnDelBlackNameListener(DelBlackNameListener listener) {
        mListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_manage_room, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.manageName.setText(datas.get(position).getNickname());
        // The label text is constant for every row and is not read from the bean.
        viewHolder.manageOperation.setText("取消禁言");
        viewHolder.manageOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time with the entry currently at that index.
                mListener.onDelBlackName(datas.get(position), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.manage_name)
        TextView manageName;
        @BindView(R.id.manage_operation)
        TextView manageOperation;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields to the manage_name and manage_operation views inside the
            // inflated item_manage_room row.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface DelBlackNameListener {

        void onDelBlackName(BlackNameBean bean, int index);
    }
}
