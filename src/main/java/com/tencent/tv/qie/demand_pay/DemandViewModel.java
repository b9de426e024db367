/*
 * Adds nothing to BaseViewModel; all behavior comes from the parent.
 */
package com.tencent.tv.qie.demand_pay;

import com.tencent.tv.qie.base.BaseViewModel;

public class DemandViewModel extends BaseViewModel {
}
