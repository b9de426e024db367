/*
 * A guess-ad entry with an icon and an is_public flag, both stored as strings. The snake_case
 * field name is kept, so its accessors are getIs_public and setIs_public.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class RoomLeGuessAdBean implements Serializable {
    private String icon;
    private String is_public;

    public String getIcon() {
        return icon;
    }

    public String getIs_public() {
        return is_public;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIs_public(String is_public) {
        this.is_public = is_public;
    }
}
