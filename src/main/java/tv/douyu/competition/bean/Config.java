package tv.douyu.competition.bean;

import java.io.Serializable;

/**
 * Describes one tab on the match detail page: a numeric type and the name shown on the tab. The
 * ten TYPE_ constants run from 1 to 10.
 */
public class Config implements Serializable {

    public static final int TYPE_IMAGE_TEXT = 1; //图文直播
    public static final int TYPE_ANCHOR = 2; //主播解说
    public static final int TYPE_COMMENT = 3; //评论
    public static final int TYPE_GUESS = 4; //竞猜
    public static final int TYPE_DATA = 5; //数据
    public static final int TYPE_FIRST_START = 6; //首发
    public static final int TYPE_QIANZHAN = 7; //前瞻
    public static final int TYPE_ZHANBAO = 8; //战报
    public static final int TYPE_JIJIN = 9; //集锦
    public static final int TYPE_LUXIANG = 10; //录像

    /**
     * Meant to hold one of the TYPE_ values; the setter accepts any int without checking.
     */
    private int mType;
    private String mTabName;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getTabName() {
        return mTabName;
    }

    public void setTabName(String TabName) {
        mTabName = TabName;
    }
}
