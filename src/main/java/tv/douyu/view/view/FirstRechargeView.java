/*
 * A horizontal badge for a first-recharge gift whose label and spinning background follow the
 * first-recharge status read from UserInfoManger. Attaching registers it on the default EventBus
 * and picks a display state from that status, a FirstRechargeEvent later switches it to the
 * receivable look, and detaching unregisters it. Clicks branch on the same status: they stop the
 * spin and, when a gift is pending, post a SwitchToPortraitEvent and an analytics event. A flag in
 * a private preferences file remembers a click on the clickable prompt and keeps later attaches
 * from spinning.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.FirstRechargeEvent;
import tv.douyu.view.eventbus.SwitchToPortraitEvent;

public class FirstRechargeView extends LinearLayout implements View.OnClickListener {
    private ImageView giftImage, giftBackground;
    private TextView giftStateText, awardHintText;
    /**
     * Codes compared with UserInfoManger's status; as final int constants they can serve as switch
     * case labels, and any other value changes nothing on attach or click.
     */
    private final int statusClickable = 1, statusReceivable = 2, statusReceived = 3;
    /**
     * One full turn every ten seconds around the view's centre, repeated forever at constant
     * speed; built once and reused on every start.
     */
    private RotateAnimation rotateAnimation;
    private SharedPreferences sharedPreferences;


    public FirstRechargeView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public FirstRechargeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FirstRechargeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Each constructor routes here; attrs is null only for views built in code, which skip the
     * styleable lookup and need setFullScreenMode called by the host.
     */
    private void initView(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_first_recharge_award, this);
        Log.i("gift_info", "init layout");
        giftImage = (ImageView) findViewById(R.id.first_recharge_gift);
        giftBackground = (ImageView) findViewById(R.id.gift_bg);
        giftStateText = (TextView) findViewById(R.id.gift_state);
        awardHintText = (TextView) findViewById(R.id.award_hint);
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(10000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        sharedPreferences = getContext().getSharedPreferences("recharge_config", Context.MODE_PRIVATE);
        setOnClickListener(this);
        if (attributeSet != null){
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FirstRechargeView);
            // first attribute of the styleable switches to full screen mode
            if (typedArray.getBoolean(0, false)) {
                setFullScreenMode();
            }
            // The TypedArray returns to a shared pool here and must not be read afterwards.
            typedArray.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so each attach registers once.
        EventBus.getDefault().register(this);
        switch (UserInfoManger.getInstance().getFirstRechargeStatus()) {
            case statusClickable:
                showClickToGetState();
                // For example, on a first show with status 1 the background spins; after one tap
                // the flag is true, so later attaches show the label without spinning.
                if (!sharedPreferences.getBoolean("first_recharge", false)) {
                    startGiftAnimation();
                }
                break;
            case statusReceivable:
                // The receivable state spins whatever the flag says, because showReceiveState
                // starts the animation itself.
                showReceiveState();
                break;
            default:
                break;
        }
    }

    /**
     * Spins the background image, not the gift icon.
     */
    private void startGiftAnimation() {
        if (giftImage != null && rotateAnimation != null) {
            Log.i("gift_info", "start animation");
            giftBackground.startAnimation(rotateAnimation);
        }
    }

    private void stopGiftAnimation() {
        if (giftImage != null) {
            giftBackground.clearAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        Log.i("status_info", "View user status:" + UserInfoManger.getInstance().getFirstRechargeStatus());
        // The status is read again on every click, so it reflects changes made since attach.
        switch (UserInfoManger.getInstance().getFirstRechargeStatus()) {
            case statusClickable:
                if (sharedPreferences != null) {
                    // commit writes synchronously, so the flag is stored before the next attach
                    // reads it.
                    sharedPreferences.edit().putBoolean("first_recharge",true).commit();
                }
                stopGiftAnimation();
                EventBus.getDefault().post(new SwitchToPortraitEvent(true));
                MobclickAgent.onEvent(getContext(), "first_recharge_btn_click", "点击");
                break;
            case statusReceivable:
                stopGiftAnimation();
                EventBus.getDefault().post(new SwitchToPortraitEvent(true));
                MobclickAgent.onEvent(getContext(), "first_recharge_btn_click", "领取");
                break;
            // An already received gift only stops the spin; nothing is posted.
            case statusReceived:
                stopGiftAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * EventBus finds this handler by its name and runs it on the main thread for each
     * FirstRechargeEvent while the view is registered.
     */
    public void onEventMainThread(FirstRechargeEvent event){
        showReceiveState();
    }


    private void showReceiveState() {
        giftStateText.setText(getContext().getResources().getString(R.string.to_get));
        giftStateText.setTextColor(getContext().getResources().getColor(R.color.white));
        giftStateText.setBackground(getContext().getResources().getDrawable(R.drawable.on_live));
        startGiftAnimation();
    }

    /**
     * Text colour is not reset here, so a view that showed the receive state keeps white text.
     */
    private void showClickToGetState() {
        giftStateText.setText(getContext().getResources().getString(R.string.click_to_get));
        giftStateText.setBackground(null);
    }


    /**
     * Only the hint text changes colour.
     */
    public void setFullScreenMode() {
        awardHintText.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i("gift_info", "onDetachedFromWindow");
        // Otherwise the default bus would keep a reference to the detached view and go on
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    public void release(){

    }
}
