/*
 * Creates the effect process only when the enable_monet_process config value is true; otherwise it
 * returns null, so callers must check for null before using the result.
 */
package com.tencent.qqlive.multimedia.tvkmonet.processor;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkmonet.MonetEffectManager;

public class MonetProcessFactory {

    public static MonetProcess create(Context context) {
        if (!TVKMediaPlayerConfig.PlayerConfig.enable_monet_process.getValue().booleanValue()) {
            return null;
        }

        return new MonetEffectManager(context);
    }

}
