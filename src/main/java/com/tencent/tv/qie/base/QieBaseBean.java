/*
 * Serializable base for response beans: two numeric status fields default to -1, and two message
 * fields default to null.
 */
package com.tencent.tv.qie.base;

import java.io.Serializable;

public class QieBaseBean implements Serializable {
    public static final long serialVersionUID = 47832438L;

    public int error = -1;
    public int code = -1;
    public String msg = null;
    public String message = null;
}
