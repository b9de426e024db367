/*
 * Declares one public string constant, TAG; the class has no other members.
 */
package com.tencent.tv.qie.demand_pay_chose;

import org.jetbrains.annotations.NotNull;

public final class DemandPayChoseViewModelKt {
    @NotNull
    public static final String TAG = "HmsPayFragemnt";
}
