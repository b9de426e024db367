/*
 * Shows a queue of room chests: the head chest drops in with a bounce, fills a two-second progress
 * bar, then counts down until it can be opened, while a second countdown runs to its expiry.
 * EventBus handlers feed chestList. Room-entry and chest-message events turn relative second
 * offsets into absolute epoch seconds, and a room change clears the queue. Reward-result events
 * record the claimed rpid and pop the head. Only the head chest is ever timed, and isHead guards
 * delayed callbacks and countdown completions so that work queued for a chest already removed does
 * nothing.
 */
package tv.douyu.portraitlive.customview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.lib.xdanmuku.bean.ChestRoominBean;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.danmuku.DanmuManager;
import com.tencent.tv.qie.util.Util;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.manager.ChestBoxManager;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.Dlog;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.ChangeRoomEvent;
import tv.douyu.view.eventbus.ChestGetBackEvent;
import tv.douyu.view.eventbus.ChestMsgEvent;
import tv.douyu.view.eventbus.ChestRoominEvent;
import tv.douyu.view.eventbus.UserReceivedToolsRewardEvent;
import tv.douyu.view.view.magicprogress.MagicProgressBar;

public class ChestView extends RelativeLayout {

    @BindView(R.id.iv_chest)
    ImageView mIvChest;
    @BindView(R.id.chest_progress)
    MagicProgressBar mChestProgress;
    @BindView(R.id.tv_receive)
    TextView mTvReceive;
    @BindView(R.id.rl_chest)
    RelativeLayout mRlChest;
    @BindView(R.id.fl_progress)
    FrameLayout mFlProgress;
    /**
     * Counts down to the head chest's remaining time; when it completes, the chest becomes
     * receivable.
     */
    @BindView(R.id.count_down_view)
    CountDownTimerView mCountDownView;
    /**
     * Runs alongside the visible countdown toward the head chest's overdue time; when it
     * completes, the head chest is removed.
     */
    @BindView(R.id.slient_count_down_view)
    CountDownTimerView mSlientCountDownView;
    @BindView(R.id.rl_count_down)
    RelativeLayout mRlCountDown;
    @BindView(R.id.tv_chest_num)
    TextView mTvChestNum;

    private RelativeLayout rootView;
    /**
     * Queue of pending chests; index 0 is the one displayed and timed, and more than one entry
     * shows an "x<n>" badge.
     */
    private List<ChestRoominBean> chestList = new ArrayList<>();
    private ToastUtils toastUtils;
    /**
     * Set only by markReceivable and cleared by startProgress; getBoxReward sends a claim only
     * while it is true.
     */
    private boolean receivable;
    /**
     * The chest whose countdowns were last started. Countdown completions while another chest
     * (by rpid) is at the head are ignored.
     */
    private ChestRoominBean timedChest;
    /**
     * True while no chest is on screen; show(true) plays the drop and clears it, and it becomes
     * true again when the queue empties or the room changes.
     */
    private boolean idle = true;
    /**
     * Drop target for animateDrop; read from the first styleable attribute here, then overwritten
     * with the real height on each layout.
     */
    private float viewHeight;
    private EventBus eventBus;
    private Context context;

    private OnChestStatusChangeListener statusListener;

