/*
 * Same shape as ReceiveForbidTalkBean, except that both user ids are kept as strings.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

public class ReceiveForbiddenInBean implements Serializable {
    public String user_id;
    public String user_nickname;
    public String op_user_id;
    public String op_user_nickname;
    public long expire_at;
}
