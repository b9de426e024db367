/*
 * Shows a treasure-chest widget over the player: it drops a chest image in with a bounce
 * animation, runs a ChestProgressBar countdown for the first chest in chestList, shows an "x N"
 * count of pending chests, and posts a ChestEvent when the chest is tapped while the bar reports
 * it ready. chestList is the shared state. setmChestList replaces and filters it,
 * addChestRoominBean appends to it, and moveChest/toMoveChest remove by gid and restart the
 * countdown for the next head. cancleChest empties it and hides the widget. Seconds elapsed since
 * a chest's intime, or since lastShowTime, are subtracted from its stl and etl so a countdown
 * resumes rather than restarts. A list must be set before roominShow or msgInshow, since showing
 * reads index 0.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmeto.lib.xdanmuku.bean.ChestRoominBean;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.danmuku.event.BaoxiangOrEggChangeEvent;
import com.tencent.tv.qie.danmuku.event.ChestEvent;
import com.tencent.tv.qie.util.DisPlayUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.manager.ChestBoxManager;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.EggShowEvent;
import tv.douyu.view.view.ChestProgressBar;

/**
 * 宝箱
 */
public class UIPlayerChestWidget extends FrameLayout implements View.OnClickListener {

    /**
     * Rpid of the chest whose countdown was last started or clicked; reassigned each time the head
     * of chestList is used.
     */
    private String currentRpid;
    private ChestProgressBar chestProgressBar;
    /**
     * Guards changeBox so each direction re-lays out the image only once per state change;
     * repeated calls with the same argument do nothing.
     */
    private boolean boxOpened;
    /**
     * When true, cancleChest skips posting BaoxiangOrEggChangeEvent.
     */
    private boolean full;//是否全屏

    public boolean isfull() {
        return full;
    }

    public void setIsfull(boolean full) {
        this.full = full;
    }

    /**
     * Each constructor stores the context before initView, because initView inflates the layout
     * and computes offsetY from it.
     */
    public UIPlayerChestWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    public UIPlayerChestWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public UIPlayerChestWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Declared below the constructors but assigned in each of them before initView runs.
     */
    private Context context;
    // 宝箱root
    private UIPlayerChestWidget chestRootView;
    private ImageView chestImage;//宝箱
    private ToastUtils toastUtils;
    public TextView mFinish; //宝箱已完成
    //连击相关操作
    private LinearLayout countLayout;//连击的布局
    private Animation countAnimation;
    /**
     * Index equals the digit drawn, so getShowLianji can map a decimal digit straight to its
     * image.
     */
    private int[] comboDrawables = new int[]{
            R.drawable.live_combo_0,
            R.drawable.live_combo_1,
            R.drawable.live_combo_2,
            R.drawable.live_combo_3,
            R.drawable.live_combo_4,
            R.drawable.live_combo_5,
            R.drawable.live_combo_6,
            R.drawable.live_combo_7,
            R.drawable.live_combo_8,
            R.drawable.live_combo_9
    };

    public float getBeginPoint() {
        return beginPoint;
    }

    public ToastUtils getmToastUtils() {
        return toastUtils;
    }

    /**
     * Fraction of the screen height above its resting place from which the chest starts falling;
     * 0.5 by default.
     */
    private float beginPoint = 0.5f;

    /**
     * Recomputes the drop offset as a negative pixel distance, e.g. a 1920 px screen with 0.5
     * gives offsetY = -960, so the chest starts 960 px above its final position. Needs context, so
     * it only works once a constructor has run.
     */
    public void setBeginPoint(float beginPoint) {
        this.beginPoint = beginPoint;
        offsetY = -(int)(DisPlayUtil.getScreenHeight(context)*beginPoint);
    }

    /**
     * 由上向下移动的偏移量
     */
    private int offsetY;
    private final int maxChestCount = 10;

    private List<ChestRoominBean> chestList = new ArrayList<>();

