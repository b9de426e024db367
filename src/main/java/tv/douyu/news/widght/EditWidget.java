/*
 * A comment input panel that opens the soft keyboard on its text field and sizes a spacer view
 * beneath it to the keyboard's height. showSoftKeyboard sends logged-out users to the login
 * screen. Otherwise it focuses the field and shows the keyboard, then after a delay measures the
 * keyboard from the window's visible frame, falling back to the last saved height when the
 * measurement is zero. Each positive measurement is saved to SharedPreferences. hideKeyboard hides
 * the panel and the keyboard.
 */
package tv.douyu.news.widght;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.Dlog;
import tv.douyu.user.manager.UserInfoManger;

public class EditWidget extends LinearLayout {

    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.tv_comment_length)
    TextView mTvCommentLength;
    @BindView(R.id.tv_send_comment)
    TextView mTvSendComment;
    @BindView(R.id.rl_show_softinput)
    RelativeLayout mRlShowSoftinput;
    @BindView(R.id.fl_empty)
    FrameLayout mFlEmpty;


    /**
     * The preference file and key under which the last positive keyboard height, in pixels, is
     * kept between launches.
     */
    private static final String PREFS_NAME = "EmotionKeyboard";
    private static final String SOFT_INPUT_HEIGHT_KEY = "soft_input_height";

    private SharedPreferences preferences;
    private Activity activity;


    public EditWidget(Context context) {
        super(context);
        initView(context);
    }

    public EditWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // The widget must be inflated with an Activity context; any other Context type throws
        // ClassCastException here.
        activity = (Activity) context;
        preferences = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        LayoutInflater.from(context).inflate(R.layout.view_edit, this);
        ButterKnife.bind(this);
        imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);


    }

    private InputMethodManager imm;

    public void showInputSoft(boolean needThank) {
        MobclickAgent.onEvent(activity, "feeds_artical_comment_click");
        showSoftKeyboard(mEtComment);
    }

    /**
     * 软件盘是否弹出
     *
     * @return
     */
    private boolean isSoftInputVisible() {
        return getSupportSoftInputHeight() != 0;
    }

    public void showSoftKeyboard(View view) {
        if (!UserInfoManger.getInstance().hasLogin()) {
            LoginActivity.jump("评论");
        } else {
            // When the field cannot take focus the keyboard is not requested, but the delayed
            // resize below still runs.
            if (view.requestFocus()) {
                mRlShowSoftinput.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
            // The height is measured 200 ms later so the keyboard has time to change the visible
            // frame. The null check covers fields that unbind has cleared in the meantime.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mFlEmpty != null) {
                        //更新高度
                        int softInputHeight = getSupportSoftInputHeight();
                        // A zero measurement falls back to the saved height, or to 807 pixels if
                        // nothing has been saved yet.
                        if (softInputHeight == 0) {
                            softInputHeight = getKeyBoardHeight();
                        }
                        //占位布局的高度设为软键盘的高度
                        ViewGroup.LayoutParams params = mFlEmpty.getLayoutParams();
                        params.height = softInputHeight;
                        setVisibility(VISIBLE);
                        mFlEmpty.setLayoutParams(params);
                        mRlShowSoftinput.setVisibility(View.VISIBLE);
                        mFlEmpty.setVisibility(VISIBLE);

                    }
                }
            }, 200L);
        }

    }

    /**
     * The widget is hidden in every case; the input method call is skipped when the field has no
     * window token.
     */
    public void hideKeyboard() {
        setVisibility(GONE);
        if (mEtComment.getWindowToken() != null)
            imm.hideSoftInputFromWindow(mEtComment.getWindowToken(), 0);
    }

    /**
     * 获取软件盘的高度
     *
     * @return
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        /**
         * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
         * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
         */
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        //计算软件盘的高度
        int softInputHeight = screenHeight - r.bottom;

        if (Build.VERSION.SDK_INT >= 20) {
            // 减去底部虚拟按键栏的高度
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }
        if (softInputHeight < 0) {
            Dlog.i("EmotionKeyboard--Warning: value of softInputHeight is below zero!");
        }
        // Zero and negative results are returned but never stored, so the saved value is always a
        // past positive height.
        if (softInputHeight > 0) {
            preferences.edit().putInt(SOFT_INPUT_HEIGHT_KEY, softInputHeight).apply();
        }
        return softInputHeight;
    }

    /**
     * 底部虚拟按键栏的高度
     *
     * @return
     */
    @TargetApi(17)
    private int getSoftButtonsBarHeight() {
        // One DisplayMetrics object is reused, so usableHeight must be read before getRealMetrics
        // overwrites it. A real height that is not larger than the usable one gives 0, never a
        // negative value.
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * 读取SharedPreference中保存的软件盘的高度
     *
     * @return
     */
    public int getKeyBoardHeight() {
        // Returns 807 until getSupportSoftInputHeight has stored a positive measurement.
        return preferences.getInt(SOFT_INPUT_HEIGHT_KEY, 807);
    }
}
