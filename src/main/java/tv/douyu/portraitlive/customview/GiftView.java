/*
 * Shows incoming gift notices in a fixed number of rows, each an empty FrameLayout added when the
 * view is attached. showGift merges gifts that share a user id and gift id into one bean kept in
 * giftBeans. If an enabled item tagged with that bean is on screen, it redraws the counts and
 * restarts the item's dismiss timer. Otherwise showNewGift inflates an item and placeGift picks a
 * row: an empty row or one with only leaving items first, then a replacement decided by gift type
 * and PC, while the user's own gifts always take row 0. Every placed item has a Runnable posted
 * bst seconds ahead that plays the out animation, removes and disables the item, and deletes its
 * map key.
 */
package tv.douyu.portraitlive.customview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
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

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.NumberUtils;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

import tv.douyu.control.api.APIHelper;
import tv.douyu.portraitlive.bean.CustomGiftBean;

public class GiftView extends LinearLayout {
    private Context context;

    /**
     * Number of row containers onAttachedToWindow creates; the full-rows branch of placeGift reads
     * rows 0 and 1 by index.
     */
    private int rowCount = 2;
    /**
     * The key is "userId-giftId" and the value is the bean used as the tag of the item showing it.
     * An entry is removed when its item starts leaving, when its row is taken over, or when the
     * gift gets no row.
     */
    private Map<String, CustomGiftBean> giftBeans = new HashMap<>();
    /**
     * Indexed by digit value 0 to 9; showGiftNum uses these for the count after the "x" image.
     */
    private int[] comboNumRes = new int[]{
            R.drawable.live_combo_0,
            R.drawable.live_combo_1,
            R.drawable.live_combo_2,
            R.drawable.live_combo_3,
            R.drawable.live_combo_4,
            R.drawable.live_combo_5,
            R.drawable.live_combo_6,
            R.drawable.live_combo_7,
            R.drawable.live_combo_8,
            R.drawable.live_combo_9};
    /**
     * Indexed by digit value 0 to 9; showMultiGift uses these for the gfcnt digits.
     */
    private int[] mutiNumRes = new int[]{
            R.drawable.live_muti_0,
            R.drawable.live_muti_1,
            R.drawable.live_muti_2,
            R.drawable.live_muti_3,
            R.drawable.live_muti_4,
            R.drawable.live_muti_5,
            R.drawable.live_muti_6,
            R.drawable.live_muti_7,
            R.drawable.live_muti_8,
            R.drawable.live_muti_9};
    /**
     * Set when the user's own gift is placed in row 0 and cleared when an item leaving row 0
     * starts its out animation; while set, a full view only considers row 1 for replacement.
     */
    private boolean selfGiftShown;
    /**
     * Last out animation created by dismissGift; startGiftAnim declares a local of the same name
     * that hides this field.
     */
    private AnimationSet outAnim;
    /**
     * False uses the fixed gift_bg drawable; true loads the bean's own background with Glide, with
     * lianji_gift_back as the placeholder.
     */
    private boolean giftBgEnabled;

    /**
     * One animator shared by every item, so starting a number bounce on one item ends any bounce
     * still running on another.
     */
    private Animator runningNumAnim;//数字跳动动画

    public GiftView(Context context) {
        super(context);
        this.context = context;
        // Only this constructor subscribes to gift events; a GiftView built by the other
        // constructors receives gifts only through direct showGift calls.
        observeGifts();
    }

    public GiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void observeGifts() {
        // The cast requires the context to be a LifecycleOwner, otherwise it throws; the observer
        // follows that owner's lifecycle.
        LiveEventBus.get("EVENT_GIFT_BEAN", CustomGiftBean.class).observe(((LifecycleOwner) context), this::showGift);
    }

    public void showGiftBg(boolean giftBgEnabled) {
        this.giftBgEnabled = giftBgEnabled;
    }

