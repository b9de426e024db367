/*
 * Holds four effect strings for a gift (id, broadcast background, broadcast icon, and big effect
 * icon) with no JSON annotations.
 */
package tv.douyu.model.bean;

public class GiftEffectBean {
    private String id;
    /**
     * The fields are camelCase, but the accessors use snake_case names such as
     * getMobile_broadcast_background. Any bean-based mapper therefore sees the snake_case names as
     * the property names, not the field names.
     */
    private String mobileBroadcastBackground;
    private String mobileBroadcastIcon;
    private String padBigEffectIcon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile_broadcast_background() {
        return mobileBroadcastBackground;
    }

    public void setMobile_broadcast_background(String mobile_broadcast_background) {
        this.mobileBroadcastBackground = mobile_broadcast_background;
    }

    public String getMobile_broadcast_icon() {
        return mobileBroadcastIcon;
    }

    public void setMobile_broadcast_icon(String mobile_broadcast_icon) {
        this.mobileBroadcastIcon = mobile_broadcast_icon;
    }

    public String getPad_big_effect_icon() {
        return padBigEffectIcon;
    }

    public void setPad_big_effect_icon(String pad_big_effect_icon) {
        this.padBigEffectIcon = pad_big_effect_icon;
    }
}
