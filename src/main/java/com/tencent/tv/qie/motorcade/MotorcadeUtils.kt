/*
 * Maps noble levels 1 to 5 to display names and back, and resolves drawable ids for motorcade
 * level icons and progress bars. It builds each resource name from the level and falls back to the
 * level-1 resource when the lookup returns 0.
 */
package com.tencent.tv.qie.motorcade

import android.content.Context
import com.tencent.tv.qie.util.ImageResUtils

class MotorcadeUtils {

    companion object {
      /**
       * Any level outside 1 to 5 leaves the result as an empty string.
       */
      fun getNobleNameByLevel(level:Int): String {
            var result = ""
            when (level) {
                1 ->  result = "游侠"
                2 ->  result = "骑士"
                3 ->  result = "子爵"
                4 ->  result = "公爵"
                5 ->  result = "国王"
            }
            return result
        }

        /**
         * Any name it does not match, including the level-1 name, gives 1.
         */
        fun getNobleLevelByName(name:String): Int {
            return when (name) {
                "骑士" -> 2
                "子爵" -> 3
                "公爵" -> 4
                "国王" -> 5
                else -> 1
            }
        }

        fun getMotorcadeSimpleIconByLevel(context: Context, level:Int): Int {
            // Out-of-range levels are clamped to 1, so 7 and 0 both ask for "icon_motorcade_lv1".
            val levelLocal = if(level<1||level>5)1 else level
            val result = ImageResUtils.getDrawableResId(context,"icon_motorcade_lv$levelLocal")
            if(result==0)return ImageResUtils.getDrawableResId(context,"icon_motorcade_lv1")
            return result
        }

        fun getMotorcadeLevelProgressBarDrawable(context: Context, level:Int) : Int {
            // Only the last digit is kept, so level 13 asks for "motorcade_level_progress_3". A
            // lookup result of 0 falls back to progress_1.
            val levelLocal = level%10
            val result = ImageResUtils.getDrawableResId(context,"motorcade_level_progress_$levelLocal")
            if(result==0)return ImageResUtils.getDrawableResId(context,"motorcade_level_progress_1")
            return result
        }
    }
}
