/*
 * Fills the whole content area with a ReportFragment on a gray background. The screen is reachable
 * through the route /app/report, and the room id from the starting intent is handed to the
 * fragment as its "room_id" argument.
 */
package com.tencent.tv.qie.room.report.room;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.piasy.safelyandroid.fragment.SupportFragmentTransactionBuilder;
import com.tencent.tv.qie.R;

import tv.douyu.base.android.BaseActivity;

@Route(path = "/app/report")
public class ReportActivity extends BaseActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this,
                R.color.color_gray_background));
        Intent intent = getIntent();
        // With no intent, an empty room id is passed on, so the fragment never receives a null
        // argument from this path.
        String roomId = intent != null ? intent.getStringExtra("room_id") : "";
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new ReportFragment();
            Bundle arguments = new Bundle();
            arguments.putString("room_id",roomId);
            fragment.setArguments(arguments);
            // The fragment is tagged with its simple class name, so it can be found later by that
            // tag.
            safeCommit(SupportFragmentTransactionBuilder
                    .transaction(getSupportFragmentManager())
                    .add(android.R.id.content, fragment, ReportFragment.class.getSimpleName())
                    .build());
        }
    }

    @Override
    public boolean shouldApplyWindowInsets(){
        return false;
    }

    @Override
    public boolean useAutoBundle(){
        return false;
    }

}
