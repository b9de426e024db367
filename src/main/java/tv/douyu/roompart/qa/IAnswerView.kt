/*
 * Declares what an answer game view must support: it binds to an AnswerGameController, shows each
 * stage of a round and the result screens, updates the timer text and alive count, and receives a
 * built share image.
 */
package tv.douyu.roompart.qa

import android.graphics.Bitmap

import com.umeng.socialize.bean.SHARE_MEDIA

import tv.douyu.roompart.qa.bean.AnswerAliveBean
import tv.douyu.roompart.qa.bean.AnswerInfoBean

interface IAnswerView {

    fun setController(controller: AnswerGameController)

    fun showKnowledgeView()

    fun showAnswerInfo(bean: AnswerInfoBean)

    fun showLoading()

    fun dialogDismiss()

    fun setKnowledgeAlivenum(num: String?)

    fun setTimerTag(res:Int)

    fun setTimerText(msg:String)

    /**
     * An overload that also takes a visibility flag and a background resource id.
     */
    fun setTimerText(msg:String,
                     visable:Boolean,
                     backRes:Int)

    fun setWaittingTime(time:Int)

    fun showAnswerAliveInfo(bean: AnswerAliveBean)

    fun showQuestion()

    fun showAnswer()

    fun showSuccessed()

    fun showFialed()

    fun showFailedWithRelive()

    fun showFailedWithOutTime()

    fun showWaitingView()

    /**
     * Receives the built image together with the Umeng SHARE_MEDIA target.
     */
    fun onShareImgBuild(bitmap: Bitmap, shareMedia: SHARE_MEDIA)

    fun setLookerMode()
}
