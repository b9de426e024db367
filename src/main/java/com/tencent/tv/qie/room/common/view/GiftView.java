/*
 * Shows incoming gift messages as animated banners in two fixed-height slots stacked inside this
 * vertical LinearLayout. On attach, FrameLayout slots are added until there are two, and an
 * event-bus observer tied to the context's lifecycle passes each gift event to showGift while the
 * view is visible. showGift keys gifts by "uid-gfid" in mCurrentGiftShowMap. A key already on
 * screen gets its count refreshed and its removal timer restarted; otherwise addChildGift takes a
 * free slot, puts the current user's own gift in slot 0, or replaces the weaker shown gift by type
 * and then pc. Each banner carries its RunnableViewHolder as its tag, and a delayed runnable plays
 * the exit animation, which detaches and disables the banner and drops its map entry when it
 * starts.
 */
package com.tencent.tv.qie.room.common.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftBean;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.view.player.DanmuControl;

public class GiftView extends LinearLayout {

    /**
     * Number of FrameLayout slots created in onAttachedToWindow; addChildGift reads children 0 and
     * 1 by index, so replacement expects at least two slots.
     */
    private static final int MAX_GIFT_COUNT = 2; //同时显示的礼物数量
    private Context mContext;
    /**
     * Set when the current user's gift goes into slot 0. Cleared when a banner whose parent slot
     * is tagged "viewgroup_0" starts its exit animation. While it is set, a new gift can only
     * compete for slot 1.
     */
    private boolean mFirstPositionHasUsed;  //自己送的礼物是否已占用第一个槽位
    /**
     * Keyed "uid-gfid", so uid 42 sending gift 7 gives "42-7"; one holder per sender and gift
     * means a repeat send updates the same banner instead of adding another.
     */
    private Map<String, RunnableViewHolder> mCurrentGiftShowMap = new HashMap<>(); //当前显示的礼物的map
    /**
     * Picks the banner background in initGiftView and repleaseGiftView: false uses the local
     * gift_bg drawable, true loads the gift's mobimg through Glide.
     */
    private boolean mShowGiftBg;
    /**
     * Overwritten by every removeGiftView call, so it only refers to the latest exit animation
     * started.
     */
    private AnimationSet outAnim;
    /**
     * One animator shared by every banner, so starting a count pulse on one banner ends any pulse
     * still running on another.
     */
    private Animator numAnimator;
    //连击动画数字
    private int[] lianJiImages = {R.drawable.live_combo_0,R.drawable.live_combo_1,R.drawable.live_combo_2,
            R.drawable.live_combo_3,R.drawable.live_combo_4,R.drawable.live_combo_5,R.drawable.live_combo_6,
            R.drawable.live_combo_7,R.drawable.live_combo_8,R.drawable.live_combo_9};
    /**
     * Digit images 0 to 9 indexed by digit value, used by showMultiGift the way lianJiImages is
     * used by showGiftNum.
     */
    private int[] multiDrawable = {R.drawable.live_muti_0,R.drawable.live_muti_1,R.drawable.live_muti_2,
            R.drawable.live_muti_3,R.drawable.live_muti_4,R.drawable.live_muti_5,R.drawable.live_muti_6,
            R.drawable.live_muti_7,R.drawable.live_muti_8,R.drawable.live_muti_9};

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init registers the event observer exactly once per instance.
     */
    public GiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    //用于记录每一个槽位当前正在显示的礼物，以及清除礼物显示的runnable
    public static class RunnableViewHolder {
        /**
         * The pending removal task for this holder's banner; it is kept so removeCallbacks can
         * cancel it before a new one is posted when the gift is updated or its slot is reused.
         */
        private Runnable clearGiftRunnable;
        /**
         * The gift shown in this holder's banner; repeat sends overwrite its bcnt and bst in
         * showGift.
         */
        private ReceiveGiftBean receiveGiftBean;

        /**
         * Private, so holders are only created by GiftView itself.
         */
        private RunnableViewHolder() {
        }
    }

