/*
 * Shows one recommended-video card: it inflates its layout into itself, fills cover, title, play
 * count, duration and up to two tags from a VideoCategoryItemListBean in setVideoData, and
 * recolors the card background in updateThemeColor. The two public methods are independent and can
 * be called in any order after construction, since every constructor runs initView first.
 */
package com.tencent.tv.qie.demandvideo.index;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bumptech.glide.Glide;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;
import com.tencent.tv.qie.ui.theme.RoomThemeManager;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public class VideoRecoItemView extends FrameLayout {
    /**
     * Kept from construction so updateThemeColor can load the background drawable.
     */
    private Context mContext;
    private TintConstraintLayout mClContainer;//主容器
    private RoundedImageView mIvCover;//封面
    private TextView mTvPlayCount;//播放数量
    private TextView mTvVideoDuration;//视频时长
    private TextView mTvLiveName;//视频标题
    private TextView mLiveType1;//标签1
    private TextView mLiveType2;//标签2

    public VideoRecoItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoRecoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoRecoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout as a child of this FrameLayout and
     * returns this view, so the lookups below search the new children.
     */
    private void initView(Context context) {
        mContext = context;
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_index_video_reco, this);
        mClContainer = itemView.findViewById(R.id.cl_container);
        mIvCover = itemView.findViewById(R.id.iv_cover);
        mTvPlayCount = itemView.findViewById(R.id.tv_play_count);
        mTvVideoDuration = itemView.findViewById(R.id.tv_video_duration);
        mTvLiveName = itemView.findViewById(R.id.tv_video_name);
        mLiveType1 = itemView.findViewById(R.id.tv_type_1);
        mLiveType2 = itemView.findViewById(R.id.tv_type_2);
    }

    /**
     * Binds one item. The duration text is cleared when the item has no duration, so a reused
     * card does not keep its old duration text.
     */
    public void setVideoData(VideoCategoryItemListBean bean) {
        // The fixed query suffix asks the image service for a 380-wide JPEG at quality 85; the
        // placeholder shows until the bitmap arrives.
        Glide.with(mIvCover)
                .asBitmap()
                .placeholder(R.drawable.ic_home_video_holder)
                .load(bean.getVideo_icon() + "?op=imageView2&mode=2&width=380&quality=85&format=jpeg")
                .into(mIvCover);
        mTvLiveName.setText(bean.getTitle());
        mTvPlayCount.setText(NumberUtils.formatLargeNum(bean.getClick_num()));
        // A non-empty video_time must be a plain integer: Long.parseLong throws
        // NumberFormatException otherwise, and nothing here catches it.
        if (!TextUtils.isEmpty(bean.getVideo_time())) {
            mTvVideoDuration.setText(DateUtils.getVideoTime(Long.parseLong(bean.getVideo_time())));
        } else {
            mTvVideoDuration.setText("");
        }
        String tag = (TextUtils.isEmpty(bean.bottomTags) ? "" : bean.bottomTags);
        // Tags are comma separated; for example "a,b,c" gives three parts and only "a" and "b" are
        // shown, while "," alone gives zero parts because split drops trailing empty strings.
        String[] tagArr = tag.split(",");
        // Visibility is set in every branch so a reused card never keeps tag views shown or hidden
        // from its last item.
        if (tagArr.length >= 2) {
            mLiveType1.setText(tagArr[0]);
            mLiveType2.setText(tagArr[1]);
            mLiveType1.setVisibility(VISIBLE);
            mLiveType2.setVisibility(VISIBLE);
        } else if (tagArr.length == 1) {
            mLiveType1.setText(tagArr[0]);
            mLiveType1.setVisibility(VISIBLE);
            mLiveType2.setVisibility(GONE);
        } else {
            mLiveType1.setVisibility(GONE);
            mLiveType2.setVisibility(GONE);
        }
    }

    /**
     * Types 1 and 2 fill the card with the theme's auxiliary color 3, type 0 with white, and any
     * other type leaves the background as it is; roomThemeInfoBean is only read for types 1 and 2.
     */
    public void updateThemeColor(int type, RoomThemeInfoBean roomThemeInfoBean) {
        switch (type) {
            case 1:
            case 2:
                int color = RoomThemeManager.parseColor(roomThemeInfoBean.theme_auxiliary_color3);
                // A fresh drawable is set and mutated before recoloring so the color change does
                // not reach other views sharing the same drawable state; the cast requires the
                // resource to be a shape drawable.
                mClContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ffffff_7_radius_shape));
                ((GradientDrawable) mClContainer.getBackground().mutate()).setColor(color);
                break;
            case 0:
                mClContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ffffff_7_radius_shape));
                ((GradientDrawable) mClContainer.getBackground().mutate()).setColor(Color.WHITE);
                break;
        }
    }
}
