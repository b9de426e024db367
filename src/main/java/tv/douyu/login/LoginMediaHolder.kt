/*
 * Keeps a single process-wide SHARE_MEDIA value, null until assigned.
 */
package tv.douyu.login

import com.umeng.socialize.bean.SHARE_MEDIA

class LoginMediaHolder {
    companion object {
        var SHARE_MEDIA : SHARE_MEDIA? = null
    }

}