    /**
     * getContext() is cast to LifecycleOwner, so this view must be inflated with a context such as
     * an activity that implements it, or a ClassCastException follows.
     */
    private void init() {

        //礼物弹幕事件监听
        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {
            // Only events posted under the key "DANMU_EVENT_2001" reach this receiver.
            @EventObserve({"DANMU_EVENT_2001"})
            @Override
            public void onReceive(String eventKey, Object o) {
                //只处理显示状态下的礼物
                if (getVisibility() == VISIBLE) {
                    // The event payload is cast directly, so anything posted under this key must
                    // be a ReceiveGiftBean.
                    ReceiveGiftBean receiveGiftBean = (ReceiveGiftBean) o;
                    showGift(receiveGiftBean);
                }
            }
        });
    }

    /**
     * Only read when a banner is created or refilled, so changing it leaves backgrounds already
     * shown as they are.
     */
    public void showGiftBg(boolean showBg) {
        mShowGiftBg = showBg;
    }


    /**
     * 根据uid和gfid找出当前正在显示的对应的礼物，找到则更新，否则添加
     *
     * @param bean
     */
    public synchronized void showGift(final ReceiveGiftBean bean) {

        // Inside PlayerActivity, gifts from other users are dropped while
        // DanmuControl.isGiftShowed is false, but the user's own gifts still pass; in any other
        // context every gift passes this check.
        if (mContext instanceof PlayerActivity && !UserInfoManager.Companion.getInstance().isSameUser(bean.uid + "")) {
            if (!DanmuControl.isGiftShowed) {
                return;
            }
        }

        String key = bean.uid + "-" + bean.gfid;
        final View giftView;
        if (!mCurrentGiftShowMap.containsKey(key)) { //如果不包含key，添加一个runnableHolder
            RunnableViewHolder viewHolder = new RunnableViewHolder();
            viewHolder.receiveGiftBean = bean;
            mCurrentGiftShowMap.put(key, viewHolder);
        }
        RunnableViewHolder runnableViewHolder = mCurrentGiftShowMap.get(key);
        // Count and duration from the new event are copied onto the stored bean, so an existing
        // banner shows the latest combo count and lasts the latest bst.
        final ReceiveGiftBean currentGiftBean = runnableViewHolder.receiveGiftBean;
        currentGiftBean.bcnt = bean.bcnt;
        currentGiftBean.bst = bean.bst;

        // The banner's tag is the holder object itself, set when the banner is filled, so this
        // lookup matches by identity rather than by key.
        View vTemp = findViewWithTag(runnableViewHolder);
        if (vTemp == null || vTemp.isEnabled()) { //不存在，或者存在且可用，直接使用
            giftView = vTemp;
        } else { //存在但不可用，说明正在移除，认为不在队列中
            giftView = null;
        }

        if (giftView == null) {
            // No live banner for this key: build one and choose a slot for it.
            addGiftViewAnim(runnableViewHolder);
        } else {
            //找到对象，更新
            updateAnim(giftView, currentGiftBean);
            //同时更新runnable的延迟时间
            giftView.removeCallbacks(runnableViewHolder.clearGiftRunnable);
            // Restarting the timer means a gift sent repeatedly stays on screen until bst
            // milliseconds after its last send, for example 3000 ms after the final combo.
            runnableViewHolder.clearGiftRunnable = new Runnable() {
                @Override
                public void run() {
                    removeGiftView(giftView, currentGiftBean);
                }
            };
            // The holder now refers to the newest bean, while the runnable above keeps the earlier
            // stored bean whose bcnt and bst were just updated.
            runnableViewHolder.receiveGiftBean = bean;
            giftView.postDelayed(runnableViewHolder.clearGiftRunnable, currentGiftBean.bst);
        }
    }

    //添加
    private void addGiftViewAnim(final RunnableViewHolder runnableViewHolder) {

        //创建礼物视图
        final View giftView = getGiftView();
        // The background is set before the banner is placed in a slot.
        initGiftView(runnableViewHolder.receiveGiftBean, giftView);

        //延迟移除礼物
        runnableViewHolder.clearGiftRunnable = new Runnable() {
            @Override
            public void run() {
                removeGiftView(giftView, runnableViewHolder.receiveGiftBean);
            }
        };
        // bst is the delay in milliseconds before the exit animation begins.
        giftView.postDelayed(runnableViewHolder.clearGiftRunnable, runnableViewHolder.receiveGiftBean.bst);
        //选择一个槽位
        addChildGift(giftView, runnableViewHolder.receiveGiftBean);

        // Enabled marks a banner as live; removeGiftView disables it, and showGift and
        // addChildGift treat a disabled banner as already leaving.
        giftView.setEnabled(true);
        // The tag links banner to holder, both for findViewWithTag in showGift and for reading the
        // shown gift when a slot is contested.
        giftView.setTag(runnableViewHolder);
        invalidate();
        // If addChildGift placed nothing because the new gift lost, this still animates the
        // unattached banner.
        addAnim(giftView, runnableViewHolder.receiveGiftBean);
    }

    /**
     * 添加出现动画
     *
     * @param giftView
     * @param receiveGiftBean
     */
    private void addAnim(final View giftView, ReceiveGiftBean receiveGiftBean) {

        SimpleDraweeView sdvGiftIcon = giftView.findViewById(R.id.iv_gift_img);
        SimpleDraweeView sdvAvatar = giftView.findViewById(com.torvevia.task.R.id.iv_avatar);
        TextView tvUserName = giftView.findViewById(R.id.tv_user_name);
        TextView tvGiftDesc = giftView.findViewById(R.id.tv_gift_desc);
        final LinearLayout llAmount = giftView.findViewById(R.id.ll_gift_amount);

        //显示礼物数量
        Timber.d("addAnim--->  %s", String.valueOf(receiveGiftBean.bcnt));
        // The count row is filled while hidden and is only revealed when the icon's entry
        // animation ends.
        showGiftNum(llAmount, String.valueOf(receiveGiftBean.bcnt));

        tvUserName.setText(receiveGiftBean.nn);
        tvGiftDesc.setText("送出 " + receiveGiftBean.giftBean.name);
        sdvGiftIcon.setImageURI(Uri.parse(receiveGiftBean.giftBean.mimg));
        sdvAvatar.setImageURI(QieNetClient.getUserAvatar(String.valueOf(receiveGiftBean.uid)));

        // Two separate instances of gift_in are loaded so the icon can start later than the whole
        // banner.
        Animation animInBg = getInAnimation(mContext);
        Animation animInIcon = getInAnimation(mContext);

        // The icon starts sliding in 500 ms after the banner.
        animInIcon.setStartOffset(500);
        animInIcon.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                llAmount.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Shows the count only once the icon has landed, then pulses it.
                llAmount.setVisibility(VISIBLE);
                startNumAnim(llAmount);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        giftView.startAnimation(animInBg);
        sdvGiftIcon.startAnimation(animInIcon);
    }

    public static Animation getInAnimation(Context context) {
        // The cast means the gift_in resource must inflate to a single TranslateAnimation, or
        // loading it throws ClassCastException.
        return (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
    }

    public static AnimationSet getOutAnimation(Context context) {
        // The gift_out resource must inflate to an AnimationSet for this cast to hold.
        return (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_out);
    }


    /**
     * 选择一个槽位加入礼物
     */
    private void addChildGift(View giftView, ReceiveGiftBean receiveGiftBean) {

        // The user's own gift always takes slot 0, replacing whatever is shown there, and sets the
        // flag that protects that slot.
        if (TextUtils.equals(UserInfoManager.Companion.getInstance().getUid(), receiveGiftBean.uid + "")) { //如果是自己送的礼物，放到第一个位置
            addGiftViewByPosition(0, giftView, receiveGiftBean);
            mFirstPositionHasUsed = true;
            return;
        }

        //如果有为空的位置，填到空出来的位置
        for (int i = 0; i < getChildCount(); i++) {
            if (((ViewGroup) getChildAt(i)).getChildCount() == 0) { //如果子view的个数为0，则为空位置
                addGiftViewByPosition(i, giftView, receiveGiftBean);
                return;
            } else { //如果所有子view都不可用，则依然认为是空的槽位
                // A slot whose banners are all disabled only holds banners in their exit
                // animation, so it counts as free.
                boolean allChildViewInvalid = true;
                for (int j = 0; j < ((ViewGroup) getChildAt(i)).getChildCount(); j++) {
                    if (((ViewGroup) getChildAt(i)).getChildAt(j).isEnabled()) {
                        allChildViewInvalid = false;
                        break;
                    }
                }
                if (allChildViewInvalid) {
                    addGiftViewByPosition(i, giftView, receiveGiftBean);
                    return;
                }
            }
        }

        //如果没有空的位置需要替换掉现有礼物
        if (mFirstPositionHasUsed) { //如果第一个槽位被自己的礼物占用，只比较第二个槽位
            //替换掉比较低端的礼物
            RunnableViewHolder firstGift = (RunnableViewHolder) (((ViewGroup) getChildAt(1)).getChildAt(0)).getTag();
            // With slot 0 held by the user's own gift, only slot 1's gift is challenged; if the
            // new gift does not beat it, nothing is placed.
            ReceiveGiftBean second = firstGift.receiveGiftBean;

            if (isGtGist(second, receiveGiftBean)) { //如果现在的礼物比第二个槽位的礼物牛逼，替换掉
                addGiftViewByPosition(1, giftView, receiveGiftBean);
            }
        } else {
            //替换掉比较低端的礼物
            RunnableViewHolder firstGiftHolder = (RunnableViewHolder) (((ViewGroup) getChildAt(0)).getChildAt(0)).getTag();
            RunnableViewHolder secondGiftHolder = (RunnableViewHolder) (((ViewGroup) getChildAt(1)).getChildAt(0)).getTag();
            ReceiveGiftBean firstGift = firstGiftHolder.receiveGiftBean;
            ReceiveGiftBean second = secondGiftHolder.receiveGiftBean;
            // The shown gift with the lower type is the one challenged; with slot 0 type 1 and
            // slot 1 type 3, slot 0 is tested against the new gift.
            if (NumberUtils.parseInt(firstGift.giftBean.type) < NumberUtils.parseInt(second.giftBean.type)) {
                //A 类型小于 B 类型，替换掉A
                if (isGtGist(firstGift, receiveGiftBean)) {
                    addGiftViewByPosition(0, giftView, receiveGiftBean);
                }
            } else if (NumberUtils.parseInt(firstGift.giftBean.type) > NumberUtils.parseInt(second.giftBean.type)) {
                //A 类型大于 B 类型，替换掉B
                if (isGtGist(second, receiveGiftBean)) {
                    addGiftViewByPosition(1, giftView, receiveGiftBean);
                }
            } else {
                // With equal types, the gift with the lower pc is challenged, and a tie in pc
                // challenges slot 0.
                if (NumberUtils.parseInt(firstGift.giftBean.pc) > NumberUtils.parseInt(second.giftBean.pc)) {
                    //A类型和B类型一样，A牛逼财产大，替换掉B
                    if (isGtGist(second, receiveGiftBean)) {
                        addGiftViewByPosition(1, giftView, receiveGiftBean);
                    }
                } else {
                    //A类型和B类型一样，A牛逼财产不大于B，替换掉A
                    if (isGtGist(firstGift, receiveGiftBean)) {
                        addGiftViewByPosition(0, giftView, receiveGiftBean);
                    }
                }
            }
        }
    }

    /**
     * @return 第一个参数牛逼返回false，第二个参数牛逼返回true
     */
    private boolean isGtGist(final ReceiveGiftBean receiveGiftBean, ReceiveGiftBean currentGift) {
        // Returns true when the second gift has a higher type, or otherwise a higher pc. The pc
        // test runs even when its type is lower: a shown gift of type 3 and pc 10 loses to a new
        // gift of type 1 and pc 50.
        if (receiveGiftBean == null) return true; //替换一个空位置
        if (NumberUtils.parseInt(currentGift.giftBean.type) > NumberUtils.parseInt(receiveGiftBean.giftBean.type)) {
            return true;
        }
        if (NumberUtils.parseInt(currentGift.giftBean.pc) > NumberUtils.parseInt(receiveGiftBean.giftBean.pc)) {
            return true;
        }
        return false;
    }

    /**
     * Places a gift in slot position and tags that slot "viewgroup_" plus its index, which
     * removeGiftView reads to know when slot 0 frees up.
     */
    private void addGiftViewByPosition(final int position, final View giftView, final ReceiveGiftBean receiveGiftBean) {

        // An occupied slot keeps its existing banner and refills it with the new gift; the
        // giftView passed in is not attached in this branch.
        if (((ViewGroup) getChildAt(position)).getChildCount() != 0) {
            //如果槽位存在礼物，替换该槽位的礼物

            RunnableViewHolder oldViewHolder = (RunnableViewHolder) ((ViewGroup) getChildAt(position)).getChildAt(0).getTag();
            ReceiveGiftBean oldGiftBean = oldViewHolder.receiveGiftBean;
            //要替换掉的礼物的key，在map里移除
            mCurrentGiftShowMap.remove(oldGiftBean.uid + "-" + oldGiftBean.gfid);

            final View view = ((ViewGroup) getChildAt(position)).getChildAt(0);
            //更改runnable
            view.removeCallbacks(oldViewHolder.clearGiftRunnable);
            oldViewHolder.clearGiftRunnable = new Runnable() {
                @Override
                public void run() {
                    removeGiftView(view, receiveGiftBean);
                }
            };
            oldViewHolder.receiveGiftBean = receiveGiftBean;
            // The reused banner's timer restarts with the new gift's bst.
            view.postDelayed(oldViewHolder.clearGiftRunnable, receiveGiftBean.bst);
            view.setEnabled(true);
            view.setTag(oldViewHolder);
            // Refills the banner's text, images and background without replaying the entry
            // animation.
            repleaseGiftView(view, receiveGiftBean);

        } else {
            //否则填到空的位置
            (((ViewGroup) getChildAt(position))).addView(giftView);
        }
        ((ViewGroup) getChildAt(position)).setTag("viewgroup_" + position);


    }

    /**
     * Removes every banner but keeps the slot FrameLayouts themselves.
     */
    public void clearGift() {
        //清空两个礼物
        for (int i = 0; i < getChildCount(); i++) {
            ((ViewGroup) getChildAt(i)).removeAllViews();
        }
    }


    /**
     * Posted removal runnables call this; a null banner does nothing.
     */
    private synchronized void removeGiftView(final View giftView, final ReceiveGiftBean receiveGiftBean) {
        if (giftView != null) {
            //播放退出动画，开始时从子view中移掉
            (outAnim) = getOutAnimation(mContext);
            (outAnim).setFillAfter(true);
            (outAnim).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                    // The parent is null when the banner has already been detached; a parent
                    // tagged "viewgroup_0" means slot 0 is being freed.
                    if (((ViewGroup) giftView.getParent()) != null && "viewgroup_0".equals(((ViewGroup) giftView.getParent()).getTag().toString())) {
                        mFirstPositionHasUsed = false; //如果第一个槽位移除了，更改第一个槽位已使用标志
                    }

                    // The banner leaves its slot as soon as the exit animation starts, which frees
                    // the slot for the next gift.
                    removeChildGift(giftView);
                    // Disabling marks the banner as leaving for showGift's lookup and
                    // addChildGift's free-slot check.
                    giftView.setEnabled(false);
                    //移除现在正在显示的的map
                    mCurrentGiftShowMap.remove(receiveGiftBean.uid + "-" + receiveGiftBean.gfid);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The map entry removed in the listener is the key of the bean passed in, not of the
            // holder's current bean.
            giftView.startAnimation(outAnim);
        }
    }

    //从父view中移掉
    private void removeChildGift(View giftView) {
        // Every slot is searched, since the banner's slot is not recorded.
        int childCount = this.getChildCount();

        for (int i = 0; i < childCount; i++) {
            //先找到子view中是否包含giftView
            ViewGroup childView = (ViewGroup) this.getChildAt(i);

            if (childView.indexOfChild(giftView) >= 0 && childView.getParent() != null) {
                //存在，从父view中移掉
                childView.removeView(giftView);
            }
        }
    }

    //更新动画，不要退场动画
    private void updateAnim(View giftView, ReceiveGiftBean oldGiftBean) {
        //显示礼物数量
        LinearLayout llGiftAmount = giftView.findViewById(R.id.ll_gift_amount);
        // Refreshes and pulses the count only; the banner keeps its place and no entry or exit
        // animation runs.
        showGiftNum(llGiftAmount, String.valueOf(oldGiftBean.bcnt));
        startNumAnim(llGiftAmount);
    }

    /**
     * Writes a new gift into an existing banner: name, description, icon, avatar, count and
     * background, as addAnim and initGiftView do for a new banner.
     */
    private void repleaseGiftView(View giftView, ReceiveGiftBean receiveGiftBean) {
        SimpleDraweeView sdvGiftIcon = giftView.findViewById(R.id.iv_gift_img);
        SimpleDraweeView sdvAvatar = giftView.findViewById(com.torvevia.task.R.id.iv_avatar);
        TextView tvUserName = giftView.findViewById(R.id.tv_user_name);
        TextView tvGiftDesc = giftView.findViewById(R.id.tv_gift_desc);
        LinearLayout llAmount = giftView.findViewById(R.id.ll_gift_amount);
        //显示礼物数量
        Timber.d("repleaseGiftView---> %s", String.valueOf(receiveGiftBean.bcnt));
        showGiftNum(llAmount, String.valueOf(receiveGiftBean.bcnt));

        tvUserName.setText(receiveGiftBean.nn);
        tvGiftDesc.setText("送出 " + receiveGiftBean.giftBean.name);
        sdvGiftIcon.setImageURI(Uri.parse(receiveGiftBean.giftBean.mimg));
        sdvAvatar.setImageURI(Uri.parse(QieNetClient.getUserAvatar(receiveGiftBean.uid + "")));

        RelativeLayout rlContainer = giftView.findViewById(R.id.rl_gift_container);
        ImageView ivBg = giftView.findViewById(R.id.iv_gift_bg);
        // A relayout is requested because the new text and images can change the container's size.
        rlContainer.requestLayout();

        if (!mShowGiftBg) { //图片加载
            ivBg.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.gift_bg));
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(receiveGiftBean.giftBean.mobimg) //礼物图片
                    .placeholder(mContext.getDrawable(R.drawable.lianji_gift_back))
                    .into(ivBg);
        }

    }

    /**
     * Pulses target from 1.4 times its size back to normal over 400 ms, with an overshoot past
     * normal size before settling.
     */
    public void startNumAnim(View target) {
        if (numAnimator != null){
            // Listeners are removed first so ending the old pulse runs none of its callbacks.
            numAnimator.removeAllListeners();
            numAnimator.end();
            numAnimator.cancel();
        }
        numAnimator = ObjectAnimator.ofPropertyValuesHolder(target,PropertyValuesHolder.ofFloat("scaleX",1.4f,1),
                PropertyValuesHolder.ofFloat("scaleY",1.4f,1));
        numAnimator.setDuration(400);
        numAnimator.setInterpolator(new OvershootInterpolator());
        // A freshly built animator is never running, so this always starts it.
        if (!numAnimator.isRunning()){
            numAnimator.start();
        }
    }


    /**
     * Sets only the background; addAnim fills the rest of the banner.
     */
    private void initGiftView(ReceiveGiftBean receiveGiftBean, View giftView) {
        ImageView ivBg = giftView.findViewById(R.id.iv_gift_bg);
        if (!mShowGiftBg) {
            ivBg.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.gift_bg));
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(receiveGiftBean.giftBean.mobimg) //礼物图片
                    .placeholder(mContext.getDrawable(R.drawable.lianji_gift_back))
                    .into(ivBg);
        }
    }

    private View getGiftView() {
        // Inflating with a null root drops the layout's root params, so explicit LinearLayout
        // params are set; onAttachedToWindow relies on them being MarginLayoutParams.
        View view = LayoutInflater.from(mContext).inflate(R.layout.gift_animation_item, null, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Slots are added on attach until there are MAX_GIFT_COUNT of them.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        //按礼物视图的高度创建槽位，防止因为子view过少，而导致整个布局高度不够
        for (int i = getChildCount(); i < MAX_GIFT_COUNT; i++) {
            View giftView = getGiftView();
            // Measuring with no constraints gives the banner's natural height, which fixes each
            // slot's height even while it is empty.
            giftView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            MarginLayoutParams lp = (MarginLayoutParams) giftView.getLayoutParams();

            // For example, a banner measuring 60 px with 4 px top and bottom margins gives a 68 px
            // slot.
            int totalHeight = giftView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, totalHeight));
            // Each slot is a FrameLayout, so a banner can be swapped inside it by slot index
            // without moving the other slot.
            addView(frameLayout);
        }
    }

    //展示礼物数量
    private void showGiftNum(LinearLayout layout, String num) {
        // Rebuilds the count row as an "x" image followed by one image per digit, so "12" gives x,
        // 1, 2.
        Timber.d("showGiftNum---->  %s", num);
        layout.setVisibility(GONE);
        layout.removeAllViews();
        ImageView head = new ImageView(mContext);
        head.setImageResource(R.drawable.live_combo_x);
        layout.addView(head);

        int len = num.length();

        for (int i = 0; i < len; i++) {

            // Each character is parsed as a single digit; a minus sign or any other non-digit
            // throws NumberFormatException.
            int num1 = Integer.parseInt(num.charAt(i)+"");

            ImageView iv = new ImageView(mContext);
            switch (num1) {
                case 0:
                    iv.setImageResource(lianJiImages[0]);
                    break;
                case 1:
                    iv.setImageResource(lianJiImages[1]);
                    break;
                case 2:
                    iv.setImageResource(lianJiImages[2]);
                    break;
                case 3:
                    iv.setImageResource(lianJiImages[3]);
                    break;
                case 4:
                    iv.setImageResource(lianJiImages[4]);
                    break;
                case 5:
                    iv.setImageResource(lianJiImages[5]);
                    break;
                case 6:
                    iv.setImageResource(lianJiImages[6]);
                    break;
                case 7:
                    iv.setImageResource(lianJiImages[7]);
                    break;
                case 8:
                    iv.setImageResource(lianJiImages[8]);
                    break;
                case 9:
                    iv.setImageResource(lianJiImages[9]);
                    break;
            }

            iv.setTag(num1);
            layout.addView(iv);

            // Visibility is only restored inside the loop, so an empty string leaves the row
            // hidden with just the "x" image.
            layout.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the width of the first child of llMulti's grandparent to dp205 when the number is 1 and
     * dp240 otherwise. It then hides llMulti's parent for numbers up to 1, or shows it and fills
     * llMulti with multiDrawable digit images, so "3" gives a dp240 width and one digit.
     */
    private void showMultiGift(LinearLayout llMulti,String num){
        Timber.d("showMultiGift---> %s",num);
        // A non-numeric string throws NumberFormatException here, before any view is changed.
        int number = Integer.valueOf(num);
        ViewGroup parent = (ViewGroup) llMulti.getParent().getParent();
        View iv = parent.getChildAt(0);

        ViewGroup.LayoutParams params = iv.getLayoutParams();
        params.width = (int) getResources().getDimension(number == 1 ? R.dimen.dp205 : R.dimen.dp240);
        iv.setLayoutParams(params);

        if(number <= 1){
            ((ViewGroup)llMulti.getParent()).setVisibility(GONE);
            return;
        }else{
            ((ViewGroup)llMulti.getParent()).setVisibility(VISIBLE);
        }
        llMulti.setVisibility(GONE);
        llMulti.removeAllViews();

        int len = num.length();

        for (int i = 0; i < len; i++) {

            int num1 = Integer.parseInt(num.charAt(i)+"");

            ImageView iv1 = new ImageView(mContext);
            switch (num1) {
                case 0:
                    iv1.setImageResource(multiDrawable[0]);
                    break;
                case 1:
                    iv1.setImageResource(multiDrawable[1]);
                    break;
                case 2:
                    iv1.setImageResource(multiDrawable[2]);
                    break;
                case 3:
                    iv1.setImageResource(multiDrawable[3]);
                    break;
                case 4:
                    iv1.setImageResource(multiDrawable[4]);
                    break;
                case 5:
                    iv1.setImageResource(multiDrawable[5]);
                    break;
                case 6:
                    iv1.setImageResource(multiDrawable[6]);
                    break;
                case 7:
                    iv1.setImageResource(multiDrawable[7]);
                    break;
                case 8:
                    iv1.setImageResource(multiDrawable[8]);
                    break;
                case 9:
                    iv1.setImageResource(multiDrawable[9]);
                    break;
            }

            iv1.setTag(num1);
            llMulti.addView(iv1);

            llMulti.setVisibility(VISIBLE);
        }

    }

}
