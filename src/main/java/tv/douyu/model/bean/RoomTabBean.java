/*
 * Carries two public string fields, id and type, with no annotations; both start null.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class RoomTabBean implements Serializable {

    public String id;
    public String type;
}
