/*
 * Deletes a reply from the reply screen when the confirm button is pressed, passing the activity's
 * admin flag; cancel does nothing.
 */
package com.tencent.qie.tv.community.activity

import android.view.View
import com.tencent.qie.tv.community.bean.CommunityReplyBean
import tv.douyu.base.BaseConfirmDialog

class CommunityReplyDeleteConfirmListener(private val activity: CommunityReplyActivity,private val item: CommunityReplyBean) : BaseConfirmDialog.OnConfirmDialogClickListener {

    override fun onConfirmClick(view: View) {
        // The activity's detailInfo must be non-null here, or the !! operator throws
        // NullPointerException.
        activity.commitRemoveComment(item.id,activity.detailInfo!!.isAdmin.toString(), "")

    }

    override fun onCancelClick(view: View) {

    }
}
