/*
 * Launches the GDT SDK's ToolsActivity test screen from the caller's Activity, which serves as
 * both the Intent context and the launcher.
 */
package com.kc.openset.advertisers.gdt;

import android.app.Activity;
import android.content.Intent;

import com.qq.e.union.tools.ToolsActivity;

/**
 * 广点通工具Sdk管理类
 */
public class GDTToolsManager {

    /**
     * 启动广点通工具Sdk
     *
     * @param activity activity
     */
    public static void startTestTool(Activity activity) {
        Intent intent = new Intent(activity, ToolsActivity.class);
        activity.startActivity(intent);
    }
}
