/*
 * Plain mutable holder for beauty, filter, face-shape, leg, makeup, sticker and gesture settings
 * that callers fill in and pass on. Every level starts at 0 and every flag starts at false. The
 * sticker duration starts at -1 and the sticker uuid starts as an empty string.
 */
package live.bean;

import java.util.Map;

public class FilterParams {
    /** 美颜 mopi_level->磨皮 meibai_level->美白  hongrun_level->红润  qingxidu_level->清晰度 */
    public int meiyan_mopi_level = 0;
    public int meiyan_meibai_level = 0;
    public int meiyan_hongrun_level = 0;
    public int meiyan_qingxidu_level = 0;

    /** 滤镜 */
    public int lvjing_strength_level = 0;

    /** 美型平台 face_type->脸型 */
    public int meixing_face_type = 0;
    public int meixing_xiaolian_level = 0;
    public int meixing_zhailian_level = 0;
    public int meixing_quangu_level = 0;
    public int meixing_xiahegu_level = 0;
    public int meixing_xiaba_level = 0;
    public int meixing_yanjing_level = 0;
    public int meixing_lian_level = 0;
    public int meixing_yanju_level = 0;
    public int meixing_heiyanquan_level = 0;
    public int meixing_bizi_level = 0;
    public int meixing_falinwen_level = 0;
    public int meixing_zuiba_level = 0;
    public int meixing_etou_level = 0;
    public boolean meixing_value_change = false;

    /** 美腿平台 */
    public int meitui_level = 0;
    public boolean meitui_reset = false;

    /** 美妆平台 */
    public int meizhuang_level = 0;

    /** 贴纸 */
    public boolean tiezhi_mirror = false;
    public long tiezhi_duration = -1;
    public String tiezhi_uuid = "";
    /** 手势 */
    public Map<Integer, String> gesture_map_paths = null;
    public boolean gesture_mirror = false;
}
