// Stand-in for the com.renrilix.xxhander handler helper (no public artifact): the shared
// instance that activities take when they are created.
package com.renrilix.xxhander;

public class BaseHandlerOperate {

    private static final BaseHandlerOperate INSTANCE = new BaseHandlerOperate();

    public static BaseHandlerOperate getBaseHandlerOperate() {
        return INSTANCE;
    }
}
