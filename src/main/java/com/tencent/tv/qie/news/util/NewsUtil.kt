/*
 * cutImg hands back the given URL unchanged, whatever size is asked.
 */
package com.tencent.tv.qie.news.util

class NewsUtil {
    companion object{
        fun cutImg(url: String?, width: Int, height: Int): String? {
            return url
        }
    }
}
