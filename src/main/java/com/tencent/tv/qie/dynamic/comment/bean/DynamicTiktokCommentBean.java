/*
 * Serializable holder of four public string fields, with no behaviour.
 */
package com.tencent.tv.qie.dynamic.comment.bean;

import java.io.Serializable;

public class DynamicTiktokCommentBean implements Serializable {

    public String uid;
    public String nick;
    public String comment;
    public String pid;
}
