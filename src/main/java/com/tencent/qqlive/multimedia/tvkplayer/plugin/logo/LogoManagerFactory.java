/*
 * Chooses between the new and old logo manager implementations using the enable_new_logo_mgr
 * player configuration flag. The flag is read afresh on each call, the choice is logged, and the
 * chosen manager is returned as a PlayerPlugin. One method builds the static logo manager from a
 * context; the other builds the dynamic one, which also takes the player.
 */
package com.tencent.qqlive.multimedia.tvkplayer.plugin.logo;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.PlayerPlugin;

public class LogoManagerFactory {

    /**
     * 根据配置创建静态logo UI管理器
     */
    public static PlayerPlugin createLogoManager(Context context) {
        PlayerPlugin logoManager;
        if (TVKMediaPlayerConfig.PlayerConfig.enable_new_logo_mgr.getValue()) {
            Logger2.i("MediaPlayerMgr[LOGO]", "choose new logo manager");
            logoManager = new LogoManager2(context);
        } else {
            Logger2.i("MediaPlayerMgr[LOGO]", "choose old logo manager");
            logoManager = new LogoManager(context);
        }
        return logoManager;
    }

    /**
     * 根据配置创建动态logo UI管理器
     */
    public static PlayerPlugin createDynamicLogoManager(Context context,
            ITVKMediaPlayer player) {
        PlayerPlugin logoManager;

        // Uses the same flag as createLogoManager, so while the flag is unchanged, both logo
        // managers come from the same generation.
        if (TVKMediaPlayerConfig.PlayerConfig.enable_new_logo_mgr.getValue()) {
            Logger2.i("MediaPlayerMgr[LOGO]", "choose new logo dynamic manager");
            logoManager = new DynamicsLogoManager2(context, player);
        } else {
            Logger2.i("MediaPlayerMgr[LOGO]", "choose old logo dynamic manager");
            logoManager = new DynamicsLogoManager(context, player);
        }
        return logoManager;
    }

}