    /**
     * Fallback reference time for getlostTime when a bean has no intime; null makes that fallback
     * yield 0 seconds.
     */
    private Long lastShowTime = null;

    /**
     * Inflating with this as root returns this widget, so chestRootView is the widget itself. The
     * combo counter, progress bar and whole widget start hidden until a chest is shown.
     * setBeginPoint is re-run so offsetY is computed now that context is set.
     */
    public void initView() {
        chestRootView = (UIPlayerChestWidget) LayoutInflater.from(context).inflate(R.layout.view_player_chest_widget, this);
        chestImage = (ImageView) findViewById(R.id.player_chest);
        chestImage.setOnClickListener(this);
        mFinish = (TextView) findViewById(R.id.tv_finish);
        countLayout = (LinearLayout) findViewById(R.id.chest_animation_count_layout);
        countLayout.setVisibility(View.INVISIBLE);
        chestProgressBar = (ChestProgressBar) findViewById(R.id.player_Chest_progressBar);
        chestProgressBar.setVisibility(View.GONE);
        chestProgressBar.setmChestWidget(this);
        toastUtils = ToastUtils.getInstance();
        chestRootView.setVisibility(View.GONE);
        setBeginPoint(beginPoint);
    }

    //房间内出现宝箱
    boolean showAnimation = true;
    public void roominShow() {
        // When showAnimation is false or the list is empty, nothing is shown here and only the
        // EggShowEvent is posted.
        if(showAnimation && chestList.size() > 0) {//宝箱出现带动画
            showChest(showAnimation);
        }
        EventBus.getDefault().post(new EggShowEvent(true));
    }

    public void changeShow(){
    }

    //房间内公屏提示宝箱
    public void msgInshow() {
        // addChestRoominBean only builds a fresh one-element list when there was no list to append
        // to, so a size of at most one marks a newly arrived first chest.
        if(chestList.size() <= 1) {//当前是加进来的一个宝箱，掉落动画
            showChest(true);
        }
        EventBus.getDefault().post(new EggShowEvent(true));
    }

