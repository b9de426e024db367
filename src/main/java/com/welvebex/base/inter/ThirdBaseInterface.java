/*
 * Callbacks for the outcome of a third-party operation, each tagged with its `SHARE_MEDIA`
 * platform. There is one success path that carries extra string data, and four failure or cancel
 * paths.
 */
package com.welvebex.base.inter;

import com.welvebex.base.SHARE_MEDIA;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ThirdBaseInterface {

    /**
     * 完成的回调
     *
     * @param map 其他数据
     */
    void onComplete(@NotNull SHARE_MEDIA platform, @NotNull Map<String, String> map);

    /**
     * 被拒绝
     */
    void denied(@NotNull SHARE_MEDIA platform);

    /**
     * 错误
     */
    void onError(@NotNull SHARE_MEDIA platform);

    /**
     * 取消
     */
    void onCancel(@NotNull SHARE_MEDIA platform);


    /**
     * 其他错误
     */
    void otherError(@NotNull SHARE_MEDIA platform);
}
