/*
 * Binds ModifyNickNameActivity's nickname input, tip text, save button and root view to its
 * fields, and nulls them on unbind. A second unbind throws.
 */
package com.tencent.tv.qie.usercenter.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import net.qiujuer.genius.ui.widget.Button;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
    private ModifyNickNameActivity target;

    @UiThread
    public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
        // Searches from the decor view, so the layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target, View source) {
        this.target = target;

        target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
        target.mTvModifyTip = Utils.findRequiredViewAsType(source, R.id.tv_modify_tip, "field 'mTvModifyTip'", TextView.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", Button.class);
        // The root view ID comes from the upload module's R class rather than this app's, and is
        // bound as a plain View with no cast. The lookup still throws if that ID is absent from
        // the layout.
        target.mRootView = Utils.findRequiredView(source, com.tencent.tv.qie.upload.R.id.root_view, "field 'mRootView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyNickNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtNickName = null;
        target.mTvModifyTip = null;
        target.mTvSave = null;
        target.mRootView = null;
    }
}
