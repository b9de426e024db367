/*
 * Turns the noble effect response into two downloads. The effect and backPic lists are each
 * serialized back to JSON text with fastjson and given to their own GiftDownloadHelper under
 * separate keys.
 */
package com.tencent.tv.qie.main.viewmodel;

import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.room.common.biggiftdownload.GiftInfoBean;
import com.tencent.tv.qie.room.common.biggiftdownload.GiftListBean;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.biggiftdownload.GiftDownloadHelper;

import java.util.List;

public final class NobleGiftDownloadListener extends QieEasyListener2<GiftListBean> {
    @Override
    public void onQieSuccess(QieResult<GiftListBean> data) {
        List<GiftInfoBean> effectList = data.getData().effect;
        List<GiftInfoBean> backPic = data.getData().backPic;
        // JSON.toJSON builds a JSON tree from the bean list, and toString renders it as the text
        // passed to downloadGiftListData.
        String effectJson = JSON.toJSON(effectList).toString();
        String backPicJson = JSON.toJSON(backPic).toString();
        new GiftDownloadHelper().downloadGiftListData("noble_gift", effectJson, true);
        new GiftDownloadHelper().downloadGiftListData("noble_background", backPicJson, true);
    }
}
