/*
 * Serializable holder for a single HTML string.
 */
package com.tencent.tv.qie.match.classify.player;

import java.io.Serializable;

public class MatchDataBean implements Serializable {
    public String html;
}
