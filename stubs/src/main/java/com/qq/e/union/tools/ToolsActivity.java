// Stand-in for the Tencent GDT ad SDK (com.qq.e): no ad server is reachable here, so every ad load
// ends with "no ad"; the SDK's debugging tools screen, which has nothing to show and closes.
package com.qq.e.union.tools;

import android.app.Activity;
import android.os.Bundle;

public class ToolsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
