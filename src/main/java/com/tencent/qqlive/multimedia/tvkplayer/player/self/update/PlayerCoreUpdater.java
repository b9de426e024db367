/*
 * Chooses which native player core module to check for updates from the CPU architecture code
 * returned by DeviceUtils2.getCpuArch. It also loads a named native library through
 * ModuleUpdateFacade, using a config switch to pick between its loadLibrary and loadLibraryEx
 * paths. Both methods are static and keep no state of their own.
 */
package com.tencent.qqlive.multimedia.tvkplayer.player.self.update;

import com.tencent.qqlive.moduleupdate.ModuleUpdateFacade;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;

public class PlayerCoreUpdater {
    /**
     * 按 CPU 架构检查将要更新的 player core so
     */
    public static void updatePlayerCore() {
        // getCpuArch is called again in each branch. A value of 1 or 2 picks its own module, any
        // value of 6 or more picks a neon variant, and any other value (0, 3, 4, 5 or negative)
        // falls through to player_core_c.
        if (DeviceUtils2.getCpuArch() == 1) {
            ModuleUpdateFacade.getInstance()
                    .checkModuleUpdate("player_core_x86", "V_X860.0.0.0");
        } else if (DeviceUtils2.getCpuArch() == 2) {
            ModuleUpdateFacade.getInstance()
                    .checkModuleUpdate("player_core_mips", "V_MIPS0.0.0.0");
        } else if (DeviceUtils2.getCpuArch() >= 6) {
            // This switch only changes the module name, player_core_neon_api21 or
            // player_core_neon; the version string is the same in both.
            if (TVKMediaPlayerConfig.PlayerConfig.is_enable_upload_api_21.getValue()) {
                ModuleUpdateFacade.getInstance()
                        .checkModuleUpdate("player_core_neon_api21", "V0.0.0.0");
            } else {
                ModuleUpdateFacade.getInstance()
                        .checkModuleUpdate("player_core_neon", "V0.0.0.0");
            }
        } else {
            ModuleUpdateFacade.getInstance()
                    .checkModuleUpdate("player_core_c", "V0.0.0.0");
        }
    }

    /**
     * 按需加载模块库
     *
     * @param key 模块key
     * @return true 加载成功
     */
    public static boolean ensureLibraryReady(String key){
        boolean ret;
        // The config flag alone decides the load path: loadLibrary when need_update_so_when_load
        // is on, loadLibraryEx otherwise.
        if (TVKMediaPlayerConfig.PlayerConfig.need_update_so_when_load.getValue()) {
            ret = ModuleUpdateFacade.getInstance()
                    .loadLibrary(key);
        } else {
            ret = ModuleUpdateFacade.getInstance()
                    .loadLibraryEx(key);
        }
        // The facade's result is returned unchanged.
        return ret;
    }
}
