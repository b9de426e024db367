/*
 * Shows a user's collected videos in a list and switches every row between a normal mode and an
 * edit mode with selection check boxes. setEditMode stores the flag and redraws all rows.
 * setViewInfo then shifts the row content, shows or hides the check box, and starts slide
 * animations from the shared PersonalLetterAnim only when the check box visibility actually
 * changes. setData swaps the backing list and redraws.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.Util;

import java.util.List;

import com.tencent.tv.qie.usercenter.collection.bean.VideoCollectbean;
import tv.douyu.view.helper.PersonalLetterAnim;

/**
 * 视频收藏adapter
 */

public class VideoCollectAdapter extends BaseListAdapter<VideoCollectbean> {

    private Context context;
    /**
     * One LayoutParams object is shared by every row; each bind rewrites its margins before
     * assigning it, so the margins follow the current mode.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Slide distance in dp for the check box and row content animations, converted to pixels at
     * each use.
     */
    private static final int animOffsetDp = 50;
    private boolean editMode = false;
    private PersonalLetterAnim letterAnim;


    public VideoCollectAdapter(Context context, List<VideoCollectbean> list, PersonalLetterAnim personalLetterAnim) {
        super(list);
        this.context = context;
        this.list = list;
        this.letterAnim = personalLetterAnim;
        itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The stored context is replaced by the parent's context the first time a row is
            // inflated, and later dp conversions use that context.
            this.context = parent.getContext();
            convertView = View.inflate(this.context, R.layout.view_video_collect_item, null);
        }

        setViewInfo(convertView, position);
        return convertView;
    }

    /**
     * 适配器设置数据
     */
    public void setData(List<VideoCollectbean> data) {
        // A different previous list object is emptied, so any other holder of that reference sees
        // it emptied. The adapter then keeps the caller's list by reference.
        if (list != data)
            list.clear();
        list = data;
        notifyDataSetChanged();
    }

    public void setViewInfo(View convertView, int position) {
        VideoCollectbean item = getItem(position);
        if (item != null) {
            CheckBox checkBox_follow = ViewHolder.get(convertView, R.id.checkBox_follow);
            LinearLayout view_context = ViewHolder.get(convertView, R.id.view_context);
            SimpleDraweeView preview_iv = ViewHolder.get(convertView, com.torvevia.task.R.id.preview_iv);
            TextView video_time = ViewHolder.get(convertView, R.id.video_time);
            TextView title = ViewHolder.get(convertView, R.id.video_name);
            TextView user_name = ViewHolder.get(convertView, R.id.nickname);
            TextView click_num = ViewHolder.get(convertView, R.id.click_num);
            TextView tv_review_time = ViewHolder.get(convertView, R.id.tv_comment_num);
            TextView tv_thumb_up = ViewHolder.get(convertView, R.id.tv_zan_num);
            TextView tv_tag = ViewHolder.get(convertView, R.id.tv_tag);

            preview_iv.setImageURI(Uri.parse(item.getVideoIcon()));
            try {
                // video_time must be a numeric string. If parsing fails, the duration is shown
                // empty.
                video_time.setText(DateUtils.getVideoTime(Long.parseLong(item.getVideoTime())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                video_time.setText("");
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                title.setText(item.getTitle());
            } else {
                title.setText("");
            }
            if (!TextUtils.isEmpty(item.getNickname())) {
                user_name.setText("up主:" + item.getNickname());
            } else {
                user_name.setText("");
            }

            click_num.setText(NumberUtils.formatLargeNum(item.getClickNum()));
            tv_review_time.setText(NumberUtils.formatLargeNum(item.reviewNum));
            tv_thumb_up.setText(NumberUtils.formatLargeNum(item.thumpUp));

            // In edit mode the content has no left margin and the check box is shown. The
            // animations start only on the change from GONE to VISIBLE, so rebinding a row that is
            // already in edit mode does not replay them.
            if (editMode) {
                itemLayoutParams.setMargins(0, 0, 0, 0);
                view_context.setLayoutParams(itemLayoutParams);
                if (checkBox_follow.getVisibility() == View.GONE) {
                    // Both animations use an offset of minus 50dp in pixels, so the check box
                    // slides in and the content moves along with it.
                    checkBox_follow.setAnimation(letterAnim.getCheckBoxAnimIn(-DisPlayUtil.dip2px(this.context, animOffsetDp)));
                    view_context.setAnimation(letterAnim.getItemViewAnim(-DisPlayUtil.dip2px(this.context, animOffsetDp)));
                }
                checkBox_follow.setVisibility(View.VISIBLE);
                // The checked state comes from the item, so a selection survives view recycling.
                checkBox_follow.setChecked(item.isCheck() ? true : false);
            } else {
                // Leaving edit mode restores a 10dp left margin and plays the exit animations only
                // if the check box was visible. The box is then unchecked and hidden; the item's
                // own checked flag is not changed here.
                itemLayoutParams.setMargins((int) Util.dip2px(context, 10), 0, 0, 0);
                view_context.setLayoutParams(itemLayoutParams);
                if (checkBox_follow.getVisibility() == View.VISIBLE) {
                    checkBox_follow.setAnimation(letterAnim.getCheckBoxAnimOut(-DisPlayUtil.dip2px(this.context, animOffsetDp)));
                    view_context.setAnimation(letterAnim.getItemViewAnim(DisPlayUtil.dip2px(this.context, animOffsetDp)));
                }
                checkBox_follow.setChecked(false);
                checkBox_follow.setVisibility(View.GONE);
            }

            // The pay tag shows only when isPay is exactly 1.
            tv_tag.setVisibility(item.getIsPay() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置编辑模式
     */
    public void setEditMode(boolean editMode) {
        // notifyDataSetChanged rebinds every visible row, and that rebind is what applies the new
        // mode and its animations to each row.
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
