// Stand-in for the TVK player SDK's decoder capability helper: no native decoder is loaded here, so
// no HEVC level, Dolby support or soft-decode capability is reported; hardware support of a size
// is read from the system's codec list, and no device is on a decoder black list.
package com.tencent.qqlive.multimedia.tvkplayer.player.self.update;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.View;

public class DecoderUtils {
    public static int getSoftHevcLevel() {
        return 0;
    }

    public static int getHwHevcLevel() {
        return 0;
    }

    public static boolean getDolbySupport() {
        return false;
    }

    public static boolean isInBlackList(Context context, String mimeType, View view) {
        return false;
    }

    /** Whether a system decoder of the type plays the size. */
    public static boolean isSupportResolution(String mimeType, boolean hardware, int width, int height) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType(type).getVideoCapabilities();
                    if (caps != null && caps.isSizeSupported(width, height)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static int getSoftDecodeCapability() {
        return 0;
    }

    /** The capability a picture size needs: its pixel count. */
    public static int getRequiredCapability(int width, int height) {
        return width * height;
    }
}
