/*
 * Fills grid cells with live rooms in the portrait room layout, one LiveBean per cell, while
 * BaseGridAdapter holds the list. getView reuses the given cell or inflates a new one. setViewInfo
 * then looks up the cell's views and writes the bean's name, nick, viewer count, dialect flag and
 * square preview image into them.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import tv.douyu.model.bean.LiveBean;

/**
 * 直播竖屏显示GridView适配器
 */
public class PortraitLiveGridAdapter extends BaseGridAdapter<LiveBean> {
    private Context context;
    private LinearLayout.LayoutParams layoutParams;

    public PortraitLiveGridAdapter(Context context, List<LiveBean> list) {
        super(list);
        this.context = context;
        layoutParams = new LinearLayout.LayoutParams((int) Util.dip2px(context, 30), (int) Util.dip2px(context, 30));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //加载视图
        if (convertView == null) {
            try {
                convertView = View.inflate(parent.getContext(), R.layout.item_portrait_room_preview, null);
            } catch (InflateException e) {
                e.printStackTrace();
            }
        }
        setViewInfo(convertView, position);
        return convertView;
    }

    @Override
    public void setViewInfo(View view, int position) {
        LiveBean bean = getItem(position);
        // A null item leaves the cell untouched, so a recycled cell keeps showing its previous
        // room.
        if (bean == null) {
            return;
        }

        TextView mRoomName = (TextView) ViewHolder.get(view, R.id.room_name);
        TextView mAuthor = (TextView) ViewHolder.get(view, R.id.author);
        TextView mOnline = (TextView) ViewHolder.get(view, R.id.online);
        TextView mIconFlag = (TextView) ViewHolder.get(view, R.id.icon_flag);
        SimpleDraweeView mPreviewIv = (SimpleDraweeView) ViewHolder.get(view, R.id.preview_iv);
        // The row is filled fully only when these fields are non-empty. Otherwise it shows only
        // the texts the item holds, with no flag or image.
        if (!TextUtils.isEmpty(bean.getName())
                && !TextUtils.isEmpty(bean.getNick())
                && !TextUtils.isEmpty(bean.getOnline())
                && !TextUtils.isEmpty(bean.getNick())
                && !TextUtils.isEmpty(bean.getSrc())
                ) {
            // A dialect label, when present, is written into the pink flag and reported to
            // analytics on each bind.
            if (!TextUtils.isEmpty(bean.fangyan)) {
                MobclickAgent.onEvent(context, "live_video_dialect_label", bean.fangyan);
                mIconFlag.setText(bean.fangyan);
                mIconFlag.setBackgroundResource(tv.douyu.base.R.drawable.icon_live_flag_small_pink);
                mIconFlag.setVisibility(View.VISIBLE);
            } else {
                mIconFlag.setVisibility(View.GONE);
            }


            mRoomName.setText(bean.getName());
            mAuthor.setText(bean.getNick());
            mOnline.setText(bean.getOnline());

            // Above 10000 the count becomes units of 万 with one decimal, so 25000 gives 2.5 and
            // shows "2.5万". getOnline must parse as an integer, or this throws.
            if (Integer.valueOf(bean.getOnline()) > 10000) {
                mOnline.setText(String.format("%2.1f", Integer.valueOf(bean.getOnline()) / 10000.0d) + "万");
            } else {
                mOnline.setText(bean.getOnline());
            }

            // The preview uses the square room picture.
            mPreviewIv.setImageURI(Uri.parse(bean.getRoomSrcSquare()));
        } else {
            mIconFlag.setVisibility(View.GONE);
            mRoomName.setText(bean.getName());
            mAuthor.setText(bean.getNick());
            mOnline.setText(bean.getOnline());
            // A null Uri leaves the preview without an image, so a recycled cell does not keep its
            // old picture.
            mPreviewIv.setImageURI((Uri) null);
        }
    }
}