    /**
     * Empty rows are added until there are rowCount. Each row's height is one measured item plus its margins,
     * so rows keep their height while empty.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting from the current child count means a second attach adds nothing once two rows
        // exist, so rows are never duplicated.
        for (int i = getChildCount(); i < rowCount; i++) {
            View view = getGiftView();

            // Measures the item at its natural size; the inflated item is used only for this
            // measurement and is never added.
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            // The cast holds because getGiftView sets LinearLayout.LayoutParams, which extend
            // MarginLayoutParams.
            MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
            int height = view.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            FrameLayout framelayout = new FrameLayout(context);
            FrameLayout.LayoutParams viewLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
            framelayout.setLayoutParams(viewLp);
            addView(framelayout);
        }
    }

    private View getGiftView() {
        // Inflating with a null parent drops the layout root's params, which is why explicit
        // params are set next.
        View view = LayoutInflater.from(context).inflate(R.layout.gift_animation_item, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public synchronized void showGift(CustomGiftBean bean) {
        String key = bean.getUserId() + "-" + bean.getGiftId();
        // The first bean seen for a key stays the stored object and later beans only copy their
        // counts onto it, so findViewWithTag below can find the item tagged with it.
        if (!giftBeans.containsKey(key)) {
            giftBeans.put(key, bean);
        }
        CustomGiftBean giftBean = giftBeans.get(key);

        // Only these four fields are refreshed; name, image, type and PC stay as they were on the
        // first bean for this key.
        giftBean.setGiftLianjiNum(bean.getGiftLianjiNum());
        giftBean.setBcnt(bean.getBcnt());
        giftBean.setGfcnt(bean.getGfcnt());
        giftBean.setBst(bean.getBst());

        View view = findViewWithTag(giftBean);
        // A disabled item has already started its out animation in dismissGift, so it counts as
        // absent and a fresh item is shown.
        if (view != null && !view.isEnabled()) {
            view = null;
        }

        if (view == null) {//没有相同的礼物
            showNewGift(giftBean);
        } else {//更新礼物View
            updateGiftView(view, giftBean);
            final View giftView = view;
            // Cancelling the old timer before posting a new one pushes the item's end out again.
            // For example, with bst = 3, the item leaves 3000 ms after the latest combo, not after
            // the first.
            giftView.removeCallbacks(giftBean.getClearGiftRunnable());
            giftBean.setClearGiftRunnable(new Runnable() {
                @Override
                public void run() {
                    dismissGift(giftView, giftBean);
                }
            });
            giftView.postDelayed(giftBean.getClearGiftRunnable(), giftBean.getBst().intValue() * 1000);
        }
    }

    /**
     * 展示新的礼物
     *
     * @param bean
     */
    private void showNewGift(CustomGiftBean bean) {
        View view = getGiftView();
        applyGiftBg(bean, view);
        final View giftView = view;
        bean.setClearGiftRunnable(new Runnable() {
            @Override
            public void run() {
                dismissGift(giftView, bean);
            }
        });
        // The dismiss timer is posted before placement and uses the same bst × 1000 ms delay.
        view.postDelayed(bean.getClearGiftRunnable(), bean.getBst().intValue() * 1000);
        placeGift(view, bean);
        // The new view also has no parent when placeInRow rebound an existing item in place. The
        // tag lookup separates that case from a declined placement, and only a declined placement
        // drops the key, so the next gift with this key starts over.
        if (view.getParent() == null && findViewWithTag(bean) == null) {
            giftBeans.remove(bean.getUserId() + "-" + bean.getGiftId());
            return;
        }
        // Enabled marks a live item; showGift and placeGift test this flag to tell live items from
        // leaving ones.
        view.setEnabled(true);
        view.setTag(bean);
        invalidate();
        startGiftAnim(view, bean);
    }

