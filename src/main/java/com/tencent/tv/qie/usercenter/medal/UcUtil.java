/*
 * Builds full image URLs for medals by putting a medal's eid or image path after one of two upload
 * prefixes. `QieNetClient.isTest` picks the prefix on every call, and the value of
 * `DateUtils.fourPercentTime()` is added as a `time` query parameter. The `medalImg` overloads
 * pick the unlock image for not-owned medals and the open image for any other status.
 */
package com.tencent.tv.qie.usercenter.medal;

import androidx.annotation.NonNull;

import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.usercenter.medal.bean.Medal;
import com.tencent.tv.qie.util.DateUtils;

import java.util.Locale;

/**
 * Medal 工具类
 *
 */
public class UcUtil {
    /**
     * Throwing here means even a reflective call to the private constructor cannot produce an
     * instance.
     */
    private UcUtil() {
        throw new RuntimeException("UcUtil can't have instance");
    }

    /**
     * The two prefixes differ only in scheme, and neither ends without the trailing slash that the
     * path is joined onto.
     */
    private static final String IMG_URL_DEV = "http://img.media.example/upload/";
    private static final String IMG_URL_RELEASE = "https://img.media.example/upload/";

    /**
     * 获取勋章彩图的图片地址
     *
     * @param eid Medal的唯一id
     * @return Medal彩图的图片地址
     */
    public static String colorImg(@NonNull String eid) {
        String url = QieNetClient.isTest ? IMG_URL_DEV : IMG_URL_RELEASE;
        // `concat` turns the prefix into the format pattern, so an eid of "abc" gives prefix +
        // "abc?time=" + the time value; `Locale.ENGLISH` keeps the `%d` digits ASCII on any device
        // locale.
        return String.format(Locale.ENGLISH, url.concat("%s?time=%d"), eid, DateUtils.fourPercentTime());
    }

    /**
     * 获取勋章黑图的图片地址
     *
     * @param eid Medal的唯一id
     * @return Medal黑图的图片地址
     */
    public static String darkImg(@NonNull String eid) {
        String url = QieNetClient.isTest ? IMG_URL_DEV : IMG_URL_RELEASE;
        // Unlike `colorImg`, this inserts "_unlock_app.png" between the eid and the query string.
        return String.format(Locale.ENGLISH, url.concat("%s_unlock_app.png?time=%d"), eid, DateUtils.fourPercentTime());
    }

    /**
     * 给定勋章的颜色和黑白图
     *
     * @return Medal的彩/黑图片
     */
    public static String medalImg(Medal medal) {
        String url = QieNetClient.isTest ? IMG_URL_DEV : IMG_URL_RELEASE;
        // Only `STATUS_NOT_OWN` (0) takes the unlock path; statuses 1 and 2 both take the open
        // path, and no "_unlock_app.png" suffix is added here.
        return medal.getStatus() == Medal.STATUS_NOT_OWN ?
                String.format(Locale.ENGLISH, url.concat("%s?time=%d"), medal.getAppImgUnlockUrl(), DateUtils.fourPercentTime()) :
                String.format(Locale.ENGLISH, url.concat("%s?time=%d"), medal.getAppImgOpenUrl(), DateUtils.fourPercentTime());
    }

    /**
     * 给定勋章的颜色和黑白图
     *
     * @param status 勋章状态
     * @param medal  Medal实例
     * @return Medal的彩/黑图片
     */
    public static String medalImg(int status, Medal medal) {
        // The status comes from the caller, not from the medal. For a not-owned medal, the unlock
        // path goes through `darkImg`, which also appends "_unlock_app.png".
        return status == Medal.STATUS_NOT_OWN ? darkImg(medal.getAppImgUnlockUrl()) : colorImg(medal.getAppImgOpenUrl());
    }
}
