package tv.douyu.news.bean;

import java.io.Serializable;

/**
 * tag_map里面的bean
 */

public class TagBean implements Serializable {

    // tag的名称
    public String name;

    // tag对应的id
    public String id;
}
