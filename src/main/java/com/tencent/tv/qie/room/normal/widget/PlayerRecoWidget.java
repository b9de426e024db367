/*
 * Shows a panel of two recommended videos or rooms over the player, and switches between that
 * panel and a UIPlayRecommWidget when player events arrive. init inflates the layout, wires the
 * two image clicks and subscribes to the event bus. Events record the room id and room data, then
 * call showReco, which either fetches recommendations through toRecommshow or hides the panel and
 * shows the other widget. A successful fetch fills re1 and re2, which the click listeners later
 * read to choose where to navigate. Outcomes are reported as RoomCloseEvent on the greenrobot
 * EventBus and in the isHasShow flag.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.normal.bean.RecommWithVedioBean;
import com.tencent.tv.qie.room.normal.event.RoomCloseEvent;
import com.tencent.tv.qie.util.StringUtils;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * FrameLayout that holds both the two-card panel and a UIPlayRecommWidget; each showReco call
 * shows one of them and hides the other.
 */
public class PlayerRecoWidget extends FrameLayout {
    /**
     * First recommendation from the last successful fetch, read by onRecommVideo1Click. It is null
     * until a reply with at least two items arrives, and mrl1 stays GONE until then.
     */
    public RecommWithVedioBean re1;
    private Context mContext;
    /**
     * Per-card marker views, made visible only when the item's showType is 1.
     */
    private View fufei_1;
    private View fufei_2;
    /**
     * Click handler for card 1. Type "2" items first reset video info in Config. If showStyle is
     * "2" they play through SwitchUtil with slot 1 and post PLAYER_CONTROL_2; any other style
     * posts PLAYER_CONTROL_6 with the room id and cateType, and posts no PLAYER_CONTROL_2. Every
     * other type opens DemandPlayerActivity with the item's vId.
     */
    private View.OnClickListener onRecommVideo1Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The third argument labels the slot in the analytics event.
            MobclickAgent.onEvent(mContext, "room_recommend_video_click", "位置1");
            if ("2".equals(re1.getType())) {
                Config.getInstance().resetVideoInfo();
                if ("2".equals(re1.getShowStyle())) {
                    SwitchUtil.play(re1.getShowStyle(), re1.getRid(), "视频推荐", 1);
                    PlayerActivityControl.post("PLAYER_CONTROL_2");
                } else {
                    PlayerActivityControl.post("PLAYER_CONTROL_6", re1.getRid(), re1.getCateType());
                }
            } else {
                DemandPlayerActivity.jump("视频推荐", 1, re1.getvId());
                PlayerActivityControl.post("PLAYER_CONTROL_2");
            }
        }
    };

    /**
     * Mirror of onRecommVideo1Click for card 2: it reads re2 and passes slot index 2 and the
     * position-2 label.
     */
    private View.OnClickListener onRecommVideo2Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(mContext, "room_recommend_video_click", "位置2");
            if ("2".equals(re2.getType())) {
                Config.getInstance().resetVideoInfo();
                if ("2".equals(re2.getShowStyle())) {
                    SwitchUtil.play(re2.getShowStyle(), re2.getRid(), "视频推荐", 2);
                    PlayerActivityControl.post("PLAYER_CONTROL_2");
                } else {
                    PlayerActivityControl.post("PLAYER_CONTROL_6", re2.getRid(), re2.getCateType());
                }
            } else {
                DemandPlayerActivity.jump("视频推荐", 2, re2.getvId());
                PlayerActivityControl.post("PLAYER_CONTROL_2");
            }
        }
    };
    public LinearLayout win_player_recomm;
    public TextView mRuname1;
    public TextView mOnlanNu1;
    public TextView mRname1;
    public TextView mRuname2;
    public TextView mOnlanNu2;
    public TextView mRname2;
    private SimpleDraweeView mImage1;
    private SimpleDraweeView mImage2;
    private ImageView mTagView1;
    private ImageView mTagView2;
    /**
     * Second recommendation; it follows the same lifecycle as re1 and is read by
     * onRecommVideo2Click.
     */
    public RecommWithVedioBean re2;
    /**
     * Set only by the PLAYER_ROOM_ID event. It is sent as the request parameter by toRecommshow
     * and passed to mRecommWidget.toshow.
     */
    private String roomId;
    /**
     * Set false by toRecommhide and after every successful bind; nothing here sets it to true.
     */
    public boolean isShowRecomm = false;
    /**
     * Starts true. A failed request, or a reply with fewer than two items, sets it false; a
     * successful bind sets it back to true.
     */
    public boolean isHasShow = true;
    public UIPlayRecommWidget mRecommWidget;
    private RelativeLayout mrl1;
    private RelativeLayout mrl2;
    /**
     * Latest room data from PLAYER_CONTROL_29; while its showStatus is "1", showReco does nothing.
     */
    private RoomBean roomBean;

    /**
     * Every constructor ends in init, so the views and the event subscription exist however the
     * widget is created.
     */
    public PlayerRecoWidget(@NonNull Context context) {
        super(context);
        init(context);
    }


    public PlayerRecoWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerRecoWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PlayerRecoWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    // Counts above 10000 are shown in units of 万 with one decimal place
    private String getShowNu(String online) {
        String ret = "";
        // Integer.parseInt throws NumberFormatException for null, non-numeric or out-of-range
        // text. For example, "12345" becomes 1.2345, which is formatted to "1.2" plus 万, while
        // "10000" is returned as "10000".
        if (Integer.parseInt(online) > 10000) {
            ret = String.format("%2.1f", Integer.parseInt(online) / 10000.0) + "万";
        } else {
            return online;
        }
        return ret;
    }

    private void init(Context context) {
        mContext = context;
        // Inflates into this FrameLayout itself, so the findViewById calls below search the
        // inflated layout.
        inflate(context, R.layout.player_reco_widget, this);
        mRecommWidget = (UIPlayRecommWidget) findViewById(R.id.player_recomm_widget);
        win_player_recomm = (LinearLayout) findViewById(R.id.win_player_recomm);
        fufei_1 = findViewById(R.id.fufei_1);
        fufei_2 = findViewById(R.id.fufei_2);
        mRuname1 = (TextView) findViewById(R.id.player_recom_p_runame1);
        mOnlanNu1 = (TextView) findViewById(R.id.player_recom_p_onlanNu1);
        mRname1 = (TextView) findViewById(R.id.player_recom_p_roomename1);
        mRuname2 = (TextView) findViewById(R.id.player_recom_p_runame2);
        mOnlanNu2 = (TextView) findViewById(R.id.player_recom_p_onlanNu2);
        mRname2 = (TextView) findViewById(R.id.player_recom_p_roomname2);
        mImage1 = (SimpleDraweeView) findViewById(R.id.player_recom_p1_view);
        mImage2 = (SimpleDraweeView) findViewById(R.id.player_recom_p2_view);

        mrl1 = (RelativeLayout) findViewById(R.id.player_plaout_1);
        mrl2 = (RelativeLayout) findViewById(R.id.player_plaout_2);
        mTagView1 = (ImageView) findViewById(R.id.player_tag_p1_view);
        mTagView2 = (ImageView) findViewById(R.id.player_tag_p2_view);

        // Clicks are bound only to the images; the listeners read re1 and re2 at the time they
        // fire.
        mImage1.setOnClickListener(onRecommVideo1Click);
        mImage2.setOnClickListener(onRecommVideo2Click);
        // Starts with the panel and both cards hidden until a fetch succeeds.
        setrecomVisibility(View.GONE);
        // The Context is cast to LifecycleOwner, so the widget must be created with a context that
        // implements it or a ClassCastException follows. The subscription is tied to that owner's
        // lifecycle.
        QieBaseEventBus.observe((LifecycleOwner) mContext, new EventObserver() {
            @EventObserve({"PLAYER_ROOM_ID", "PLAYER_CONTROL_5", "PLAYER_CONTROL_17", "PLAYER_CONTROL_29"})
            @Override
            public void onReceive(String event, Object o) {
                switch (event) {
                    case "PLAYER_CONTROL_5":
                        // Shows the two-card panel only when the value from getAt(o, 0) is 0; any
                        // other value switches to mRecommWidget. The cast fails if that value is
                        // not an Integer.
                        showReco((Integer) getAt(o, 0) == 0);
                        break;
                    case "PLAYER_CONTROL_17":
                        // Portrait shows the two-card panel; landscape shows the other widget.
                        showReco(!PlayerActivityControl.isLandscape(context));
                        break;
                    case "PLAYER_ROOM_ID":
                        // Only records the id; nothing is fetched until a later show event.
                        roomId = (String) getAt(o, 0);
                        break;
                    case "PLAYER_CONTROL_29":
                        roomBean = (RoomBean) getAt(o, 0);
                        // A showStatus of "1" hides the whole widget. Otherwise, including when
                        // room info is null, the view is refreshed for the current orientation and
                        // a toast is shown.
                        if (roomBean.getRoomInfo() != null && "1".equals(roomBean.getRoomInfo().getShowStatus())) {
                            PlayerRecoWidget.this.setVisibility(GONE);
                        } else {
                            showReco(!PlayerActivityControl.isLandscape(context));
                            ToastUtils.getInstance().showNewToast("主播还在赶来的路上呢...");
                        }
                        break;
                }
            }
        });

    }

    /**
     * Switches between the two-card panel and mRecommWidget. The early return leaves the widget
     * untouched while the stored room has showStatus "1", in line with the hide done on
     * PLAYER_CONTROL_29.
     */
    private void showReco(boolean show) {
        if (roomBean != null && roomBean.getRoomInfo() != null && "1".equals(roomBean.getRoomInfo().getShowStatus())) {
            return;
        }
        // Both controls are posted with false before the widget itself is made visible.
        QieBaseEventBus.post("PLAYER_CONTROL_15", false);
        QieBaseEventBus.post("PLAYER_CONTROL_16", false);
        PlayerRecoWidget.this.setVisibility(VISIBLE);
        if (show) {
            // The cards fill in asynchronously while mRecommWidget is hidden at once, so fresh
            // cards appear only when the request succeeds. An empty roomId makes the fetch a
            // no-op.
            toRecommshow(roomId);
            mRecommWidget.tohide();
        } else {
            toRecommhide();
            mRecommWidget.toshow(roomId);
        }
    }

    /**
     * Any value other than VISIBLE, INVISIBLE included, is treated as GONE and also hides both
     * cards. VISIBLE shows only the container and leaves each card as the last bind set it.
     */
    public void setrecomVisibility(int visibility) {
        if (visibility != View.VISIBLE) {
            win_player_recomm.setVisibility(View.GONE);
            mrl1.setVisibility(View.GONE);
            mrl2.setVisibility(View.GONE);
        } else {
            win_player_recomm.setVisibility(View.VISIBLE);
        }
    }

    public void toRecommhide() {
        setrecomVisibility(View.GONE);
        isShowRecomm = false;
    }

    /**
     * Requests recommendations for the room and binds the first two items into the cards. Results
     * arrive in the QieEasyListener callbacks, so callers must not expect the cards to be filled
     * when this method returns.
     */
    public void toRecommshow(String rid) {
        // When StringUtils.isEmpty reports rid as empty, no request is sent and no event is
        // posted, so isHasShow keeps its previous value.
        if (StringUtils.isEmpty(rid)) return;
        QieNetClient.getIns()
                .put("roomid", rid)
                .POST("api/video_app/get_recommend_room_video", new QieEasyListener<List<RecommWithVedioBean>>() {
                    @Override
                    public void onFailure(@NotNull QieResult<List<RecommWithVedioBean>> result) {
                        // A failure reports RoomCloseEvent(false) and leaves the panel as it was.
                        isHasShow = false;
                        EventBus.getDefault().post(new RoomCloseEvent(false));
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<RecommWithVedioBean>> result) {
                        List<RecommWithVedioBean> data = result.getData();
                        // Two items are required: a null list, an empty list or a single item is
                        // handled like a failure. Items beyond the second are ignored.
                        if (data == null || data.size() <= 1) {
                            EventBus.getDefault().post(new RoomCloseEvent(false));
                            isHasShow = false;
                        } else {
                            re1 = data.get(0);
                            int size = data.size();
                            re2 = data.get(1);

                            // Types "0" and "1" show the click count, "0" with the playback tag
                            // and "1" with the video tag. Any other type is treated as live and
                            // shows the online count with the living tag. Each leading icon gets
                            // bounds from its minimum size because setCompoundDrawables does not
                            // size drawables itself.
                            if (re1 != null) {
                                if ("0".equals(re1.getType())) {
                                    mOnlanNu1.setText(getShowNu(re1.getClickNum()));
                                    mTagView1.setImageResource(R.drawable.img_tag_playback);
                                    Drawable topDrawable_1 = ContextCompat.getDrawable(mContext, R.drawable.image_white_unem);
                                    topDrawable_1.setBounds(0, 0, topDrawable_1.getMinimumWidth(), topDrawable_1.getMinimumHeight());
                                    mOnlanNu1.setCompoundDrawables(topDrawable_1, null, null, null);
                                } else if ("1".equals(re1.getType())) {
                                    mOnlanNu1.setText(getShowNu(re1.getClickNum()));
                                    mTagView1.setImageResource(R.drawable.img_tag_video);
                                    Drawable topDrawable_1 = ContextCompat.getDrawable(mContext, R.drawable.image_white_unem);
                                    topDrawable_1.setBounds(0, 0, topDrawable_1.getMinimumWidth(), topDrawable_1.getMinimumHeight());
                                    mOnlanNu1.setCompoundDrawables(topDrawable_1, null, null, null);
                                } else {
                                    mOnlanNu1.setText(getShowNu(re1.getOnline()));
                                    mTagView1.setImageResource(R.drawable.img_tag_living);
                                    Drawable topDrawable_1 = ContextCompat.getDrawable(mContext, R.drawable.icon_recommonline);
                                    topDrawable_1.setBounds(0, 0, topDrawable_1.getMinimumWidth(), topDrawable_1.getMinimumHeight());
                                    mOnlanNu1.setCompoundDrawables(topDrawable_1, null, null, null);
                                }
                                mRuname1.setText(re1.getNname());
                                mRname1.setText(re1.getRname());
                                // Uri.parse hands the room image URL to the Fresco drawee view for
                                // loading.
                                mImage1.setImageURI(Uri.parse(re1.getRoomSrc()));
                                mrl1.setVisibility(View.VISIBLE);
                                if (re1.getShowType() == 1) {
                                    fufei_1.setVisibility(View.VISIBLE);
                                } else {
                                    fufei_1.setVisibility(View.GONE);
                                }
                            }


                            // Same binding as card 1, except that the click-count types use
                            // icon_recompltime as the leading icon.
                            if (re2 != null) {
                                if ("0".equals(re2.getType())) {
                                    mOnlanNu2.setText(getShowNu(re2.getClickNum()));
                                    mTagView2.setImageResource(R.drawable.img_tag_playback);
                                    Drawable topDrawable_1 = ContextCompat.getDrawable(mContext, R.drawable.icon_recompltime);
                                    topDrawable_1.setBounds(0, 0, topDrawable_1.getMinimumWidth(), topDrawable_1.getMinimumHeight());
                                    mOnlanNu2.setCompoundDrawables(topDrawable_1, null, null, null);
                                } else if ("1".equals(re2.getType())) {
                                    mOnlanNu2.setText(getShowNu(re2.getClickNum()));
                                    mTagView2.setImageResource(R.drawable.img_tag_video);
                                    Drawable topDrawable_1 = ContextCompat.getDrawable(mContext, R.drawable.icon_recompltime);
                                    topDrawable_1.setBounds(0, 0, topDrawable_1.getMinimumWidth(), topDrawable_1.getMinimumHeight());
                                    mOnlanNu2.setCompoundDrawables(topDrawable_1, null, null, null);
                                } else {
                                    mOnlanNu2.setText(getShowNu(re2.getOnline()));
                                    mTagView2.setImageResource(R.drawable.img_tag_living);
                                    Drawable topDrawable_1 = ContextCompat.getDrawable(mContext, R.drawable.icon_recommonline);
                                    topDrawable_1.setBounds(0, 0, topDrawable_1.getMinimumWidth(), topDrawable_1.getMinimumHeight());
                                    mOnlanNu2.setCompoundDrawables(topDrawable_1, null, null, null);
                                }
                                mRuname2.setText(re2.getNname());
                                mRname2.setText(re2.getRname());
                                mImage2.setImageURI(Uri.parse(re2.getRoomSrc()));
                                mrl2.setVisibility(View.VISIBLE);
                                if (re2.getShowType() == 1) {
                                    fufei_2.setVisibility(View.VISIBLE);
                                } else {
                                    fufei_2.setVisibility(View.GONE);
                                }
                            }

                            // The container is shown only after both cards are bound; success is
                            // reported afterwards.
                            setrecomVisibility(View.VISIBLE);
                            EventBus.getDefault().post(new RoomCloseEvent(true));
                            isHasShow = true;
                            isShowRecomm = false;
                        }
                    }
                });
    }

}
