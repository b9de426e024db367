/*
 * Switches a set of caller-supplied views between three overlays: loading, empty and error. Each
 * show method first calls stopLoadView to hide all three, then shows one, so at most one overlay
 * is visible after any call. Every method returns early if any of the three layouts is null. The
 * error overlay's retry button calls an optional OnErrorClick, and its two extra buttons open a QQ
 * group or the app's webview page. The constructor colors part of the extra buttons' text.
 */
package tv.douyu.view.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.base.R;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.ConfigUtils;

/**
 * 包含三种：加载中，无数据，错误页
 */
public class LoadViewHelper {

    /**
     * Null until setOnErrorListener is called; while it is null the retry button does nothing.
     */
    public OnErrorClick errorListener;
    public Context context;
    public View loadLayout;
    public ImageView loadImage;
    /**
     * Shared by the loading and empty states, since both write their text here.
     */
    public TextView messageText;
    public View emptyLayout;
    public ImageView emptyIcon;
    public TextView emptyButton;
    public View errorLayout;
    public TextView errorButton;

    public TextView moreButton;
    public TextView fixButton;

    /**
     * Keeps references to views the caller owns. The text of the more and fix buttons must be at
     * least 15 characters, because setSpan throws IndexOutOfBoundsException for a span past the
     * end.
     */
    public LoadViewHelper(Context mContext, View load_layout, ImageView imageViewLoading, TextView textViewMessage,
            View empty_layout, ImageView empty_icon, TextView buttonEmpty, View error_layout, TextView buttonError,
            TextView buttonMore, TextView buttonFix) {
        this.context = mContext;
        this.loadLayout = load_layout;
        this.loadImage = imageViewLoading;
        this.messageText = textViewMessage;
        this.emptyLayout = empty_layout;
        this.emptyIcon = empty_icon;
        this.emptyButton = buttonEmpty;
        this.errorLayout = error_layout;
        this.errorButton = buttonError;
        this.moreButton = buttonMore;
        this.fixButton = buttonFix;
        SpannableStringBuilder style1=new SpannableStringBuilder(moreButton.getText());
        // Colors the characters at indexes 10 to 14; the end index is exclusive.
        style1.setSpan(new ForegroundColorSpan(0xff4782FB),10, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        moreButton.setText(style1);
        SpannableStringBuilder style2=new SpannableStringBuilder(fixButton.getText());
        // Colors the characters at indexes 8 to 14.
        style2.setSpan(new ForegroundColorSpan(0xff4782FB),8, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        fixButton.setText(style2);
    }

    /**
     * Callback for the error overlay's retry button.
     */
    public interface OnErrorClick {
        void setOnErrorOnback();
    }


    public void setOnErrorListener(OnErrorClick mOnErrorClick) {
        errorListener = mOnErrorClick;
    }

    /**
     * Starts the frame animation after showing the layout. The cast assumes the drawable resource
     * inflates to an AnimationDrawable.
     */
    public void showLoadView(String loadText) {
        if (loadLayout == null || emptyLayout == null || errorLayout == null) {
            return;
        }
        stopLoadView();
        loadLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        loadLayout.setVisibility(View.VISIBLE);
        loadImage.setImageResource(R.drawable.load_anim_2016);
        ((AnimationDrawable) loadImage.getDrawable()).start();

        messageText.setText(loadText);
    }

    /**
     * The listeners are set again on each call, each one replacing the previous listener on its
     * button.
     */
    public void showErrorView() {
        if (loadLayout == null || emptyLayout == null || errorLayout == null) {
            return;
        }
        stopLoadView();
        errorLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        errorLayout.setVisibility(View.VISIBLE);
        errorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (errorListener != null) {
                    errorListener.setOnErrorOnback();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Logs an analytics event and tries to open QQ; a failure shows a toast instead.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                joinQQGroup(ConfigUtils.JOINQQGROUPKEY());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        fixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ARouter.getInstance().build("/app/webview")
                        .withString("url","https://api.cdn.example/api/v1/getCmsContent/3307")
                        .navigation(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    /**
     * Hides the empty button and writes the text into messageText, the same view the loading state
     * uses.
     */
    public void showEmptyView(String emptyText) {
        if (loadLayout == null || emptyLayout == null || errorLayout == null) {
            return;
        }
        stopLoadView();
        emptyLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        emptyButton.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        messageText.setText(emptyText);
    }

    /**
     * Hides all three overlays, leaving the content below them visible.
     */
    public void stopLoadView() {
        if (loadLayout == null || emptyLayout == null || errorLayout == null) {
            return;
        }
        loadLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Same as the wrapper's method: it returns true if QQ opened, or shows a toast and returns
     * false on any exception.
     */
    public boolean joinQQGroup(String key) {
        MobclickAgent.onEvent(context, "setting_add_qq");
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtils.getInstance().toast(context.getString(R.string.uninstall_qq_tip));
            return false;
        }
    }

}
