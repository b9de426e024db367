/*
 * One team row: cell values keyed by column index, plus the team's config.
 */
package com.tencent.tv.qie.match.intergral;

import java.io.Serializable;
import java.util.Map;

public class IntegralRowBean implements Serializable {

    public Map<String, String> data;
    public IntegralConfigBean config;

}
