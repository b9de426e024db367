/*
 * Serializable holder of path, url and userName strings as public, freely assigned fields.
 */
package tv.douyu.home.training;

import java.io.Serializable;

public class TrainingInfoBean implements Serializable {
    public String path;
    public String url;
    public String userName;
}
