/*
 * Plain serializable holder of three image strings; no logic.
 */
package com.evmeto.lib.xdanmuku.bean;

import java.io.Serializable;

public class PingFenAvatar implements Serializable {

    public String big;
    public String small;
    public String middle;
}
