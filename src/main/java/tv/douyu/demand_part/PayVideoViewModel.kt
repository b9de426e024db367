/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package tv.douyu.demand_part

import com.tencent.tv.qie.base.BaseViewModel

class PayVideoViewModel : BaseViewModel()
