/*
 * Translates one player-side effect description into the native Monet effect structure. The effect
 * type selects an inner type number and a fixed set of key/value parameters, each filled from the
 * input's typed parameter object. MonetEffectManager calls convert once per queued effect when it
 * rebuilds the effect array for a composition layer. A null input or an unrecognised type yields
 * null instead of an effect.
 */
package com.tencent.qqlive.multimedia.tvkmonet;

import com.tencent.qqlive.multimedia.tvkmonet.api.TVKPlayerEffect;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.TVKMonetEffect;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.TVKMonetEffectParam;

/**
 * TVK播放器特效数据结构转换的类
 */
public class EffectConverter {

    /**
     * TVK播放器特效数据结构转换的函数
     * @param inputEffect : TVK播放器端参数
     */
    public static TVKMonetEffect convert(TVKPlayerEffect inputEffect) {
        // A null input returns null before any output object is built.
        if (inputEffect == null) {
            return null;
        }

        TVKMonetEffect outputEffect = new TVKMonetEffect();
        // The effect type decides which parameter subclass getEffectParam() is cast to, so a
        // parameter object of another class throws ClassCastException at the cast.
        switch (inputEffect.getEffectType()) {
            case 1: // 色盲
                outputEffect.mEffectType = 1101;
                // 从TVK播放器获取色盲所需的参数
                TVKPlayerEffect.TVKColorBlindnessParam colorBlindnessParam =
                        (TVKPlayerEffect.TVKColorBlindnessParam)inputEffect.getEffectParam();
                String blindnessKey = colorBlindnessParam.getBlindnessMode();
                // Only the TRITANOPIA mode gets a second parameter carrying the resource path,
                // giving an array of length 2 here and length 1 for any other mode string; a null
                // mode string throws NullPointerException at equals.
                if (blindnessKey.equals("TRITANOPIA")) { // 蓝色盲模式需要资源路径
                    // The size field is set first and reused as the array length, so the count and
                    // the array always agree.
                    outputEffect.mEffectParamSize = 2;
                    outputEffect.mEffectParam = new TVKMonetEffectParam[outputEffect.mEffectParamSize];
                    outputEffect.mEffectParam[0] = new TVKMonetEffectParam();
                    outputEffect.mEffectParam[0].mParamKey = "Monet_Key_Color_Blindness_Mode";
                    outputEffect.mEffectParam[0].mStrValue = colorBlindnessParam.getBlindnessMode();
                    // Every parameter is a plain static string value: the key-frame flag is off
                    // and the key-frame count is zero.
                    outputEffect.mEffectParam[0].isKeyFrameValue = false;
                    outputEffect.mEffectParam[0].mKeyFrameSize = 0;
                    outputEffect.mEffectParam[1] = new TVKMonetEffectParam();
                    outputEffect.mEffectParam[1].mParamKey = "Monet_Key_Color_Blindness_RESOURCE_PATH";
                    outputEffect.mEffectParam[1].mStrValue = colorBlindnessParam.getBlindnessResPath();
                    outputEffect.mEffectParam[1].isKeyFrameValue = false;
                    outputEffect.mEffectParam[1].mKeyFrameSize = 0;
                } else { // 其他模式只需要模式参数
                    outputEffect.mEffectParamSize = 1;
                    outputEffect.mEffectParam = new TVKMonetEffectParam[outputEffect.mEffectParamSize];
                    outputEffect.mEffectParam[0] = new TVKMonetEffectParam();
                    outputEffect.mEffectParam[0].mParamKey = "Monet_Key_Color_Blindness_Mode";
                    outputEffect.mEffectParam[0].mStrValue = colorBlindnessParam.getBlindnessMode();
                    outputEffect.mEffectParam[0].isKeyFrameValue = false;
                    outputEffect.mEffectParam[0].mKeyFrameSize = 0;
                }
                break;
            case 3: // 贴纸
                // The sticker type number and its path key come from the constants at the end of
                // the class rather than literals.
                outputEffect.mEffectType = INNER_TYPE_STICKER;
                outputEffect.mEffectParamSize = 1;
                outputEffect.mEffectParam = new TVKMonetEffectParam[outputEffect.mEffectParamSize];
                outputEffect.mEffectParam[0] = new TVKMonetEffectParam();
                outputEffect.mEffectParam[0].mParamKey = INNER_PARAM_STICKER_PATH;
                // 从TVK播放器获取贴纸所需的参数
                TVKPlayerEffect.TVKStickerParam stickerParam = (TVKPlayerEffect.TVKStickerParam) inputEffect.getEffectParam();
                outputEffect.mEffectParam[0].mStrValue = stickerParam.getResPath();
                outputEffect.mEffectParam[0].isKeyFrameValue = false;
                outputEffect.mEffectParam[0].mKeyFrameSize = 0;
                break;
            case 2: // 超分
                // Super-resolution carries a single parameter, the model path taken from the
                // player's parameter object.
                outputEffect.mEffectType = 1100;
                outputEffect.mEffectParamSize = 1;
                outputEffect.mEffectParam = new TVKMonetEffectParam[outputEffect.mEffectParamSize];
                outputEffect.mEffectParam[0] = new TVKMonetEffectParam();
                outputEffect.mEffectParam[0].mParamKey = "Monet_Key_Super_Resolution_Model_Path";
                // 从TVK播放器获取超分所需的参数
                TVKPlayerEffect.TVKSuperResolutionParam superResolutionParam = (TVKPlayerEffect.TVKSuperResolutionParam) inputEffect.getEffectParam();
                outputEffect.mEffectParam[0].mStrValue = superResolutionParam.getModelPath();
                outputEffect.mEffectParam[0].isKeyFrameValue = false;
                outputEffect.mEffectParam[0].mKeyFrameSize = 0;
                break;
            // Types other than 1, 2 and 3 produce no effect object.
            default:
                return null;
        }

        return outputEffect;
    }

    // Monet层添加特效类型
    private static final int INNER_TYPE_STICKER = 1002;
    private static final String INNER_PARAM_STICKER_PATH = "SenseTime_Sticker_Path"; // 贴纸资源路径的参数键
}
