/*
 * Serializable holder whose public fields map to the home_name and away_name keys by name.
 */
package com.tencent.tv.qie.kingguess.bean;

import java.io.Serializable;

public class KingGuessJionBean implements Serializable {
    public String home_name;
    public String away_name;
}
