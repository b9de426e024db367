/*
 * Carries one basketball ranking group's name and key, parsed from the rank endpoint's response.
 */
package com.tencent.tv.qie.match.intergral;

import java.io.Serializable;

public class BasketballTeamRankGroupBean implements Serializable {
    //分组名
    public String name;
    //分组key
    public String key;
}
