package com.dy.dlnakit;

/**
 * Told by {@link DYDlnaKit} the outcome of a device search.
 */
public interface OnDlnaKitCallBackDelegate {
    void onSearchCallBack(int errCode, DlnaKitCallBackMsg dlnaKitCallBackMsg);
}
