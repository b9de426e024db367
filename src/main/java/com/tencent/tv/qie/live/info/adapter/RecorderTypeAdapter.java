/*
 * Shows a list of recorder categories, each with a title row and a nested three-column grid of
 * child items. At most one category is expanded at a time, tracked by mSelectPosition1 and expand.
 * One child across all categories is marked selected, tracked by mSelectPosition and
 * mSelectChildPosition. Tapping a title toggles expansion and rebinds every row. Tapping a child
 * records it, refreshes the other rows and posts a RecorderModifyTypeEvent carrying that child on
 * the default EventBus.
 */
package com.tencent.tv.qie.live.info.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.douyu.model.bean.NewRecorderTypeBean;
import tv.douyu.view.eventbus.RecorderModifyTypeEvent;

public class RecorderTypeAdapter extends RecyclerView.Adapter<RecorderTypeAdapter.RecorderTypeHolder> {

    private Context mContext;

    private List<NewRecorderTypeBean> mDatas;

    private final LayoutInflater mLayoutInflater;

    /**
     * -1 matches no row, so no child is highlighted until setSelectPosition is called.
     */
    private int mSelectPosition = -1;

    /**
     * Child index inside the category at mSelectPosition, read only when a bound row matches that
     * category.
     */
    private int mSelectChildPosition;

    // Category whose child list is shown expanded
    private int mSelectPosition1 = 0;

    /**
     * Binding requires this flag as well as a matching mSelectPosition1, so while it is false
     * every row is collapsed.
     */
    private boolean expand = true;

    private ScaleAnimation mScaleAnimationExpand;

    public RecorderTypeAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        // Scales height from 0 to 1 with width fixed, pivoting at the horizontal center and top
        // edge, so the grid unrolls downward over 400 ms; one instance is shared by all rows.
        mScaleAnimationExpand = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f);
        mScaleAnimationExpand.setDuration(400L);

        mDatas = new ArrayList<>();

        Arrays.asList(mContext.getResources().getStringArray(R.array.problem_list));
    }

    /**
     * The caller's elements are copied into the adapter's own list, so later changes to the passed
     * list do not show until this is called again.
     */
    public void setDatas(List<NewRecorderTypeBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Only stores the values; the caller must trigger a refresh for rows to show them.
     */
    public void setSelectPosition(int problemTypePosition, int position) {
        mSelectPosition = problemTypePosition;
        mSelectChildPosition = position;
    }

    public void setSelectPosition1(int problemTypePosition, boolean expand) {
        mSelectPosition1 = problemTypePosition;
        this.expand = expand;
    }

    @Override
    public RecorderTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecorderTypeHolder(mLayoutInflater.inflate(R.layout.item_recorder_type, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecorderTypeHolder holder, final int position) {
        // A fresh child adapter is built on every bind, so child selection survives only through
        // this adapter's fields, which are reapplied below.
        final RecorderTypeItemAdapter adapter = new RecorderTypeItemAdapter(mContext);
        final NewRecorderTypeBean bean = mDatas.get(position);
        adapter.setDatas(bean.child);
        holder.mTvTypeName.setText(bean.tagName);
        holder.mRvItem.setAdapter(adapter);
        holder.mRvItem.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        // Recycled holders keep their last state, so each row is reset to unselected, collapsed
        // and right-arrow before the matching cases are applied.
        adapter.setSelectPosition(-1);
        holder.mRvItem.setVisibility(View.GONE);
        holder.mIvDrop.setImageResource(R.drawable.icon_right_arrow_gray);

        if (position == mSelectPosition) {
            adapter.setSelectPosition(mSelectChildPosition);
        }

        // With the initial values mSelectPosition1 = 0 and expand = true, the first category
        // starts open.
        if (position == mSelectPosition1 && expand) {
            holder.mRvItem.setVisibility(View.VISIBLE);
            holder.mRvItem.startAnimation(mScaleAnimationExpand);
            holder.mIvDrop.setImageResource(R.drawable.icon_gray_down);
        }

        holder.mLlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expansion toggles on the row's current visibility: tapping the open row sets
                // expand to false and collapses everything, while tapping row 2 when row 0 is open
                // sets mSelectPosition1 to 2 and the full rebind closes row 0.
                if (holder.mRvItem.getVisibility() == View.VISIBLE) {
                    setSelectPosition1(position, false);
                } else {
                    setSelectPosition1(position, true);
                }

                notifyDataSetChanged();
            }
        });

        adapter.setOnItemClickListener(new RecorderTypeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The tapped row's child adapter is updated in place, and every other row is
                // rebound to drop an earlier highlight; the tapped row is skipped because
                // rebinding it would replace its adapter and restart the expand animation.
                adapter.setSelectPosition(pos);
                setSelectPosition(position, pos);
                for (int i = 0; i < getItemCount(); i ++) {
                    if (i != position) {
                        notifyItemChanged(i);
                    }
                }

                EventBus.getDefault().post(new RecorderModifyTypeEvent(bean.child.get(pos)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class RecorderTypeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_item)
        RecyclerView mRvItem;

        @BindView(R.id.tv_type_name)
        TextView mTvTypeName;

        @BindView(R.id.ll_title)
        LinearLayout mLlTitle;

        @BindView(R.id.iv_drop)
        ImageView mIvDrop;

        public RecorderTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
