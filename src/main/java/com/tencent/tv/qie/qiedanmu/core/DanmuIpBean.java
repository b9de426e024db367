/*
 * Serializable holder of a heartbeat int and a list of node strings; toString prints both, and
 * shows a missing list as null.
 */
package com.tencent.tv.qie.qiedanmu.core;

import java.io.Serializable;
import java.util.ArrayList;

public class DanmuIpBean implements Serializable {

    public int heartbeat;
    public ArrayList<String> nodes;

    @Override
    public String toString() {
        return "DanmuIpBean{" +
                "heartbeat=" + heartbeat +
                ", nodes=" + nodes +
                '}';
    }
}