    /**
     * 将礼物添加往对应行
     */
    private void placeGift(View view, CustomGiftBean bean) {
        if (!bean.isOneSelf()) {
            //判断此时是否有空位
            for (int i = 0; i < getChildCount(); i++) {
                // Rows hold at most one item, because placeInRow adds a view only to an empty row
                // and otherwise reuses the item already there.
                int count = ((ViewGroup) getChildAt(i)).getChildCount();
                if (count == 0) {//此行为空
                    placeInRow(i, view, bean);
                    return;
                } else {//此行不为空
                    // A row whose items are all disabled, meaning they are leaving, may be taken
                    // over just like an empty row.
                    boolean shouldReplace = true;
                    for (int j = 0; j < ((ViewGroup) getChildAt(i)).getChildCount(); j++) {
                        View child = ((ViewGroup) getChildAt(i)).getChildAt(j);
                        if (child.isEnabled()) {//有礼物显示
                            shouldReplace = false;
                            break;
                        }
                    }

                    if (shouldReplace) {
                        placeInRow(i, view, bean);
                        return;
                    }
                }
            }

            // Reached only when every row holds a live item.
            if (selfGiftShown) {//自己送的礼物已经置顶，只比较第二行
                CustomGiftBean otherBean = (CustomGiftBean) ((ViewGroup) getChildAt(1)).getChildAt(0).getTag();
                if (canReplace(otherBean, bean)) {//新礼物更高级或PC值更高才替换
                    placeInRow(1, view, bean);
                }

                return;
            } else {//所有位置都已占满时，比较两个礼物的等级和PC
                CustomGiftBean bean1 = (CustomGiftBean) ((ViewGroup) getChildAt(0)).getChildAt(0).getTag();
                CustomGiftBean bean2 = (CustomGiftBean) ((ViewGroup) getChildAt(1)).getChildAt(0).getTag();

                // The row showing the lower gift type is the one offered for replacement. For
                // example, with row 0 at type "2" and row 1 at type "3", the new gift is tested
                // against row 0.
                if (NumberUtils.parseInt(bean1.getGiftType()) < NumberUtils.parseInt(bean2.getGiftType())) {//礼物等级比较
                    if (canReplace(bean1, bean)) {//礼物替换条件
                        placeInRow(0, view, bean);
                    }
                } else if (NumberUtils.parseInt(bean1.getGiftType()) > NumberUtils.parseInt(bean2.getGiftType())) {
                    if (canReplace(bean2, bean)) {
                        placeInRow(1, view, bean);
                    }

                } else {//要根据pc判断,pc值大的那个
                    // With equal types, the row with the lower or equal PC is offered. If both
                    // rows have PC 100, the else branch tests row 0.
                    if (NumberUtils.parseInt(bean1.getGiftPC()) > NumberUtils.parseInt(bean2.getGiftPC())) {//比较pc之大小进行替换
                        if (canReplace(bean2, bean)) {
                            placeInRow(1, view, bean);
                        }
                    } else {
                        if (canReplace(bean1, bean)) {
                            placeInRow(0, view, bean);
                        }
                    }
                }
            }
        } else {//自己的礼物优先显示并置顶
            // The user's own gift goes to row 0 with no comparison, replacing whatever is there.
            placeInRow(0, view, bean);
            selfGiftShown = true;
        }
    }

    /**
     * 替换之前在行上的礼物
     *
     * @param row
     * @param view
     * @param bean
     */
    private void placeInRow(int row, View view, CustomGiftBean bean) {
        // For an occupied row, the existing item view is kept and rebound to the new bean, and the
        // view that was passed in is never attached.
        if (((ViewGroup) getChildAt(row)).getChildCount() != 0) {
            CustomGiftBean lastBean = (CustomGiftBean) ((ViewGroup) getChildAt(row)).getChildAt(0).getTag();
            // The evicted bean's key is removed, so that user's next gift of that kind gets a new
            // item instead of updating this one.
            giftBeans.remove(lastBean.getUserId() + "-" + lastBean.getGiftId());

            final View giftView2 = (((ViewGroup) getChildAt(row)).getChildAt(0));
            // The old bean's timer is cancelled so it cannot dismiss the item that now shows the
            // new bean.
            giftView2.removeCallbacks(lastBean.getClearGiftRunnable());
            bean.setClearGiftRunnable(new Runnable() {
                @Override
                public void run() {
                    dismissGift(giftView2, bean);
                }
            });
            giftView2.postDelayed(bean.getClearGiftRunnable(), bean.getBst().intValue() * 1000);
            giftView2.setEnabled(true);
            giftView2.setTag(bean);
            bindGiftView(giftView2, bean);
        } else {
            ((ViewGroup) getChildAt(row)).addView(view);
        }
        ((ViewGroup) getChildAt(row)).setTag("viewgroup_" + row);
    }

