package tianyu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import tv.douyu.base.BaseCallback;

/**
 * 天宇验证码弹窗。The captcha service itself is not part of this program and cannot be reached
 * here, so no ticket is ever produced: closing the dialog reports (null, false), which the
 * listener treats as a cancelled verification.
 */
public class TianYuVerifyDialog extends DialogFragment {

    private BaseCallback<TianyuVerifyResultBean, Boolean> callback;

    public void show(FragmentManager manager, String appId, boolean verifyShouldShow,
                     BaseCallback<TianyuVerifyResultBean, Boolean> callback) {
        this.callback = callback;
        show(manager, "TianYuVerifyDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("请完成安全验证")
                .setNegativeButton("取消", null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            BaseCallback<TianyuVerifyResultBean, Boolean> c = callback;
            callback = null;
            c.callBack(null, false);
        }
    }
}
