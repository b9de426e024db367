/*
 * Shows a gift-combo banner in its own window: the sender's name and avatar, the gift name and
 * icon, and an "x" followed by one image per digit of the hit count. showNewToast sets the
 * background, display time and content, then show adds the inflated view straight to the
 * WindowManager with the prepared layout params and queues a delayed message whose handler calls
 * cancel to remove it. Calling show again while visible only restarts that delay, so repeated
 * combos extend the same banner. nowgift and lastBroadcast remember what is on screen so
 * isGTNowGist and isSameUser can compare new broadcasts; cancel clears them.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmeto.lib.xdanmuku.bean.GiftNewBroadcastBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import tv.douyu.control.api.APIHelper;
import tv.douyu.model.bean.GiftBean;

public class CustomerToast {
    private Context context;
    /**
     * Holds contentView; this class never calls Toast.show, the view is attached through
     * windowManager with layoutParams, so the gravity and duration set on the Toast do not place
     * the banner.
     */
    private Toast toast;

    private TextView contentText;
    private TextView downText;
    private SimpleDraweeView giftIcon;
    private SimpleDraweeView rankIcon;

    private RelativeLayout backgroundLayout;
    private LinearLayout countLayout;
    private ImageView comboX;


    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Vertical window offset: -16 dp when the format type is 0, 43 dp otherwise.
     */
    private int yOffset;
    private List<Bundle> pendingBundles;
    private LayoutInflater inflater;
    private View contentView;

    private int mode= 0;//0是左侧显示，1 是中间显示

    /**
     * True while contentView is attached to the window; show sets it on addView and cancel clears
     * it after removeView.
     */
    public boolean mIsShow;

    /**
     * Milliseconds before the hide message fires; replaced by the counts argument of showNewToast.
     */
    private int displayDuration = 1500;

    public GiftBean nowgift;
    private GiftNewBroadcastBean lastBroadcast;

    private Animation enterAnimation;

    private Timer hideTimer;

    /**
     * Digit images indexed by value, so comboDrawables[7] shows a 7.
     */
    private int[] comboDrawables = new int[]
            {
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
    private List<ImageView> digitViews;

    /**
     * 是否是第一次打开显示
     */
    public boolean isfirston = false;


    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * this object; any message it receives hides the banner.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            cancel();
        }
    };

    /**
     * 构造函数
     * @param context
     * @param formatType 0为从左侧浮现，1为从中间位置出现
     */
    public CustomerToast(Context context,int formatType,int mLayoutMarginLeft) {
        this.context = context;
        this.mode= formatType;

        if (formatType== 0) {
            yOffset = -(int) Util.dip2px(context, 16);
        }
        else {
            yOffset = (int) Util.dip2px(context, 43);
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = (int) Util.dip2px(context, 56);
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // The banner takes neither focus nor touches, so input goes to the window beneath, and it
        // keeps the screen on while attached.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // A zero margin puts the banner at the left, sized to its content; any other value anchors
        // it right at a fixed 290 dp width.
        if (mLayoutMarginLeft == 0) {
            layoutParams.windowAnimations = com.torvevia.task.R.style.custom_toast_anim_view;//显示动画

            layoutParams.gravity = Gravity.LEFT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        else {
            layoutParams.windowAnimations = com.torvevia.task.R.style.custom_toast_anim_view_right;//显示动画

            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.width = (int) Util.dip2px(context, 290);
        }

        pendingBundles = new ArrayList<Bundle>();

        digitViews = new ArrayList<>();

        layoutParams.y = yOffset;

        inflater = LayoutInflater.from(context);
        // Inflated once and reused for every banner; its child views are looked up here and
        // updated in place by showGiftToast.
        contentView = inflater.inflate(R.layout.live_gift_centre_view, null);

        contentText = (TextView) contentView.findViewById(R.id.board_gift_content_tv);
        downText = (TextView) contentView.findViewById(R.id.board_gift_down_tv);
        giftIcon = (SimpleDraweeView) contentView.findViewById(R.id.board_gift_icon_fadein_iv);
        rankIcon = (SimpleDraweeView) contentView.findViewById(R.id.rank_ic);

        countLayout = (LinearLayout) contentView.findViewById(R.id.gift_count_layout);

        comboX = new ImageView(context);
        comboX.setImageResource(R.drawable.live_combo_x);

        backgroundLayout = (RelativeLayout) contentView.findViewById(R.id.board_gift_back_rl);

        // Scales the count row from 140% to 100% around its centre, overshooting slightly, over
        // 400 ms.
        enterAnimation = new ScaleAnimation(1.4f, 1f, 1.4f, 1f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        enterAnimation.setInterpolator(new OvershootInterpolator());
        enterAnimation.setDuration(400);
    }

    public void showNewToast(GiftBean bean,GiftNewBroadcastBean sendGiftBean,int counts,boolean isOpenOnlineShow){
        if (isOpenOnlineShow){
            setToastBackground(bean,true);
        }else{
            setToastBackground(bean,false);
        }
        // Used as the hide delay in milliseconds, e.g. 3000 keeps the banner up for 3 s after the
        // latest combo.
        displayDuration = counts;
        // Content is filled and shown before nowgift and lastBroadcast move to this broadcast.
        showGiftToast(sendGiftBean.getUid(),bean,sendGiftBean.getSrc_ncnm(),sendGiftBean.getHits());
        nowgift = bean;
        lastBroadcast =sendGiftBean;
    }

    /**
     * 根据礼物背景显示不同的布局背景
     * @param bean
     */
    public void setToastBackground(GiftBean bean,boolean isOpenOnlineShow){
        if (isOpenOnlineShow){//是否是在线展示
            backgroundLayout.setBackgroundResource(R.drawable.lianji_gift_full_back);
        }else{
            // Loads the gift's mobimg asynchronously; the background changes only when the load
            // completes, falling back to lianji_gift_back when no bitmap arrives.
            Ion.with(context)
                    .load(bean.getMobimg())
                    .asBitmap()
                    .setCallback(new FutureCallback<Bitmap>() {
                        @Override
                        public void onCompleted(Exception e, Bitmap result) {
                            if (result != null){
                                Drawable drawable = new BitmapDrawable(result);
                                backgroundLayout.setBackground(drawable);
                            }else{
                                backgroundLayout.setBackgroundResource(R.drawable.lianji_gift_back);
                            }
                        }
                    });
        }
    }

    /**
     * 显示礼物连击
     */
    private void showGiftToast(final String uid,GiftBean bean,String userName,String hits)
    {
        // The Toast is created only on first use and keeps contentView for later calls.
        if (toast == null)
        {
            toast = new Toast(context);
            toast.setView(contentView);
            int yOffset = this.yOffset;
            toast.setGravity(Gravity.LEFT, 0, this.yOffset);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        else
        {
            toast.setGravity(Gravity.LEFT, 0, this.yOffset);
            toast.setDuration(Toast.LENGTH_LONG);
        }

        // Digits, images and text are updated on the shared contentView before show attaches it or
        // restarts its hide timer.
        showComboDigits(hits);

        loadGiftImages(hits,uid,bean);

        contentText.setText(userName);
        downText.setText("送出  "+bean.getName());

        // Replays the scale-in on every combo so each new count pops.
        countLayout.startAnimation(enterAnimation);

        show();
    }

    public boolean isGTNowGist(GiftBean gift, GiftNewBroadcastBean bean){
        // With nothing on screen, any gift ranks higher.
        if (nowgift == null)
            return true;
        // Either a larger numeric type or a larger PC is enough, e.g. type 2 beats type 1 even
        // with a lower PC.
        if (NumberUtils.parseInt(gift.getType()) > NumberUtils.parseInt(nowgift.getType())
                || NumberUtils.parseInt(gift.getPC()) > NumberUtils.parseInt(nowgift.getPC())){
            return true;
        } else {
            return false;
        }
    }


    public boolean isSameUser(GiftNewBroadcastBean bean){
        boolean flag = false;
        // False when no broadcast has been shown since construction or the last cancel.
        if (null == lastBroadcast)
            return flag;
        if (lastBroadcast.getUid().equals(bean.getUid()))
            flag = true;
        return flag;
    }

    /**
     * 通过反射读取对象的字段值
     */
    private static Object getDeclaredFieldValue(Object instance, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        // getDeclaredField searches only the instance's own class, not its superclasses, and
        // throws NoSuchFieldException when the name is absent.
        Field field = instance.getClass().getDeclaredField(fieldName);
        Object propertyValue = null;
        if (field != null) {
            // Lifts the access check so private fields can be read.
            field.setAccessible(true);
            propertyValue = field.get(instance);
        }
        return propertyValue;
    }

    /**
     * 显示combo数量
     * @param hits
     */
    private void showComboDigits(String hits){
        // Hidden and cleared first, so the row reappears only once a digit is added; an empty hits
        // string leaves it hidden.
        countLayout.setVisibility(View.GONE);
        countLayout.removeAllViews();
        // comboX is one reused view; removeAllViews detaches it above, which lets it be added
        // again without a parent conflict.
        countLayout.addView(comboX);

        int length = hits.length();
        for (int index = 0; index < length; index++){
            // Each character must be a decimal digit; anything else makes Integer.parseInt throw
            // NumberFormatException.
            int number = Integer.parseInt(""+hits.charAt(index));
            ImageView view = new ImageView(context);
            // A fresh ImageView has no tag, so this test always passes and every digit gets its
            // own image.
            if (view.getTag() == null || ((int)view.getTag()) != number) {
                // For hits "25" the row becomes x, 2, 5.
                switch (number) {
                    case 0:
                        view.setImageResource(comboDrawables[0]);
                        break;
                    case 1:
                        view.setImageResource(comboDrawables[1]);
                        break;
                    case 2:
                        view.setImageResource(comboDrawables[2]);
                        break;
                    case 3:
                        view.setImageResource(comboDrawables[3]);
                        break;
                    case 4:
                        view.setImageResource(comboDrawables[4]);
                        break;
                    case 5:
                        view.setImageResource(comboDrawables[5]);
                        break;
                    case 6:
                        view.setImageResource(comboDrawables[6]);
                        break;
                    case 7:
                        view.setImageResource(comboDrawables[7]);
                        break;
                    case 8:
                        view.setImageResource(comboDrawables[8]);
                        break;
                    case 9:
                        view.setImageResource(comboDrawables[9]);
                        break;
                }
                view.setTag(number);
                countLayout.addView(view);
                countLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadGiftImages(String hits,String uid,GiftBean bean){
        // The avatar URL is built from uid; the icon here uses mimg, while the background uses
        // mobimg.
        String userIcon = APIHelper.getSingleton().getUSerAvatarUrl(uid);
        String giftUrl = bean.getMimg();
        rankIcon.setImageURI(Uri.parse(userIcon));
        giftIcon.setImageURI(Uri.parse(giftUrl));
    }

    public void cancelToast() {

        if(toast != null) {
            // Cancels only the Toast object; the window view added by show stays until cancel
            // runs.
            toast.cancel();
        }
    }

    /**
     * 显示弹幕礼物toast
     */
    public void show() {

        // First display: attaches the view, delays the enter animation 300 ms and schedules the
        // hide.
        if(!mIsShow) {
            enterAnimation.setStartOffset(300);
            mIsShow = true;
            windowManager.addView(toast.getView(), layoutParams);
            handler.sendEmptyMessageDelayed(1,displayDuration);
        }
        else {
            // Already visible: the animation runs without delay and the pending hide is replaced,
            // so the banner stays up displayDuration ms after the latest combo.
            enterAnimation.setStartOffset(0);
            if(handler.hasMessages(1)) {
                // cancel hide message
                handler.removeMessages(1);
            }
            handler.sendEmptyMessageDelayed(1,displayDuration);
        }
    }

    public void cancel()
    {
        try
        {
            // removeView throws when the view is not attached, e.g. on a second cancel; the
            // exception is only logged so the state below is still reset.
            windowManager.removeView(toast.getView());

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // With nowgift and lastBroadcast cleared, isGTNowGist returns true and isSameUser false
        // for the next broadcast.
        mIsShow = false;
        isfirston = false;
        nowgift = null;
        lastBroadcast = null;

    }
}