    /**
     * 替换View并将数据重新绑定
     */
    private void bindGiftView(View view, CustomGiftBean bean) {
        // Does the same binding as startGiftAnim but plays no entrance animation, and also
        // reapplies the background as applyGiftBg does.
        SimpleDraweeView ivGiftImg = view.findViewById(R.id.iv_gift_img);
        SimpleDraweeView ivAvatar = view.findViewById(com.tencent.tv.qie.lianmai.R.id.iv_avatar);
        TextView tvUserName = view.findViewById(R.id.tv_user_name);
        TextView tvGiftDesp = view.findViewById(R.id.tv_gift_name);

        LinearLayout llGiftNum = view.findViewById(R.id.ll_gift_amount);
        Timber.d("repleaseGiftView---> %s", String.valueOf(bean.getBcnt()));
        showGiftNum(llGiftNum, String.valueOf(bean.getBcnt()));
        LinearLayout llGiftMulti = view.findViewById(R.id.ll_gift_multi);
        showMultiGift(llGiftMulti, bean.getGfcnt());
        tvUserName.setText(bean.getGiveUserName());
        tvGiftDesp.setText("送出 " + bean.getGiftName());
        ivGiftImg.setImageURI(Uri.parse(bean.getGiftImg()));
        ivAvatar.setImageURI(Uri.parse(APIHelper.getSingleton().getUSerAvatarUrl(bean.getUserId())));

        RelativeLayout rlContainer = view.findViewById(R.id.rl_gift_container);
        ImageView ivGiftBg = view.findViewById(R.id.iv_gift_bg);
        rlContainer.requestLayout();
        if (!giftBgEnabled) {
            ivGiftBg.setImageDrawable(context.getResources().getDrawable(R.drawable.gift_bg));
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(bean.getGiftBg())
                    .placeholder(context.getDrawable(R.drawable.lianji_gift_back))
                    .into(ivGiftBg);
        }
    }

    /**
     * 替换的条件判断
     *
     * @param originBean 原来的礼物
     * @param newBean    要替换的礼物
     * @return
     */
    private boolean canReplace(CustomGiftBean originBean, CustomGiftBean newBean) {
        // A higher type or a higher PC is enough on its own. For example, a new gift with type 1
        // and PC 500 replaces one with type 3 and PC 100.
        return originBean == null || NumberUtils.parseInt(newBean.getGiftType()) > NumberUtils.parseInt(originBean.getGiftType()) ||
                NumberUtils.parseInt(newBean.getGiftPC()) > NumberUtils.parseInt(originBean.getGiftPC());
    }

    /**
     * 将礼物背景应用到视图
     *
     * @param bean
     * @param view
     */
    private void applyGiftBg(CustomGiftBean bean, View view) {
        ImageView ivGiftBg = view.findViewById(R.id.iv_gift_bg);
        if (!giftBgEnabled) {
            ivGiftBg.setImageDrawable(context.getResources().getDrawable(R.drawable.gift_bg));
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(bean.getGiftBg())
                    .placeholder(context.getDrawable(R.drawable.lianji_gift_back))
                    .into(ivGiftBg);
        }
    }

    /**
     * 开始礼物动画效果
     */
    private void startGiftAnim(View view, CustomGiftBean bean) {
        SimpleDraweeView ivGiftImg = view.findViewById(R.id.iv_gift_img);
        SimpleDraweeView ivAvatar = view.findViewById(com.tencent.tv.qie.lianmai.R.id.iv_avatar);
        TextView tvUserName = view.findViewById(R.id.tv_user_name);
        TextView tvGiftDesp = view.findViewById(R.id.tv_gift_name);

        final LinearLayout llGiftNum = (LinearLayout) view.findViewById(R.id.ll_gift_amount);
        Timber.d("addAnim--->  %s", String.valueOf(bean.getBcnt()));
        showGiftNum(llGiftNum, String.valueOf(bean.getBcnt()));
        LinearLayout llGiftMulti = view.findViewById(R.id.ll_gift_multi);
        showMultiGift(llGiftMulti, bean.getGfcnt());
        tvUserName.setText(bean.getGiveUserName());
        tvGiftDesp.setText("送出 " + bean.getGiftName());
        ivGiftImg.setImageURI(Uri.parse(bean.getGiftImg()));
        ivAvatar.setImageURI(Uri.parse(APIHelper.getSingleton().getUSerAvatarUrl(bean.getUserId())));

        // Both the item and its gift image use the gift_in animation; the image starts 500 ms later.
        Animation outAnim = getInAnimation(context);
        Animation giftAnim = getInAnimation(context);
        giftAnim.setStartOffset(500);
        giftAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                llGiftNum.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llGiftNum.setVisibility(View.VISIBLE);
                startNumAnim(llGiftNum);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(outAnim);
        ivGiftImg.startAnimation(giftAnim);
    }

