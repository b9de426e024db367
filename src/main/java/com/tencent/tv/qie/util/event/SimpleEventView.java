/*
 * Single-method contract for a view that accepts data and returns an object.
 */
package com.tencent.tv.qie.util.event;

public interface SimpleEventView {
     Object setData(Object data);
}
