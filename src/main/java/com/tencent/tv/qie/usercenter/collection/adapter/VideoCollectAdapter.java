/*
 * Binds each collected video into a row of a single-layout list: cover, duration, title, uploader
 * nickname, click and comment counts, and a paid tag. One adapter-wide edit flag decides whether
 * every row shows its selection checkbox, and each row's tick comes from its bean's own check
 * flag. setEditMode flips that flag and runs convert again for all rows, so the whole list
 * switches between browse and edit look in one pass. Only the first row gets an extra top margin.
 */
package com.tencent.tv.qie.usercenter.collection.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.usercenter.collection.anim.PersonalLetterAnim;
import com.tencent.tv.qie.usercenter.collection.bean.VideoCollectbean;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.Util;

public class VideoCollectAdapter extends BaseQuickAdapter<VideoCollectbean, BaseViewHolder> {

    /**
     * 是否能编辑
     */
    private boolean editMode = false;
    private PersonalLetterAnim personalLetterAnim;

    private static final int ANMI_X = 50;

    private ConstraintLayout.LayoutParams mLayoutParams;

    /**
     * Hands the single row layout to the base adapter, which inflates it for each item and then
     * calls convert to fill it.
     */
    public VideoCollectAdapter(PersonalLetterAnim personalLetterAnim) {
        super(R.layout.view_new_video_collection);
        this.personalLetterAnim = personalLetterAnim;
        mLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoCollectbean item) {
        ConstraintLayout root = helper.getView(R.id.cl_item);
        CheckBox checkBox = helper.getView(R.id.checkBox_follow);
        CardView viewContext = helper.getView(R.id.view_context);
        SimpleDraweeView previewIv = helper.getView(R.id.preview_iv);
        TextView videoTime = helper.getView(R.id.video_time);
        TextView videoName = helper.getView(R.id.video_name);
        TextView nickName = helper.getView(R.id.nickname);
        TextView clickNum = helper.getView(R.id.click_num);
        TextView tvCommentNum = helper.getView(R.id.tv_comment_num);
        TextView tvTag = helper.getView(R.id.tv_tag);
        previewIv.setImageURI(Uri.parse(item.getVideoIcon()));
        // A null or non-numeric video_time makes Long.parseLong throw NumberFormatException. The
        // row then shows an empty duration.
        try {
            // DateUtils.getVideoTime turns the parsed number into the duration text shown on the
            // cover.
            videoTime.setText(DateUtils.getVideoTime(Long.parseLong(item.getVideoTime())));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            videoTime.setText("");
        }

        // An empty or null title or nickname clears the text view, so no previous
        // content is shown.
        if (!TextUtils.isEmpty(item.getTitle())) {
            videoName.setText(item.getTitle());
        } else {
            videoName.setText("");
        }
        if (!TextUtils.isEmpty(item.getNickname())) {
            // The nickname is shown after a fixed label.
            nickName.setText("up主:"+item.getNickname());
        } else {
            nickName.setText("");
        }
        // Counts arrive as strings, and NumberUtils.formatLargeNum formats them for display. The
        // comment count is read straight from the bean's public field.
        clickNum.setText(NumberUtils.formatLargeNum(item.getClickNum()));
        tvCommentNum.setText(NumberUtils.formatLargeNum(item.reviewNum));
        // Rows are recycled, so both branches set the margin. Without the reset to 0, a view first
        // bound at position 0 would keep its 18dp gap when it is reused further down.
        if (helper.getAdapterPosition() == 0) {
            // The cast holds only while cl_item is the row's root view, whose params come from the
            // RecyclerView.
            RecyclerView.LayoutParams params1 = (RecyclerView.LayoutParams) root.getLayoutParams();
            params1.topMargin = (int) Util.dp2px(18.0F);
            root.setLayoutParams(params1);
        } else {
            RecyclerView.LayoutParams params2 = (RecyclerView.LayoutParams) root.getLayoutParams();
            params2.topMargin = 0;
            root.setLayoutParams(params2);
        }

        // In edit mode the bean's check flag decides the tick. Outside edit mode the box is
        // unchecked before it is hidden, so a recycled view carries no stale tick.
        if (editMode) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(item.isCheck());
        } else {
            checkBox.setChecked(false);
            checkBox.setVisibility(View.GONE);
        }
        // Only an is_pay of exactly 1 shows the paid tag; 0 or any other value hides it.
        tvTag.setVisibility(item.getIsPay() == 1 ? View.VISIBLE : View.GONE);
    }



    /**
     * notifyDataSetChanged makes every bound row run convert again to show or hide its checkbox.
     * The beans' check flags are left unchanged.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