    /**
     * 更新礼物动画效果
     */
    private void updateGiftView(View view, CustomGiftBean bean) {
        // Redraws both count rows and bounces the count with no entrance animation; used for
        // repeat gifts on a live item.
        LinearLayout llGiftNum = view.findViewById(R.id.ll_gift_amount);
        Timber.d("updateAnim---> %s", String.valueOf(bean.getGfcnt()));
        showGiftNum(llGiftNum, String.valueOf(bean.getBcnt()));
        LinearLayout llGiftMulti = view.findViewById(R.id.ll_gift_multi);
        showMultiGift(llGiftMulti, bean.getGfcnt());
        startNumAnim(llGiftNum);
    }

    /**
     * 礼物离开动画
     */
    synchronized private void dismissGift(final View view, final CustomGiftBean bean) {
        if (view != null) {
            outAnim = getOutAnimation(context);
            // Fill-after keeps the animated view at its final state once the animation ends.
            outAnim.setFillAfter(true);
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The parent is read before removeGiftView detaches the item, since that call
                    // leaves the item with no parent.
                    ViewGroup group = (ViewGroup) view.getParent();
                    if (group != null && "viewgroup_0".equals(group.getTag().toString())) {
                        selfGiftShown = false;
                    }

                    removeGiftView(view);
                    // The item is removed and disabled as soon as the out animation starts, so new
                    // gifts immediately treat the slot as free.
                    view.setEnabled(false);
                    giftBeans.remove(bean.getUserId() + "-" + bean.getGiftId());
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(outAnim);
        }
    }

    /**
     * 移除礼物View
     *
     * @param view
     */
    private void removeGiftView(View view) {
        int count = getChildCount();
        // Searches every row for the view; a view found in no row is left alone.
        for (int i = 0; i < count; i++) {
            ViewGroup group = (ViewGroup) getChildAt(i);
            if (group.indexOfChild(view) >= 0) {
                if (group.getParent() != null) {
                    group.removeView(view);
                }
            }
        }
    }

    public static Animation getInAnimation(Context context) {
        // The cast requires the root of gift_in to be a translate animation, otherwise it throws.
        TranslateAnimation inAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
        return inAnimation;
    }

    public static AnimationSet getOutAnimation(Context context) {
        // The cast requires the root of gift_out to be an animation set.
        return (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_out);
    }

