/*
 * Declares a public interface with no members.
 */
package com.tencent.tv.qie.act2021;

public interface getActInfo {

}
