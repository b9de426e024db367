/*
 * Serializable holder for an expert's uid, nickname, label and tag texts.
 */
package tv.douyu.guess

import java.io.Serializable

class GuessExpertBean : Serializable{
    var uid: String? = null
    var lable: String? = null
    var nickname: String? = null
    var tag_history: String? = null
    var tag_win: String? = null
}
