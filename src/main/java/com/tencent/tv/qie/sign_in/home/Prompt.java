/*
 * Plain data holder exposing a single public int field and no behavior.
 */
package com.tencent.tv.qie.sign_in.home;

public class Prompt {

    public int t;
}
