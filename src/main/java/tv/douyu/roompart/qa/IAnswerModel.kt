/*
 * Declares the state store of the answer game as pairs of getters and setters. A caller feeds it
 * server beans and reads back the derived current and next question, sn and alive number.
 * AnswerGameModel implements it.
 */
package tv.douyu.roompart.qa

import tv.douyu.roompart.qa.bean.AnswerAliveBean
import tv.douyu.roompart.qa.bean.AnswerInfoBean
import tv.douyu.roompart.qa.bean.AnswerPrizeBean
import tv.douyu.roompart.qa.bean.AnswerQuestionBean
import tv.douyu.roompart.qa.bean.AnswerTimeBean
import tv.douyu.roompart.qa.bean.AnswerWinnerBean
import tv.douyu.roompart.qa.bean.LookerAnswerbean

interface IAnswerModel {

    /**
     * In AnswerGameModel this is the sn of the latest info's next subject, or "-1".
     */
    fun getSn(): String

    fun getSelectedAnswerId(): String?

    fun setSelectedAnswerId(answer_id: String)

    fun getInvitationCode(): String?

    fun setInvitationCode(code: String?)

    fun getLookerAnswerInfo(): LookerAnswerbean?

    fun setLookerAnswerInfo(bean: LookerAnswerbean?)

    fun getAnswerWinner(): AnswerWinnerBean?

    fun setAnswerWinner(winnerBean: AnswerWinnerBean?)

    fun getAliveNum(): String?

    fun setErrorCode(code: String?)

    fun getErrorCode(): String?

    fun setAnswerInfo(subject: AnswerInfoBean?)

    fun getAnswerInfo(): AnswerInfoBean?

    fun getAnswerAliveInfo(): AnswerAliveBean?

    fun setAnswerAliveInfo(bean: AnswerAliveBean?)

    /**
     * Returns a mutable ArrayList; AnswerGameModel hands out its own backing list rather than a
     * copy.
     */
    fun getAnswerGameTimes(): ArrayList<AnswerTimeBean>

    fun setAnswerGameTimes(list: List<AnswerTimeBean>)

    fun getCurrentSubjectInfo(): AnswerQuestionBean?

    fun setCurrentSubjectInfo(bean: AnswerQuestionBean?)

    fun getNextSubjectInfo(): AnswerQuestionBean?

    fun setNextSubjectInfo(bean: AnswerQuestionBean?)

    fun getAnswerPrizeInfo(): AnswerPrizeBean?

    fun setAnswerPrizeInfo(bean: AnswerPrizeBean?)

    /**
     * Resets the stored game state so the model can be used again.
     */
    fun recover()

}
