/*
 * Holds one static init method whose body is empty, so calling it does nothing.
 */
package com.tencent.tv.qie.base;

public class ModuleRegister {

    public static void init() {
    }

}
