/*
 * Shows one noble tier's privileges. newInstance packs a NoblePrivilegeBean into the fragment's
 * arguments, and onCreateView reads it back before inflating the layout. initView then fills a
 * header and a three-column grid from that bean. The header colors the recharge amount, the tier
 * name and the owned/total privilege count yellow, and the inner adapter binds each privilege's
 * icon, name and description.
 */
package com.tencent.tv.qie.usercenter.noble

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.net.QieNetClient

class NobleFragment:Fragment() {
    companion object {
        /**
         * Stores the bean under the key "NoblePrivilegeBean". onCreateView reads the same key, so
         * the two must change together.
         */
        fun newInstance(noblePrivilegeBean: NoblePrivilegeBean):NobleFragment{
            val fragment = NobleFragment()
            val bundle =Bundle()
            bundle.putSerializable("NoblePrivilegeBean", noblePrivilegeBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Null until onCreateView reads the arguments; it stays null if the arguments hold no bean.
     */
    private var noblePrivilegeBean:NoblePrivilegeBean? = null
    private lateinit var recyclerview:RecyclerView


    private lateinit var rootView:View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bundle = arguments
        if (bundle != null) {
            // The bean has to be restored before initView runs, because initView returns early
            // without it.
            noblePrivilegeBean = bundle.getSerializable("NoblePrivilegeBean") as NoblePrivilegeBean?
        }
        rootView = inflater.inflate(R.layout.fragment_noble, null)
        recyclerview = rootView.findViewById(R.id.recyclerview)
        initView()
        return rootView
    }

    private fun initView() {
        // Without a bean nothing is bound: no header, layout manager or adapter is attached, and
        // the grid stays empty.
        val noblePrivilegeBean = noblePrivilegeBean ?: return
        val noblePrivilegeAdapter = NoblePrivilegeAdapter()
        val headerView = LayoutInflater.from(context).inflate(R.layout.header_noble, null)
        val nobleHeader = headerView.findViewById<TextView>(R.id.tv_noble_header)
        val nobleHeaderDesc = headerView.findViewById<TextView>(R.id.tv_noble_header_desc)
        val nobleHeaderIcon = headerView.findViewById<SimpleDraweeView>(R.id.iv_noble_header_icon)

        val noble = noblePrivilegeBean.level
        nobleHeaderIcon.setActualImageResource(NobleUtils.getNobleIconByLevel(noble))

        val recharge = noblePrivilegeBean.nobleTotal.toString()
        val name = noblePrivilegeBean.name
        // The format string embeds both values. indexOf then finds the first occurrence of each,
        // and only those ranges are colored.
        val nobleHeaderText = getString(R.string.noble_recharge_open, recharge,name)
        val rechargeStart = nobleHeaderText.indexOf(recharge)
        val nameStart = nobleHeaderText.indexOf(name)
        val color = ContextCompat.getColor(requireContext(), R.color.noble_yellow_caa869)
        val spannableString = SpannableString(nobleHeaderText)
        // Span ends are exclusive. For example, if recharge "1000" starts at index 3, the colored
        // range runs from 3 up to, but not including, 7.
        spannableString.setSpan(ForegroundColorSpan(color),rechargeStart,rechargeStart+recharge.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(color),nameStart,nameStart + name.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        nobleHeader.text=spannableString


        val privilegeCount = noblePrivilegeBean.privilegeCount
        val count = noblePrivilegeBean.privilegeList?.size ?: 0
        // Owned count over total list size, so privilegeCount 5 and a 12-item list give "5/12". A
        // null list counts as 0.
        val countText = "$privilegeCount/$count"
        val nobleHeaderDescText = getString(R.string.noble_privilege_text, countText)
        val countStart = nobleHeaderDescText.indexOf(countText)
        val countSpannableString = SpannableString(nobleHeaderDescText)
        countSpannableString.setSpan(ForegroundColorSpan(color),countStart,countStart+countText.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        nobleHeaderDesc.text = countSpannableString

        // The header is added before the adapter is set on the list, so it sits above the first
        // row of privileges.
        noblePrivilegeAdapter.addHeaderView(headerView)
        // Three privilege cells per row, scrolling vertically.
        recyclerview.layoutManager = GridLayoutManager(context,3,GridLayoutManager.VERTICAL,false)
        recyclerview.adapter = noblePrivilegeAdapter
        val privilegeList = noblePrivilegeBean.privilegeList
        noblePrivilegeAdapter.setNewData(privilegeList)
    }

    /**
     * An inner class, so it keeps a reference to the fragment that creates it.
     */
    inner class NoblePrivilegeAdapter() : BaseQuickAdapter<NoblePrivilegeBean.PrivilegeListBean, BaseViewHolder>(R.layout.item_noble) {
        override fun convert(helper: BaseViewHolder, item: NoblePrivilegeBean.PrivilegeListBean) {
            val iconApp = item.iconApp
            // Icon paths are relative to the image host plus "upload/". For example, iconApp
            // "a.png" loads from getImgUrl() + "upload/a.png".
            val url = QieNetClient.getImgUrl() + "upload/"
            val privilegeIcon = helper.getView<SimpleDraweeView>(R.id.iv_noble_item_icon)
            privilegeIcon.setImageURI(url + iconApp)
            helper.setText(R.id.tv_noble_item_privilege,item.name)
                .setText(R.id.tv_noble_item_privilege_desc,item.desc)
        }
    }
}
