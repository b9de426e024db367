/*
 * Recommendation card that inflates one item layout and fills it from either a NewRecoLiveBean or
 * a LiveBean. A NewRecoLiveBean is a live room when itemType is "1" and a video when it is "2".
 * Each setLiveData call resets label backgrounds, text colors, bottom image and visibilities, so
 * nothing from an earlier bind leaks through. The comma-separated bottom tags fill at most two
 * type labels. Each bind replaces the click listener, which opens the live or on-demand player and
 * then reports the click to Sensors tracking. updateThemeColor recolors the container on its own,
 * apart from data binding.
 */
package tv.douyu.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.mainpage.NewRecoLiveBean;
import com.tencent.tv.qie.mainpage.NewVideoRecoBean;
import com.tencent.tv.qie.ui.R;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;
import com.tencent.tv.qie.ui.theme.RoomThemeManager;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.Util;

import tv.douyu.base.util.ShapeUtils;
import tv.douyu.model.bean.LiveBean;
import tv.douyu.view.view.roundedimageview.RoundedImageView;

public class LiveRecoItemView extends FrameLayout {
    /**
     * Kept from the constructor and used for dp conversion and drawable lookup.
     */
    public Context context;
    public ConstraintLayout container;
    public RoundedImageView cover;
    public TextView nickname;
    public TextView hot;
    public TextView liveName;
    public TextView playCount;
    public TextView videoDuration;
    public TextView type1;
    public TextView type2;
    public ImageView leftTag;
    public ImageView rightTag;
    public ImageView bottom;

    public LiveRecoItemView(@NonNull Context context) {
        super(context);
        bindViews(context);
    }