    private void showMultiGift(LinearLayout layout, String number) {
        Timber.d("showMultiGift---> %s", number);
        // A gfcnt that is not a number makes Integer.valueOf throw.
        int num = Integer.valueOf(number);
        // The first child of the layout's grandparent is resized to dp205 when num is exactly 1
        // and to dp240 otherwise. A num of 0 therefore gets the wider size, while the line below
        // hides its multi row.
        View container = ((ViewGroup) layout.getParent().getParent()).getChildAt(0);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        float width;
        if (num == 1) {//没有连击，节点动效窄点
            width = getResources().getDimension(com.torvevia.task.R.dimen.dp205);
        } else {//有连击，节点动效宽点
            width = getResources().getDimension(com.torvevia.task.R.dimen.dp240);
        }
        params.width = (int) width;
        container.setLayoutParams(params);

        if (num <= 1) {
            ((ViewGroup) layout.getParent()).setVisibility(GONE);
        } else {
            ((ViewGroup) layout.getParent()).setVisibility(VISIBLE);
            // The row stays hidden while digits are rebuilt and becomes visible after the first
            // digit is added. For example, "12" becomes muti_1 followed by muti_2.
            layout.setVisibility(GONE);
            layout.removeAllViews();
            int len = number.length();
            for (int i = 0; i < len; i++) {
                char start = number.charAt(i);
                // Any non-digit character, such as a minus sign, makes parseInt throw here.
                int temp = Integer.parseInt(start + "");
                ImageView iv = new ImageView(context);
                switch (temp) {
                    case 0:
                        iv.setImageResource(mutiNumRes[0]);
                        break;
                    case 1:
                        iv.setImageResource(mutiNumRes[1]);
                        break;
                    case 2:
                        iv.setImageResource(mutiNumRes[2]);
                        break;
                    case 3:
                        iv.setImageResource(mutiNumRes[3]);
                        break;
                    case 4:
                        iv.setImageResource(mutiNumRes[4]);
                        break;
                    case 5:
                        iv.setImageResource(mutiNumRes[5]);
                        break;
                    case 6:
                        iv.setImageResource(mutiNumRes[6]);
                        break;
                    case 7:
                        iv.setImageResource(mutiNumRes[7]);
                        break;
                    case 8:
                        iv.setImageResource(mutiNumRes[8]);
                        break;
                    case 9:
                        iv.setImageResource(mutiNumRes[9]);
                        break;
                }
                iv.setTag(temp);
                layout.addView(iv);
                layout.setVisibility(VISIBLE);
            }
        }
    }

    private void showGiftNum(LinearLayout layout, String number) {
        Timber.d("showGiftNum---->  %s", number);
        // The layout is always rebuilt as "x" followed by one image per digit; for example, bcnt
        // 25 gives x, 2, 5. An empty string leaves only the "x" image, and the layout stays
        // hidden.
        layout.setVisibility(View.GONE);
        layout.removeAllViews();
        ImageView ivX = new ImageView(context);
        ivX.setImageResource(R.drawable.live_combo_x);
        layout.addView(ivX);

        int len = number.length();
        for (int i = 0; i < len; i++) {
            char start = number.charAt(i);
            // Any non-digit character makes parseInt throw here.
            int temp = Integer.parseInt(start + "");
            ImageView iv = new ImageView(context);
            switch (temp) {
                case 0:
                    iv.setImageResource(comboNumRes[0]);
                    break;
                case 1:
                    iv.setImageResource(comboNumRes[1]);
                    break;
                case 2:
                    iv.setImageResource(comboNumRes[2]);
                    break;
                case 3:
                    iv.setImageResource(comboNumRes[3]);
                    break;
                case 4:
                    iv.setImageResource(comboNumRes[4]);
                    break;
                case 5:
                    iv.setImageResource(comboNumRes[5]);
                    break;
                case 6:
                    iv.setImageResource(comboNumRes[6]);
                    break;
                case 7:
                    iv.setImageResource(comboNumRes[7]);
                    break;
                case 8:
                    iv.setImageResource(comboNumRes[8]);
                    break;
                case 9:
                    iv.setImageResource(comboNumRes[9]);
                    break;
            }
            iv.setTag(temp);
            layout.addView(iv);
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 连接数字跳动动画
     */
    public void startNumAnim(View view) {
        if (runningNumAnim != null) {
            // Listeners are removed before end(), so end() snaps the previous target to scale 1
            // without calling back into old listeners.
            runningNumAnim.removeAllListeners();
            runningNumAnim.end();
            runningNumAnim.cancel();
        }
        // Scales the view from 1.4 down to 1 over 400 ms, and the overshoot interpolator makes it
        // dip slightly below 1 before settling.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.4f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.4f, 1f);
        runningNumAnim = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        runningNumAnim.setDuration(400);
        runningNumAnim.setInterpolator(new OvershootInterpolator());
        // A freshly built animator is not running, so this check always passes and the animation
        // always starts.
        if (!runningNumAnim.isRunning()) {
            runningNumAnim.start();
        }
    }

    /**
     * 清除所有礼物
     */
    public void clearGift() {
        // Only the item views are removed; the rows stay, while giftBeans, selfGiftShown and any
        // posted dismiss runnables are left as they are.
        for (int i = 0; i < getChildCount(); i++) {
            ((ViewGroup) getChildAt(i)).removeAllViews();
        }
    }
}
