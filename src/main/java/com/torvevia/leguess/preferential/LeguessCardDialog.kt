/*
 * Shows a bottom-anchored dialog that lists the user's cards and hands the picked card back to the
 * caller. When the view is created it wires the RecyclerView to the lazily built adapter, passes
 * the "price" argument to the adapter, and observes the view model's card data, routing each
 * emission through bindData before requesting the list. When a card is picked, onCardSelected
 * forwards its fields to the listener given through setOnCardSelectedListener, records the click
 * and dismisses the dialog.
 */
package com.torvevia.leguess.preferential

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.BaseDialogFragment

class LeguessCardDialog : BaseDialogFragment() {

    lateinit var backButton: AppCompatImageView
    lateinit var list: RecyclerView
    /**
     * The adapter is built on first access of adapter, so it exists before the RecyclerView is
     * bound in onViewCreated.
     */
    private val adapterLazy = lazy {
        LeguessCardDailogAdapter()
    }

    /**
     * Stays null until a caller registers one; a selection without a listener still records the
     * click and dismisses the dialog.
     */
    private var cardSelectedListener: ((card_id: String, card_type: String, reduce_money: String?) -> Unit)? =
        null

    val adapter get() = adapterLazy.value

    override fun setLayoutId(): Int = R.layout.dialog_leguess_card_list

    private fun initViews(view: View) {
        backButton = view.findViewById(R.id.btn_back)
        list = view.findViewById(R.id.mList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Gravity is applied to the window attributes before the base class builds the view; with
        // no dialog the safe calls skip it.
        val attributes = dialog?.window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens in onStart, once the dialog window exists: full width, with the height
        // converted from 325 dp to pixels.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            Util.dp2px(325f).toInt()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        SensorsManager.put(
            "popup_show",
            "优惠券"
        ).track("Guesspopup")
        list.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(list)
        // A missing "price" argument gives a price of 0.
        adapter.schemePrice = arguments?.getInt("price") ?: 0
        val viewModel = ViewModelProviders.of(this).get(LeguessCardViewModel::class.java)
        // The observer is registered before getCardList is called, so the loaded list reaches
        // bindData.
        viewModel.cardData.observe(this) {
            bindData(this, it)
        }
        viewModel.getCardList("1", "0")
        adapter.setCardSelectedListener {
            onCardSelected(this, it)
        }
    }

    fun trackPopupClick() {
        SensorsManager.put(
            "popup_click",
            "优惠券"
        ).track("Guesspopup")
    }

    fun setOnCardSelectedListener(listener: (card_id: String, card_type: String, reduce_money: String?) -> Unit) {
        cardSelectedListener = listener
    }

    companion object {
        fun onCardSelected(dialog: LeguessCardDialog, bean: CardInfoBean) {
            // card_id and card_type are asserted non-null, so a bean missing either throws before
            // the click is tracked or the dialog dismissed; reduce_money may be null.
            dialog.cardSelectedListener?.invoke(bean.card_id!!, bean.card_type!!, bean.reduce_money)
            dialog.trackPopupClick()
            dialog.dismiss()
        }

        /**
         * A null list keeps whatever data the adapter already holds, but a freshly inflated empty
         * view is attached on every call.
         */
        fun bindData(dialog: LeguessCardDialog, list: List<CardInfoBean>?) {
            list?.apply {
                dialog.adapter.setNewData(list)
            }
            dialog.adapter.setEmptyView(
                View.inflate(
                    dialog.context,
                    R.layout.layout_fl_empty,
                    null
                )
            )
        }
    }
}
