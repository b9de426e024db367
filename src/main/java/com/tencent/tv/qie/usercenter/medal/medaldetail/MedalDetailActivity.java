/*
 * Hosts the medal detail screen. seeMedalDetail builds the launch Intent through
 * MedalDetailActivityAutoBundle, carrying eid, groupId and an optional avatarUrl. On a fresh
 * start, onCreate adds a MedalDetailFragment with the same three values. The slide-down animation
 * pair serves both as launch options from animation and as the transition when backing out, and
 * activity results are passed on to the UMeng share API.
 */
package com.tencent.tv.qie.usercenter.medal.medaldetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;

import com.github.piasy.safelyandroid.fragment.SupportFragmentTransactionBuilder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.StringUtil;
import com.umeng.socialize.UMShareAPI;
import com.yatatsu.autobundle.AutoBundleField;

import tv.douyu.base.android.BaseActivity;

public class MedalDetailActivity extends BaseActivity {

    @AutoBundleField
    String eid;
    @AutoBundleField
    String groupId;
    @AutoBundleField(required = false)
    String avatarUrl;

    public static Bundle animation(Context context){
        return ActivityOptionsCompat.makeCustomAnimation(context,R.anim.slide_in_down,R.anim.slide_out_down).toBundle();
    }

    /**
     * avatarUrl may be null; the builder then leaves it out of the extras.
     */
    public static final Intent seeMedalDetail(String eid, String groupId, String avatarUrl, Context context) {
        return MedalDetailActivityAutoBundle
                .builder(eid, groupId)
                .avatarUrl(avatarUrl)
                .build(context);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called after the base handling so that the UMeng share API also gets results that come
        // back as activity results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it only when
        // savedInstanceState is null avoids a second copy. If either id is empty, nothing is added
        // and the content area stays empty.
        if(savedInstanceState==null){
            if(StringUtil.hasData(eid)&&StringUtil.hasData(groupId)){
                safeCommit(SupportFragmentTransactionBuilder.transaction(getSupportFragmentManager())
                        .add(android.R.id.content, MedalDetailFragmentAutoBundle.builder(eid,groupId).avatarUrl(avatarUrl).build(), MedalDetailFragment.class.getSimpleName()).build());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_down);
    }

    @Override
    public boolean useAutoBundle() {
        return true;
    }

}
