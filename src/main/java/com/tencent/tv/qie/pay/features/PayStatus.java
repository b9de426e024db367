/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.tencent.tv.qie.pay.features;

public class PayStatus {
}
