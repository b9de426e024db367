/*
 * Router-registered provider that builds a GiftView from the Context passed as the first argument.
 * Type 1 also sets the ignore flag for the gift-disable configuration, and type 2 returns a plain
 * view.
 */
package com.tencent.tv.qie.room.common.view;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.qiedanmu.view.GiftView;

/**
 * 提供礼物页面：
 * 1、忽略礼物禁用配置的GiftView
 * 2、普通GiftView
 */
@Route(path = "/app/gift_view")
public class GiftViewProvider extends BaseObjectProvider {

    @Nullable
    @Override
    public Object setData(int type, @Nullable Object... data) {
        // Any other type returns null. Types 1 and 2 need a Context at index 0 of data.
        switch (type) {
            case 1:
                GiftView giftView = new GiftView((Context) data[0]);
                giftView.setIgnoreGiftDisableConfig(true);
                return giftView;
            case 2:
                return new GiftView((Context) data[0]);
        }
        return null;
    }
}
