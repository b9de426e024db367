/*
 * Hosts the guess-creation screen: a single sponsor fragment placed in the create_guess container
 * with guess_type set to 1, plus a title-bar button that routes to the question-writing guide in
 * the in-app web view.
 */
package tv.douyu.guess.mvc.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.live.R;

import tv.douyu.guess.mvc.fragment.GuessSponsorFragment;

/**
 * 竞猜页
 */

public class GuessSponsorActivity extends BaseBackActivity {
    private GuessSponsorFragment sponsorFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsor_guess);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        btnRight.setText(getString(R.string.guess_sponsor_introduce));
        btnRight.setTextColor(getResources().getColor(R.color.egg_gray));
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/webview")
                        .withString("title", "出题指导")
                        .withString("url", "https://www.vendor.example/api/v1/getCmsContent/3452")
                        .navigation(GuessSponsorActivity.this);
            }
        });
        // Arguments are attached before the transaction, so the fragment has guess_type when it is
        // created; replace drops any fragment already in the container, and
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved.
        sponsorFragment = GuessSponsorFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("guess_type", 1);
        sponsorFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.create_guess, sponsorFragment).commitAllowingStateLoss();
    }

}
