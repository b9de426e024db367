/*
 * Serializable data holder pairing an IP address string with a city code.
 */
package com.tencent.tv.qie.base;

import java.io.Serializable;

public class GetIpBean implements Serializable {
    public String ip;
    public String city_code;
}
