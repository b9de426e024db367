/*
 * Shows a list of room users as rows that pair each nickname with one action label fixed at
 * construction, and forwards a tap on that label to a ManageRoomListener with the user and its row
 * position. Callers fill the adapter's own list through setDatas or addDatas and register the
 * listener before any label is tapped.
 */
package com.tencent.tv.qie.live.info.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.live.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.RecordRoomUserBean;

/**
 *   房间管理adapter adapter
 */
public class ManageAdminAdapter extends RecyclerView.Adapter<ManageAdminAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<RecordRoomUserBean> datas;
    private ManageRoomListener mListener;
    private String manageOperation;


    /**
     * operation becomes the text on every row's action label; the list starts empty, so
     * getItemCount returns 0 until data is added.
     */
    public ManageAdminAdapter(Context context, String operation) {
        mContext = context;
        manageOperation = operation;
        datas = new ArrayList<RecordRoomUserBean>();
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Clears and refills the same list object, and no notify call is made here or in addDatas, so
     * the caller refreshes the RecyclerView.
     */
    public void setDatas(List<RecordRoomUserBean> listData) {
        datas.clear();
        datas.addAll(listData);
    }

    public void addDatas(List<RecordRoomUserBean> listData) {
        datas.addAll(listData);
    }

    /**
     * Returns the backing list itself, so changes made through it alter what gets bound.
     */
    public List<RecordRoomUserBean> getDatas() {
        return datas;
    }

    public void setManageRoomListener(ManageRoomListener listener) {
        mListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_manage_room, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.manageName.setText(datas.get(position).getNickname());
        viewHolder.manageOperation.setText(manageOperation);
        viewHolder.manageOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position given to this bind call together with the user currently at
                // that index.
                mListener.onManageOperation(datas.get(position), position);
            }
        });

        // Logs each bound nickname under the manage_info tag.
        Log.i("manage_info",viewHolder.manageName.getText().toString());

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
            ButterKnife.bind(this, itemView);
        }
    }


    public interface ManageRoomListener {

        void onManageOperation(RecordRoomUserBean user, int index);
    }
}
