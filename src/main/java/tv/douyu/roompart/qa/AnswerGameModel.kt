/*
 * Keeps the in-memory state of an answer game: the latest AnswerInfoBean, the current and next
 * question, the chosen answer, the alive count, the winner, the prize, the invitation code, the
 * error code and a list of time entries. Most members only store and return a value. setAnswerInfo
 * derives state: it moves the stored next question into the current slot and counts down the
 * rebirth card number. recover sets all of these back to null except the time list, so the next
 * setAnswerInfo starts afresh.
 */
package tv.douyu.roompart.qa

import android.text.TextUtils

import tv.douyu.roompart.qa.bean.AnswerAliveBean
import tv.douyu.roompart.qa.bean.AnswerInfoBean
import tv.douyu.roompart.qa.bean.AnswerPrizeBean
import tv.douyu.roompart.qa.bean.AnswerQuestionBean
import tv.douyu.roompart.qa.bean.AnswerTimeBean
import tv.douyu.roompart.qa.bean.AnswerWinnerBean
import tv.douyu.roompart.qa.bean.LookerAnswerbean

class AnswerGameModel : IAnswerModel {
    /**
     * Created on first use and never replaced; setAnswerGameTimes refills this same instance.
     */
    private val mAnswerGameTimes by lazy { ArrayList<AnswerTimeBean>() }

    var currentSubject:AnswerQuestionBean? = null
        private set
    var nextSubject:AnswerQuestionBean? = null
        private set



    private var errorCode:String? = null
    private var selectedAnswerId: String? = null
    private var answerInfo: AnswerInfoBean? = null
    private var rebirthCardCount: Int? = null
    private var answerAliveInfo: AnswerAliveBean? = null
    private var aliveNum: String? = null
    private var answerWinner: AnswerWinnerBean? = null
    private var inviteCode: String? = null
    private var lookerAnswerInfo:LookerAnswerbean? = null
    private var answerPrizeInfo:AnswerPrizeBean? = null



    override fun getSelectedAnswerId(): String? {
        return selectedAnswerId
    }

    override fun setSelectedAnswerId(answer_id: String) {
        this.selectedAnswerId = answer_id
    }

    override fun getInvitationCode(): String? {
        return inviteCode
    }

    override fun setInvitationCode(code: String?) {
        inviteCode = code
    }

    override fun getLookerAnswerInfo(): LookerAnswerbean? {
        return lookerAnswerInfo
    }

    override fun setLookerAnswerInfo(bean: LookerAnswerbean?) {
        lookerAnswerInfo = bean
    }

    override fun getAnswerWinner(): AnswerWinnerBean? {
        return answerWinner
    }

    override fun setAnswerWinner(winnerBean: AnswerWinnerBean?) {
        answerWinner = winnerBean
    }


    override fun getAliveNum(): String? {
        return aliveNum
    }


    override fun setErrorCode(code: String?) {
        errorCode = code
    }

    override fun getErrorCode(): String? {
        return errorCode
    }



    override fun setAnswerInfo(subject: AnswerInfoBean?) {
        currentSubject = if(subject?.next_subject?.sn == "1") subject.next_subject else nextSubject
        answerInfo = subject
        nextSubject = answerInfo?.next_subject
        // The first call (count null) parses back_card; a non-numeric value leaves it null, so the
        // next call parses again. Later calls subtract one unless back_card is "-1". For example,
        // "3" gives 3, then "2" gives 2, then "-1" keeps 2; a null subject also subtracts one.
        rebirthCardCount = if (rebirthCardCount == null) {
            subject?.back_card?.toIntOrNull()
        } else {
            if (!TextUtils.equals(subject?.back_card, "-1") ) {
                rebirthCardCount?.dec()
            } else rebirthCardCount
        }
    }

    override fun getAnswerInfo(): AnswerInfoBean? {
        return answerInfo
    }



    /**
     * Gives 0 for a null count or a count decremented below zero, such as -1.
     */
    fun getRebrithCardNum(): Int {
        return if (rebirthCardCount != null && (rebirthCardCount ?: 0) >= 0) {
            rebirthCardCount ?: 0
        } else 0

    }


    override fun setAnswerAliveInfo(info: AnswerAliveBean?) {
        answerAliveInfo = info
        // aliveNum is copied here so getAliveNum needs no null check on the bean.
        aliveNum = info?.num
    }

    override fun getAnswerAliveInfo(): AnswerAliveBean? {
        return answerAliveInfo
    }


    override fun getSn(): String {
        // Falls back to "-1" when there is no info, no next subject or no sn.
        return answerInfo?.next_subject?.sn?: "-1"
    }

    override fun getAnswerGameTimes(): ArrayList<AnswerTimeBean> {
        return mAnswerGameTimes
    }

    override fun setAnswerGameTimes(list: List<AnswerTimeBean>) {
        // The list is cleared and refilled in place, so any reference from getAnswerGameTimes sees
        // the new entries.
        if(!mAnswerGameTimes.isEmpty()){
            mAnswerGameTimes.clear()
        }
        mAnswerGameTimes.addAll(list)
    }

    override fun setCurrentSubjectInfo(question: AnswerQuestionBean?) {
        currentSubject = question
    }

    override fun getCurrentSubjectInfo(): AnswerQuestionBean? {
        return currentSubject
    }

    override fun setNextSubjectInfo(question: AnswerQuestionBean?) {
        nextSubject = question
    }

    override fun getNextSubjectInfo(): AnswerQuestionBean? {
        return nextSubject
    }

    override fun getAnswerPrizeInfo(): AnswerPrizeBean? {
        return answerPrizeInfo
    }

    override fun setAnswerPrizeInfo(bean: AnswerPrizeBean?) {
        answerPrizeInfo = bean
    }

    /**
     * mAnswerGameTimes is not cleared here. A null rebirthCardCount makes the next setAnswerInfo
     * parse back_card again.
     */
    override fun recover() {
        currentSubject = null
        nextSubject = null
        
        selectedAnswerId=null
        answerInfo=null
        rebirthCardCount=null
        answerAliveInfo=null
        aliveNum=null
        answerWinner=null
        inviteCode=null
        lookerAnswerInfo=null
        errorCode = null
        answerPrizeInfo=null
    }


}
