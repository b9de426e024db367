package com.dy.dlnakit;

public class Constants {

    /**
     * Return codes from the controller are compared against NPT_SUCCESS only, so any nonzero value
     * counts as failure, not just NPT_FAILURE.
     */
    public static final int NPT_SUCCESS = 0;
    public static final int NPT_FAILURE = -1;                // Unsuccessful operation

    public static final String LOG_NAME = "DyDlnaKit";    // Log信息的tag名字
}