    /**
     * Dims the chest to half opacity; scheduleFade(true) posts it five seconds out, so an
     * untouched chest fades.
     */
    private Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            mRlChest.animate().alpha(0.5f).setDuration(300).start();
        }
    };

    public ChestView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public ChestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public ChestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout is inflated with this view as its parent, so the bound children live directly
        // under ChestView.
        rootView = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.view_chest, this);
        ButterKnife.bind(this);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ChestView);
            viewHeight = ta.getDimensionPixelOffset(0, 0);
            ta.recycle();
        }
        eventBus = EventBus.getDefault();
        // Unregistered in onDetachedFromWindow and registered again when the view is reattached.
        eventBus.register(this);
        toastUtils = ToastUtils.getInstance();
        // Hides every part before any chest arrives; statusListener is still null at this point,
        // so no callback fires.
        reset();
        mCountDownView.setOnTimeCompleteListener(new CountDownTimerView.OnTimeCompleteListener() {
            @Override
            public void onTimeComplete() {
                // Ignores a completion whose chest has since been claimed or expired; the new
                // head's timer, if any, is handled separately.
                if (!isHead(timedChest)) {
                    return;
                }
                Dlog.i("宝箱可以领取了＊＊＊＊＊＊＊＊");
                markReceivable();
                // Restores full opacity, then restarts the five-second dim timer.
                scheduleFade(false);
                scheduleFade(true);
                shakeChest();
            }
        });

        mSlientCountDownView.setOnTimeCompleteListener(new CountDownTimerView.OnTimeCompleteListener() {
            @Override
            public void onTimeComplete() {
                Dlog.i("宝箱过期了＊＊＊＊＊＊＊＊");
                // Pops the head only if it is still the chest these timers were started for.
                if (isHead(timedChest)) {
                    removeFirstChest();
                }
            }
        });
        mRlChest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wakes the chest from its dimmed state before trying to claim it.
                scheduleFade(false);
                scheduleFade(true);
                getBoxReward();
            }
        });
    }

    /**
     * Claim result for an egg chest: an empty or non-positive sl means nothing was won; otherwise
     * a toast shows the sender and the amount. In both cases the rpid is saved, so later
     * room-entry lists drop this chest, and the head is popped.
     */
    public void onEventMainThread(ChestGetBackEvent event) {
        if (StringUtils.isEmpty(event.mChestGetBackBean.getSl())
                || Integer.valueOf(event.mChestGetBackBean.getSl()) <= 0) {
            toastUtils.toast("手慢了，没抢到");
        } else {
            toastUtils.toast("您领取了" + event.mChestGetBackBean.getSnk() + "派送的"
                    + event.mChestGetBackBean.getSl() + "个鹅蛋");
        }

        ChestBoxManager.getInstance(context.getApplicationContext()).saveRpid(event.mChestGetBackBean.getRpid());
        removeFirstChest();
    }

    /**
     * Same flow for item rewards: a cnt of 0 means nothing was won. The rpid is saved and the head
     * is popped either way.
     */
    public void onEventMainThread(UserReceivedToolsRewardEvent event) {
        if (event.toolsRewardBean.getCnt() == 0) {
            toastUtils.toast("手慢了，没抢到");
        } else {
            toastUtils.toast("您领取了" + event.toolsRewardBean.getSnk() + "派送的"
                    + event.toolsRewardBean.getCnt() + "个"+event.toolsRewardBean.getPnm());
        }

        ChestBoxManager.getInstance(context.getApplicationContext()).saveRpid(event.toolsRewardBean.getRpid());
        removeFirstChest();
    }

    /**
     * Checks run in order: receivable, then login (a timed-out session opens the login screen),
     * then phone binding ("0" means unbound). The head's rpid (null becomes "") and rpt (null
     * becomes "0") are sent only when rpid is non-empty. The result comes back through the reward
     * events above.
     */
    private void getBoxReward() {
        if (receivable) {
            if (UserInfoManger.getInstance().isTimeOut()) {// 未登录
                LoginActivity.jump("宝箱");
                return;
            }
            if ("0".equals(UserInfoManger.getInstance().getUserInfoElemS("phone_status"))) {// 0代表未绑定手机
                toastUtils.toast("需要绑定手机");
                return;
            }
            if (!chestList.isEmpty()) {
                String rpid;
                if (chestList.get(0).getRpid() == null) {
                    rpid = "";
                } else {
                    rpid = chestList.get(0).getRpid();
                }
                String rpt;
                if (chestList.get(0).getRpt() == null) {
                    rpt = "0";
                } else {
                    rpt = chestList.get(0).getRpt();
                }
                if(!TextUtils.isEmpty(rpid)){
                    DanmuManager.getInstance((FragmentActivity) context).getChest(rpid, rpt);
                }

            }
        } else {
            // Shows the countdown's current text as the time left.
            toastUtils.toast("不要着急，还要" + mCountDownView.getText().toString() + "才能打开宝箱~");
        }
    }

    /**
     * Pauses the expiry timer first so it cannot fire for the next chest. With chests left (e.g. 3
     * become 2), the badge turns to "x2" and progress restarts for the new head without a drop,
     * because idle stays false. With none left, idle becomes true and reset hides everything.
     */
    private void removeFirstChest() {
        if (!chestList.isEmpty()) {
            mSlientCountDownView.onPause();
            chestList.remove(0);
            if (!chestList.isEmpty()) {
                updateChestNum();
                startProgress();
            } else {
                idle = true;
                reset();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
            // Keeps the drop target equal to the view's actual height.
            viewHeight = getHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = getHeight();
    }

    /**
     * Hides the chest, stops the expiry timer and empties the queue; idle is set so the next chest
     * in the new room drops in.
     */
    public void onEventMainThread(ChangeRoomEvent event) {
        mRlChest.setVisibility(GONE);
        mSlientCountDownView.onPause();
        chestList.clear();
        idle = true;
    }

    /**
     * Replaces the whole queue with the room's chests, minus those whose rpid was already claimed.
     * The event's own list is pruned in place.
     */
    public void onEventMainThread(ChestRoominEvent event) {
        Dlog.i("\u8fdb\u5165\u623f\u95f4\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d");
        if(event.getList() != null){
            Set<String> rpidSet = ChestBoxManager.getInstance(context.getApplicationContext()).getRpidSet();
            List<ChestRoominBean> list = event.getList();
            // 已领取过的宝箱不再显示
            for(Iterator<ChestRoominBean> iterator = list.iterator(); iterator.hasNext();){
                if(rpidSet.contains(iterator.next().getRpid())){
                    iterator.remove();
                }
            }

            chestList.clear();
            chestList.addAll(list);
            // If every chest was filtered out, nothing is shown.
            if (chestList.isEmpty()) {
                mRlChest.setVisibility(GONE);
                idle = true;
            } else {
                //特别处理，入房消息的留守时间为距离入房时间的秒数。所以要把剩余时间和过期时间修改为距离1970/1/1的秒数
                for(int i = 0; i< chestList.size(); i++){
                    // Example: with the clock at 1000 s, stl "30" gives a remaining time of 1030
                    // and etl "120" gives an overdue time of 1120. A non-numeric value makes
                    // Long.parseLong throw.
                    chestList.get(i).setRemainingTime(System.currentTimeMillis()/(long)1000 + Long.parseLong(chestList.get(i).getStl()));
                    chestList.get(i).setOverdueTime(System.currentTimeMillis()/(long)1000 + Long.parseLong(chestList.get(i).getEtl()));
                }
                // Drops in when nothing was showing; otherwise it only ensures visibility, and
                // running timers keep going if the head's rpid is unchanged.
                show(idle);
            }
        }
    }

    /**
     * One new chest: its offsets are converted the same way, then it is appended to the end of the
     * queue.
     */
    public void onEventMainThread(ChestMsgEvent event) {
        ChestRoominBean bean = event.getBean();
        if (bean != null) {
            //特别处理，消息的留守时间为距离入房时间的秒数。所以要把剩余时间和过期时间修改为距离1970/1/1的秒数
            bean.setRemainingTime(System.currentTimeMillis()/(long)1000 + Long.parseLong(bean.getStl()));
            bean.setOverdueTime(System.currentTimeMillis()/(long)1000 + Long.parseLong(bean.getEtl()));
            chestList.add(bean);
            // A size of 1 means the queue was empty before, so this chest becomes the head and is
            // shown; otherwise only the badge count changes.
            if (chestList.size() == 1) {
                show(idle);
            } else {
                updateChestNum();
            }
        }
    }

    private void updateChestNum() {
        if (chestList.size() > 1) {
            mTvChestNum.setVisibility(VISIBLE);
            // E.g. three queued chests show "x3".
            mTvChestNum.setText("x" + chestList.size());
        } else {
            mTvChestNum.setVisibility(GONE);
        }
    }

    /**
     * Tells the listener that the drop has ended and hides the chest, progress, countdown and
     * badge.
     */
    private void reset() {
        if (statusListener != null) {
            statusListener.onStatusChanged(false);
        }
        mRlChest.setVisibility(GONE);
        mFlProgress.setVisibility(GONE);
        mRlCountDown.setVisibility(GONE);
        mTvChestNum.setVisibility(GONE);
    }

    private void show(boolean idle) {
        if (idle) {
            // Clicks stay off during the drop and are enabled again by startProgress's delayed
            // step.
            this.mRlChest.setClickable(false);
            animateDrop();
            this.idle = false;
        } else {
            mRlChest.setVisibility(VISIBLE);
        }
    }

    /**
     * Restores opacity and hides the chest until the animator starts, with countdown, label and
     * badge hidden and the locked icon set. Before the first layout the chest height is 0, so 80dp
     * is used instead. The translation runs from one chest-height above to viewHeight minus that
     * height; e.g. a viewHeight of 400 and a height of 200 px go from -200 to 200 over 1.5 s with
     * a bounce.
     */
    private void animateDrop() {
        if (statusListener != null) {
            statusListener.onStatusChanged(true);
        }
        scheduleFade(false);
        mRlChest.setVisibility(INVISIBLE);
        mTvChestNum.setVisibility(GONE);
        mCountDownView.setVisibility(GONE);
        mTvReceive.setVisibility(GONE);
        updateIcon(false);
        Dlog.i(mRlChest.getHeight() + "*&*&*&*&*&*&*&*&&*");
        float height;
        if (mRlChest.getHeight() == 0) {
            height = Util.dip2px(context, 80.0f);
        } else {
            height = mRlChest.getHeight();
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(mRlChest,
                "translationY", 0 - height, viewHeight - height);
        anim.setDuration(1500);
        anim.setInterpolator(new BounceInterpolator());
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRlChest.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the chest has landed, the badge appears and the head's progress phase
                // begins.
                updateChestNum();
                startProgress();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();
    }

    /**
     * Locks the chest, fills the progress bar over 2 s and schedules the dim. Two seconds later it
     * switches to the countdowns, but only if the same chest (by rpid) is still at the head.
     */
    private void startProgress() {
        receivable = false;
        mRlChest.setClickable(false);
        mFlProgress.setVisibility(VISIBLE);
        mRlCountDown.setVisibility(GONE);
        updateIcon(false);
        mChestProgress.setSmoothPercent(1, 2000);
        scheduleFade(true);
        // Captured now so the delayed step can tell whether the head changed during the two
        // seconds.
        final ChestRoominBean head = chestList.isEmpty() ? null : chestList.get(0);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isHead(head)) {
                    return;
                }
                mRlChest.setClickable(true);
                mChestProgress.setPercent(0);
                mFlProgress.setVisibility(GONE);
                mRlCountDown.setVisibility(VISIBLE);
                if (!chestList.isEmpty()) {
                    // Recorded so countdown completions can be matched to this chest.
                    timedChest = head;
                    // Example: a remaining time of 1030 and an overdue time of 1120 at a clock of
                    // 1010 give a 20 s open countdown and a 110 s expiry countdown.
                    long settleTime = chestList.get(0).getRemainingTime() - System.currentTimeMillis() / 1000;
                    long outTime = chestList.get(0).getOverdueTime() - System.currentTimeMillis() / 1000;
                    Dlog.i(settleTime + "--------------------" + outTime);
                    if (settleTime > 0) {// 还没结算
                        receivable = false;
                        mCountDownView.setVisibility(VISIBLE);
                        mTvReceive.setVisibility(GONE);
                        mCountDownView.initTime(settleTime);// 根据结算时间开始倒计时
                        mCountDownView.onResume();
                    } else {
                        // The settle time has already passed, so the chest is openable at once.
                        markReceivable();
                        shakeChest();
                    }
                    if (outTime > 0) {
                        mSlientCountDownView.initTime(outTime);
                        mSlientCountDownView.onResume();
                    } else {
                        // The chest has already expired and is dropped straight away.
                        removeFirstChest();
                    }

                }
            }
        }, 2000);
    }

    /**
     * True when the head chest has the same rpid as bean. A room-entry list that repeats the
     * showing chest holds new objects for it, so chests are matched by rpid.
     */
    private boolean isHead(ChestRoominBean bean) {
        return bean != null && !chestList.isEmpty() && TextUtils.equals(chestList.get(0).getRpid(), bean.getRpid());
    }

    private void updateIcon(boolean canReceive) {
        if (canReceive) {
            mIvChest.setImageResource(R.drawable.icon_chest_can_receive);
        } else {
            mIvChest.setImageResource(R.drawable.icon_chest_can_not_receive);
        }
    }

    /**
     * Replaces the countdown with the receive label and switches to the unlocked icon.
     */
    private void markReceivable() {
        receivable = true;
        updateIcon(receivable);
        mCountDownView.setVisibility(GONE);
        mTvReceive.setVisibility(VISIBLE);
    }

    /**
     * true removes any pending dim before posting a new one, so only one is ever queued; false
     * animates back to full opacity but leaves a pending dim in place.
     */
    private void scheduleFade(boolean fadeOut) {
        if (fadeOut) {
            mRlChest.removeCallbacks(fadeRunnable);
            mRlChest.postDelayed(fadeRunnable, 5000);
        } else {
            mRlChest.animate().alpha(1f).setDuration(300).start();
        }
    }

    private void shakeChest() {
        Animation rotate = createShakeAnimation(80, 2);
        mIvChest.startAnimation(rotate);
    }

    /**
     * Swings between -8 and 8 degrees around a pivot 50,120 px from the icon's top-left. Repeat 2
     * with REVERSE plays three 80 ms passes, about 240 ms with the defaults used by shakeChest.
     */
    private Animation createShakeAnimation(long duration, int repeat) {
        RotateAnimation rotate = new RotateAnimation(-8, 8, 50, 120);
        rotate.setInterpolator(new OvershootInterpolator());
        rotate.setDuration(duration);
        rotate.setRepeatCount(repeat);
        rotate.setRepeatMode(Animation.REVERSE);
        return rotate;
    }

    public void setChestStatusChangeListener(OnChestStatusChangeListener listener) {
        statusListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init has already registered the view, so it registers again only after a detach has
        // unregistered it.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        eventBus.unregister(this);
    }

    public interface OnChestStatusChangeListener {
        /**
         * 宝箱降落的时候
         */
        void onStatusChanged(boolean dropping);
    }
}
