/*
 * Serializable data holder with two public string fields and no behaviour.
 */
package com.tencent.tv.qie.live.recorder.portrait;

import java.io.Serializable;

public class CheckCoverBean implements Serializable {
    public String is_pass;
    public String room_src;
}
