// Stand-in for the WeBank face SDK's verification screen (com.webank.wbcloudfaceverify2.ui): it
// hosts the SDK's pages in R.id.fragment_container. A page that isn't in the app (the SDK's result
// page) ends the verification failed through the result listener with the bundle's error code.
package com.webank.wbcloudfaceverify2.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.webank.wbcloudfaceverify2.R;
import com.webank.wbcloudfaceverify2.tools.WbCloudFaceVerifySdk;

public class FaceVerifyActivity extends FragmentActivity {
    public enum FragmentType { FaceRecordFragment, UploadVideoFragment }

    public enum Page { FaceRecordFragment, FaceResultFragment }

    public void switchPage(Page page, Bundle bundle) {
        showPage(page, bundle);
    }

    public void showPage(Page page, Bundle bundle) {
        try {
            Fragment fragment = (Fragment) Class.forName("com.webank.wbcloudfaceverify2.ui.fragment." + page.name())
                    .getDeclaredConstructor().newInstance();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, page.name()).commit();
        } catch (ReflectiveOperationException e) {
            WbCloudFaceVerifySdk sdk = WbCloudFaceVerifySdk.getInstance();
            sdk.setIsFinishedVerify(true);
            if (sdk.getFaceVerifyResultListener() != null) {
                sdk.getFaceVerifyResultListener().onFinish(bundle.getInt("errorCode"), sdk.isShowGuide(), null, page.name() + " unavailable");
            }
            finish();
        }
    }
}
