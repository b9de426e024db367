/*
 * Static helpers that build configured, unstarted MediaCodec encoders for audio and video and
 * choose which platform encoder to use. For video it scans MediaCodecList. For AVC it takes either
 * the first encoder listing the Baseline profile or the highest Main-to-High444 entry within a
 * level range; for HEVC it takes only encoders whose names are in a fixed list; for other mime
 * types it uses the platform default. The AVC lookups write KEY_PROFILE and KEY_LEVEL into the
 * caller's MediaFormat and store readable names in DYConstant.APP_X264_P and APP_X264_L, so they
 * run before configure. The factories return null on a null configuration or when creation or
 * configure throws, releasing any codec that was already created.
 */
package live.common.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;

import live.DYConstant;
import live.DYLog;
import live.common.configuration.AudioConfiguration;
import live.common.configuration.VideoConfiguration;
import live.utils.AudioUtils;

public class MediaCodecHelper {
    private static final String TAG = "MediaCodecHelper";

    /**
     * Upper bound on accepted AVC levels in getSupportMediaCodecInfo, compared numerically against
     * CodecProfileLevel level values.
     */
    public static final int AVCLevel62 = 0x80000;

    /**
     * Names of the only HEVC encoders getSupportHevcMediaCodecInfo will return, compared
     * case-insensitively. Which one wins depends on MediaCodecList order, not on the order of this
     * array.
     */
    private static final String[] mTestedHevcEncoder = new String[]{
            "OMX.qcom.video.encoder.hevc",//高通
            "OMX.hisi.video.encoder.hevc",//麒麟
            "OMX.Exynos.HEVC.Encoder",//exynos
    };

