// Stand-in for the Kuaishou ad SDK test tool screen (KSAD, no registry serves it). There is no
// tool here: the screen closes at once.
package com.kwad.devTools;

import android.app.Activity;
import android.os.Bundle;

public class ToolsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