    /**
     * Hides the counter and progress bar while the chest falls, then starts the countdown for
     * chestList[0] when the fall ends. Example: stl "180" with 30 seconds elapsed gives a time of
     * 150. A failure such as a non-numeric stl is printed and leaves the bar hidden.
     */
    private class MyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            countLayout.setVisibility(View.INVISIBLE);
            chestProgressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (!chestList.isEmpty()){
                try {
                    int lostTime = getlostTime(chestList.get(0));
                    currentRpid = chestList.get(0).getRpid();
                    chestProgressBar.setMax(10);
                    chestProgressBar.setProgress(0);
                    // Integer.valueOf throws NumberFormatException for a null or non-numeric stl
                    // or etl, which the catch below absorbs.
                    chestProgressBar.setTimeNu(Integer.valueOf(chestList.get(0).getStl())-lostTime);
                    chestProgressBar.setChanleTime(Integer.valueOf(chestList.get(0).getEtl())-lostTime);
                    chestProgressBar.toRun(currentRpid);
                    chestProgressBar.setVisibility(View.VISIBLE);
                    getShowLianji();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
    /**
     * 宝箱出现动画或者显示宝箱及进度条
     *
     * @param show
     */
    @SuppressWarnings("deprecation")
    private void showChest(boolean show) {

        if (show) {
            // Stamped at the start of the drop, so beans without intime count their lost time from
            // this moment.
            lastShowTime = System.currentTimeMillis();
            Animation anim = createTranslateAnimation(0, 0, offsetY, 0, 1500);
            anim.setAnimationListener(new MyAnimationListener());
            chestRootView.setVisibility(View.VISIBLE);
            chestImage.startAnimation(anim);
        } else {
            // Same countdown setup as the animation listener, applied at once; this branch needs a
            // non-empty chestList.
            chestRootView.setVisibility(View.VISIBLE);
            int i = getlostTime(chestList.get(0));
            currentRpid = chestList.get(0).getRpid();
            chestProgressBar.setMax(10);
            chestProgressBar.setProgress(0);
            chestProgressBar.setTimeNu(Integer.valueOf(chestList.get(0).getStl()) - i);
            chestProgressBar.setChanleTime(Integer.valueOf(chestList.get(0).getEtl()) - i);
            chestProgressBar.toRun(currentRpid);
            chestProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 宝箱打开时抖动
     */
    private void shakeChest() {
        // RotateAnimation(-8, 8, 50, 120) swings between -8 and 8 degrees around the pixel point
        // (50, 120); with repeat count 2 in REVERSE mode it plays three 80 ms passes.
        if (chestImage.getVisibility() == View.VISIBLE) {
            Animation ranim = createRotateAnimation(80, 2);
            chestImage.startAnimation(ranim);
        }
    }

    //集体连击
    public void getShowLianji() {
        // With fewer than two chests the counter is hidden. Otherwise it is rebuilt as an "x"
        // image followed by one image per decimal digit, e.g. 12 chests gives x, 1, 2. Counts of
        // four or more digits are drawn as x999.
        if (chestList.size()<2){
            chanleLianji();
        }else {
            ImageView imageView = null;
            String countStr = chestList.size()+"";
            countLayout.setVisibility(View.INVISIBLE);
            countLayout.removeAllViews();
            int length = countStr.length();
            imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.live_combo_x);
            countLayout.addView(imageView);

            if (length > 3) {
                imageView = new ImageView(context);
                imageView.setImageResource(comboDrawables[9]);
                countLayout.addView(imageView);

                imageView = new ImageView(context);
                imageView.setImageResource(comboDrawables[9]);
                countLayout.addView(imageView);

                imageView = new ImageView(context);
                imageView.setImageResource(comboDrawables[9]);
                countLayout.addView(imageView);

                imageView = new ImageView(context);
            } else {
                int comboNo = 0;
                for (int i = 0; i < length; i++) {
                    char charAt = countStr.charAt(i);
                    imageView = new ImageView(context);
                    comboNo = Integer.parseInt("" + charAt);
                    // A freshly created ImageView has no tag, so this test passes for every digit
                    // and each digit image is added.
                    if (imageView.getTag() == null || (Integer) imageView.getTag() != comboNo) {
                        switch (comboNo) {
                            case 0:
                                imageView.setImageResource(comboDrawables[0]);
                                break;
                            case 1:
                                imageView.setImageResource(comboDrawables[1]);
                                break;
                            case 2:
                                imageView.setImageResource(comboDrawables[2]);
                                break;
                            case 3:
                                imageView.setImageResource(comboDrawables[3]);
                                break;
                            case 4:
                                imageView.setImageResource(comboDrawables[4]);
                                break;
                            case 5:
                                imageView.setImageResource(comboDrawables[5]);
                                break;
                            case 6:
                                imageView.setImageResource(comboDrawables[6]);
                                break;
                            case 7:
                                imageView.setImageResource(comboDrawables[7]);
                                break;
                            case 8:
                                imageView.setImageResource(comboDrawables[8]);
                                break;
                            case 9:
                                imageView.setImageResource(comboDrawables[9]);
                                break;
                            default:
                                break;
                        }
                        imageView.setTag(comboNo);
                        countLayout.addView(imageView);
                    }
                }
            }
            // The original size is captured before any change. When the animation starts the
            // layout is enlarged by 1.4, e.g. 100x40 becomes 140x56. The content is then scaled
            // from 1.4 down to 1.0 around its centre over 400 ms with an overshoot.
            final ViewGroup.LayoutParams layoutParams = countLayout.getLayoutParams();
            final int width = layoutParams.width;
            final int height = layoutParams.height;
            //连击动画
            countAnimation = new ScaleAnimation(1.4f, 1.0f, 1.4f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            countAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    layoutParams.width = (int)(width * 1.4);
                    layoutParams.height = (int)(height * 1.4);
                    countLayout.setLayoutParams(layoutParams);
                    countLayout.invalidate();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Reapplies the same params object, which onAnimationStart has already
                    // enlarged.
                    countLayout.setLayoutParams(layoutParams);
                    countLayout.invalidate();
                }
            });
            countAnimation.setInterpolator(new OvershootInterpolator());
            countAnimation.setDuration(400);
            countLayout.setVisibility(View.VISIBLE);
            countLayout.startAnimation(countAnimation);
        }

    }

    public void chanleLianji() {
        countLayout.setVisibility(View.GONE);
    }

    /**
     * 宝箱由上向下运动动画
     *
     * @param fromX
     * @param toX
     * @param fromY
     * @param toY
     * @param duration
     * @return
     */
    private Animation createTranslateAnimation(int fromX, int toX, int fromY, int toY, long duration) {
        // Offsets are absolute pixels. fillAfter keeps the image at the end position once the
        // bounce finishes.
        TranslateAnimation anim = new TranslateAnimation(fromX, toX, fromY, toY);
        anim.setDuration(duration);
        anim.setInterpolator(new BounceInterpolator());
        anim.setFillAfter(true);
        return anim;
    }

    /**
     * 宝箱打开动画
     *
     * @param duration
     * @param repeatCount
     * @return
     */
    private Animation createRotateAnimation(long duration, int repeatCount) {
        Animation ranim = new RotateAnimation(-8, 8, 50, 120);
        ranim.setInterpolator(new OvershootInterpolator());
        ranim.setDuration(duration);
        ranim.setRepeatCount(repeatCount);
        ranim.setRepeatMode(Animation.REVERSE);
        return ranim;
    }

    // 显示宝箱(无动画)
    public void showNoAnimView() {
        setVisibility(View.VISIBLE);
    }


    public ChestProgressBar getChestProgressBar() {
        return chestProgressBar;
    }

    //宝箱的点击事件
    @Override
    public void onClick(View v) {
        // The delay of 120 is passed to the bar on every click, before any of the checks. The
        // checks run in order: expired login opens the login screen, phone_status "0" shows a
        // toast, and a chest flag of 3 posts a ChestEvent for the head chest. Otherwise, if time
        // remains, the remaining time is toasted.
        chestProgressBar.setTohardertime(120);
        if (UserInfoManger.getInstance().isTimeOut()) {
            LoginActivity.jump("宝箱");
        } else if ("0".equals(UserInfoManger.getInstance().getUserInfoElemS("phone_status"))) {
            toastUtils.showToast("需要绑定手机", 2000);
        } else if (chestProgressBar.getChestFlag() == 3) {
            try {
                ChestEvent event = new ChestEvent();
                // A null rpid is sent as an empty gid, and a null rpt as type "0".
                event.setGid(chestList.get(0).getRpid() == null ? "" : chestList.get(0).getRpid());
                currentRpid = chestList.get(0).getRpid();
                event.setUid("");
                event.setUnk("");
                event.setType(chestList.get(0).getRpt() == null ? "0" : chestList.get(0).getRpt());
                EventBus.getDefault().post(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (chestProgressBar.getTimeNu() > 0) {
            toastUtils.showToast("不要着急，还要" + chestProgressBar.getTimeLeft() + "才能打开宝箱~", 3000);
        }
    }

    //切换宝箱打开/未打开状态
    public void changeBox(boolean fourminute) {
        // true switches to the open image with a 15 dp top margin, shows the finished label, hides
        // the bar and shakes the chest. false restores the closed image with a 7 dp top margin and
        // shows the bar. The new RelativeLayout params copy the width and height from the current
        // params.
        if (fourminute) {
            if (!boxOpened) {
                int topMargin = DisPlayUtil.dip2px(context, 15);
                int leftMargin = DisPlayUtil.dip2px(context, 4);
                RelativeLayout.LayoutParams pm = new RelativeLayout.LayoutParams(chestImage.getLayoutParams());
                pm.setMargins(leftMargin, topMargin, 0, 0);
                chestImage.setLayoutParams(pm);
                chestImage.setImageResource(R.drawable.box_open);
                mFinish.setVisibility(View.VISIBLE);
                chestProgressBar.setVisibility(View.GONE);
                boxOpened = true;
                shakeChest();
            }
        } else {
            if (boxOpened) {
                int topMargin = DisPlayUtil.dip2px(context, 7);
                int leftMargin = DisPlayUtil.dip2px(context, 4);
                RelativeLayout.LayoutParams pm = new RelativeLayout.LayoutParams(chestImage.getLayoutParams());
                pm.setMargins(leftMargin, topMargin, 0, 0);
                chestImage.setLayoutParams(pm);
                chestImage.setImageResource(R.drawable.box);
                mFinish.setVisibility(View.GONE);
                chestProgressBar.setVisibility(View.VISIBLE);
                boxOpened = false;
            }
        }
    }

    /*
    chestAlpha  0  原透明度 255
    chestAlpha  1  130
    chestAlpha  2  160
    chestAlpha  3  190
     */
    public void changeAlpha(int chestAlpha) {
        // Any value other than 1 to 3 falls back to 255, fully opaque.
        switch (chestAlpha) {
            case 0:
                chestImage.setAlpha(255);
                break;
            case 1:
                chestImage.setAlpha(130);
                break;
            case 2:
                chestImage.setAlpha(160);
                break;
            case 3:
                chestImage.setAlpha(190);
                break;
            default:
                chestImage.setAlpha(255);
                break;
        }
    }

    /**
     * Returns the field itself, so callers see and can change the live list; it may be null after
     * setmChestList or addChestRoominBean paths.
     */
    public List<ChestRoominBean> getmChestList() {
        return chestList;
    }

    /**
     * @param chestList3
     * @return 过滤后宝箱列表为空时返回 true
     */
    public boolean setmChestList(List<ChestRoominBean> chestList3) {
        // If any incoming rpid already exists in the current list, showAnimation is cleared and
        // lastShowTime is reset to now, so roominShow will not drop the chest again. Otherwise
        // showAnimation is set. The list is then filtered against ChestBoxManager's rpids. If
        // nothing remains, cancleChest runs, which leaves chestList as an empty list rather than
        // null, and true is returned.
        if (chestList != null && chestList.size() > 0){
            boolean same = false;
            for (ChestRoominBean bean2 : chestList3) {
                for (ChestRoominBean bean1 : chestList) {
                    if (bean1.getRpid().equals(bean2.getRpid())) {
                        same = true;
                        break;
                    }
                }
                if (same) {
                    break;
                }
            }
            if (same) {
                showAnimation = false;
                lastShowTime = System.currentTimeMillis();
                chestList = chestList3;
            }else{
                chestList = chestList3;
                showAnimation = true;
            }
        }else{
            chestList = chestList3;
            showAnimation = true;
        }

        List<ChestRoominBean> filteredList = filterChests(chestList);
        chestList = filteredList;
        if (chestList == null || chestList.size() < 1) {
            chestList = null;
            cancleChest();
            return true;
        }

        return false;
    }

    /**
     * Removes in place every bean whose rpid is in ChestBoxManager's set and returns the same list
     * object, so the caller's list passed to setmChestList is modified too.
     */
    private List<ChestRoominBean> filterChests(List<ChestRoominBean> list) {
        ChestBoxManager chestBoxManager = ChestBoxManager.getInstance(context);
        Set<String> set = chestBoxManager.getRpidSet();
        List<ChestRoominBean> toRemove = new ArrayList<>();
        for (ChestRoominBean bean: list){
            if (set.contains(bean.getRpid())){
                toRemove.add(bean);
            }
        }
        list.removeAll(toRemove);
        return list;
    }

    /**
     * With a non-null rpid and a non-empty list, the bean is appended and stamped with intime
     * unless its rpid is already present, and the counter is refreshed. Otherwise, for a null rpid
     * or an empty or null list, the list is replaced by a new one holding only this bean without
     * an intime, so its lost time is measured from lastShowTime.
     */
    public void addChestRoominBean(ChestRoominBean chestRoominBean) {
        boolean isdifferent = false;
        long intime = System.currentTimeMillis();
        if (chestRoominBean.getRpid() != null) {//判断新加的宝箱是否已经在列表内
            if (chestList != null && chestList.size() > 0) {
                for (ChestRoominBean b : chestList) {
                    if (chestRoominBean.getRpid().equals(b.getRpid())) {
                        isdifferent = true;
                        break;
                    }
                }
                if (!isdifferent) {
                    chestRoominBean.setIntime(intime);
                    chestList.add(chestRoominBean);
                }
                getShowLianji();
                return;
            }
        }
        chestList = new ArrayList<>();
        chestList.add(chestRoominBean);
    }

    /**
     * Whole seconds, truncated by integer division, since the bean's intime, else since
     * lastShowTime, else 0. Example: intime 95,400 ms ago gives 95.
     */
    public int getlostTime(ChestRoominBean chestRoominBean) {
        int seconds = 0;
        if (chestRoominBean.getIntime() != null) {
            seconds = (int)((System.currentTimeMillis() - chestRoominBean.getIntime())/1000);
        }else if (lastShowTime != null){
            seconds = (int)((System.currentTimeMillis() - lastShowTime)/1000);
        }
        return seconds;
    }
    /**
     * Returns false when there is no list, or when chests remain after removing gid. In that case
     * the box is closed, the chest flag is reset to 0, and the countdown restarts for the new head
     * using its lost time. Returns true once the list is empty and cancelled.
     */
    public boolean toMoveChest(String gid) {

        if (chestList == null) {
            return false;
        }
        if (chestList.size() > 0) {
            boolean moveChest = moveChest(gid);
            if (!moveChest) {
                currentRpid = chestList.get(0).getRpid();
                int i = getlostTime(chestList.get(0));
                changeBox(false);
                chestProgressBar.chestFlag = 0;
                chestProgressBar.setMax(10);
                chestProgressBar.setProgress(0);
                chestProgressBar.setTimeNu(Integer.valueOf(chestList.get(0).getStl()) - i); //stl
                chestProgressBar.setChanleTime(Integer.valueOf(chestList.get(0).getEtl()) - i);//etl
                chestProgressBar.toRun(currentRpid);
                chestProgressBar.setVisibility(View.VISIBLE);
                getShowLianji();
                return false;
            }
        } else {
            cancleChest();

        }
        return true;
    }

    /**
     * Removes only the first bean whose rpid matches gid; TextUtils.equals also matches two nulls.
     * With no match the list is unchanged. chestList must be non-null, since it is iterated first.
     */
    public boolean moveChest(String gid) {
        ChestRoominBean bombbean = null;
        for (ChestRoominBean b : chestList) {
            if (TextUtils.equals(b.getRpid(), gid)) {
                bombbean = b;
                break;
            }
        }
        if (bombbean != null) {
            chestList.remove(bombbean);
        }
        if (chestList == null || chestList.size() < 1) {
            cancleChest();
            return true;
        }
        return false;
    }

    //清除数据
    public void cancleChest() {
        chestList = new ArrayList<>();
        lastShowTime = null;
        chestProgressBar.chestFlag = -1;
        if (!full) {
            EventBus.getDefault().post(new BaoxiangOrEggChangeEvent(false));
        }
        setVisibility(View.GONE);
        EventBus.getDefault().post(new EggShowEvent(false));
    }


}
