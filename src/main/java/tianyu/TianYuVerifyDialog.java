package tianyu;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.json.JSONException;
import org.json.JSONObject;

import tv.douyu.base.BaseCallback;
import tv.douyu.base.databinding.DialogTianyuVerifyBinding;

/**
 * 天御验证码弹窗：网页里跑腾讯验证码（TCaptcha），通过后把票据（ticket、randstr）交给回调，
 * 关闭或未通过时回调 null。回调只触发一次。
 */
public class TianYuVerifyDialog extends DialogFragment {

    private static final String CAPTCHA_PAGE = "<html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>"
            + "<script src=\"https://ssl.captcha.qq.com/TCaptcha.js\"></script></head><body><script>"
            + "new TencentCaptcha('%s', function(res) { tianyu.onResult(JSON.stringify(res)); }).show();"
            + "</script></body></html>";

    private String mAppId;
    private boolean mShowClose = true;
    private BaseCallback<TianyuVerifyResultBean, Boolean> mCallback;
    private DialogTianyuVerifyBinding mBinding;

    public void show(FragmentManager manager, String appId, boolean verifyShouldShow,
                     BaseCallback<TianyuVerifyResultBean, Boolean> callback) {
        mAppId = appId;
        mShowClose = verifyShouldShow;
        mCallback = callback;
        show(manager, "tianyu_verify");
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DialogTianyuVerifyBinding.inflate(inflater, container, false);
        mBinding.ivClose.setVisibility(mShowClose ? View.VISIBLE : View.GONE);
        mBinding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        WebSettings settings = mBinding.mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mBinding.mWebView.addJavascriptInterface(new Bridge(), "tianyu");
        mBinding.mWebView.loadDataWithBaseURL("https://ssl.captcha.qq.com/",
                String.format(CAPTCHA_PAGE, mAppId), "text/html", "utf-8", null);
        return mBinding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        deliver(null);
    }

    private void deliver(TianyuVerifyResultBean result) {
        BaseCallback<TianyuVerifyResultBean, Boolean> callback = mCallback;
        mCallback = null;
        if (callback != null) {
            callback.callBack(result, result != null);
        }
    }

    private class Bridge {
        /** TCaptcha 的结果：ret 为 0 表示通过 */
        @JavascriptInterface
        public void onResult(String json) {
            TianyuVerifyResultBean result = null;
            try {
                JSONObject object = new JSONObject(json);
                if (object.optInt("ret", -1) == 0) {
                    result = new TianyuVerifyResultBean();
                    result.setRet(0);
                    result.setTicket(object.optString("ticket"));
                    result.setRandstr(object.optString("randstr"));
                    result.setAppid(object.optString("appid", mAppId));
                }
            } catch (JSONException ignored) {
                // 结果不可读时按未通过处理
            }
            final TianyuVerifyResultBean verified = result;
            if (mBinding != null) {
                mBinding.getRoot().post(() -> {
                    deliver(verified);
                    dismissAllowingStateLoss();
                });
            }
        }
    }
}
