/*
 * Marker interface with no methods, implemented by AnchorMoreBean as a shared type.
 */
package com.tencent.tv.qie.nbpk.bean;

public interface BaseMore {
}
