/*
 * Describes one prize from a red packet: a type code taken from the PRIZE_TYPE constants, a
 * display logo and name, a float gift amount, and several link strings. Because type is an int, a
 * bean whose type was never set reads 0, which equals PRIZE_TYPE_EMPTY, so it is treated as an
 * empty packet. The setter accepts any int, so values outside 0 to 5 pass through unchecked.
 */
package tv.douyu.redpacket.bean;

public class RedPacketPrizeBean {
    /**
     * 无效，红包为空包
     */
    public static final int PRIZE_TYPE_EMPTY = 0;
    /**
     * 金币
     */
    public static final int PRIZE_TYPE_GOLD = 1;
    /**
     * 优惠券
     */
    public static final int PRIZE_TYPE_COUPON = 2;
    /**
     * 道具
     */
    public static final int PRIZE_TYPE_PROP = 3;
    /**
     * 勋章
     */
    public static final int PRIZE_TYPE_MEDAL = 4;
    /**
     * 礼物
     */
    public static final int PRIZE_TYPE_GIFT = 5;
    private int type; //奖品类型
    private String logo;
    private String name;
    /**
     * gift is a float, so amounts carry fractional parts and float rounding.
     */
    private float gift;
    private String uri;
    /**
     * These three fields keep snake_case in both the field and the accessor names, so their
     * exposed property names match the field names exactly.
     */
    private String double_jump_url;
    private String operat_logo_url;
    private String operat_jump_url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getGift() {
        return gift;
    }

    public void setGift(float gift) {
        this.gift = gift;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getDouble_jump_url() {
        return double_jump_url;
    }

    public void setDouble_jump_url(String double_jump_url) {
        this.double_jump_url = double_jump_url;
    }

    public String getOperat_logo_url() {
        return operat_logo_url;
    }

    public void setOperat_logo_url(String operat_logo_url) {
        this.operat_logo_url = operat_logo_url;
    }

    public String getOperat_jump_url() {
        return operat_jump_url;
    }

    public void setOperat_jump_url(String operat_jump_url) {
        this.operat_jump_url = operat_jump_url;
    }
}
