/*
 * One raw table row: team config plus cell values keyed by column index.
 */
package tv.douyu.competition.mvp.bean;

import java.io.Serializable;
import java.util.Map;

public class IntegralRowBean implements Serializable {
    public IntegralConfigBean config;
    public Map<String, String> data;
}
