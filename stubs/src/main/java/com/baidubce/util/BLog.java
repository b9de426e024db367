// Stand-in for the Baidu BOS Android SDK log switch (the served Java SDK lacks it): the Java SDK
// logs through its own logging, so there is nothing to switch on.
package com.baidubce.util;

public final class BLog {
    public static void enableLog() {
    }
}
