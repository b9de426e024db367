/*
 * Callback run with the SDK's result for an alias request, matched by sequence in JPush.
 */
package com.torvevia.tv.utils.jupush.lib.util;

import cn.jpush.android.api.JPushMessage;

public interface OnAliasCallBack {
    void onResult(JPushMessage jPushMessage);
}
