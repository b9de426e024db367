/*
 * Holds the quiz-guess screen's network calls and exposes their outcomes as LiveData for the UI to
 * observe. Each fetch method builds a request on QieNetClient2, sends it with GET, POST or PUT,
 * and gets its answer through a QieEasyListener2 callback. Fetch and bet callbacks push their
 * QieResult into a matching LiveData field on both success and failure, so observers must tell the
 * two apart from the result itself. Joining is different: it records success in joinStatus and
 * opens a dialog or toast directly, and on failure it only shows the server message.
 */
package com.tencent.tv.qie.kingguess.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.kingguess.KingGuessBaomingSuccessDialog
import com.tencent.tv.qie.kingguess.KingGuessListDialog
import com.tencent.tv.qie.kingguess.bean.KingGuessBattleListBean
import com.tencent.tv.qie.kingguess.bean.KingGuessBettingBean
import com.tencent.tv.qie.kingguess.bean.KingGuessJionBean
import com.tencent.tv.qie.kingguess.bean.KingGuessMainInfoBean
import com.tencent.tv.qie.kingguess.bean.KingGuessRankBean
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.QieActivityManager
import tv.douyu.base.util.ToastUtils

class KingGuessViewModel : BaseViewModel() {

    /**
     * Created on first access through lazy, so the holder exists only once a caller reads or
     * observes it; the bet callbacks post to it from any thread.
     */
    val kingGuessBettingResp: MutableLiveData<QieResult<KingGuessBettingBean>> by lazy { MutableLiveData<QieResult<KingGuessBettingBean>>() }

    val kingGuessMainInfoResp: MutableLiveData<QieResult<KingGuessMainInfoBean>> by lazy { MutableLiveData<QieResult<KingGuessMainInfoBean>>() }

    /**
     * Holds only the user part of the main-info bean, loaded by its own account request rather
     * than taken from the main-info response.
     */
    val kingGuessAccountInfoResp: MutableLiveData<QieResult<KingGuessMainInfoBean.UserInfoBean>> by lazy { MutableLiveData<QieResult<KingGuessMainInfoBean.UserInfoBean>>() }

    /**
     * The rank and battle-list holders are filled with setValue, which LiveData allows only on the
     * main thread, so their listeners must call back there.
     */
    val kingGuessRankDataResp: MutableLiveData<QieResult<MutableList<KingGuessRankBean>>> by lazy { MutableLiveData<QieResult<MutableList<KingGuessRankBean>>>() }

    val kingGuessBattleListResp: MutableLiveData<QieResult<MutableList<KingGuessBattleListBean>>> by lazy { MutableLiveData<QieResult<MutableList<KingGuessBattleListBean>>>() }

    /**
     * Set to 1 after a successful join and never reset or given another value in this class, so
     * observers see 1 as the only signal.
     */
    var joinStatus:MutableLiveData<Int> = MutableLiveData()

    //获取对局的主信息
    fun getKingGuessMainInfo(matchId: String?) {
        // The same path with POST is used by joinGuess, so this GET and the join request address
        // one match resource.
        QieNetClient2.getIns().put()
                .GET("v2/guess/$matchId", object : QieEasyListener2<KingGuessMainInfoBean>() {
                    override fun onFailure(result: QieResult<KingGuessMainInfoBean>) {
                        super.onFailure(result)
                        kingGuessMainInfoResp.postValue(result)
                    }

                    override fun onQieSuccess(result: QieResult<KingGuessMainInfoBean>) {
                        kingGuessMainInfoResp.postValue(result)
                    }
                })

    }

    //获取个人账户信息
    fun getKingGuessAccountInfo(matchId: String?) {
        // A null matchId is sent as an empty match_id parameter instead of skipping the request.
        QieNetClient2.getIns().put("match_id", matchId ?: "")
                .GET("v2/guess/account", object : QieEasyListener2<KingGuessMainInfoBean.UserInfoBean>() {
                    override fun onQieSuccess(result: QieResult<KingGuessMainInfoBean.UserInfoBean>) {
                        kingGuessAccountInfoResp.postValue(result)
                    }

                    override fun onFailure(result: QieResult<KingGuessMainInfoBean.UserInfoBean>) {
                        super.onFailure(result)
                        kingGuessAccountInfoResp.postValue(result)
                    }
                })

    }


