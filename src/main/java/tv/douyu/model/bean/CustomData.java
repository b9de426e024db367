/*
 * Serializable holder with a single public nickname field.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class CustomData implements Serializable {
    public String nickname;
}
