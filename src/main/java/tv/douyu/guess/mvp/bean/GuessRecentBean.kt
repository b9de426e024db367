/*
 * Serializable record of one recent bet, with title, sponsor, chosen option, odds and currency
 * amounts kept as nullable strings and status, switch_status and type kept as integer codes;
 * toString builds a readable debug line.
 */
package tv.douyu.guess.mvp.bean

import java.io.Serializable

class GuessRecentBean : Serializable {
    var title: String? = null
    var sponsor: String? = null
    var betting_option: String? = null
    var odds: String? = null
    var use_currency: String? = null
    var status: Int = 0
    var switch_status: Int = 0
    var true_currency: String? = null
    var type: Int = 0
    var betting_id: String? = null
    var betting_time: String? = null

    /**
     * Prints every field except switch_status and betting_id, and a null string shows as null
     * inside the quotes.
     */
    override fun toString(): String {
        return "GuessRecentBean{" +
                "title='" + title + '\''.toString() +
                ", sponsor='" + sponsor + '\''.toString() +
                ", betting_option='" + betting_option + '\''.toString() +
                ", odds='" + odds + '\''.toString() +
                ", use_currency='" + use_currency + '\''.toString() +
                ", status=" + status +
                ", true_currency='" + true_currency + '\''.toString() +
                ", type=" + type +
                ", betting_time='" + betting_time + '\''.toString() +
                '}'.toString()
    }
}
