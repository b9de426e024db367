/*
 * Screen that only inflates its layout when it is created and has no other behavior of its own.
 */
package com.tencent.tv.qie.home.reco.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;

public class SecondFloorActivity extends SoraActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_floor);

    }
}
