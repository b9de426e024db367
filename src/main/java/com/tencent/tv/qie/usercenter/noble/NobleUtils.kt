/*
 * Maps a noble level string ("1" to "5") to drawable resources. It also reads and writes the
 * current user's level and name through UserInfoManager, under the keys "noble_level" and
 * "noble_name".
 */
package com.tencent.tv.qie.usercenter.noble

import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.StringUtil
import tv.douyu.user.manager.UserInfoManager

class NobleUtils {

    companion object{

        const val NOBLE_LEVEL_XIA="1"
        const val NOBLE_LEVEL_QI="2"
        const val NOBLE_LEVEL_ZI="3"
        const val NOBLE_LEVEL_GONG="4"
        const val NOBLE_LEVEL_WANG="5"

        fun getNobleSimpleIcon():Int{
            val  noble_level=UserInfoManager.instance.getUserInfoElemS("noble_level")
            return getNobleSimpleIconByLevel(noble_level)
        }

        /**
         * Any value outside "1" to "5", including an empty string, falls back to the level-1 icon.
         * getNobleIconByLevel follows the same rule.
         */
        fun getNobleSimpleIconByLevel(noble_level:String):Int{
            return when(noble_level){
                NOBLE_LEVEL_XIA->R.drawable.icon_ranger_simple
                NOBLE_LEVEL_QI->R.drawable.icon_knight_simple
                NOBLE_LEVEL_ZI->R.drawable.icon_viscount_simple
                NOBLE_LEVEL_GONG->R.drawable.icon_duke_simple
                NOBLE_LEVEL_WANG->R.drawable.icon_king_simple
                else -> R.drawable.icon_ranger_simple
            }
        }

        fun getNobleIconByLevel(noble_level:String):Int{
            return when(noble_level){
                NOBLE_LEVEL_XIA->R.drawable.broadcast_noble_icon_xia
                NOBLE_LEVEL_QI->R.drawable.broadcast_noble_icon_qi
                NOBLE_LEVEL_ZI->R.drawable.broadcast_noble_icon_zi
                NOBLE_LEVEL_GONG->R.drawable.broadcast_noble_icon_gong
                NOBLE_LEVEL_WANG->R.drawable.broadcast_noble_icon_wang
                else -> R.drawable.broadcast_noble_icon_xia
            }
        }

        /**
         * A null level is stored as an empty string, which getNobleLevel then reads as 0.
         */
        fun updateNobleLevel(noble_level: String?) {
            UserInfoManager.instance.setUserInfoElemS("noble_level", noble_level ?: "")
        }

        fun updateNobleName(noble_name: String?) {
            UserInfoManager.instance.setUserInfoElemS("noble_name", noble_name ?: "")
        }

        fun isNoble():Boolean{
            val noble_level =UserInfoManager.instance.getUserInfoElemS("noble_level");
            // Counts as noble only when the stored level has data and parses to a number above
            // zero. For example, "3" gives true and "0" gives false.
            return StringUtil.hasData(noble_level)&&noble_level.toInt()>0
        }

        fun getNobleLevel():Int{
            val noble_level =UserInfoManager.instance.getUserInfoElemS("noble_level");
            // An empty stored value gives 0; otherwise the string is parsed, so "5" gives 5.
            return noble_level?.takeIf { it.isNotEmpty() }?.toInt()?:0
        }

    }

}
