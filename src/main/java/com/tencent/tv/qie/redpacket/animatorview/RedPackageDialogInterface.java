/*
 * Callback for closing a red-package dialog identified by a non-null hash string.
 */
package com.tencent.tv.qie.redpacket.animatorview;

import org.jetbrains.annotations.NotNull;

public interface RedPackageDialogInterface {
    void closeRedPackage(@NotNull String hashValue);
}
