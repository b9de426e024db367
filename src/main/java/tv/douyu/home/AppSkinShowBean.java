/*
 * Plain serializable holder for one integer mark value.
 */
package tv.douyu.home;

import java.io.Serializable;

public class AppSkinShowBean implements Serializable {
    public int mark;
}
