/*
 * Shows an upgrade prompt with a version label, scrollable rich-text release notes and
 * update/later buttons, built as a plain Dialog. The constructor inflates the layout and looks up
 * the views at once, so the setters can fill in text and force mode before show(). Click listeners
 * are attached only in onCreate. A press on update runs the EventCallBack and then the
 * CloseCallBack. A press on later stores the current time in SharedPreferences and runs only the
 * CloseCallBack.
 */
package com.tencent.tv.qie.home.reco.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

/**
 * 显示升级对话框
 */

public class UpdateDialog extends Dialog {

    /**
     * 升级按钮回调接口
     */
    public interface EventCallBack {
        void update();
    }

    /**
     * Used by the click handler, the preference store and the HTML image lookup.
     */
    private Context mContext;
    private CloseCallBack mClossCallBack;
    private EventCallBack mEventCallBack;

    /**
     * Set only by setForceUpdate; when true, the update press leaves the dialog open.
     */
    private boolean mIsForceUpdate;

    /**
     * Delegates to the themed constructor, which already sets mContext and builds the views.
     */
    public UpdateDialog(@NonNull Context context) {
        this(context, R.style.error_dialog);
        mContext = context;
    }

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initViews();
    }

    private TextView versionTxt;
    private TextView contentTxt;
    private TextView updateBtn;
    private AppCompatImageView cancelBtn;

    /**
     * Runs from the constructor, so every view field is non-null once the dialog object exists.
     */
    private void initViews() {
        Window window = getWindow();
        window.setContentView(R.layout.new_updata_dialog);
        versionTxt = window.findViewById(R.id.version_txt);
        contentTxt = window.findViewById(R.id.content_txt);
        // Lets long release notes scroll inside the text view.
        contentTxt.setMovementMethod(ScrollingMovementMethod.getInstance());

        updateBtn = window.findViewById(R.id.update_btn);
        cancelBtn = window.findViewById(R.id.cancel_btn);
    }

    /**
     * Stores the epoch time in milliseconds as a decimal string, a 13-digit count for current
     * clocks, under updateDateKey in the updateDateS file; apply() writes it asynchronously.
     */
    private void saveRemindS() {
        SharedPreferences sp = mContext.getSharedPreferences("updateDateS", Context.MODE_PRIVATE);
        Date date = new Date();
        sp.edit().putString("updateDateKey", "" + date.getTime()).apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnClickListener listener = new OnClickListener();
        updateBtn.setOnClickListener(listener);
        cancelBtn.setOnClickListener(listener);
        // Makes the window wrap the layout instead of using the theme's default size.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * One shared handler routes both buttons by view id; its private constructor means only the
     * enclosing dialog creates it.
     */
    public class OnClickListener implements View.OnClickListener {

        private OnClickListener() {
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            switch (viewId) {
                case R.id.update_btn:
                    MobclickAgent.onEvent(mContext, "home_click_update_update");
                    // The button is disabled before the callbacks so a second tap cannot run them
                    // again; in force mode the dialog stays open with this button disabled.
                    updateBtn.setEnabled(false);
                    updateBtn.setClickable(false);
                    if (!mIsForceUpdate) {
                        dismiss();
                    }
                    if (mEventCallBack != null) {
                        mEventCallBack.update();
                    }
                    // The close callback runs after the update callback, so callers receive next()
                    // from both buttons.
                    if (mClossCallBack != null) {
                        mClossCallBack.next();
                    }
                    Toast.makeText(mContext, "开始下载", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.cancel_btn:
                    MobclickAgent.onEvent(mContext, "home_click_update_lateron");
                    // Saves the postpone time before dismissing, then hands control to the close
                    // callback.
                    saveRemindS();
                    dismiss();
                    if (mClossCallBack != null) {
                        mClossCallBack.next();
                    }
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public void setClossCallBack(CloseCallBack callBack) {
        mClossCallBack = callBack;
    }

    /**
     * Each img src in the HTML must be a decimal drawable resource id, because it goes through
     * Integer.parseInt; a non-numeric src throws NumberFormatException. The drawable is sized to
     * its intrinsic width and height.
     */
    public void setContent(String content) {
        // image sources in the HTML are drawable resource ids
        Html.ImageGetter imgGetter = source -> {
            int i = Integer.parseInt(source);
            Drawable localDrawable = mContext.getResources().getDrawable(i, null);
            localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
            return localDrawable;
        };
        contentTxt.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY, imgGetter, null));
    }

    public void setContent(SpannableStringBuilder content) {
        contentTxt.setText(content);
    }

    /**
     * 升级回调接口
     */
    public void setEventCallBack(EventCallBack callBack) {
        mEventCallBack = callBack;
    }

    /**
     * 强制更新
     */
    public void setForceUpdate() {
        mIsForceUpdate = true;
        cancelBtn.setVisibility(View.GONE);
        updateBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 设置版本号
     */
    public void setVersion(String version) {
        versionTxt.setText(version);
    }

    /**
     * Called after either button finishes its own work, so a caller can continue once the dialog
     * is done.
     */
    public interface CloseCallBack {
        void next();
    }


}
