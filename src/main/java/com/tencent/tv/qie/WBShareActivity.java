/*
 * Weibo share callback activity that runs the library's onCreate and finishes itself if that
 * throws.
 */
package com.tencent.tv.qie;

import android.os.Bundle;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        }catch (Exception e){
            finish();
        }

    }

}
