/*
 * Serializable holder for a single integer mark value.
 */
package com.tencent.tv.qie.main;

import java.io.Serializable;

public class AppSkinShowBean implements Serializable {
    public int mark;
}
