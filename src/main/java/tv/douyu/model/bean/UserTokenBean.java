/*
 * Wraps a single token string from a response.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class UserTokenBean implements Serializable {
    public String token;
}
