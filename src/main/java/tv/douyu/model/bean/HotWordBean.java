/*
 * Serializable pair of id and content strings, held in public fields.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class HotWordBean implements Serializable {

    public String id;
    public String content;

}
