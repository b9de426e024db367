/*
 * Builds the overlay for portrait live rooms: it inflates its layout into itself, binds the child
 * views, routes their taps to one OnWidghtClickListener, and updates them from EventBus events
 * posted elsewhere. Construction registers with the default EventBus and hands placeholder views
 * to activity-scoped view models. setRoomBean must then run before room-dependent work such as
 * chest loading, the guess socket and egg task updates. onDetachedFromWindow tears this down: it
 * unregisters from EventBus, recycles the socket for roomId and destroys the gift and answer
 * controllers.
 */
package tv.douyu.portraitlive.customview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.danmuku.event.OnEggResponseEvent;
import com.tencent.tv.qie.util.DisPlayUtil;

import de.greenrobot.event.EventBus;

import tv.douyu.control.manager.GuessSocketManager;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.GiftDanmakuManager;
import tv.douyu.misc.util.UtilsKt;
import tv.douyu.model.bean.GiftBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.portraitlive.event.ControlPortraitWidgetEvent;
import tv.douyu.portraitlive.event.ShowOuterGiftEvent;
import tv.douyu.roompart.ChestViewManager;
import tv.douyu.roompart.card_collection.CollectionViewModel;
import tv.douyu.roompart.qa.AnswerGameController;
import tv.douyu.roompart.raffle.RafViewModel;
import tv.douyu.roompart.rush_hot.RushHotViewModel;
import tv.douyu.view.eventbus.FollowEvent;
import tv.douyu.view.eventbus.ShowShareEvent;
import tv.douyu.view.model.RoomAdModel;
import tv.douyu.view.view.RoomFloadAdView;

/**
 * Must be created with a FragmentActivity context, because initView casts it to get view models
 * and to set up the answer controller; any other context throws ClassCastException at
 * construction.
 */
public class PortraitLiveWidget extends RelativeLayout implements View.OnClickListener {
    private Context context;