    //获取排行榜信息
    fun getKingGuessRankList(rankType: String, page: Int, pageSize: Int) {
        // Rank type, page and page size go into the path in that order; for example ("day", 2, 20)
        // requests v2/guess/rank/day/2/20.
        QieNetClient2.getIns().put()
                .GET("v2/guess/rank/${rankType}/${page}/${pageSize}", object : QieEasyListener2<MutableList<KingGuessRankBean>>() {
                    override fun onQieSuccess(result: QieResult<MutableList<KingGuessRankBean>>) {

                        kingGuessRankDataResp.setValue(result)
                    }
                    override fun onFailure(result: QieResult<MutableList<KingGuessRankBean>>) {

                        kingGuessRankDataResp.setValue(result)
                    }
                })
    }

    //获取对局的每局的信息

    fun getKingGuessMatchList(matchId: Int) {
        // The trailing 20 is fixed in the path, so callers cannot change it.
        QieNetClient2.getIns().put().GET("v2/guess/list/${matchId}/20", object : QieEasyListener2<MutableList<KingGuessBattleListBean>>() {
            override fun onQieSuccess(result: QieResult<MutableList<KingGuessBattleListBean>>) {
                kingGuessBattleListResp.setValue(result)
            }

            override fun onFailure(result: QieResult<MutableList<KingGuessBattleListBean>>) {
                kingGuessBattleListResp.setValue(result)
            }
        })
    }


    //报名竞猜-提交
    fun joinGuess(matchId: Int?,showDialog:Boolean = true) {

        // Returns without a request, so joinStatus and any dialog stay untouched for a null id.
        if (matchId == null) {
            return
        }


        QieNetClient2.getIns().put()
                .POST("v2/guess/$matchId", object : QieEasyListener2<KingGuessJionBean>() {
                    override fun onQieSuccess(result: QieResult<KingGuessJionBean>) {
                        // Posted before any UI is shown, so observers learn of the join even if
                        // the dialog step fails.
                        joinStatus.postValue(1)
                        // With showDialog true the success dialog gets the server's join data and
                        // the match id; otherwise a toast appears and the match's list dialog
                        // opens straight away.
                        if(showDialog){
                            val kingguessBaomingSuccessDialog = KingGuessBaomingSuccessDialog()
                            kingguessBaomingSuccessDialog.joinBean = result.data
                            kingguessBaomingSuccessDialog.matchId = matchId
                            kingguessBaomingSuccessDialog.show((QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager,
                                    "KingGuessBaomingSuccessDialog")
                        }else{
                            ToastUtils.getInstance().showNewToast("报名成功，已获得1万金豆")
                            val kingguessListDialog = KingGuessListDialog.newInstance(matchId.toString())

                            kingguessListDialog.show((QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager,
                                "KingGuessListDialog")
                        }

                    }

                    // Failure leaves joinStatus as it was and only shows the server's message.
                    override fun onFailure(result: QieResult<KingGuessJionBean>) {
                        super.onFailure(result)
                        ToastUtils.getInstance().showNewToast(result.msg)
                    }
                })

    }


    //提交投注
    fun submitKingGuessBetting(subjectId: Int, optionId: Int, currency: Int, matchId: String,sectionNo:Int) {
        // Every bet parameter is converted to a string before it is added, and the bet is sent
        // with PUT to v2/guess.
        QieNetClient2.getIns()
                .put("match_id", matchId)
                .put("section_no", sectionNo.toString())
                .put("subject_id", subjectId.toString())
                .put("option_id", optionId.toString())
                .put("currency", currency.toString())
                .PUT("v2/guess", object : QieEasyListener2<KingGuessBettingBean>() {
                    override fun onQieSuccess(result: QieResult<KingGuessBettingBean>) {
                        kingGuessBettingResp.postValue(result)
                    }

                    // The failed result goes to the same holder as a success, so the observer must
                    // read its status to know whether the bet was accepted.
                    override fun onFailure(result: QieResult<KingGuessBettingBean>) {
                        super.onFailure(result)

                        kingGuessBettingResp.postValue(result)
                    }
                })
    }


}
