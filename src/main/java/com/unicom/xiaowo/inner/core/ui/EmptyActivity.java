/*
 * Runs as an invisible one-pixel Activity that checks two runtime permissions and reports the
 * outcome to the AuthControl chosen by the mSdkType extra. onCreate either reports at once and
 * finishes, or asks the system for the missing permissions and stays open. For request code 1,
 * onRequestPermissionsResult then reports granted or denied and finishes. onPermissionGranted is
 * reported only when every listed permission is granted.
 */
package com.unicom.xiaowo.inner.core.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Window;
import android.view.WindowManager;

import com.unicom.xiaowo.inner.core.auth.AuthControl;
import com.unicom.xiaowo.inner.tools.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class EmptyActivity extends Activity {
	
    /**
     * Both permissions must be granted for onPermissionGranted to be reported.
     */
    private String[] mPermissions = { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE" };

    /**
     * Raw list reused by both callbacks. In onCreate it collects the permissions not yet granted;
     * in the result callback it holds the ones the user refused.
     */
    private List mPermissionList = new ArrayList();
    private int mSdkType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A 1x1 window keeps the Activity from covering the screen while permissions are handled.
        layoutParams.height = 1;
        layoutParams.width = 1;
        layoutParams.alpha = 1f;
        layoutParams.dimAmount = 1f;
        window.setAttributes(layoutParams);
        
        Intent intent = getIntent();
        if(intent!=null){
            // Selects which AuthControl receives the result. Type 2 is used when the extra is
            // absent or there is no intent.
            mSdkType = intent.getIntExtra("mSdkType", 2);
        }
        
        // 检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime checks apply only from API 23. Below that, permissions are granted at
            // install time, so the else branch reports success at once.
            mPermissionList.clear();
            for (int i = 0; i < mPermissions.length; i++) {
                if (this.getApplicationContext().checkSelfPermission(mPermissions[i]) != PackageManager.PERMISSION_GRANTED) {// 权限没通过
                    // 判断是否需要弹出权限提示的解释
                    boolean reason = ActivityCompat.shouldShowRequestPermissionRationale(this, mPermissions[i]);

                    // A true rationale flag means the user refused this permission before. The
                    // whole flow is then reported as denied without asking again, even if other
                    // permissions were also missing.
                    if (reason) {
                        Logger.error("EmptyActivity", "1---上次权限申请被拒绝---Permissions=" + mPermissions[i]);

                    	AuthControl.forSdkType(mSdkType).onPermissionDenied();
                    	
                        finish();
                        return;
                    }
                    mPermissionList.add(mPermissions[i]);

                }
            }

            // 判断是否有权限未通过
            if (mPermissionList.size() > 0) {
                // Copies the raw list into the String[] that requestPermissions needs.
                String[] permissions = new String[mPermissionList.size()];
                for (int i = 0; i < mPermissionList.size(); i++) {
                    permissions[i] = (String) mPermissionList.get(i);
                }
                Logger.info("EmptyActivity", "3--------------没有权限，申请权限---------------mPermissionList.size()=" + mPermissionList.size());
                // Request code 1 is the only code the result callback acts on. finish is left to
                // that callback.
                ActivityCompat.requestPermissions(this, permissions, 1);
            } else {
                Logger.info("EmptyActivity", "4--------------权限通过，开始鉴权流程---------------");
                // 权限通过
                AuthControl.forSdkType(mSdkType).onPermissionGranted();
                finish();
            }

        } else {
            AuthControl.forSdkType(mSdkType).onPermissionGranted();
            finish();
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                
        // Android delivers empty arrays when the request is cancelled. For code 1 that case falls
        // to the else-if branch and counts as denied; any other request code is ignored.
        if (requestCode == 1 && permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0) {

            if (grantResults != null && grantResults.length > 0) {
                mPermissionList.clear();
                // grantResults and permissions run in parallel by index. For example, if both
                // permissions were requested and the results are [GRANTED, DENIED], only
                // READ_PHONE_STATE is collected and the flow reports denied.
                for (int i = 0; i < grantResults.length; i++) {
                    // 如果没有获取权限，那么将在mPermissionList中存放申请的权限
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        mPermissionList.add(permissions[i]);
                    }
                }
                
                if (mPermissionList.size() > 0) {
                    
                    Logger.error("EmptyActivity", "4-onRequestPermissionsResult---有权限未通过---" );
                    
                	AuthControl.forSdkType(mSdkType).onPermissionDenied();
                    finish();
                } else {
                    
                    Logger.info("EmptyActivity", "5-onRequestPermissionsResult--权限通过----" );
                    
                	AuthControl.forSdkType(mSdkType).onPermissionGranted();
                    finish();
                }
            }
        } else if (requestCode == 1) {
            AuthControl.forSdkType(mSdkType).onPermissionDenied();
            finish();
        }
    }

}
