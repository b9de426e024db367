/*
 * Shows a fixed install-help screen: onCreate only inflates activity_tv_install, and the setup
 * hooks it overrides are empty, so the screen keeps no state or logic.
 */
package com.tencent.tv.qie.touping.activity;

import android.os.Bundle;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;

public class TvInstallActivity extends SoraActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_install);
    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initLogic() {

    }

    @Override
    public void initData() {

    }
}
