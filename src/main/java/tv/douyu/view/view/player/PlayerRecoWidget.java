/*
 * Shows a panel of two recommended rooms or videos over the player whenever the current room's
 * state is not "1". Setup inflates the layout, wires a click handler on each thumbnail, and
 * subscribes to the room id, room data and PlayerActivityControl codes 5 and 17, all tied to the
 * hosting LifecycleOwner. Each trigger ends in refreshRecomm, which chooses between this widget's
 * own two-card panel and the embedded UIPlayRecommWidget. toRecommshow needs a room id from the
 * "PLAYER_ROOM_ID" event; it fetches the list, fills both cards, and posts a RoomCloseEvent that
 * reports whether anything was shown.
 */
package tv.douyu.view.view.player;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieResult;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.apache.commons.lang.StringUtils;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.Config;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.RecommWithVedioBean;
import tv.douyu.model.bean.RoomBean;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import com.tencent.tv.qie.room.normal.event.RoomCloseEvent;
import tv.douyu.view.mediaplay.UIPlayRecommWidget;

public class PlayerRecoWidget extends FrameLayout {

    private Context context;
    /**
     * Written only by the "PLAYER_ROOM_ID" observer; while it is null or empty, toRecommshow
     * returns without making a request.
     */
    private String roomId;
    /**
     * Latest room data from "PLAYER_ROOMBEAN"; refreshRecomm treats null the same as any state
     * other than "1" and goes ahead.
     */
    private RoomBean roomBean;
    public UIPlayRecommWidget mRecommWidget;
    public LinearLayout win_player_recomm;
    public TextView mRuname1;
    public TextView mOnlanNu1;
    public TextView mRname1;
    public TextView mRuname2;
    public TextView mOnlanNu2;
    public TextView mRname2;
    private SimpleDraweeView recomPic1;
    private SimpleDraweeView recomPic2;
    private ImageView tagImage1;
    private ImageView tagImage2;
    private View paidTag1;
    private View paidTag2;
    private RelativeLayout player1Layout;
    private RelativeLayout player2Layout;

    /**
     * Assigned only by a successful fetch that returns at least two items; the click handlers read
     * these when the click happens, so they always act on the most recently displayed cards.
     */
    RecommWithVedioBean recommFirst;
    RecommWithVedioBean recommSecond;

    public boolean isShowRecomm = false;
    /**
     * Set to true after a fetch fills the cards, and to false when the list is too short or the
     * request fails.
     */
    public boolean isHasShow = true;

