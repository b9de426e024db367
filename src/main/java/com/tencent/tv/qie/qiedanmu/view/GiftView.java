/*
 * Shows incoming gift notifications as animated banners in two stacked slots, with a digit-image
 * combo count on each banner. An event observer registered in init receives gift events, copies
 * that gift's colors into shared fields and, while the view is visible, hands the event to
 * showGift. showGift keys banners by "uid-gfid" in mCurrentGiftShowMap. A repeat from a live
 * banner refreshes its count and pushes back its removal timer. Any other event goes to
 * addGiftViewAnim, which inflates a banner, schedules its removal after bst milliseconds and lets
 * addChildGift choose a slot: the sender's own gift takes slot 0, otherwise a free slot is used or
 * a lower-ranked banner is replaced. removeGiftView plays the exit animation and, as it starts,
 * detaches and disables the banner and drops its map entry.
 */
package com.tencent.tv.qie.qiedanmu.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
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
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.qiedanmu.R;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftBean;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.StringUtils;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

import tv.douyu.view.view.player.DanmuControl;

public class GiftView extends LinearLayout {
    private static final int MAX_GIFT_COUNT = 2;
    /**
     * Used for inflation, animation loading and Glide, and isNormalPlayerContext tests its class
     * to decide which gifts are shown.
     */
    private Context mContext;

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public GiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Colors of the most recent gift event whose giftId matched; initGiftViewStyle reads drgb for
     * the fixed label, urgb for the user name and grgb for the gift name. When no gift matches,
     * the previous values stay in place.
     */
    public String drgb="#FFFFFFFF",urgb="#FFFFFFFF",grgb="#fad262",brgb;
    /**
     * One holder per sender/gift pair with a banner in play, keyed as uid + "-" + gfid (uid 42,
     * gfid 7 gives "42-7"); entries leave when a banner's exit starts or when its slot is taken
     * over by another gift.
     */
    private Map<String, RunnableViewHolder> mCurrentGiftShowMap = new HashMap<>();

    /**
     * Set when the current user's own gift is put in slot 0 and cleared when a banner in the slot
     * tagged "viewgroup_0" starts its exit. While it is set, overflow replacement only looks at
     * slot 1.
     */
    private boolean mFirstPositionHasUsed;
    /**
     * When true, gift events are shown even if Config reports gift display as disabled.
     */
    private boolean mIgnoreGiftDisableConfig;
    /**
     * Selects the banner background: false uses the fixed gift_bg drawable, true loads the gift's
     * mobimg through Glide.
     */
    private boolean mShowGiftBg;

    /**
     * One animator shared by every banner; startNumAnim ends the previous one before it builds a
     * new one.
     */
    private Animator numAnimator;
    /**
     * Holds the exit animation of the most recent removal; each call to removeGiftView replaces
     * it.
     */
    private AnimationSet outAnim;

    /**
     * Combo digit drawables indexed by digit value, so lianJiImages[d] draws digit d.
     */
    private int[] lianJiImages = new int[]{
            R.drawable.live_combo_0,R.drawable.live_combo_1,R.drawable.live_combo_2, R.drawable.live_combo_3,R.drawable.live_combo_4,
            R.drawable.live_combo_5,R.drawable.live_combo_6,R.drawable.live_combo_7, R.drawable.live_combo_8,R.drawable.live_combo_9

    };
    /**
     * Digit drawables for showMultiGift, indexed by digit value like lianJiImages.
     */
    private int[] multiDrawable = new int[]{
            R.drawable.live_muti_0,R.drawable.live_muti_1,R.drawable.live_muti_2, R.drawable.live_muti_3,R.drawable.live_muti_4,
            R.drawable.live_muti_5,R.drawable.live_muti_6,R.drawable.live_muti_7, R.drawable.live_muti_8,R.drawable.live_muti_9
    };



    /**
     * Stored as the tag of each banner view, it pairs the gift bean currently shown with the
     * pending removal runnable, so a continued combo can cancel and re-post that runnable on the
     * same view.
     */
    public static class RunnableViewHolder {
        private Runnable clearGiftRunnable;
        private ReceiveGiftBean receiveGiftBean;

