/*
 * Shows the screen that appears once a streamer has gone offline, in portrait mode. It holds the
 * streamer's details, a follow button and up to two recommended live rooms. initView inflates the
 * layout, binds the child views and registers with EventBus. It also observes the activity-scoped
 * RoomLiveViewModel, whose live list is drawn as clickable cards. Callers must then call
 * setRoomInfo, which fills in the streamer fields, asks the view model to load recommendations and
 * creates the FollowManager. Follow state comes back through FollowEvent. The EventBus
 * registration and FollowManager are released when the view detaches. The Context must be a
 * FragmentActivity, because initView and setRoomInfo cast it.
 */
package tv.douyu.portraitlive.customview;

import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.danmuku.event.ChangeLiveRoomEvent;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.Util;

import de.greenrobot.event.EventBus;

import tv.douyu.control.manager.FollowManager;
import tv.douyu.misc.util.UtilsKt;
import tv.douyu.model.bean.LiveBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.view.eventbus.FollowEvent;
import tv.douyu.view.eventbus.UpdateRankListEvent;
import tv.douyu.view.model.RoomLiveViewModel;

/**
 * @description 主播下播之后页面
 */
public class PortraitRoomCloseView extends LinearLayout {
    @BindView(com.tencent.tv.qie.lianmai.R.id.iv_avatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(com.tencent.tv.qie.nbpk.R.id.tv_room_id)
    TextView mTvRoomId;
    @BindView(R.id.tv_follow_num)
    TextView mTvFollowNum;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.btn_follow)
    Button mBtnFollow;
    @BindView(R.id.tv_anchor_info)
    TextView mTvAnchorInfo;
    @BindView(R.id.tv_contribute)
    TextView mTvContribute;
    @BindView(R.id.ll_live_recommend)
    LinearLayout mLlLiveRecommend;

    /**
     * Null until setRoomInfo runs, and then replaced on each later call with
     * FollowManager.getInstance for the new room.
     */
    private FollowManager followManager;
    /**
     * Kept for inflation, resource lookups and the FragmentActivity casts.
     */
    private Context context;
    private RoomLiveViewModel roomLiveViewModel;

    public PortraitRoomCloseView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PortraitRoomCloseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PortraitRoomCloseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflation must come before ButterKnife.bind so that the bound ids exist; bind must come
        // before the observer so that mLlLiveRecommend is set.
        LayoutInflater.from(context).inflate(R.layout.view_portrait_player_room_close, this);
        ButterKnife.bind(this);
        // ViewModelProviders.of(activity) scopes the view model to the activity, so this view
        // shares one instance with other code in the same activity.
        roomLiveViewModel = ViewModelProviders.of((FragmentActivity) context).get(RoomLiveViewModel.class);
        roomLiveViewModel.getLiveResult().observe((FragmentActivity) context, list -> {
            // Clearing first means each new list replaces the old cards instead of adding to them.
            mLlLiveRecommend.removeAllViews();
            // A list of 0 or 1 entries leaves the area empty; with 5 entries only indexes 0 and 1
            // become cards.
            if (list.size() >= 2) {
                for (int i = 0; i < 2; i++) {
                    LiveBean data = list.get(i);
                    final View liveView = LayoutInflater.from(context).inflate(com.torvevia.task.R.layout.layout_mian_home_reco_hot, mLlLiveRecommend, false);
                    // Each card is a fixed 174 by 146.5 dp, converted to pixels; only the second
                    // card gets a 3 dp left margin as a gap.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) Util.dip2px(context, 174.0F), (int) Util.dip2px(context, 146.5F));
                    if (i == 1) {
                        params.setMargins((int) Util.dip2px(context, 3.0F), 0, 0, 0);
                    }
                    liveView.setLayoutParams(params);
                    SimpleDraweeView image = liveView.findViewById(com.torvevia.task.R.id.mLivePic);
                    TextView name = liveView.findViewById(com.torvevia.task.R.id.mLiveName);
                    TextView num = liveView.findViewById(com.torvevia.task.R.id.mTvPeopleNum);
                    TextView anchor = liveView.findViewById(com.torvevia.task.R.id.mLiveNumber);
                    TextView tag = liveView.findViewById(com.torvevia.task.R.id.mTag);
                    tag.setVisibility(View.VISIBLE);
                    image.setImageURI(data.getSrc());
                    name.setText(data.getName());
                    num.setText(NumberUtils.formatLargeNum(data.getOnline()));
                    anchor.setText(data.getNick());
                    tag.setBackground(context.getResources().getDrawable(R.drawable.icon_tag_liveing));
                    liveView.setOnClickListener(v -> {
                                // The view hides itself first, then posts the room id, showStyle
                                // and category type so that a subscriber can switch to that room.
                                setVisibility(GONE);
                                EventBus.getDefault().post(new ChangeLiveRoomEvent(data.getId(), data.showStyle, data.getCateType()));
                            }
                    );
                    mLlLiveRecommend.addView(liveView);
                }
            }
        });
        // Registering lets onEventMainThread receive FollowEvent; it is undone in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this);

        // Lets a long streamer description scroll inside its own TextView.
        mTvAnchorInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        mBtnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // followManager is assigned only in setRoomInfo; a tap before that does nothing.
                if (followManager != null) {
                    followManager.followClick();
                }
            }
        });

        // Tapping the contribution label posts UpdateRankListEvent(true) for whatever listens for
        // ranking updates.
        mTvContribute.setOnClickListener(v -> EventBus.getDefault().post(new UpdateRankListEvent(true)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Calls FollowManager's static release and unregisters, so a detached view gets no more
        // follow events.
        FollowManager.realease();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread, so the button
     * background can be changed directly here.
     */
    public void onEventMainThread(FollowEvent event) {
        if (event.isFollowStatus()) {
            mBtnFollow.setBackgroundResource(com.torvevia.task.R.drawable.portrait_live_btn_allready_follow);
        } else {
            mBtnFollow.setBackgroundResource(com.torvevia.task.R.drawable.portrait_live_btn_follow);
        }
    }

    public void setRoomInfo(RoomBean roomBean) {
        // Starts the recommendation load; its result arrives through the observer set up in
        // initView.
        roomLiveViewModel.loadPortraitRecoLive(roomBean.getCateID());
        followManager = FollowManager.getInstance((FragmentActivity) context, roomBean);
        // The follow button's appearance changes only when a FollowEvent arrives; nothing here
        // sets it directly.
        followManager.checkFollowingStatus();

        mTvFollowNum.setText("粉丝数：" + UtilsKt.formatLargeNum(roomBean.getFans()));

        mIvAvatar.setImageURI(Uri.parse(roomBean.getAvatar()));

        mTvNickName.setText(roomBean.getNick());

        mTvRoomId.setText("房间号：" + roomBean.getId());

        mTvWeight.setText("体重：" + roomBean.getOwerWeight());

        // A null or empty description falls back to the anchor_undesc string resource.
        if (TextUtils.isEmpty(roomBean.getDetail())) {
            mTvAnchorInfo.setText(context.getString(com.torvevia.task.R.string.anchor_undesc));
        } else {
            mTvAnchorInfo.setText(roomBean.getDetail());
        }
    }
}
