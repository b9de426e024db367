/*
 * Dialog that shows an anchor level as a badge image and an "LV.n" label, and dismisses itself
 * from its close icon. newInstance puts the level into the arguments bundle under "anchor_level",
 * and initView reads it back from there. onStart centres the window held by the base class.
 */
package com.tencent.tv.qie.room.normal.dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.AnchorLevelUtils
import tv.douyu.base.BaseDialogFragment

/**
 * 主播等级升级弹窗: shows the anchor's new level (argument "anchor_level") with its badge.
 */
@Route(path = "/room/normal/dialog/anchor_levele_upgrade_dialog")
class AnchorLevelUpgradeDialog : BaseDialogFragment() {

    override fun setLayoutId(): Int {
        return R.layout.dialog_anchor_level_upgrade
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun initView() {
        val view = requireView()
        // getInt returns 0 for a missing key, and the elvis covers null arguments, so a route
        // opened without the extra shows level 0.
        val level = arguments?.getInt("anchor_level") ?: 0
        view.findViewById<ImageView>(R.id.iv_anchor_level)
            .setImageResource(AnchorLevelUtils.getAnchorLevelDrawable(requireContext(), level))
        // Level 12 gives "LV.12".
        view.findViewById<TextView>(R.id.tv_anchor_level).text = "LV.$level"
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
    }

    companion object {
        fun newInstance(level: Int): AnchorLevelUpgradeDialog {
            val dialog = AnchorLevelUpgradeDialog()
            dialog.arguments = Bundle().apply { putInt("anchor_level", level) }
            return dialog
        }
    }
}
