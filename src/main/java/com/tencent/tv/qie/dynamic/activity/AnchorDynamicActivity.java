/*
 * Full-screen host for an AnchorDynamicFragment placed in the layout's container; the activity
 * adds nothing beyond creating it.
 */
package com.tencent.tv.qie.dynamic.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.dynamic.R;
import com.tencent.tv.qie.dynamic.fragment.AnchorDynamicFragment;

import org.jetbrains.annotations.Nullable;

public final class AnchorDynamicActivity extends SoraActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_dynamic);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Runs on every onCreate, including recreation, so a fresh fragment always replaces any
        // restored one. commitAllowingStateLoss commits even after state has been saved.
        transaction.replace(R.id.fl_container, new AnchorDynamicFragment())
                .commitAllowingStateLoss();

    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
