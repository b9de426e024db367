/*
 * Records who was muted, who muted them and when it expires, using numeric user ids.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

public class ReceiveForbidTalkBean implements Serializable {
    public int user_id;
    public String user_nickname;
    public int op_user_id;
    public String op_user_nickname;
    public long expire_at;
}