    public LiveRecoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bindViews(context);
    }

    public LiveRecoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews(context);
    }

    /**
     * All three constructors call this. Inflating with this as root attaches the layout, so the
     * fields are set before any setLiveData call.
     */
    public final void bindViews(Context context) {
        this.context = context;

        View layout = LayoutInflater.from(context).inflate(R.layout.item_index_live_reco, this);
        container = layout.findViewById((R.id.cl_container));
        cover = layout.findViewById(R.id.iv_cover);
        nickname = layout.findViewById(R.id.tv_nickname);
        hot = layout.findViewById(R.id.tv_hot);
        liveName = layout.findViewById(R.id.tv_live_name);
        playCount = layout.findViewById(R.id.tv_play_count);
        videoDuration = layout.findViewById(R.id.tv_video_duration);
        type1 = layout.findViewById(R.id.tv_type_1);
        type2 = layout.findViewById(R.id.tv_type_2);
        leftTag = layout.findViewById(R.id.iv_left_tag);
        rightTag = layout.findViewById(R.id.iv_right_tag);
        bottom = layout.findViewById(R.id.iv_bottom);
    }

    public void setLiveData(NewRecoLiveBean liveBean) {
        // Resets both labels to the default gray 9dp rounded background, because the themed branch
        // below replaces it.
        type1.setBackground(ShapeUtils.getRoundRectDrawable((int) Util.dip2px(context, 9), Color.parseColor("#F5F5F5"), true, 10));
        type2.setBackground(ShapeUtils.getRoundRectDrawable((int) Util.dip2px(context, 9), Color.parseColor("#F5F5F5"), true, 10));

        // An itemType other than "1" or "2" skips both branches. Cover, title and counts then keep
        // their earlier content, while tags and the click listener are still updated.
        if ("1".equals(liveBean.itemType)) { //直播
            //封面
            Glide.with(cover).asBitmap()
                    .placeholder(R.drawable.ic_home_video_holder)
                    .load(liveBean.roomSrc)
                    .into(cover);
            //直播间名称
            liveName.setText(liveBean.roomName);
            //内容主题
            if(liveBean.hasTheme == 1 && liveBean.theme_info != null && liveBean.theme_info.theme_hue != 0){ //内容主题
                //标题
                liveName.setTextColor(RoomThemeManager.parseColor(liveBean.theme_info.theme_auxiliary_color1));
                //分区
                type1.setTextColor(RoomThemeManager.parseColor(liveBean.theme_info.theme_auxiliary_color6));
                type2.setTextColor(RoomThemeManager.parseColor(liveBean.theme_info.theme_auxiliary_color6));
                type1.setBackground(ShapeUtils.getRoundRectDrawable((int) Util.dip2px(context, 9), RoomThemeManager.parseColor(liveBean.theme_info.theme_auxiliary_color5), true, 10));
                type2.setBackground(ShapeUtils.getRoundRectDrawable((int) Util.dip2px(context, 9), RoomThemeManager.parseColor(liveBean.theme_info.theme_auxiliary_color5), true, 10));

                //底图
                Glide.with(bottom).asDrawable().load(liveBean.theme_info.background_3x).into(bottom);

            }else{ //普通
                //标题
                liveName.setTextColor(getResources().getColor(R.color.color_black));
                //分区
                type1.setTextColor(getResources().getColor(R.color.color_text_gray_01));
                type2.setTextColor(getResources().getColor(R.color.color_text_gray_01));
                //底图
                bottom.setImageDrawable(null);
            }

            //主播昵称
            nickname.setText(liveBean.nickname);
            //角标
            if (liveBean.icon != null){
                // When icon is null, both tags are hidden.
                if(!TextUtils.isEmpty(liveBean.icon.leftIconSrc)){
                    Glide.with(leftTag).asBitmap()
                            .load(liveBean.icon.leftIconSrc)
                            .into(leftTag);
                    leftTag.setVisibility(VISIBLE);
                }else{
                    leftTag.setVisibility(GONE);
                }

                if(!TextUtils.isEmpty(liveBean.icon.rightIconSrc)){
                    Glide.with(rightTag).asBitmap()
                            .load(liveBean.icon.rightIconSrc)
                            .into(rightTag);
                    rightTag.setVisibility(VISIBLE);
                }else{
                    rightTag.setVisibility(GONE);
                }
            } else {
                leftTag.setVisibility(GONE);
                rightTag.setVisibility(GONE);
            }
            //热度
            hot.setText(NumberUtils.dw(Long.valueOf(liveBean.roomHotv)));

            // Live items show nickname and heat and hide play count and duration. The video branch
            // does the reverse.
            playCount.setVisibility(GONE);
            videoDuration.setVisibility(GONE);
            nickname.setVisibility(VISIBLE);
            hot.setVisibility(VISIBLE);

        } else if ("2".equals(liveBean.itemType)) { //视频
            // Items with itemType "2" must actually be NewVideoRecoBean instances, or this cast
            // throws ClassCastException.
            NewVideoRecoBean videoRecoBean = (NewVideoRecoBean) liveBean;

            //封面
            Glide.with(cover).asBitmap()
                    .placeholder(R.drawable.ic_home_video_holder)
                    .load(videoRecoBean.videoSrc)
                    .into(cover);
            //角标
            if (videoRecoBean.icon != null){
                if(!TextUtils.isEmpty(videoRecoBean.icon.leftIconSrc)){
                    Glide.with(leftTag).asBitmap()
                            .load(videoRecoBean.icon.leftIconSrc)
                            .into(leftTag);
                    leftTag.setVisibility(VISIBLE);
                }else{
                    leftTag.setVisibility(GONE);
                }

                if(!TextUtils.isEmpty(videoRecoBean.icon.rightIconSrc)){
                    Glide.with(rightTag).asBitmap()
                            .load(videoRecoBean.icon.rightIconSrc)
                            .into(rightTag);
                    rightTag.setVisibility(VISIBLE);
                }else{
                    rightTag.setVisibility(GONE);
                }
            } else {
                leftTag.setVisibility(GONE);
                rightTag.setVisibility(GONE);
            }

            //视频名称
            liveName.setText(videoRecoBean.videoName);
            // Videos always get the default colors and no bottom image, which undoes any theme
            // left by an earlier live bind.
            liveName.setTextColor(getResources().getColor(R.color.color_black));
            type1.setTextColor(getResources().getColor(R.color.color_text_gray_01));
            type2.setTextColor(getResources().getColor(R.color.color_text_gray_01));
            bottom.setImageDrawable(null);

            playCount.setText(NumberUtils.dw(Integer.valueOf(videoRecoBean.videoNum)));
            videoDuration.setText(videoRecoBean.videoTime);
            playCount.setVisibility(VISIBLE);
            videoDuration.setVisibility(VISIBLE);
            nickname.setVisibility(GONE);
            hot.setVisibility(GONE);
        }
        // For example "A,B,C" sets type1 to "A" and type2 to "B" and ignores "C". "A" shows only
        // type1. A null or empty value hides both labels, which is checked before the length
        // because splitting "" yields one empty element.
        String tags = TextUtils.isEmpty(liveBean.bottomTags) ? "" : liveBean.bottomTags;
        String[] arr = tags.split(",");
        if (TextUtils.isEmpty(liveBean.bottomTags)) {
            type1.setVisibility(GONE);
            type2.setVisibility(GONE);
        } else if (arr.length >= 2) {
            type1.setText(arr[0]);
            type2.setText(arr[1]);
            type1.setVisibility(VISIBLE);
            type2.setVisibility(VISIBLE);
        } else if (arr.length == 1) {
            type1.setText(arr[0]);
            type1.setVisibility(VISIBLE);
            type2.setVisibility(GONE);
        }

        // The lambda captures this liveBean, so each bind replaces the previous target. Tracking
        // runs after navigation.
        setOnClickListener(view -> {
            if ("1".equals(liveBean.itemType)) { //直播
                ARouterNavigationManager.Companion.getInstance().goToPlayerActivity(liveBean.entranceType, liveBean.roomId, liveBean.showStyle, "直播列表", 0);
            } else if ("2".equals(liveBean.itemType)) { //视频
                NewVideoRecoBean videoRecoBean = (NewVideoRecoBean) liveBean;
                ARouterNavigationManager.Companion.getInstance().gotoDemandPlayer(videoRecoBean.videoId);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Type 0 gives a white background. Types 1 and 2 take theme_auxiliary_color3, so themeInfoBean
     * must not be null there. Any other type leaves the background as it is. mutate() keeps
     * setColor from changing the shared drawable state of other views using the same resource.
     */
    public void updateThemeColor(int type, RoomThemeInfoBean themeInfoBean) {
        switch (type) {
            case 0:
                // 默认
                container.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ffffff_7_radius_shape).mutate());
                ((GradientDrawable)container.getBackground()).setColor(Color.WHITE);

                break;
            case 1:
            case 2:
                // 中间颜色
                int color = RoomThemeManager.parseColor(themeInfoBean.theme_auxiliary_color3);
                container.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ffffff_7_radius_shape).mutate());
                ((GradientDrawable)container.getBackground()).setColor(color);
                break;

        }
    }


    /**
     * Always styled as a plain live room, with no theme, no corner tags and a center-cropped
     * cover.
     */
    public void setLiveData(LiveBean liveBean) {
        type1.setBackground(ShapeUtils.getRoundRectDrawable((int) Util.dip2px(context, 9), Color.parseColor("#F5F5F5"), true, 10));
        type2.setBackground(ShapeUtils.getRoundRectDrawable((int) Util.dip2px(context, 9), Color.parseColor("#F5F5F5"), true, 10));

        Glide.with(cover).asBitmap()
                .placeholder(R.drawable.ic_home_video_holder)
                .centerCrop()
                .load(liveBean.getSrc())
                .into(cover);

        liveName.setText(liveBean.getName());
        liveName.setTextColor(getResources().getColor(R.color.color_black));
        type1.setTextColor(getResources().getColor(R.color.color_text_gray_01));
        type2.setTextColor(getResources().getColor(R.color.color_text_gray_01));
        bottom.setImageDrawable(null);
        leftTag.setVisibility(GONE);
        rightTag.setVisibility(GONE);
        nickname.setText(liveBean.getNick());
        // type1 and type2 set here from game name and fangyan are overwritten by the bottom_tags
        // step below. An empty bottom_tags hides both labels even when fangyan is set.
        type1.setText(liveBean.getGameName());
        hot.setText(NumberUtils.dw(liveBean.getOnline()));

        playCount.setVisibility(GONE);
        videoDuration.setVisibility(GONE);
        nickname.setVisibility(VISIBLE);
        hot.setVisibility(VISIBLE);
        if(!TextUtils.isEmpty(liveBean.fangyan)){
            type2.setVisibility(VISIBLE);
            type2.setText(liveBean.fangyan);
        }else{
            type2.setVisibility(GONE);
        }

        String tags = TextUtils.isEmpty(liveBean.bottom_tags) ? "" : liveBean.bottom_tags;
        String[] arr = tags.split(",");
        if (TextUtils.isEmpty(liveBean.bottom_tags)) {
            type1.setVisibility(GONE);
            type2.setVisibility(GONE);
        } else if (arr.length >= 2) {
            type1.setText(arr[0]);
            type2.setText(arr[1]);
            type1.setVisibility(VISIBLE);
            type2.setVisibility(VISIBLE);
        } else if (arr.length == 1) {
            type1.setText(arr[0]);
            type1.setVisibility(VISIBLE);
            type2.setVisibility(GONE);
        }

        setOnClickListener(view -> {
            // Passes an empty entrance type and the "关播推荐" source label, unlike the "直播列表" label
            // of the other overload.
            ARouterNavigationManager.Companion.getInstance().goToPlayerActivity("", liveBean.getId(), liveBean.showStyle, "关播推荐", 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
