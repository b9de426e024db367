/*
 * Launches the Kuaishou SDK's debugging ToolsActivity on top of the given activity.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;
import android.content.Intent;

import com.kwad.devTools.ToolsActivity;

public class KSToolsManager {
    /**
     * Opens the Kuaishou SDK test tool.
     */
    public static void startTestTool(Activity context) {
        Intent intent = new Intent(context, ToolsActivity.class);
        context.startActivity(intent);
    }
}
