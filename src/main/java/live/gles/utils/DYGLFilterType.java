/*
 * Plain int codes for filter kinds: the low values 0 to 7 pick a top-level effect, and the values
 * from 101 up pick a finer adjustment within the FACEEYENEW group (code 6).
 */
package live.gles.utils;

/**
 * The class holds only static int constants, so callers can tell kinds apart only by number; a new
 * code must not reuse a value already taken here.
 */
public class DYGLFilterType {
    public static final int NONE = 0x0;//原始画面
    public static final int BEAUTYOLD = 1;//美颜
    public static final int FILTERLOAD =3;//滤镜
    public static final int STRETCHLEG = 4;//拉腿
    public static final int BEAUTYNEW = 5;//美颜
    public static final int FACEEYENEW =6;//大眼、瘦脸
    public static final int MEIZHUANG = 7;//美妆
    /**
     * Sub-codes start at 101 so they can't collide with the top-level codes 0 to 7, and they rise
     * by one up to 114.
     */
    public static final int SUB_FACEEYENEW_NATURALORNVTYPE = 101;//大眼、瘦脸-自然
    public static final int SUB_FACEEYENEW_NATURALORNV_FACE = 102;//大眼、瘦脸-自然女神脸
    public static final int SUB_FACEEYENEW_NATURALORNV_EYE = 103;//大眼、瘦脸-自然女神眼
    public static final int SUB_FACEEYENEW_QUANGUTYPE = 104;//大眼、瘦脸-颧骨
    public static final int SUB_FACEEYENEW_XIAOLIANTYPE = 105;//大眼、瘦脸-小脸
    public static final int SUB_FACEEYENEW_XIAQUANGUTYPE = 106;//大眼、瘦脸-下颧骨
    public static final int SUB_FACEEYENEW_ZHAILIANTYPE = 107;//大眼、瘦脸-窄脸
    public static final int SUB_FACEEYENEW_NOSE = 108;//大眼、瘦脸-鼻子
    public static final int SUB_FACEEYENEW_MOUTH = 109;//大眼、瘦脸-嘴
    public static final int SUB_FACEEYENEW_CHIN = 110;//大眼、瘦脸-下巴
    public static final int SUB_FACEEYENEW_FOREHEAD = 111;//大眼、瘦脸-额头
    public static final int SUB_FACEEYENEW_POUCH = 112;//大眼、瘦脸-眼袋
    public static final int SUB_FACEEYENEW_NASOLABIALFOLDS = 113;//大眼、瘦脸-法令纹
    public static final int SUB_FACEEYENEW_EYE_DISTANCE = 114;//大眼、瘦脸-眼睛间距
}
