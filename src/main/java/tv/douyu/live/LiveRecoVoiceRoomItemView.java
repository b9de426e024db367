/*
 * Voice-room recommendation card with a smaller layout than the live card: cover, room name,
 * nickname, heat and two corner tags. Both setLiveData overloads fill these views and replace the
 * click listener. The listener opens the live player and reports the click to Sensors tracking.
 * The NewRecoLiveBean path has no itemType branch and always treats the item as a live room.
 */
package tv.douyu.live;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.mainpage.NewRecoLiveBean;
import com.tencent.tv.qie.ui.R;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.NumberUtils;

import tv.douyu.model.bean.LiveBean;
import tv.douyu.view.view.roundedimageview.RoundedImageView;

public class LiveRecoVoiceRoomItemView extends FrameLayout {
    public Context context;
    public ConstraintLayout container;
    public RoundedImageView cover;
    public TextView nickname;
    public TextView hot;
    public TextView liveName;
    public ImageView leftTag;
    public ImageView rightTag;

    public LiveRecoVoiceRoomItemView(@NonNull Context context) {
        super(context);
        bindViews(context);
    }


    public LiveRecoVoiceRoomItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bindViews(context);
    }

    public LiveRecoVoiceRoomItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews(context);
    }

    /**
     * Called by every constructor. Inflating with this as root attaches the layout before any data
     * is bound.
     */
    public final void bindViews(Context context) {
        this.context = context;

        View layout = LayoutInflater.from(context).inflate(R.layout.item_index_voice_room_reco, this);
        container = layout.findViewById((R.id.cl_container));
        cover = layout.findViewById(R.id.iv_cover);
        nickname = layout.findViewById(R.id.tv_nickname);
        hot = layout.findViewById(R.id.tv_hot);
        liveName = layout.findViewById(R.id.tv_live_name);
        leftTag = layout.findViewById(R.id.iv_left_tag);
        rightTag = layout.findViewById(R.id.iv_right_tag);
    }

    /**
     * Uses the voice-room default cover as placeholder. Text colors are never set here.
     */
    public void setLiveData(NewRecoLiveBean liveBean) {

        Glide.with(cover).asBitmap()
                .placeholder(R.drawable.img_voice_room_cover_default)
                .load(liveBean.roomSrc)
                .into(cover);
        //直播间名称
        liveName.setText(liveBean.roomName);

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
        }else{
            leftTag.setVisibility(GONE);
            rightTag.setVisibility(GONE);
        }
        //热度
        hot.setText(NumberUtils.dw(Long.valueOf(liveBean.roomHotv)));

        // These views are only ever made visible, never hidden, in this class.
        nickname.setVisibility(VISIBLE);
        hot.setVisibility(VISIBLE);

        setOnClickListener(view -> {
            ARouterNavigationManager.Companion.getInstance().goToPlayerActivity(liveBean.entranceType, liveBean.roomId, liveBean.showStyle, "直播列表", 0);

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }


    /**
     * Uses the generic video placeholder with center crop and forces the title to black. The
     * corner tags are left untouched.
     */
    public void setLiveData(LiveBean liveBean) {


        Glide.with(cover).asBitmap()
                .placeholder(R.drawable.ic_home_video_holder)
                .centerCrop()
                .load(liveBean.getSrc())
                .into(cover);

        liveName.setText(liveBean.getName());
        liveName.setTextColor(getResources().getColor(R.color.color_black));
        nickname.setText(liveBean.getNick());
        hot.setText(NumberUtils.dw(liveBean.getOnline()));

        nickname.setVisibility(VISIBLE);
        hot.setVisibility(VISIBLE);

        String tags = TextUtils.isEmpty(liveBean.bottom_tags) ? "" : liveBean.bottom_tags;
        String[] arr = tags.split(",");
        // Opens the live player with an empty entrance type and the "关播推荐" source label, then
        // records the click.
        setOnClickListener(view -> {
            ARouterNavigationManager.Companion.getInstance().goToPlayerActivity("", liveBean.getId(), liveBean.showStyle, "关播推荐", 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
