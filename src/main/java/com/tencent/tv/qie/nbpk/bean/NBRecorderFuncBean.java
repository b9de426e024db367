/*
 * Pairs a function name string with a user type string in public fields.
 */
package com.tencent.tv.qie.nbpk.bean;

public class NBRecorderFuncBean {
    public String funcName;
    public String userType;
}
