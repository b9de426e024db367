/*
 * Serializable holder for a version string and an is_dis value kept as an int.
 */
package com.tencent.tv.qie.theme;

import java.io.Serializable;

public class IconSet implements Serializable {
    public String version;
    public int is_dis;

    @Override
    public String toString() {
        return "IconSet{" +
                "is_dis=" + is_dis +
                ", version='" + version + '\'' +
                '}';
    }
}
