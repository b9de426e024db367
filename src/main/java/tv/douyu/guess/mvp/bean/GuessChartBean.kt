/*
 * Serializable chart point holding an integer currency, date string and currencyForW.
 */
package tv.douyu.guess.mvp.bean

import java.io.Serializable

class GuessChartBean : Serializable{
    var currency: Int = 0
    var date: String? = null
    var currencyForW:String? = null
}
