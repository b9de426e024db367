/*
 * Activity that shows a layout containing a placeholder and fills that placeholder with a new
 * LeGuessHomeFragment.
 */
package com.torvevia.leguess;

import android.os.Bundle;

import com.torvevia.leguess.homepage.LeGuessHomeFragment;
import com.torvevia.tv.leguess.R;
import com.tencent.tv.qie.base.SoraActivity;

import org.jetbrains.annotations.Nullable;

public final class LeGuessActivity extends SoraActivity {

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_leguess);

    }

    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // replace puts a new home fragment in the placeholder on every creation, including
        // recreation. commitAllowingStateLoss lets the commit go through even after the state has
        // been saved.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.leguess_place_holder, new LeGuessHomeFragment()).commitAllowingStateLoss();
    }

    public boolean getToolbarShow() {
        return true;
    }
}
