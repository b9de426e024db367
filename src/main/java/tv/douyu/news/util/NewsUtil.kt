/*
 * Returns the image address unchanged; width and height are ignored.
 */
package tv.douyu.news.util

class NewsUtil {

    companion object {
        fun cutImg(img: String?, imgWidth: Int, imgHeight: Int): String? {
            return img
        }
    }
}
