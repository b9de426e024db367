package com.tencent.tv.qie.util

import android.content.Context
import com.tencent.tv.qie.usercenter.noble.NobleUtils

/**
 * 按名字、等级取图片资源
 */
object ImageResUtils {

    /**
     * 名为 name 的 drawable，没有时为 0
     */
    fun getDrawableResId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "drawable", context.packageName)

    /**
     * 贵族等级（1~5）的小图标，不是贵族时为 -1
     */
    fun getNobleSimpleIconByLevel(context: Context?, level: Int): Int =
        if (level in 1..5) NobleUtils.getNobleSimpleIconByLevel(level.toString()) else -1
}
