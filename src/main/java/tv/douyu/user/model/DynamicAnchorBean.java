/*
 * Serializable holder pairing an anchor's nickname with its uid.
 */
package tv.douyu.user.model;

import java.io.Serializable;

public class DynamicAnchorBean implements Serializable{
    public String nickname;
    public String uid;
}
