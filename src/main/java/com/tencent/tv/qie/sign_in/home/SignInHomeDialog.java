package com.tencent.tv.qie.sign_in.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.ARouterNavigationManager;

import butterknife.ButterKnife;

/**
 * 首页签到弹窗: shown once a day to a logged-in user who has not signed in yet (argument "type"
 * is the server's prompt value). "See sign-in" opens the sign-in page.
 */
@Route(path = "/signin/home/signindialog")
public class SignInHomeDialog extends DialogFragment {
    FrameLayout signBg;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sign_in_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Counts as today's prompt, so the home page does not ask again until tomorrow.
        SignInUtil.saveTime();
    }

    void seeSignIn() {
        dismissAllowingStateLoss();
        ARouterNavigationManager.Companion.getInstance().showSiginWebActivity("首页弹窗");
    }

    void close() {
        dismissAllowingStateLoss();
    }
}
