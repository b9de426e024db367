/*
 * Holds a single String id field for a parsed send result.
 */
package com.tencent.tv.qie.match.detail.status.comment;

import java.io.Serializable;

public class SendCommentResultBean implements Serializable {
    public String id;
}
