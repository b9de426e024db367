/*
 * Declares an empty subclass of BaseViewModel that adds no members.
 */
package com.tencent.tv.qie.demandpay;

import com.tencent.tv.qie.base.BaseViewModel;

public class DemandViewModel extends BaseViewModel {
}
