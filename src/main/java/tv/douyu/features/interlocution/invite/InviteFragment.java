/*
 * Shows a fixed-width dialog where the user types an invite code, checks it locally and passes the
 * trimmed code to the host activity through CallBack. The host is stored in onAttach only if it
 * implements CallBack, and it is released in onDetach.
 */
package tv.douyu.features.interlocution.invite;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.tv.qie.R;

import tv.douyu.base.android.BaseDialogFragment;
import tv.douyu.base.util.ToastUtils;

public class InviteFragment extends BaseDialogFragment<InviteView,InvitePresenter> implements InviteView {

    @BindView(R.id.phone_et)
    EditText mCode;

    private CallBack callBack;

    private ToastUtils toastUtils;

    @Override
    public InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_wenda_invite_input;
    }

    @Override
    protected int getDialogWidth() {
        return (int) getResources().getDimension(R.dimen.dp260);
    }

    @Override
    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toastUtils = ToastUtils.getInstance();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement CallBack leaves callBack null, so nothing receives a
        // valid code.
        if (activity instanceof CallBack){
            callBack = (CallBack) activity;
        }
    }

    @OnClick(R.id.ignore_involve)
    void cancel(){
        dismiss();
    }

    @OnClick(R.id.invite_know)
    void invite(){
        // Example: " ab12cd " is not empty and trims to six characters, so it passes; "ab12c"
        // shows the error toast and the dialog stays open.
        String code = mCode.getText().toString();
        // an invite code must be exactly 6 characters after trimming
        if (TextUtils.isEmpty(code) || code.trim().length() != 6){
            toastUtils.showNewToast("你输入的邀请码错误，请检查后重新输入");
        } else {
            // The dialog is dismissed first, and then the host gets the trimmed code, not the raw
            // text.
            dismiss();
            callBack.onInputSuccess(code.trim());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference means the dialog no longer holds the activity after detach.
        callBack = null;
    }

    public interface CallBack{
        void onInputSuccess(String code);
    }

}