    @BindView(com.tencent.tv.qie.lianmai.R.id.iv_avatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tv_anchor_name)
    TextView mTvAnchorName;
    @BindView(R.id.tv_people_num)
    TextView mTvPeopleNum;
    @BindView(R.id.bt_follow)
    TextView mBtFollow;
    @BindView(com.tencent.tv.qie.nbpk.R.id.rl_follow)
    RelativeLayout mRlFollow;
    @BindView(R.id.btn_rank)
    TextView mBtnRank;
    @BindView(R.id.btn_chat)
    ImageView mBtnChat;
    @BindView(R.id.btn_share)
    ImageView mBtnShare;
    @BindView(R.id.btn_gift)
    ImageView mBtnGift;
    @BindView(R.id.rl_bottom_widget)
    RelativeLayout mRlBottomWidget;
    @BindView(R.id.view_get_egg)
    PGetEggView mViewGetEgg;
    @BindView(R.id.view_chest)
    ChestView mViewChest;
    @BindView(R.id.fl_gift)
    FrameLayout mFlGift;
    @BindView(R.id.iv_gift)
    SimpleDraweeView mIvGift;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.place_holer_layout)
    FrameLayout mFLPlaceHolder;
    @BindView(R.id.view_float_ad)
    RoomFloadAdView viewFloatAd;
    @BindView(R.id.raf_place_holder)
    FrameLayout mRafHolder;
    @BindView(R.id.mCollectionCard)
    FrameLayout mCollectionCard;
    @BindView(R.id.sdv_rush_hot)
    SimpleDraweeView mSdvRushHot;
    @BindView(R.id.mGiftBox)
    FrameLayout mGiftBox;


    private RoomBean roomBean;

    private EventBus eventBus;

    /**
     * Gift from the latest ShowOuterGiftEvent; it is null until one arrives and is passed as is to
     * outerGiftClick.
     */
    private GiftBean outerGiftBean;

    private OnWidghtClickListener listener;

    /**
     * resetAnimatorSet replaces this before every top-bar slide, so it holds at most the one
     * current slide.
     */
    private AnimatorSet animatorSet;

    private GiftDanmakuManager giftDanmakuManager;

    /**
     * Copied from the room bean in setRoomBean; onDetachedFromWindow recycles the guess socket
     * under this id.
     */
    private String roomId;

    private AnswerGameController answerGameController;

    private RushHotViewModel rushHotViewModel;

    public PortraitLiveWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PortraitLiveWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView();
    }

    public PortraitLiveWidget(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Shared by all three constructors. Inflation with this as root and the ButterKnife binding
     * come first, because the gift manager, the click listeners and the view models below all
     * receive bound child views.
     */
    private void initView() {
        //注册EventBus
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        LayoutInflater.from(context).inflate(R.layout.view_portrait_live_widget, this);
        ButterKnife.bind(this);

        giftDanmakuManager = new GiftDanmakuManager(context);
        giftDanmakuManager.setGiftLayout(mFlGift);

        setClickListeners();
        answerGameController = new AnswerGameController();
        answerGameController.init((FragmentActivity) context);
        // ViewModelProviders.of scopes each model to the activity, so other components of that
        // activity see the same instance and the holder view handed to it here.
        ViewModelProviders.of((FragmentActivity) context)
                .get(RafViewModel.class)
                .setPlaceHolder(mRafHolder);
        ViewModelProviders.of((FragmentActivity) context)
                .get(CollectionViewModel.class)
                .setVerHolder(mCollectionCard);
        rushHotViewModel = ViewModelProviders.of((FragmentActivity) context).get(RushHotViewModel.class);
        rushHotViewModel.setRushHotHonlder(mSdvRushHot);
        rushHotViewModel.setContext(context);

    }

    private void setClickListeners() {
        mRlFollow.setOnClickListener(this);
        mBtFollow.setOnClickListener(this);
        mBtnRank.setOnClickListener(this);
        mBtnGift.setOnClickListener(this);
        mBtnChat.setOnClickListener(this);
        mBtnShare.setOnClickListener(this);
        mIvGift.setOnClickListener(this);
    }

    /**
     * Throws NullPointerException for a null bean, or when getGoldRank() returns null. Each call
     * creates a new ChestViewManager and connects the guess socket for the bean's id.
     */
    public void setRoomBean(RoomBean roomBean) {
        this.roomBean = roomBean;
        roomId = this.roomBean.getId();

        giftDanmakuManager.setRoomBean(this.roomBean);
        ChestViewManager chestViewManager = new ChestViewManager(context);
        chestViewManager.setPortraitLive(true);
        chestViewManager.setChestPlaceholders(mFLPlaceHolder,null);
        // 点击宝箱子项无效果
        chestViewManager.setOnChildItemClickListener(chestBean -> {
        });
        chestViewManager.loadData(roomBean.getId(), roomBean.getOwner_uid());

        GuessSocketManager.getInstance().connect(roomId);

        //room广告
        viewFloatAd.setScreen(true);
        viewFloatAd.setRoomId(roomId);
        //击鲜
        rushHotViewModel.setViewStatus(this.roomBean);
        // A goldRankSwitch of "0" hides the entry image. Any other value, null included, shows it
        // and loads entryImgUrl.
        if ("0".equals(this.roomBean.getGoldRank().goldRankSwitch)){
            mSdvRushHot.setVisibility(GONE);
        }else {
            mSdvRushHot.setVisibility(VISIBLE);
            mSdvRushHot.setImageURI(this.roomBean.getGoldRank().entryImgUrl);
        }

    }

    /**
     * Hides the follow button once the user follows, and shows it again after an unfollow.
     */
    public void onEventMainThread(FollowEvent event) {
        if (event.isFollowStatus()) {
            mBtFollow.setVisibility(GONE);
        } else {
            mBtFollow.setVisibility(VISIBLE);
        }
    }

    /**
     * Sends an externally posted share request through the same callback as the share button; it
     * is ignored when no listener is set.
     */
    public void onEventMainThread(ShowShareEvent event) {
        if (listener != null) {
            listener.shareBtnClick();
        }
    }

    /**
     * Keeps the gift so a later tap on mIvGift can report it, then shows its image; a null
     * giftBean throws here.
     */
    public void onEventMainThread(ShowOuterGiftEvent event) {
        outerGiftBean = event.giftBean;
        mIvGift.setImageURI(event.giftBean.getMimg());
        mIvGift.setVisibility(VISIBLE);
    }

    /**
     * Reads roomBean, so an egg event that arrives before setRoomBean throws NullPointerException.
     */
    public void onEventMainThread(OnEggResponseEvent event) {
        Dlog.i("鹅蛋任务剩余时间：" + event.eggBean.getT());
        mViewGetEgg.setEggTaskInfo(event.eggBean, roomBean.getId());
    }

    /**
     * Slides the top bar 160 dp left, converted to pixels, to hide it, and back to 0 to show it,
     * over 300 ms with a linear interpolator. Each toggle cancels the previous AnimatorSet and uses a new one.
     */
    public void onEventMainThread(ControlPortraitWidgetEvent event) {
        if (animatorSet != null) {
            if (event.show) {
                // Show acts on any non-zero offset, including a hide that is only partly done, and
                // always starts from the full -160 dp offset. For example, at -80 dp the bar jumps
                // to -160 dp and then slides to 0.
                if (mRlTop.getTranslationX() != 0) {
                    resetAnimatorSet();
                    animatorSet.play(ObjectAnimator.ofFloat(mRlTop, "translationX", -DisPlayUtil.dip2px(context, 160), 0));
                    animatorSet.setDuration(300).start();
                }
            } else {
                // Hide acts only from exactly 0, so a hide event during a show slide is ignored.
                if (mRlTop.getTranslationX() == 0) {
                    resetAnimatorSet();
                    animatorSet.play(ObjectAnimator.ofFloat(mRlTop, "translationX", 0, -DisPlayUtil.dip2px(context, 160)));
                    animatorSet.setDuration(300).start();
                }
            }
        }
    }

    /**
     * Cancelling stops any slide still running. A new set is needed because play() adds to the
     * animators a set already holds, so reusing the set would run the old slide again along with
     * the new one.
     */
    private void resetAnimatorSet() {
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
    }

    public SimpleDraweeView getIvAvatar() {
        return mIvAvatar;
    }

    /**
     * Puts the nick, the online count formatted by formatLargeNum with a fixed suffix, and the
     * avatar URI into the top bar. Unlike setRoomBean, it stores nothing.
     */
    public void updateWidgetInfo(RoomBean roomBean) {
        this.mTvAnchorName.setText(roomBean.getNick());
        this.mTvPeopleNum.setText(UtilsKt.formatLargeNum(roomBean.getOnline()) + "热度");
        this.mIvAvatar.setImageURI(Uri.parse(roomBean.getAvatar()));
    }

    public void showBottomWidget(boolean show) {
        if (show) {
            mRlBottomWidget.setVisibility(VISIBLE);
        } else {
            mRlBottomWidget.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // With no listener, every tap is dropped. A view id with no matching case is also ignored,
        // so any view added in setClickListeners needs a case here.
        if (listener != null) {
            switch (view.getId()) {
                case com.tencent.tv.qie.nbpk.R.id.rl_follow:
                    listener.anchorInfoClick();
                    break;
                case R.id.iv_gift:
                    // outerGiftBean is null if no ShowOuterGiftEvent has arrived yet.
                    listener.outerGiftClick(view, outerGiftBean);
                    break;
                case R.id.btn_rank:
                    listener.rankClick();
                    break;
                case R.id.bt_follow:
                    listener.followBtnClick();
                    break;
                case R.id.btn_chat:
                    listener.chatBtnClick();
                    break;
                case R.id.btn_share:
                    listener.shareBtnClick();
                    break;
                case R.id.btn_gift:
                    listener.giftBtnClick();
                    break;
            }
        }
    }

    public void setOnWidghtClickListener(OnWidghtClickListener l) {
        this.listener = l;
    }

    /**
     * EventBus registration happens only at construction, so after this unregister the widget
     * receives no more events.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        eventBus.unregister(this);
        GuessSocketManager.getInstance().recycle(roomId);
        giftDanmakuManager.destory();
        if (answerGameController != null) {
            answerGameController.onDestory();
        }

    }

    /**
     * Tap callbacks, one per clickable view; shareBtnClick also fires for a ShowShareEvent.
     */
    public interface OnWidghtClickListener {
        void anchorInfoClick();

        void chatBtnClick();

        void shareBtnClick();

        void giftBtnClick();

        void rankClick();

        void followBtnClick();

        void outerGiftClick(View view, GiftBean giftBean);
    }

    public void showAnswerDialog() {
        answerGameController.showAnswerDialogBystander();
    }

    /**
     * Changes visibility only once the activity-scoped RoomAdModel holds ad data; while its value
     * is null, the call does nothing.
     */
    public void showViewFloatAd(boolean isShow) {
        RoomAdModel roomAdModel = ViewModelProviders.of((FragmentActivity) context).get(RoomAdModel.class);
        if (roomAdModel.getAdData().getValue() != null) {
            if (isShow) {
                viewFloatAd.setVisibility(VISIBLE);
            } else {
                viewFloatAd.setVisibility(GONE);
            }
        }
    }

    /**
     * Hands out the mGiftBox container for callers to fill.
     */
    public FrameLayout getGiftChest2018Holder(){
        return mGiftBox;
    }
}
