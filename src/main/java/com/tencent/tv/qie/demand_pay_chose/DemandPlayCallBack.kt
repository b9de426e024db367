package com.tencent.tv.qie.demand_pay_chose

/**
 * Callbacks the player's pay layer raises for paid videos: switch to the VIP or noble way of
 * watching, show the subscription dialog, or show the event dialog. UserCenterFragment
 * registers one through DemandPayChoseViewModel.setDemandPayListener.
 */
interface DemandPlayCallBack {
    /** 切换至vip选项卡 */
    fun goToVipTabAndWatch()

    /** 切换至贵族选项卡 */
    fun goToNobleTabAndWatch()

    /** 显示订阅弹窗 */
    fun showPayDialog(scid: Int, videoName: String, money: Int)

    /** 显示跳转活动弹窗 */
    fun showEventDialog(scid: Int, videoName: String)
}
