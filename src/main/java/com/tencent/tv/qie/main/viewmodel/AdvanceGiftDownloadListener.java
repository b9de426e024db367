/*
 * Handles the gift-effect config response: a successful, non-empty JSON string goes to a new
 * GiftDownloadHelper, and failures are logged.
 */
package com.tencent.tv.qie.main.viewmodel;

import android.util.Log;

import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.util.biggiftdownload.GiftDownloadHelper;

public final class AdvanceGiftDownloadListener extends QieHttpResultListener<QieResult<String>> {
    @Override
    public void onQieSuccess(QieResult<String> data) {
        // Needs both error code 0 and content that StringUtil.hasData accepts, or nothing is
        // downloaded.
        if (data.getError() == 0 && StringUtil.hasData(data.getData())) {
            String json = data.getData();
            new GiftDownloadHelper().downloadGiftListData("advance_gift", json, true);
        }

    }

    @Override
    public void onFailure(QieResult<String> result) {
        // Base handling runs first, then the message is logged under tag "yd".
        super.onFailure(result);
        Log.e("yd", result.getMsg());
    }
}
