/*
 * Forwards share requests from a screen to a ShareRealization and reports every authorization or
 * share outcome back through IShareView.onShare as one of its status constants. The realization is
 * created on the first share call and bound to the activity given at construction. Image shares
 * use that activity, while web shares pass on the activity the caller supplies.
 */
package com.tencent.tv.qie.worldcup.share

import android.app.Activity
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity

import com.umeng.socialize.bean.SHARE_MEDIA

import tv.douyu.view.interlocution.ShareDelegate

open class SharePresenter {

    private val activity: FragmentActivity
    private val view: IShareView

    constructor(activity: FragmentActivity,view:IShareView) {
        this.activity = activity
        this.view = view
    }
    /**
     * Built lazily so the anonymous callback can capture the activity and view set in the
     * constructor. Each ShareDelegate callback maps to exactly one IShareView status, and
     * ownerActivity gives ShareAction the construction activity.
     */
    private val mShareRealization by lazy {
        ShareRealization(activity,object : ShareDelegate.ShareCallback{
            override fun onAuthSuccess() {
                view.onShare(IShareView.AUTH_SUCCESS)
            }

            override fun onAuthFail() {
                view.onShare(IShareView.AUTH_FAILED)
            }

            override fun onAuthCancel() {
                view.onShare(IShareView.AUTH_CANCLE)
            }

            override fun onShareSuccess() {
                view.onShare(IShareView.SHARE_SUCCESS)
            }

            override fun onShareFail() {
                view.onShare(IShareView.SHARE_FAILED)
            }

            override fun onShareCancel() {
                view.onShare(IShareView.SHARE_CANALE)
            }

            override fun ownerActivity(): FragmentActivity? {
               return activity
            }

        })
    }

    open fun onShareImgBuild(bitmap: Bitmap, shareMedia: SHARE_MEDIA){
       mShareRealization.share(activity,shareMedia,bitmap)
    }

    open fun shareWeb(activity: Activity, shareMedia:SHARE_MEDIA, url:String, title:String, description:String, imgUrl:String){
        mShareRealization.share(activity,shareMedia,url,title,description,imgUrl)
    }
}
