/*
 * Serializable recommendation entry whose type tag decides what the raw JSON data string holds;
 * getData parses that string into a list of the caller's element type.
 */
package com.tencent.tv.qie.yts.bean

import com.alibaba.fastjson.JSON

import java.io.Serializable

class YtsRecoBean : Serializable {

    companion object {
        const val TYPE_SLIDE = "slide" //轮播图
        const val TYPE_SHOW = "show"
        const val TYPE_FEAT = "feat"
        const val TYPE_CLASS = "class" //分类
    }

    /**
     * 类型
     */
    var type: String? = null

    var title: String? = null

    /**
     * 数据类型不一样
     */
    var data: String? = null

    var cat_id: String? = null

    /**
     * Parses data anew on each call with fastjson; inline reified T supplies the element class at
     * the call site.
     */
    inline fun <reified T : Any> getData(): List<T>? {
        return JSON.parseArray(data, T::class.java)
    }
}
