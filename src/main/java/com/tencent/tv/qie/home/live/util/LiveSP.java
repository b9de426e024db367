/*
 * Stores the live category tab list as a JSON string in MMKV under one key and reads it back.
 * getTabs returns null when nothing is stored, the text is blank or parsing fails. saveTabs
 * overwrites the stored list each time.
 */
package com.tencent.tv.qie.home.live.util;

import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.home.live.bean.GameTypeBean;
import com.tencent.tv.qie.util.MmkvManager;

import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 直播tab sp
 */
public final class LiveSP {
    @NotNull
    public static final LiveSP INSTANCE = new LiveSP();

    private static final String LIVE_CATEGARY_KEY = "live_categary";

    private LiveSP() {
    }

    @Nullable
    public final List<GameTypeBean> getTabs() {
        String sp = MmkvManager.Companion.getInstance().getMMKV().getString(LIVE_CATEGARY_KEY, null);
        // Blank text is treated the same as a missing key, so the JSON parser never gets empty
        // input.
        if (sp == null || StringsKt.isBlank(sp)) {
            return null;
        }
        try {
            return JSON.parseArray(sp, GameTypeBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public final void saveTabs(@NotNull List<? extends GameTypeBean> datas) {
        MmkvManager.Companion.getInstance().getMMKV().putString(LIVE_CATEGARY_KEY, JSON.toJSONString(datas));
    }
}
