/*
 * Maps an anchor level to a drawable id by building a resource name. The badge icon and the
 * progress bar share the fallback in levelRes; a null context gives 0.
 */
package com.tencent.tv.qie.util

import android.content.Context

/**
 * 主播等级图标：drawable 名为 icon_anchor_lvN，进度条为 anchor_level_progress_N，没有该等级时用 1 级的
 */
class AnchorLevelUtils {
    companion object {
        fun getAnchorLevelDrawable(context: Context?, level: Int): Int =
            levelRes(context, "icon_anchor_lv", level)

        fun getAnchorLevelProgressBarDrawable(context: Context?, level: Int): Int =
            levelRes(context, "anchor_level_progress_", level)

        private fun levelRes(context: Context?, prefix: String, level: Int): Int {
            if (context == null) return 0
            val result = ImageResUtils.getDrawableResId(context, "$prefix$level")
            // Falls back to level 1, e.g. level 99 with no such drawable returns the lv1 id; 0
            // only if that is missing too.
            return if (result != 0) result else ImageResUtils.getDrawableResId(context, "${prefix}1")
        }
    }
}
