/*
 * Bundles a QieResult payload of a BaseMore-bound type with its date and stageId strings.
 */
package com.tencent.tv.qie.nbpk.start

import com.tencent.tv.qie.nbpk.bean.BaseMore
import com.tencent.tv.qie.net.QieResult

class DataWithDate<T : BaseMore?> {
    internal var data: QieResult<T>? = null
    internal var date: String? = null
    internal var stageId : String? = null
}
