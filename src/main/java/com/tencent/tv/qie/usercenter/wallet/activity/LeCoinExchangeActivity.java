/*
 * Hosts the guess-coin exchange screen by setting a placeholder layout and placing
 * GuessCoinExchangeFragment in fl_place_holder. The fragment is attached in onPostCreate, after
 * the base setup done in onCreate.
 */
package com.tencent.tv.qie.usercenter.wallet.activity;

import android.os.Bundle;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.usercenter.wallet.fragment.GuessCoinExchangeFragment;

import org.jetbrains.annotations.Nullable;

public final class LeCoinExchangeActivity extends SoraActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_le_coin_exchange);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // replace removes any fragment already in the container, so a recreated activity holds one
        // fresh instance; commitAllowingStateLoss does not throw if the state has already been
        // saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_place_holder, GuessCoinExchangeFragment.newInstance())
                .commitAllowingStateLoss();
    }
}
