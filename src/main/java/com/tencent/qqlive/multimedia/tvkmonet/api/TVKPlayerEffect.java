/*
 * Holds the description of one video effect: an integer type constant paired with a parameter
 * object from the nested classes. Callers build a TVKPlayerEffect with a type, then attach the
 * matching parameter with setEffectParam. The colour-blindness parameter works out a resource file
 * path for one of its modes, and the other parameter classes only hold what they are given.
 */
package com.tencent.qqlive.multimedia.tvkmonet.api;

import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;

import java.io.File;
import java.util.Map;

public class TVKPlayerEffect {
    
	/**
	 * Type codes for the effects; each code is used with one nested parameter class, for example
	 * EFFECT_TYPE_VR with TVKVRParam.
	 */
	public static final int EFFECT_TYPE_COLOR_BLINDNESS = 1;
    public static final int EFFECT_TYPE_SUPER_RESOLUTION = 2;
    public static final int EFFECT_TYPE_ST_STICKER = 3;
    public static final int EFFECT_TYPE_VR = 10;
    
    /**
     * Mode strings for TVKColorBlindnessParam; the constructor compares against
     * COLOR_BLINDNESS_TRITANOPIA only, and the other modes get no resource path.
     */
    public static final String COLOR_BLINDNESS_DEFAULT = "DEFAULT";
    public static final String COLOR_BLINDNESS_DEUTERANOPIA = "DEUTERANOPIA";
    public static final String COLOR_BLINDNESS_PROTANOPIA = "PROTANOPIA";
    public static final String COLOR_BLINDNESS_TRITANOPIA = "TRITANOPIA";
    public static final String TRITANOPIA_RES_NAME = "dichromat_lut_tritan.png";
    
    /**
     * Mode values stored as given by TVKVRParam; nothing here checks that a value is one of these
     * two.
     */
    public static final int VR_MODE_MONOCULAR = 1;
    public static final int VR_MODE_BINOCULAR = 2;
    
    private int mEffectType;
    private ITVKEffectParam mEffectParam;
    
    public TVKPlayerEffect(int effectType) {
        mEffectType = effectType;
    }
    
    public ITVKEffectParam getEffectParam() {
        return mEffectParam;
    }
    
    public int getEffectType() {
        return mEffectType;
    }
    
    /**
     * The parameter isn't checked against mEffectType, so the caller must pass the class that
     * matches the type given to the constructor.
     */
    public void setEffectParam(ITVKEffectParam param) {
        mEffectParam = param;
    }
    
    /**
     * Marker interface with no methods, so any of the nested parameter classes can be stored in
     * one field and told apart by the effect type.
     */
    public static interface ITVKEffectParam {
        
    }
    
    /**
     * 色盲参数
     */
    public static class TVKColorBlindnessParam implements ITVKEffectParam {
        
        /**
         * Starts as the empty string and is reset by the constructor, so a getter returns either a
         * full file path or "" and never null.
         */
        private String mColorBlindnessMode;
        private String mResPath = "";
        
        /**
         * TVKColorBlindnessParam
         * 
         * @param mode 色盲模式
         */
        public TVKColorBlindnessParam(String mode) {
            // mode must be non-null, because equals is called on it next; the comparison is
            // case-sensitive, so "tritanopia" counts as a different mode and gets no path.
            mColorBlindnessMode = mode;
            // 说明：如果是TRITANOPIA 则需要指定外部资源，如果是其他类型，则需要清除外部资源
            if (mColorBlindnessMode.equals(COLOR_BLINDNESS_TRITANOPIA)) {
                // Builds the file path from the asset cache directory, the platform separator and
                // the fixed file name; with a cache directory C this gives C + "/" +
                // "dichromat_lut_tritan.png" on Android.
                mResPath = TVKCommParams.getAssetCacheFilePath() + File.separator + TRITANOPIA_RES_NAME;
            } else {
                mResPath = "";
            }
        }
        
        public String getBlindnessMode() {
            return mColorBlindnessMode;
        }

        public String getBlindnessResPath() {
            return mResPath;
        }
    }
    
    /**
     * 超分参数
     */
    public static class TVKSuperResolutionParam implements ITVKEffectParam {
        
        /**
         * Model path stored exactly as given; this class does not check for null or for a missing
         * file.
         */
        private String mModelPath;
        
        public TVKSuperResolutionParam(String modelPath) {
            mModelPath = modelPath;
        }
        
        public String getModelPath() {
            return mModelPath;
        }
        
    }
    
    /**
     * 贴纸参数
     */
    public static class TVKStickerParam implements ITVKEffectParam {
        
        /**
         * Sticker resource path stored exactly as given, with no check.
         */
        private String mResPath;
        
        public TVKStickerParam(String resPath) {
            mResPath = resPath;
        }
        
        public String getResPath() {
            return mResPath;
        }
    }
    
    /**
     * VR参数
     */
    public static class TVKVRParam implements ITVKEffectParam {
        
        private int mVRMode;
        private Map<String, String> mVRConfig = null;
        
        public TVKVRParam(int vrMode) {
            mVRMode = vrMode;
        }
        
        public int getVRMode() {
            return mVRMode;
        }
    }
    
}
