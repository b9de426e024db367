/*
 * Serializable pair of int values, max and min.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class EganRechargeLimitBean implements Serializable {
    public int max;
    public int min;
}
