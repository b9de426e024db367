/*
 * App-side hook to which JPush.onReceive forwards broadcasts once init has stored an
 * implementation.
 */
package com.torvevia.tv.utils.jupush.lib.util;

import android.content.Context;
import android.content.Intent;

public interface Receiver {
    void onReceive(Context context, Intent intent);
}
