/*
 * Shows a static connection-error layout; back navigation and any other behaviour come from
 * BaseBackActivity.
 */
package tv.douyu.view.activity;

import android.os.Bundle;

import com.tencent.tv.qie.R;

import tv.douyu.base.BaseBackActivity;

public class ConnectErrorActivity extends BaseBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_error);
    }
}
