/*
 * Contract for a component, such as a fragment, that may take a Back press before its activity
 * does.
 */
package com.tencent.tv.qie.base;

public interface Backable {

    /**
     * @return true：fragment拦截了Back事件，activity不用处理，否则activity处理
     */
    boolean onBackPressed();

}
