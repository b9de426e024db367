/*
 * Screen routed at /app/report that hosts a ReportFragment over the content area. It passes the
 * intent's "room_id" extra on as the fragment's "room_id" argument, and uses the theme's gray
 * background color.
 */
package tv.douyu.features.report;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.piasy.safelyandroid.fragment.SupportFragmentTransactionBuilder;
import com.torvevia.task.R;

import tv.douyu.base.android.BaseActivity;

@Route(path = "/app/report")
public class ReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.color_gray_background));

        Intent intent = getIntent();
        // The "" default applies only when there is no intent; a missing extra makes roomId null.
        String roomId = "";
        if (intent != null) {
            roomId = intent.getStringExtra("room_id");
        }

        // Added only on first creation; after recreation the FragmentManager restores the existing
        // fragment with its arguments.
        if (savedInstanceState == null) {
            ReportFragment fragment = new ReportFragment();
            Bundle bundle = new Bundle();
            bundle.putString("room_id", roomId);
            fragment.setArguments(bundle);
            safeCommit(SupportFragmentTransactionBuilder
                    .transaction(getSupportFragmentManager())
                    .add(android.R.id.content, fragment, fragment.getClass().getSimpleName())
                    .build());
        }
    }

    @Override
    protected boolean useAutoBundle() {
        return false;
    }
}
