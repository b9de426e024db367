/*
 * Holds a grid tile's item and holder until a permission check ends, and calls
 * `gotoAnchorMediaOperation` only when `isGranted` is exactly true; false or null does nothing.
 */
package com.tencent.tv.qie.dynamic.activity

import tv.douyu.base.BaseCallback
import tv.douyu.base.adapter.RecyclerViewHolder

class AnchorPublishDynamicActivityPhotoCallback(
        private val activity: AnchorPublishDynamicActivity,
        private val item: String,
        private val holder: RecyclerViewHolder
) : BaseCallback<List<String>?, Boolean?> {

    override fun callBack(list: List<String>?, isGranted: Boolean?) {
        if (isGranted == true) {
            activity.gotoAnchorMediaOperation(activity, item, holder)
        }

    }
}