    public PlayerRecoWidget(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PlayerRecoWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PlayerRecoWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public PlayerRecoWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Every constructor calls this; the context must be a LifecycleOwner, because each observer
     * below casts it to one.
     */
    private void initViews(Context context) {
        this.context = context;

        // Attaches the layout to this FrameLayout, so the findViewById lookups that follow resolve
        // inside it.
        inflate(context, R.layout.player_reco_widget, this);
        mRecommWidget = findViewById(R.id.player_recomm_widget);
        win_player_recomm = findViewById(R.id.win_player_recomm);

        paidTag1 = findViewById(R.id.fufei_1);
        paidTag2 = findViewById(R.id.fufei_2);

        mRuname1 = findViewById(R.id.player_recom_p_runame1);
        mOnlanNu1 = findViewById(R.id.player_recom_p_onlanNu1);
        mRname1 = findViewById(R.id.player_recom_p_roomename1);
        mRuname2 = findViewById(R.id.player_recom_p_runame2);
        mOnlanNu2 = findViewById(R.id.player_recom_p_onlanNu2);
        mRname2 = findViewById(R.id.player_recom_p_roomname2);

        recomPic1 = findViewById(R.id.player_recom_p1_view);
        recomPic2 = findViewById(R.id.player_recom_p2_view);

        player1Layout = findViewById(R.id.player_plaout_1);
        player2Layout = findViewById(R.id.player_plaout_2);
        tagImage1 = findViewById(R.id.player_tag_p1_view);
        tagImage2 = findViewById(R.id.player_tag_p2_view);

        // Type "2" clears the stored video info; show style "2" then plays the room through
        // SwitchUtil and posts code 2, and any other style posts code 6 with the room id and
        // category type. Every other type opens the on-demand player by video id and posts code 2.
        // The position argument 1 matches the analytics label.
        recomPic1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MobclickAgent.onEvent(context, "room_recommend_video_click", "位置1");

                if ("2".equals(recommFirst.getType())) {
                    Config.getInstance(SoraApplication.getInstance()).resetVideoInfo();
                    if ("2".equals(recommFirst.getShowStyle())) {
                        SwitchUtil.play(recommFirst.getShowStyle(), recommFirst.getRid(),"视频推荐",1);
                        PlayerActivityControl.post(2);
                    } else {
                        PlayerActivityControl.post(6, recommFirst.getRid(),recommFirst.getCateType());
                    }
                } else {
                    DemandPlayerActivity.jump("视频推荐", 1, recommFirst.getvId());
                    PlayerActivityControl.post(2);
                }
            }
        });
        // Same branching as the first card, using recommSecond and position 2.
        recomPic2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MobclickAgent.onEvent(context, "room_recommend_video_click", "位置2");

                if ("2".equals(recommSecond.getType())) {
                    Config.getInstance(SoraApplication.getInstance()).resetVideoInfo();
                    if ("2".equals(recommSecond.getShowStyle())) {
                        SwitchUtil.play(recommSecond.getShowStyle(), recommSecond.getRid(),"视频推荐",2);
                        PlayerActivityControl.post(2);
                    } else {
                        PlayerActivityControl.post(6, recommSecond.getRid(),recommSecond.getCateType());
                    }
                } else {
                    DemandPlayerActivity.jump("视频推荐", 2, recommSecond.getvId());
                    PlayerActivityControl.post(2);
                }
            }
        });

        // Both cards and their container start collapsed and stay that way until a fetch succeeds.
        setrecomVisibility(View.GONE);

        LiveEventBus
                .get("PLAYER_ROOM_ID", String.class)
                .observe(((LifecycleOwner) getContext()), roomId -> {
                    this.roomId = roomId;
                });

        PlayerActivityControl.observe((LifecycleOwner) context, 5, event -> {
            // Code 5 carries an int in data[0]; 0 gives flag true, which fetches this widget's own
            // cards, and any other value shows the embedded widget instead.
            refreshRecomm((int) event.data[0] == 0);
        });

        LiveEventBus
                .get("PLAYER_ROOMBEAN", QieResult.class)
                .observe(((LifecycleOwner) getContext()), result -> {
                    roomBean = (RoomBean) result.getData();
                    // State "1" hides the whole widget; any other state, or missing data,
                    // refreshes using orientation and shows the waiting toast.
                    if (roomBean != null && "1".equals(roomBean.getState())) {
                        setVisibility(GONE);
                    } else {
                        refreshRecomm(!PlayerActivityControl.isLandscape(context));
                        ToastUtils.getInstance().showNewToast("主播还在赶来的路上呢...");
                    }
                });

        // Code 17 repeats the orientation-based refresh with no room data check of its own;
        // refreshRecomm applies that check.
        PlayerActivityControl.observe((LifecycleOwner) context, 17, event -> {
            refreshRecomm(!PlayerActivityControl.isLandscape(context));
        });

    }

    /**
     * Callers pass true in portrait, or for event data 0. When the state is "1" nothing happens.
     * Otherwise it posts codes 15 and 16 with false, makes the widget visible, and then shows
     * exactly one of the two recommendation views while hiding the other.
     */
    private void refreshRecomm(boolean flag) {
        if (roomBean == null || !"1".equals(roomBean.getState())) {
            PlayerActivityControl.post(15, false);
            PlayerActivityControl.post(16, false);
            setVisibility(VISIBLE);
            if (flag) {
                toRecommshow(roomId);
                mRecommWidget.tohide();
            } else {
                toRecommhide();
                mRecommWidget.toshow(roomId);
            }
        }
    }

    /**
     * Only collapses this widget's cards; the embedded UIPlayRecommWidget is shown or hidden
     * separately by refreshRecomm.
     */
    public void toRecommhide() {
        setrecomVisibility(View.GONE);

        isShowRecomm = false;
    }

    public void toRecommshow(String rid) {
        if(StringUtils.isEmpty(rid)) {
            return;
        }

        // This widget is passed along with the request; the callback fills the cards on success.
        APIHelper.getSingleton().getRecommliveAndVidio(this, rid, new DefaultListCallback<RecommWithVedioBean>() {
            @Override
            public void onSuccess(List<RecommWithVedioBean> recommBeans) {
                // At least two items are required: a list of exactly one takes the else branch and
                // reports false, just as an empty or null list does.
                if (recommBeans != null && recommBeans.size() > 1) {
                    recommFirst = recommBeans.get(0);
                    if (recommBeans.size() > 1)
                        recommSecond = recommBeans.get(1);

                    if (recommFirst != null) {
                        // Types "0" and "1" show the click count beside the same icon, with a
                        // playback or video tag; any other type shows the online count with the
                        // living tag. setBounds is needed because setCompoundDrawables draws a
                        // drawable at its existing bounds.
                        if ("0".equals(recommFirst.getType())) {
                            mOnlanNu1.setText(formatCount(recommFirst.getClickNum()));
                            tagImage1.setImageResource(R.drawable.img_tag_playback);
                            Drawable recomlenUnem = context.getResources().getDrawable(R.drawable.image_white_unem);
                            recomlenUnem.setBounds(0, 0, recomlenUnem.getMinimumWidth(), recomlenUnem.getMinimumHeight());
                            mOnlanNu1.setCompoundDrawables(recomlenUnem, null, null, null);
                        } else if ("1".equals(recommFirst.getType())) {
                            mOnlanNu1.setText(formatCount(recommFirst.getClickNum()));
                            tagImage1.setImageResource(R.drawable.img_tag_video);
                            Drawable recomlenUnem = context.getResources().getDrawable(R.drawable.image_white_unem);
                            recomlenUnem.setBounds(0, 0, recomlenUnem.getMinimumWidth(), recomlenUnem.getMinimumHeight());
                            mOnlanNu1.setCompoundDrawables(recomlenUnem, null, null, null);
                        } else {
                            tagImage1.setImageResource(R.drawable.img_tag_living);
                            mOnlanNu1.setText(formatCount(recommFirst.getOnline()));
                            Drawable recomOnline1 = context.getResources().getDrawable(R.drawable.icon_recommonline);
                            recomOnline1.setBounds(0, 0, recomOnline1.getMinimumWidth(), recomOnline1.getMinimumHeight());//设置边界
                            mOnlanNu1.setCompoundDrawables(recomOnline1, null, null, null);
                        }

                        mRuname1.setText(recommFirst.getNname());
                        mRname1.setText(recommFirst.getRname());
                        recomPic1.setImageURI(Uri.parse(recommFirst.getRoomSrc()));
                        player1Layout.setVisibility(View.VISIBLE);

                        // The paid tag is set both ways on every fill, so a card reused from an
                        // earlier fetch never keeps a stale tag.
                        if (recommFirst.getShow_type() == 1) {
                            paidTag1.setVisibility(View.VISIBLE);
                        }else {
                            paidTag1.setVisibility(View.GONE);
                        }
                    }
                    if (recommSecond != null) {
                        // Mirrors the first card, except that click counts here use
                        // icon_recompltime instead of image_white_unem.
                        if ("0".equals(recommSecond.getType())) {
                            mOnlanNu2.setText(formatCount(recommSecond.getClickNum()));
                            tagImage2.setImageResource(R.drawable.img_tag_playback);
                            Drawable recomlenUnem = context.getResources().getDrawable(R.drawable.icon_recompltime);
                            recomlenUnem.setBounds(0, 0, recomlenUnem.getMinimumWidth(), recomlenUnem.getMinimumHeight());
                            mOnlanNu2.setCompoundDrawables(recomlenUnem, null, null, null);
                        } else if ("1".equals(recommSecond.getType())) {
                            mOnlanNu2.setText(formatCount(recommSecond.getClickNum()));
                            tagImage2.setImageResource(R.drawable.img_tag_video);
                            Drawable recomlenUnem = context.getResources().getDrawable(R.drawable.icon_recompltime);
                            recomlenUnem.setBounds(0, 0, recomlenUnem.getMinimumWidth(), recomlenUnem.getMinimumHeight());
                            mOnlanNu2.setCompoundDrawables(recomlenUnem, null, null, null);
                        } else {
                            tagImage2.setImageResource(R.drawable.img_tag_living);
                            mOnlanNu2.setText(formatCount(recommSecond.getOnline()));
                            Drawable recomOnline1 = context.getResources().getDrawable(R.drawable.icon_recommonline);
                            recomOnline1.setBounds(0, 0, recomOnline1.getMinimumWidth(), recomOnline1.getMinimumHeight());//设置边界
                            mOnlanNu2.setCompoundDrawables(recomOnline1, null, null, null);
                        }

                        mRuname2.setText(recommSecond.getNname());
                        mRname2.setText(recommSecond.getRname());
                        recomPic2.setImageURI(Uri.parse(recommSecond.getRoomSrc()));
                        player2Layout.setVisibility(View.VISIBLE);
                        if (recommSecond.getShow_type() == 1) {
                            paidTag2.setVisibility(View.VISIBLE);
                        }else {
                            paidTag2.setVisibility(View.GONE);
                        }
                    }

                    // The container is revealed only after both cards have been set VISIBLE, since
                    // setrecomVisibility(VISIBLE) does not touch the cards themselves.
                    setrecomVisibility(View.VISIBLE);
                    // Subscribers learn whether recommendations were displayed: true here, false
                    // in the short-list and failure paths.
                    EventBus.getDefault().post(new RoomCloseEvent(true));
                    isHasShow = true;
                    isShowRecomm = false;
                } else {
                    EventBus.getDefault().post(new RoomCloseEvent(false));
                    isHasShow = false;
                }
            }

            @Override
            public void onFailure(String msg,String code) {
                super.onFailure(msg,code);
                isHasShow = false;
                EventBus.getDefault().post(new RoomCloseEvent(false));
            }
        });
    }

    /**
     * Any value other than VISIBLE, including INVISIBLE, collapses the container and both cards to
     * GONE. VISIBLE reveals only the container and leaves each card as the last fetch set it.
     */
    public void setrecomVisibility(int visibility) {
        if (visibility != VISIBLE) {
            win_player_recomm.setVisibility(View.GONE);
            player1Layout.setVisibility(View.GONE);
            player2Layout.setVisibility(View.GONE);
        } else {
            win_player_recomm.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The count must parse as an int, or Integer.valueOf throws. Above 10000 it is divided by
     * 10000 and printed with one decimal plus 万; for example "123456" gives 12.3456, which becomes
     * "12.3万". Exactly "10000" is not above the threshold and is returned unchanged.
     */
    private String formatCount(String count) {
        if (Integer.valueOf(count) > 10000) {
            return String.format("%2.1f", Double.parseDouble(count) / 10000) + "万";
        } else {
            return count;
        }
    }
}
