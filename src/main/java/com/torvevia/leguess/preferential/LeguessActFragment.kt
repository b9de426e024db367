/*
 * Shows the list of preferential activities and runs the card purchase flow for it. Data loads
 * through LeguessActViewModel: the adapter's loading callback calls getActData, and the act
 * LiveData delivers the result to onActDataLoaded, which fills the list or shows the error state.
 * A buy click passes a login check, a price confirm dialog and a balance check before
 * viewModel.buyCard runs, and its outcome comes back on buyStatus as a toast. When the balance is
 * too low, a recharge prompt routes to the pay center or an exchange window, depending on the
 * device.
 */
package com.torvevia.leguess.preferential

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvevia.leguess.CustomDialog
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.util.PhoneRomUtils
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.LoadingLayout
import tv.douyu.misc.util.HmsUtils
import tv.douyu.user.manager.UserInfoManager

class LeguessActFragment : SoraFragment() {

    private lateinit var mList: RecyclerView
    private lateinit var loadingLayout: LoadingLayout

    private lateinit var mAdapter: LeguessActadapter

    /**
     * Lazy, so the ViewModel is fetched on first use, which is the first observe call below.
     */
    private val viewModel: LeguessActViewModel by lazy { createViewModel() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_list)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        initViews(requireView())
        mRootView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
        mList.layoutManager = LinearLayoutManager(context)
        mAdapter = LeguessActadapter()
        mAdapter.bindToRecyclerView(mList)
        // This lambda is the only caller of loadActData here, so the list loads only when the
        // adapter invokes it.
        mAdapter.showLoading(requireContext()) {
            loadActData()
        }
        mAdapter.setBuyCardListener { cardId, price ->
            //购买卡券
            onBuyCardClicked(cardId, price)
        }

        // Both observers use the fragment itself as lifecycle owner.
        viewModel.act.observe(this) { result: QieResult<*>? ->
            onActDataLoaded(result)
        }
        viewModel.buyStatus.observe(this) {
            showBuyStatusToast(it)
        }
    }

    private fun createViewModel(): LeguessActViewModel {
        return ViewModelProviders.of(this).get(LeguessActViewModel::class.java)
    }

    private fun loadActData() {
        viewModel.getActData()
    }

    private fun onActDataLoaded(result: QieResult<*>?) {
        // An error of 0 is treated as success; data is cast unchecked to a list of LeguessActBean,
        // and null data is passed through as is.
        if (result != null && result.error == 0) {
            mAdapter.setNewData(requireContext(), result.data as MutableList<LeguessActBean>?)
        } else {
            mAdapter.showError(requireContext())
        }
    }

    private fun showBuyStatusToast(result: QieResult<*>?) {
        if (result != null && !result.msg.isNullOrEmpty()) {
            ToastUtils.getInstance().toast(result.msg)
        }
    }

    private fun onBuyCardClicked(cardId: String, price: String) {
        if (UserInfoManager.getInstance().isLogin) {
            showCardConfirmDialog(cardId, price)
        } else {
            ARouterNavigationManager.getInstance().login("彩经优惠")
        }
    }

    private fun showCardConfirmDialog(cardId: String, price: String) {
        val dialog = LeguessCardConfirmDialog()
        val bundle = Bundle()
        bundle.putString("price", price)
        dialog.arguments = bundle
        dialog.show(childFragmentManager) {
            handleBuyCard(price, cardId)
        }
    }

    private fun handleBuyCard(price: String, cardId: String) {
        // The balance string is parsed as an integer and divided by 100 with integer division, and
        // a non-numeric value counts as 0; for example "5899" gives 58.
        val zuanshiMoney = (UserInfoManager.getInstance().yuChiCountStr.toIntOrNull() ?: 0) / 100
        // The balance must be strictly greater than the price: with a balance of 58 and a price of
        // "58", the recharge dialog opens instead. A price that is not an integer counts as 0.
        if (zuanshiMoney > (price.toIntOrNull() ?: 0)) {
            viewModel.buyCard(cardId)
        } else {
            showReChargeDialog()
        }
    }

    private fun openPlanDetail() {
        // Devices with HMS pay, or Honor and MagicOS devices, go to the pay center; all others get
        // the exchange window.
        if (HmsUtils.showHmsPay() || PhoneRomUtils.isHonorAndMagicOs()) {
            ARouterNavigationManager.getInstance().goToPayCenter("乐猜方案详情")
        } else {
            ARouterNavigationManager.getInstance().showRoomEganExchangeWindow(
                childFragmentManager, "方案详情"
            )
        }
    }

    fun showReChargeDialog() {
        val dialog = CustomDialog()
        dialog.setMessage("鹅肝余额不足，是否前往充值")
        dialog.setConfirmListener { openPlanDetail() }
        dialog.show(childFragmentManager, "recharge")
    }

    private fun initViews(mView: View) {
        mList = mView.findViewById(R.id.mList)
        loadingLayout = mView.findViewById(R.id.mLoadingLayout)
    }
}