        private RunnableViewHolder() {
        }

        public static Runnable getClearGiftRunnable(RunnableViewHolder holder) {
            return holder.clearGiftRunnable;
        }

        public static ReceiveGiftBean getReceiveGiftBean(RunnableViewHolder holder) {
            return holder.receiveGiftBean;
        }

        public static void setClearGiftRunnable(RunnableViewHolder holder, Runnable clearGiftRunnable) {
            holder.clearGiftRunnable = clearGiftRunnable;
        }

        public static void setReceiveGiftBean(RunnableViewHolder holder, ReceiveGiftBean receiveGiftBean) {
            holder.receiveGiftBean = receiveGiftBean;
        }

    }

    private void init() {
        // The subscription is bound to the context's lifecycle, so the view must live in a context
        // that is a LifecycleOwner or this cast throws.
        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {
            @EventObserve("DANMU_EVENT_2001")
            @Override
            public void onReceive(String event, Object arg) {
                // Continues only when this view ignores the global switch or gift display is not
                // disabled.
                if (getIgnoreGiftDisableConfig(GiftView.this) || !Config.getInstance().isGiftDisable()) {
                    ReceiveGiftBean receiveGiftBean = (ReceiveGiftBean) arg;
                    // 根据giftId查找该礼物的颜色信息并赋值
                    if(QieDanmuManager.giftInfo!=null&&QieDanmuManager.giftInfo.giftInfo!=null){
                        for(GiftBean gbean:QieDanmuManager.giftInfo.giftInfo){
                            // giftId is a string and gfid is turned into a string for the
                            // comparison.
                            if(gbean.giftId!=null&&gbean.giftId.equals(receiveGiftBean.gfid+"")){
                                drgb = gbean.drgb;
                                urgb = gbean.urgb;
                                grgb = gbean.grgb;
                                brgb = gbean.brgb;
                                break;
                            }
                        }
                    }

                    // Events that arrive while the view is hidden are dropped, not queued, though
                    // their colors have already been copied above.
                    if (getVisibility() == VISIBLE) {
                        showGift(receiveGiftBean);
                    }
                }
            }
        });
    }

    /**
     * Checks every slot and removes the view from whichever slot holds it; if no slot holds it
     * nothing changes.
     */
    private void removeChildGift(View view) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewGroup viewGroup = (ViewGroup) getChildAt(i);
            if (viewGroup.indexOfChild(view) >= 0 && viewGroup.getParent() != null) {
                viewGroup.removeView(view);
            }
        }
    }

    /**
     * Placement order: the current user's own gift always goes to slot 0, then the first empty or
     * fully disabled slot, and only when both slots are busy is a shown banner replaced by a
     * higher-ranked gift. If no rule applies the new banner is placed nowhere.
     */
    private void addChildGift(View view, ReceiveGiftBean receiveGiftBean) {
        // Own gifts take slot 0 whatever it holds and set the flag that shields that slot from
        // later replacement.
        if (TextUtils.equals(QieDanmuManager.getUid(), receiveGiftBean.uid + "")) {
            addGiftViewByPosition(0, view, receiveGiftBean);
            this.mFirstPositionHasUsed = true;
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // An empty slot is used at once.
            if (((ViewGroup) getChildAt(i)).getChildCount() == 0) {
                addGiftViewByPosition(i, view, receiveGiftBean);
                return;
            }
            // A slot whose banners are all disabled counts as free; removeGiftView disables a
            // banner when its exit starts.
            boolean hasEnabledChild = false;
            for (int j = 0; j < ((ViewGroup) getChildAt(i)).getChildCount(); j++) {
                if (((ViewGroup) getChildAt(i)).getChildAt(j).isEnabled()) {
                    hasEnabledChild = true;
                }
            }
            if (hasEnabledChild) {
                continue;
            }
            addGiftViewByPosition(i, view, receiveGiftBean);
            return;
        }
        // Reaching here means both slots hold an enabled banner, so getChildAt(0) inside each slot
        // is non-null.
        if (this.mFirstPositionHasUsed) {
            // Slot 0 holds the user's own gift, so only slot 1 may be replaced, and only if
            // isGtGist says the new gift outranks it.
            if (isGtGist(RunnableViewHolder.getReceiveGiftBean((RunnableViewHolder) ((ViewGroup) getChildAt(1)).getChildAt(0).getTag()), receiveGiftBean)) {
                addGiftViewByPosition(1, view, receiveGiftBean);
            }
        } else {
            ReceiveGiftBean firstBean = RunnableViewHolder.getReceiveGiftBean((RunnableViewHolder) ((ViewGroup) getChildAt(0)).getChildAt(0).getTag());
            ReceiveGiftBean secondBean = RunnableViewHolder.getReceiveGiftBean((RunnableViewHolder) ((ViewGroup) getChildAt(1)).getChildAt(0).getTag());
            // Picks the weaker shown banner as the candidate: lower type first, and on equal type
            // the one with lower pc. Example: slot 0 type "1", slot 1 type "3" gives 1 < 3, so
            // slot 0 is tested and a new type-2 gift replaces it.
            if (NumberUtils.parseInt(firstBean.giftBean.type) < NumberUtils.parseInt(secondBean.giftBean.type)) {
                if (isGtGist(firstBean, receiveGiftBean)) {
                    addGiftViewByPosition(0, view, receiveGiftBean);
                }
            } else if (NumberUtils.parseInt(firstBean.giftBean.type) > NumberUtils.parseInt(secondBean.giftBean.type)) {
                if (isGtGist(secondBean, receiveGiftBean)) {
                    addGiftViewByPosition(1, view, receiveGiftBean);
                }
            } else if (NumberUtils.parseInt(firstBean.giftBean.pc) > NumberUtils.parseInt(secondBean.giftBean.pc)) {
                if (isGtGist(secondBean, receiveGiftBean)) {
                    addGiftViewByPosition(1, view, receiveGiftBean);
                }
            } else if (isGtGist(firstBean, receiveGiftBean)) {
                addGiftViewByPosition(0, view, receiveGiftBean);
            }
        }
    }

    /**
     * Puts a banner in slot i. An occupied slot keeps its existing banner and rebinds it to the
     * new gift, so the view argument is used only when the slot is empty.
     */
    private void addGiftViewByPosition(int i, final View view, final ReceiveGiftBean receiveGiftBean) {
        if (((ViewGroup) getChildAt(i)).getChildCount() != 0) {
            final RunnableViewHolder runnableViewHolder = (RunnableViewHolder) ((ViewGroup) getChildAt(i)).getChildAt(0).getTag();
            ReceiveGiftBean oldBean = RunnableViewHolder.getReceiveGiftBean(runnableViewHolder);
            // The old gift's key is removed so that a later event for it builds a new banner and
            // does not find this reused one.
            mCurrentGiftShowMap.remove(oldBean.uid + "-" + oldBean.gfid);
            final View childAt = ((ViewGroup) getChildAt(i)).getChildAt(0);
            // Cancels the old gift's timer before the new gift's removal runnable is posted on the
            // same view.
            childAt.removeCallbacks(RunnableViewHolder.getClearGiftRunnable(runnableViewHolder));
            RunnableViewHolder.setClearGiftRunnable(runnableViewHolder, new Runnable() {
                public void run() {
                    GiftView.this.removeGiftView(childAt, receiveGiftBean);
                }
            });
            RunnableViewHolder.setReceiveGiftBean(runnableViewHolder, receiveGiftBean);
            mCurrentGiftShowMap.put(receiveGiftBean.uid + "-" + receiveGiftBean.gfid, runnableViewHolder);
            // bst is the display time in milliseconds passed to postDelayed.
            childAt.postDelayed(RunnableViewHolder.getClearGiftRunnable(runnableViewHolder), (long) receiveGiftBean.bst);
            childAt.setEnabled(true);
            childAt.setTag(runnableViewHolder);
            // Rebinds text, images and colors without an entry animation, since the banner is
            // already on screen.
            repleaseGiftView(childAt, receiveGiftBean);
        } else {
            ((ViewGroup) getChildAt(i)).addView(view);
        }
        ((ViewGroup) getChildAt(i)).setTag("viewgroup_" + i);
    }

    /**
     * Each call loads a new exit animation; fillAfter keeps the last frame after it ends.
     */
    private synchronized void removeGiftView(final View view, final ReceiveGiftBean receiveGiftBean) {
        if (view != null) {
            this.outAnim = getOutAnimation(this.mContext);
            this.outAnim.setFillAfter(true);
            this.outAnim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationRepeat(Animation animation) {
                }

                // The bookkeeping runs when the exit starts, so the slot is free and the map key
                // is gone at once and a new event for the same pair builds a new banner.
                public void onAnimationStart(Animation animation) {
                    // Clears the own-gift flag only when the banner still has a parent and that
                    // parent is slot 0; addGiftViewByPosition tags every slot it fills, so the tag
                    // is non-null here.
                    if (!(view.getParent() == null || !"viewgroup_0".equals(((ViewGroup) view.getParent()).getTag().toString()))) {
                        mFirstPositionHasUsed = false;
                    }
                    removeChildGift(view);
                    view.setEnabled(false);
                    getCurrentGiftShowMap(GiftView.this).remove(receiveGiftBean.uid + "-" + receiveGiftBean.gfid);
                }

                public void onAnimationEnd(Animation animation) {
                }
            });
            view.startAnimation(this.outAnim);
        }
    }

    /**
     * Fills an existing banner with another gift's data; it differs from addAnim in that it
     * reapplies the background and plays no entry animation.
     */
    private void repleaseGiftView(View view, ReceiveGiftBean receiveGiftBean) {
        View view2 = view;
        ReceiveGiftBean receiveGiftBean2 = receiveGiftBean;
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view2.findViewById(R.id.iv_gift_img);
        SimpleDraweeView simpleDraweeView2 = (SimpleDraweeView) view2.findViewById(R.id.iv_avatar);
        TextView textView = (TextView) view2.findViewById(R.id.tv_user_name);
        TextView textView2 = (TextView) view2.findViewById(R.id.tv_gift_name);
        LinearLayout linearLayout = (LinearLayout) view2.findViewById(R.id.ll_gift_amount);
        Timber.d("repleaseGiftView---> %s", receiveGiftBean2.bcnt+"");
        showGiftNum(linearLayout, receiveGiftBean2.bcnt+"");
        textView.setText(receiveGiftBean.nn);
        textView2.setText(receiveGiftBean2.giftBean.name);
        simpleDraweeView.setImageURI(Uri.parse(receiveGiftBean2.giftBean.mimg));
        // The avatar URL is built from the sender uid by QieNetClient.getUserAvatar.
        simpleDraweeView2.setImageURI(Uri.parse(QieNetClient.getUserAvatar(receiveGiftBean2.uid + "")));
        RelativeLayout relativeLayout = (RelativeLayout) view2.findViewById(R.id.rl_gift_container);
        final ImageView imageView = (ImageView) view2.findViewById(R.id.iv_gift_bg);
        // Asks the gift container to lay itself out again after its text and images change.
        relativeLayout.requestLayout();
        if (!this.mShowGiftBg) {
            imageView.setImageDrawable(ContextCompat.getDrawable(this.mContext, R.drawable.gift_bg));
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load( receiveGiftBean2.giftBean.mobimg)
                    .placeholder(mContext.getDrawable(R.drawable.lianji_gift_back))
                    .into(imageView);
        }
        initGiftViewStyle(view2);
    }

    /**
     * Fills a new banner and plays its entry. The whole banner slides in, and the gift image runs
     * a second copy of the same animation 500 ms later. The count is hidden while the image
     * animation runs and is shown and scaled when it ends.
     */
    private void addAnim(View view, ReceiveGiftBean receiveGiftBean) {
        final View view2 = view;
        ReceiveGiftBean receiveGiftBean2 = receiveGiftBean;
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view2.findViewById(R.id.iv_gift_img);
        SimpleDraweeView simpleDraweeView2 = (SimpleDraweeView) view2.findViewById(R.id.iv_avatar);
        TextView textView = (TextView) view2.findViewById(R.id.tv_user_name);
        TextView textView2 = (TextView) view2.findViewById(R.id.tv_gift_name);
        final LinearLayout linearLayout = (LinearLayout) view2.findViewById(R.id.ll_gift_amount);
        Timber.d("addAnim--->  %s", receiveGiftBean2.bcnt + "");
        showGiftNum(linearLayout, receiveGiftBean2.bcnt+"");
        textView.setText(receiveGiftBean2.nn);
        textView2.setText(receiveGiftBean2.giftBean.name);
        simpleDraweeView.setImageURI(Uri.parse(receiveGiftBean2.giftBean.mimg));
        simpleDraweeView2.setImageURI(QieNetClient.getUserAvatar(receiveGiftBean2.uid + ""));
        // Two instances are loaded because the gift image's copy needs its own start offset and
        // listener.
        Animation inAnimation = getInAnimation(this.mContext);
        Animation inAnimation2 = getInAnimation(this.mContext);
        inAnimation2.setStartOffset(500);
        inAnimation2.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                linearLayout.setVisibility(View.GONE);
            }

            public void onAnimationEnd(Animation animation) {
                linearLayout.setVisibility(View.VISIBLE);
                startNumAnim(linearLayout);
            }
        });
        view2.startAnimation(inAnimation);
        simpleDraweeView.startAnimation(inAnimation2);
        initGiftViewStyle(view);
    }

    /**
     * Returns true when the second gift outranks the first. A null first always loses, a higher
     * type wins, and otherwise a higher pc wins whatever the types. Example: shown type 2 pc 100
     * and new type 1 pc 500 gives true, because 500 > 100.
     */
    private boolean isGtGist(ReceiveGiftBean receiveGiftBean, ReceiveGiftBean receiveGiftBean2) {
        if (receiveGiftBean == null) {
            return true;
        }
        if (NumberUtils.parseInt(receiveGiftBean2.giftBean.type) > NumberUtils.parseInt(receiveGiftBean.giftBean.type)) {
            return true;
        }
        if (NumberUtils.parseInt(receiveGiftBean2.giftBean.pc) > NumberUtils.parseInt(receiveGiftBean.giftBean.pc)) {
            return true;
        }
        return false;
    }

    /**
     * Only the banner views in each slot are removed; map entries, posted removal callbacks and
     * the own-gift flag keep their current values.
     */
    public void clearGift() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ViewGroup) getChildAt(i)).removeAllViews();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fixed-height slots are added on attach until there are two; addChildGift reads child 0 and 1
        // directly, so both must exist before any gift arrives.
        for (int i = getChildCount(); i < 2; i++) {
            View giftView = getGiftView();
            // A mode of 0 is UNSPECIFIED, so the banner is measured at its natural height; the
            // slot height adds the vertical margins so that exactly one banner fits.
            giftView.measure(MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(0, 0));
            // This cast holds because getGiftView sets LinearLayout.LayoutParams, which extend
            // MarginLayoutParams.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) giftView.getLayoutParams();
            int measuredHeight = giftView.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            FrameLayout frameLayout = new FrameLayout(this.mContext);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, measuredHeight));
            addView(frameLayout);
        }
    }

    /**
     * Order matters: the removal timer is posted before the banner is placed, and the holder tag
     * is set before the entry animation so that the next showGift for the same pair finds this
     * view with findViewWithTag.
     */
    private void addGiftViewAnim(RunnableViewHolder runnableViewHolder) {
        final View giftView = getGiftView();
        final RunnableViewHolder runnableViewHolder2 = runnableViewHolder;
        initGiftView(RunnableViewHolder.getReceiveGiftBean(runnableViewHolder), giftView);
        RunnableViewHolder.setClearGiftRunnable(runnableViewHolder, new Runnable() {
            public void run() {
                GiftView.this.removeGiftView(giftView, RunnableViewHolder.getReceiveGiftBean(runnableViewHolder2));
            }
        });
        // The banner removes itself bst milliseconds after being shown unless showGift re-posts
        // the timer.
        giftView.postDelayed(RunnableViewHolder.getClearGiftRunnable(runnableViewHolder2), (long) RunnableViewHolder.getReceiveGiftBean(runnableViewHolder2).bst);
        addChildGift(giftView, RunnableViewHolder.getReceiveGiftBean(runnableViewHolder2));
        giftView.setEnabled(true);
        // findViewWithTag compares tags with equals; the holder does not override it, so only the
        // view carrying this exact holder matches.
        giftView.setTag(runnableViewHolder2);
        invalidate();
        addAnim(giftView, RunnableViewHolder.getReceiveGiftBean(runnableViewHolder2));
    }

    /**
     * In the player activity only the user's own gifts are shown, unless DanmuControl.isGiftShowed
     * is set; in any other context all gifts are shown.
     */
    public synchronized void showGift(ReceiveGiftBean receiveGiftBean) {
        if (!isNormalPlayerContext() || TextUtils.equals(QieDanmuManager.getUid(), receiveGiftBean.uid + "") || DanmuControl.isGiftShowed) {
            String str = receiveGiftBean.uid + "-" + receiveGiftBean.gfid;
            // The first event for a sender/gift pair creates its holder; later events reuse it.
            if (!mCurrentGiftShowMap.containsKey(str)) {
                RunnableViewHolder runnableViewHolder = new RunnableViewHolder();
                RunnableViewHolder.setReceiveGiftBean(runnableViewHolder, receiveGiftBean);
                mCurrentGiftShowMap.put(str, runnableViewHolder);
            }
            final RunnableViewHolder runnableViewHolder2 = mCurrentGiftShowMap.get(str);
            final ReceiveGiftBean receiveGiftBean2 = RunnableViewHolder.getReceiveGiftBean(runnableViewHolder2);
            // Copies the latest combo count and display time onto the stored bean that the banner
            // and its removal runnable read.
            receiveGiftBean2.bcnt = receiveGiftBean.bcnt;
            receiveGiftBean2.bst = receiveGiftBean.bst;

            View findViewWithTag = findViewWithTag(runnableViewHolder2);
            // A disabled banner is already leaving, so the event is treated as new and gets a
            // fresh banner.
            if (findViewWithTag != null && !findViewWithTag.isEnabled()) {
                findViewWithTag = null;
            }
            if (findViewWithTag == null) {
                addGiftViewAnim(runnableViewHolder2);
            } else {
                final View view = findViewWithTag;
                // Combo case: the count is redrawn and the removal is pushed back. Example: events
                // with bcnt 1, 2, 3 for the same pair, each within bst ms of the last, produce one
                // banner whose digits change to "x2" and then "x3".
                updateAnim(view, receiveGiftBean2);
                view.removeCallbacks(RunnableViewHolder.getClearGiftRunnable(runnableViewHolder2));
                RunnableViewHolder.setClearGiftRunnable(runnableViewHolder2, new Runnable() {
                    public void run() {
                        GiftView.this.removeGiftView(view, receiveGiftBean2);
                    }
                });
                // The incoming bean becomes the stored one, so the next event copies its count
                // onto this object.
                RunnableViewHolder.setReceiveGiftBean(runnableViewHolder2, receiveGiftBean);
                view.postDelayed(RunnableViewHolder.getClearGiftRunnable(runnableViewHolder2), (long) receiveGiftBean2.bst);
            }
        }
    }

    /**
     * Looks up the player activity class by name. Class.forName throws when the class is missing,
     * which the catch turns into false; otherwise the result is whether mContext is an instance of
     * it.
     */
    private boolean isNormalPlayerContext() {
        boolean found = false;
        try {
            Class<?> cls = Class.forName("com.tencent.tv.qie.room.normal.activity.PlayerActivity");
            if (cls != null) {
                found = true;
            }
            if (found) {
                return cls.isInstance(this.mContext);
            }
            return false;
        } catch (ClassNotFoundException unused) {
            return false;
        }
    }

    /**
     * Sets only the background; addAnim fills in the text and images afterward.
     */
    private void initGiftView(ReceiveGiftBean receiveGiftBean, View view) {
        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_gift_bg);
        if (!this.mShowGiftBg) {
            imageView.setImageDrawable(ContextCompat.getDrawable(this.mContext, R.drawable.gift_bg));
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load( receiveGiftBean.giftBean.mobimg)
                    .placeholder(mContext.getDrawable(R.drawable.lianji_gift_back))
                    .into(imageView);
        }
    }

    /**
     * Applies the shared color fields, with fallbacks when they are empty; Color.parseColor throws
     * IllegalArgumentException on a malformed color string.
     */
    private void initGiftViewStyle(View view) {
        TextView textView = (TextView) view.findViewById(R.id.tv_user_name);
        TextView textView2 = (TextView) view.findViewById(R.id.tv_gift_default);
        TextView textView3 = (TextView) view.findViewById(R.id.tv_gift_name);
        textView2.setText("送出 ");
        textView.setTextColor(Color.parseColor(StringUtils.isNotEmpty(urgb) ? urgb : "#FFFFFFFF"));
        textView2.setTextColor(StringUtils.isNotEmpty(drgb) ? Color.parseColor(drgb) : Color.parseColor("#fad262"));
        textView3.setTextColor(StringUtils.isNotEmpty(grgb) ? Color.parseColor(grgb) : Color.parseColor("#fad262"));
    }

    public void setIgnoreGiftDisableConfig(boolean ignoreGiftDisableConfig) {
        this.mIgnoreGiftDisableConfig = ignoreGiftDisableConfig;
    }

    /**
     * Redraws and bounces only the count; name, images and colors keep the values set when the
     * banner was bound.
     */
    private void updateAnim(View view, ReceiveGiftBean receiveGiftBean) {
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_gift_amount);
        showGiftNum(linearLayout, receiveGiftBean.bcnt+"");
        startNumAnim(linearLayout);
    }

    private View getGiftView() {
        // It is inflated with no parent, so layout params are set here; onAttachedToWindow needs
        // them to measure the slot height.
        View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.gift_animation_item, null);
        inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return inflate;
    }


    /**
     * Builds the count as images: a multiplication sign, then one image per character. Example:
     * "12" gives live_combo_x, live_combo_1, live_combo_2. Each character must be a decimal digit,
     * or Integer.parseInt throws.
     */
    private void showGiftNum(LinearLayout linearLayout, String num) {
        Timber.d("showGiftNum---->  %s", num);
        // Hidden while it is rebuilt and shown again once a digit is added; if num is empty it
        // stays hidden.
        linearLayout.setVisibility(View.GONE);
        linearLayout.removeAllViews();
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.live_combo_x);
        linearLayout.addView(imageView);
        for (int i = 0; i < num.length(); i++) {
            int parseInt = Integer.parseInt(num.charAt(i)+"");
            ImageView imageView2 = new ImageView(mContext);

            switch (parseInt) {
                case 0:
                    imageView2.setImageResource(lianJiImages[0]);
                    break;
                case 1:
                    imageView2.setImageResource(lianJiImages[1]);
                    break;
                case 2:
                    imageView2.setImageResource(lianJiImages[2]);
                    break;
                case 3:
                    imageView2.setImageResource(lianJiImages[3]);
                    break;
                case 4:
                    imageView2.setImageResource(lianJiImages[4]);
                    break;
                case 5:
                    imageView2.setImageResource(lianJiImages[5]);
                    break;
                case 6:
                    imageView2.setImageResource(lianJiImages[6]);
                    break;
                case 7:
                    imageView2.setImageResource(lianJiImages[7]);
                    break;
                case 8:
                    imageView2.setImageResource(lianJiImages[8]);
                    break;
                case 9:
                    imageView2.setImageResource(lianJiImages[9]);
                    break;
            }
            // Each digit image keeps its digit value as its tag.
            imageView2.setTag(Integer.valueOf(parseInt));
            linearLayout.addView(imageView2);
            linearLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sizes the first child of the count's grandparent by number: 205 dp for 1 and 240 dp for
     * anything else, 0 included. It then hides the count's parent when number <= 1, or lists the
     * digits without a prefix. Example: "3" gives width 240 dp, a visible parent and one
     * live_muti_3 image.
     */
    private void showMultiGift(LinearLayout linearLayout, String num) {

        int dimenId;
        Timber.d("showMultiGift---> %s", num);
        // num must parse as an integer, or Integer.valueOf throws NumberFormatException.
        int number = Integer.valueOf(num).intValue();
        ViewGroup viewGroup = (ViewGroup) linearLayout.getParent().getParent();
        View childAt = viewGroup.getChildAt(0);
        ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
        Resources resources = getResources();
        if (number == 1) {
            dimenId = R.dimen.dp205;
        } else {
            dimenId = R.dimen.dp240;
        }
        layoutParams.width = (int) resources.getDimension(dimenId);
        childAt.setLayoutParams(layoutParams);
        if (number <= 1) {
            ((ViewGroup) linearLayout.getParent()).setVisibility(View.GONE);
            return;
        }
        ((ViewGroup) linearLayout.getParent()).setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        linearLayout.removeAllViews();
        for (int i = 0; i < num.length(); i++) {
            int parseInt = Integer.parseInt(num.charAt(i)+"");
            ImageView imageView2 = new ImageView(mContext);

            switch (parseInt) {
                case 0:
                    imageView2.setImageResource(multiDrawable[0]);
                    break;
                case 1:
                    imageView2.setImageResource(multiDrawable[1]);
                    break;
                case 2:
                    imageView2.setImageResource(multiDrawable[2]);
                    break;
                case 3:
                    imageView2.setImageResource(multiDrawable[3]);
                    break;
                case 4:
                    imageView2.setImageResource(multiDrawable[4]);
                    break;
                case 5:
                    imageView2.setImageResource(multiDrawable[5]);
                    break;
                case 6:
                    imageView2.setImageResource(multiDrawable[6]);
                    break;
                case 7:
                    imageView2.setImageResource(multiDrawable[7]);
                    break;
                case 8:
                    imageView2.setImageResource(multiDrawable[8]);
                    break;
                case 9:
                    imageView2.setImageResource(multiDrawable[9]);
                    break;
            }
            imageView2.setTag(Integer.valueOf(parseInt));
            linearLayout.addView(imageView2);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends any earlier count animation with its listeners removed first, so its view jumps to the
     * end scale of 1.0 and no callback fires. It then scales the given view from 1.4 to 1.0 over
     * 400 ms with an overshoot.
     */
    public void startNumAnim(View view) {
        if (this.numAnimator != null) {
            this.numAnimator.removeAllListeners();
            this.numAnimator.end();
            this.numAnimator.cancel();
        }
        this.numAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.4f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.4f, 1.0f));
        this.numAnimator.setDuration(400);
        this.numAnimator.setInterpolator(new OvershootInterpolator());
        if (!this.numAnimator.isRunning()) {
            this.numAnimator.start();
        }
    }


    public static Animation getInAnimation(Context context) {
        // The cast requires the root of R.anim.gift_in to be a translate animation; otherwise it
        // throws ClassCastException.
        return (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
    }

    public static AnimationSet getOutAnimation(Context context) {
        // The cast requires the root of R.anim.gift_out to be an animation set.
        return (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_out);
    }

    /**
     * It affects only banners bound after the call, since the background is applied in
     * initGiftView and repleaseGiftView.
     */
    public void showGiftBg(boolean showGiftBg) {
        this.mShowGiftBg = showGiftBg;
    }

    // 以下包装类方法
    public static boolean getIgnoreGiftDisableConfig(GiftView giftView) {
        return giftView.mIgnoreGiftDisableConfig;
    }

    /**
     * Lets outside code set or clear the own-gift flag that addChildGift consults.
     */
    public static void setFirstPositionHasUsed(GiftView giftView, boolean firstPositionHasUsed) {
        giftView.mFirstPositionHasUsed = firstPositionHasUsed;
    }

    /**
     * Static pass-through to removeChildGift, which detaches the view from its slot without any
     * exit animation.
     */
    public static void removeChildGiftView(GiftView giftView, View view) {
        giftView.removeChildGift(view);
    }

    /**
     * Static pass-through to removeGiftView, which plays the exit animation and does the slot,
     * enabled and map cleanup as it starts.
     */
    public static void removeGiftViewWithBean(GiftView giftView, View view, ReceiveGiftBean receiveGiftBean) {
        giftView.removeGiftView(view, receiveGiftBean);
    }

    /**
     * Returns the field itself, so changes made through it affect the duplicate check in showGift.
     */
    public static Map getCurrentGiftShowMap(GiftView giftView) {
        return giftView.mCurrentGiftShowMap;
    }




}
