/*
 * Callback run with the SDK's result for a tag request, matched by sequence in JPush.
 */
package com.torvevia.tv.utils.jupush.lib.util;

import cn.jpush.android.api.JPushMessage;

public interface OnTagCallBack {
    void onResult(JPushMessage jPushMessage);
}