    public static MediaCodec getAudioMediaCodec(AudioConfiguration configuration) {
        if(configuration == null)
            return null;
        MediaFormat audioFormat = MediaFormat.createAudioFormat(configuration.getMime(),
                configuration.getFrequency(),
                configuration.getChannelCount());

        // The AAC profile key is set only for the AAC mime type; other audio mimes keep the
        // codec's default profile.
        if (configuration.getMime().equals("audio/mp4a-latm")) {
            audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, configuration.getAacProfile());
        }

        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, configuration.getBps());
        audioFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, configuration.getFrequency());
        // Input buffers are sized from AudioUtils.getDefaultBufferSize for the same configuration.
        audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, AudioUtils.getDefaultBufferSize(configuration));
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, configuration.getChannelCount());

        MediaCodec mediaCodec = null;
        try {
            mediaCodec = MediaCodec.createEncoderByType(configuration.getMime());
            // Configured with no surface and no crypto, in encode mode; the codec is not started
            // here.
            mediaCodec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            DYLog.log_e(TAG, e);
            // Releases a codec that was created but then failed to configure, so the native codec
            // is not left open when null is returned.
            if (mediaCodec != null) mediaCodec.release();
            return null;
        }

        return mediaCodec;
    }

    /**
     * Returns true at the first encoder that lists the AVC Baseline profile at any level. Unlike
     * getBaselineMediaCodecInfo, it ignores the level and does not touch any format.
     */
    public static boolean checkSupportBaseline(){
        int m;
        MediaCodecInfo info;
        for (m = 0; m < MediaCodecList.getCodecCount(); m++) {
            info = MediaCodecList.getCodecInfoAt(m);
            if ( info.isEncoder()) {
                String[] types = info.getSupportedTypes();
                for (String s : types) {
                    if ("video/avc".equalsIgnoreCase(s)) {
                        MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType("video/avc");

                        for (MediaCodecInfo.CodecProfileLevel profileLevel : caps.profileLevels) {
                            if (profileLevel.profile == MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds a surface-input video encoder with no Baseline preference. For AVC it uses the
     * encoder from getSupportMediaCodecInfo when that finds one; otherwise it uses the platform
     * default for the mime type.
     */
    public static MediaCodec getVideoMediaCodec(VideoConfiguration configuration) {

        if (configuration == null)
            return null;
        int videoWidth = VideoConfiguration.getVideoSize(configuration.getWidth());
        int videoHeight = VideoConfiguration.getVideoSize(configuration.getHeight());

        MediaFormat videoFormat = MediaFormat.createVideoFormat(configuration.getMime(), videoWidth, videoHeight);
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, configuration.getBps());
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, configuration.getFps());
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, configuration.getIfi());

        // For AVC, also writes KEY_PROFILE and KEY_LEVEL into videoFormat. If it returns null, the platform
        // default encoder for the mime type is used.
        MediaCodecInfo mediaCodecInfo = null;
        if ("video/avc".equalsIgnoreCase(configuration.getMime()))
            mediaCodecInfo = getSupportMediaCodecInfo(videoFormat);

        MediaCodec mediaCodec = null;
        try {
            if (mediaCodecInfo != null) {
                mediaCodec = MediaCodec.createByCodecName(mediaCodecInfo.getName());
            }
            else {
                mediaCodec = MediaCodec.createEncoderByType(configuration.getMime());
            }

            // Frames arrive through an input Surface, hence COLOR_FormatSurface. Both keys must be
            // in the format before configure reads it.
            videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            videoFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
            mediaCodec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        } catch (Exception e) {
            DYLog.log_e(TAG, e);
            if (mediaCodec != null) mediaCodec.release();
            return null;
        }

        return mediaCodec;
    }

    /**
     * Differs from the one-argument overload in two ways. For AVC, a Baseline encoder is tried
     * first when isBaseline is set. For HEVC, only a listed tested encoder is used, and null is
     * returned before anything is created if none exists.
     */
    public static MediaCodec getVideoMediaCodec(VideoConfiguration configuration, boolean isBaseline) {

        if (configuration == null)
            return null;
        int videoWidth = VideoConfiguration.getVideoSize(configuration.getWidth());
        int videoHeight = VideoConfiguration.getVideoSize(configuration.getHeight());

        MediaFormat videoFormat = MediaFormat.createVideoFormat(configuration.getMime(), videoWidth, videoHeight);
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, configuration.getBps());
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, configuration.getFps());
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, configuration.getIfi());

        MediaCodecInfo mediaCodecInfo = null;
        if (configuration.getMime().equalsIgnoreCase("video/avc")) {
            // getBaselineMediaCodecInfo leaves the format untouched when it returns null, so the
            // fallback search starts from an unmodified format.
            if (isBaseline)
                mediaCodecInfo = getBaselineMediaCodecInfo(videoFormat);
            //基线模式查询失败，查询其他模式
            if (mediaCodecInfo == null) {
                mediaCodecInfo = getSupportMediaCodecInfo(videoFormat);
            }
        }else if(configuration.getMime().equalsIgnoreCase("video/hevc")){
            mediaCodecInfo = getSupportHevcMediaCodecInfo();
            if(mediaCodecInfo == null) {
                DYLog.log_w(TAG, "no tested hevc encoder found");
                return null;
            }
        }

        MediaCodec mediaCodec = null;
        try {
            if (mediaCodecInfo != null) {
                DYLog.log_w(TAG, "createByCodecName mediaCodecInfo name = "+mediaCodecInfo.getName());
                mediaCodec = MediaCodec.createByCodecName(mediaCodecInfo.getName());
            }
            else {
                DYLog.log_w(TAG, "createEncoderByType configuration name = "+configuration.getMime());
                mediaCodec = MediaCodec.createEncoderByType(configuration.getMime());
            }

            videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            videoFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
            mediaCodec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        } catch (Exception e) {
            DYLog.log_e(TAG, e);
            if (mediaCodec != null) mediaCodec.release();
            return null;
        }

        return mediaCodec;
    }

    /**
     * Picks the first encoder, in MediaCodecList order, whose AVC capabilities list the Baseline
     * profile. It writes Baseline and that entry's level into the format, records their names in
     * DYConstant, and returns the encoder.
     */
    public static MediaCodecInfo getBaselineMediaCodecInfo(MediaFormat mediaFormat) {
        int codecCount = MediaCodecList.getCodecCount();
        MediaCodecInfo resultCodecInfo = null;
        String resultCodecName = null;
        int resultProfile = 0;
        int resultLevel = 0;
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if ("video/avc".equalsIgnoreCase(type)) {
                    MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType("video/avc");
                    // Takes this codec's first Baseline entry with whatever level it reports. The
                    // break leaves only this profile loop; the check below ends the scan over
                    // codecs.
                    for (MediaCodecInfo.CodecProfileLevel profile : codecCapabilities.profileLevels) {
                        if (profile.profile == MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline) {
                            resultProfile = profile.profile;
                            resultCodecName = codecInfo.getName();
                            resultLevel = profile.level;
                            resultCodecInfo = codecInfo;
                            break;
                        }
                    }
                }
            }
            if (resultCodecInfo != null && !TextUtils.isEmpty(resultCodecName)) {
                break;
            }
        }

        // A zero profile means no Baseline entry was found. A zero level or an empty name also
        // rejects the match. Either way, null is returned before the format or DYConstant are
        // changed.
        if (resultProfile == 0 || resultLevel == 0 || TextUtils.isEmpty(resultCodecName)) {
            return null;
        }

        // On the one build product excluded here, no profile or level keys are written, so the
        // encoder keeps its defaults; the names are still recorded.
        if(!Build.PRODUCT.equals("hammerhead")) {
            if (MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline != resultProfile) {
                if (0 != resultProfile)
                    mediaFormat.setInteger(MediaFormat.KEY_PROFILE, resultProfile);
            } else {
                mediaFormat.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
            }
            if (0 != resultLevel)
                mediaFormat.setInteger(MediaFormat.KEY_LEVEL, resultLevel);
        }

        // For example, Baseline with AVCLevel31 is stored as "Baseline" and "Level31".
        DYConstant.APP_X264_P = getProfileName(resultProfile);
        DYConstant.APP_X264_L = getLevelName(resultLevel);

        return resultCodecInfo;
    }

    /**
     * Unlisted values, including 0 when no profile was chosen, fall back to their decimal string,
     * so 0 gives "0".
     */
    private static String getProfileName(int profile) {
        switch (profile) {
            case MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline:
                return "Baseline";
            case MediaCodecInfo.CodecProfileLevel.AVCProfileMain:
                return "Main";
            case MediaCodecInfo.CodecProfileLevel.AVCProfileExtended:
                return "Extended";
            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh:
                return "High";
            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10:
                return "High10";
            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422:
                return "High422";
            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444:
                return "High444";
            default:
                return "" + profile;
        }
    }

    /**
     * Levels not listed here, such as 0 or levels above Level52 that getSupportMediaCodecInfo
     * accepts, come out as their decimal string.
     */
    private static String getLevelName(int level) {
        switch (level) {
            case MediaCodecInfo.CodecProfileLevel.AVCLevel1:
                return "Level1";

            case MediaCodecInfo.CodecProfileLevel.AVCLevel1b:
                return "Level1b";

            case MediaCodecInfo.CodecProfileLevel.AVCLevel11:
                return "Level11";

            case MediaCodecInfo.CodecProfileLevel.AVCLevel12:
                return "Level12";

            case MediaCodecInfo.CodecProfileLevel.AVCLevel13:
                return "Level13";

            case MediaCodecInfo.CodecProfileLevel.AVCLevel2:
                return "Level2";

            case MediaCodecInfo.CodecProfileLevel.AVCLevel21:
                return "Level21";

            case MediaCodecInfo.CodecProfileLevel.AVCLevel22:
                return "Level22";

            case MediaCodecInfo.CodecProfileLevel.AVCLevel3:
                return "Level3";

            case MediaCodecInfo.CodecProfileLevel.AVCLevel31:
                return "Level31";

            case MediaCodecInfo.CodecProfileLevel.AVCLevel32:
                return "Level32";

            case MediaCodecInfo.CodecProfileLevel.AVCLevel4:
                return "Level4";

            case MediaCodecInfo.CodecProfileLevel.AVCLevel41:
                return "Level41";

            case MediaCodecInfo.CodecProfileLevel.AVCLevel42:
                return "Level42";

            case MediaCodecInfo.CodecProfileLevel.AVCLevel5:
                return "Level5";

            case MediaCodecInfo.CodecProfileLevel.AVCLevel51:
                return "Level51";

            case MediaCodecInfo.CodecProfileLevel.AVCLevel52:
                return "Level52";

            default:
                return "" + level;
        }
    }

    /**
     * Returns the first encoder, in MediaCodecList order, that supports video/hevc and whose name
     * is in mTestedHevcEncoder. Every HEVC-capable encoder visited, including the match, has its
     * profile and level entries logged. Returns null when no encoder matches.
     */
    public static MediaCodecInfo getSupportHevcMediaCodecInfo(){
        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder())
                continue;
            String name = codecInfo.getName();
            if(TextUtils.isEmpty(name))
                continue;
            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if ("video/hevc".equalsIgnoreCase(type)) {
                    MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType("video/hevc");
                    // Skips a type whose capabilities come back null instead of reading
                    // profileLevels from it.
                    if(codecCapabilities == null)
                        continue;
                    for (MediaCodecInfo.CodecProfileLevel profile : codecCapabilities.profileLevels) {
                        DYLog.i("name=" + name + " profile=" + profile.profile + ", level=0x" + Integer.toHexString(profile.level));
                    }
                    for(String supported : mTestedHevcEncoder){
                        if(name.equalsIgnoreCase(supported)){
                            return codecInfo;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Chooses an AVC encoder from entries with a profile from Main to High444 and a level from
     * AVCLevel3 up to AVCLevel62. The profile range is numeric, so Extended also qualifies. The
     * first encoder with a qualifying entry fixes resultCodecName, and after that only entries of
     * that same encoder can replace the choice. Returns null when nothing qualifies.
     */
    public static MediaCodecInfo getSupportMediaCodecInfo(MediaFormat mediaFormat) {
        int codecCount = MediaCodecList.getCodecCount();
        MediaCodecInfo resultCodecInfo = null;
        String resultCodecName = null;
        int resultProfile = 0;
        int resultLevel = 0;
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                String[] types = codecInfo.getSupportedTypes();
                for (String type : types) {
                    if ("video/avc".equalsIgnoreCase(type)) {
                        MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType("video/avc");
                        for (MediaCodecInfo.CodecProfileLevel profile : codecCapabilities.profileLevels) {
                            // A later entry replaces the current one when its profile is not
                            // lower, and the level is not compared. For example, entries
                            // Baseline/L31, Main/L31, High/L41 and High/L3 skip Baseline, then
                            // take Main, then High/L41, then High/L3, giving High at Level3.
                            if (profile.profile >= resultProfile
                                    && profile.profile >= MediaCodecInfo.CodecProfileLevel.AVCProfileMain
                                    && profile.profile <= MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444
                                    && profile.level >= MediaCodecInfo.CodecProfileLevel.AVCLevel3
                                    && profile.level <= AVCLevel62
                                    && (resultCodecName == null || codecInfo.getName().equals(resultCodecName))) {
                                resultProfile = profile.profile;
                                resultCodecName = codecInfo.getName();
                                resultLevel = profile.level;
                                resultCodecInfo = codecInfo;
                            }
                        }
                    }
                }
            }
            // Runs after each codec is scanned, so the format keys and DYConstant names end up
            // holding the final choice. Until a match exists, the names are "0" and no keys are
            // written; with an empty codec list, DYConstant is left as it was.
            if(!Build.PRODUCT.equals("hammerhead") && 0 != resultProfile) {
                mediaFormat.setInteger(MediaFormat.KEY_PROFILE, resultProfile);
                if (resultLevel != 0)
                    mediaFormat.setInteger(MediaFormat.KEY_LEVEL, resultLevel);
            }

            DYConstant.APP_X264_P = getProfileName(resultProfile);
            DYConstant.APP_X264_L = getLevelName(resultLevel);
        }

        return resultCodecInfo;
    }

    /**
     * Runs the full HEVC scan, including its logging, and reports whether a tested HEVC encoder
     * exists.
     */
    public static boolean isHEVCSupported(){
        MediaCodecInfo mediaCodecInfo = getSupportHevcMediaCodecInfo();
        return mediaCodecInfo != null;
    }

    /**
     * Returns the first encoder, in MediaCodecList order, that lists mimeType (case-insensitive),
     * or null. It applies no profile, level or name filter.
     */
    public static MediaCodecInfo selectCodec(String mimeType) {
        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder())
                continue;
            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(mimeType))
                    return codecInfo;
            }
        }
        return null;
    }
}
