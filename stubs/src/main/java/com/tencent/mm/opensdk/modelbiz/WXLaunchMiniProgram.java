// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): WeChat is not installed here,
// so a mini program is never launched.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXLaunchMiniProgram {
    public static final int COMMAND_LAUNCH_WX_MINIPROGRAM = 19;

    private WXLaunchMiniProgram() {
    }

    public static class Req extends BaseReq {
        public String userName;
        public String path;
        public int miniprogramType;

        @Override
        public int getType() {
            return COMMAND_LAUNCH_WX_MINIPROGRAM;
        }
    }
}
