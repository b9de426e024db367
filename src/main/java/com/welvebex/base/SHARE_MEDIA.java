/*
 * Lists the platforms and share or login actions that callbacks report against, and exposes them
 * as a Kotlin entries list.
 */
package com.welvebex.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SHARE_MEDIA {
    SINA,
    QZONE,
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    DOUBAN,
    MORE,
    SHARE,
    LOGIN,
    PAY,
    AUTHORIZE,
    TEXT,
    IMAGE,
    VIDEO,
    WEBPAGE;

    /**
     * Built once from `values()`, so the entries keep declaration order.
     */
    private static final EnumEntries<SHARE_MEDIA> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SHARE_MEDIA> getEntries() {
        return $ENTRIES;
    }
}
