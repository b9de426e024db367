/*
 * Drives two star-card flows on top of SharePresenter: giving a card away through an API call, and
 * showing off a card by composing and sharing an image. The giveaway passes the server response to
 * IShareView.onSharePrepared and leaves the actual share to the view. The show-off path downloads
 * the user's avatar and the card image, combines them with zip and renders them with a caption
 * into an inflated layout. It then turns that layout into a bitmap and hands it to onShareImgBuild
 * on the main thread. Each flow shows a loading indicator first and dismisses it on success or
 * failure.
 */
package com.tencent.tv.qie.worldcup.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.fragment.app.FragmentActivity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.tencent.tv.qie.R
import com.tencent.tv.qie.worldcup.bean.StarCardShareBean
import com.umeng.socialize.bean.SHARE_MEDIA

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import java.util.ArrayList

import okhttp3.ResponseBody

import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.EMDInfoCallback
import tv.douyu.misc.util.BitmapUtil
import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.retrofit.http.HttpMethods
import tv.douyu.user.manager.UserInfoManger

class StarCardSharePresenter : SharePresenter {

    /**
     * Kept again here because the parent's fields are private; buildShareView needs the activity
     * for inflation and resources.
     */
    val activity: FragmentActivity
    val view: IShareView

    constructor(activity: FragmentActivity, view: IShareView) : super(activity, view) {
        this.activity = activity
        this.view = view
    }

    fun prepareGiveStarCard(bean:StarCardShareBean,share_MEDIA:SHARE_MEDIA){
        view.showLoading()
        // On success the raw data string and the chosen platform go to the view; on failure the
        // server message is shown as a toast.
        APIHelper.getSingleton().starCardGiven(this, bean.data.team_id,bean.data.card_id,object :EMDInfoCallback(){
            override fun onSuccess(data: String) {
                super.onSuccess(data)
                view.dismissLoading()
                Log.i("web_info","赠送成功")
                view.onSharePrepared(data,share_MEDIA)
            }

            override fun onFailure(errorCode: String, msg: String) {
                super.onFailure(errorCode, msg)
                view.dismissLoading()
                Log.i("web_info","onFailure:$msg")
                view.toast(msg)
            }


        })

    }
    fun shareStarCard(share_MEDIA:SHARE_MEDIA, bean: FlauntStarCardBean) {
        view.showLoading()
        // zip emits only once both downloads have finished; an error in either one goes to the
        // error consumer, which reports SHARE_FAILED.
        Observable.zip(HttpMethods.getInstance().getRemoteBitmap(APIHelper.getSingleton().getUSerAvatarUrl(UserInfoManger.getInstance().uid)),
                HttpMethods.getInstance().getRemoteBitmap(bean.url),
                BiFunction<ResponseBody, ResponseBody, ArrayList<Bitmap>> { t1, t2 -> //合成分享图片
                    val list = ArrayList<Bitmap>()
                    // use closes each response body once it has been decoded.
                    val bitmap1 = t1.use { BitmapFactory.decodeStream(it.byteStream()) }
                    val bitmap2 = t2.use { BitmapFactory.decodeStream(it.byteStream()) }
                    // Order matters: buildShareView reads index 0 as the avatar and index 1 as the
                    // card image.
                    list.add(bitmap1)
                    list.add(bitmap2)
                    list
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer{
                    view.dismissLoading()
                    val bitmap = buildShareView(it,bean)
                    onShareImgBuild(bitmap,share_MEDIA)
                    view.dismiss()

                }, Consumer{
                    view.dismissLoading()
                    view.onShare(IShareView.SHARE_FAILED)
                })
    }

    private fun buildShareView(bitmaps:ArrayList<Bitmap>,bean: FlauntStarCardBean):Bitmap {
        var contentView = LayoutInflater.from(activity).inflate(R.layout.layout_star_card_share, null)
        when{
            // The avatar is cropped to a circle, with 40dp converted to pixels as the size.
            bitmaps.size>0-> contentView.findViewById<ImageView>(R.id.share_user_icon).setImageBitmap(BitmapUtil.createCircleImage(bitmaps[0],DisPlayUtil.dip2px(activity, 40.0f)))
        }
        val userName = contentView.findViewById<TextView>(R.id.share_user_name)
        userName.text = "蓝鲸竞技_"+UserInfoManger.getInstance().getUserInfoElemS("nickname")

        when{
            bitmaps.size>1-> contentView.findViewById<ImageView>(R.id.star_card).setImageBitmap(bitmaps[1])
        }

        val builder = SpannableStringBuilder(
                "我抽到了一张${bean.team}【${bean.name}】球星卡!!!")
        // The span starts after the six leading characters and the team name, and ends after the
        // name and its two brackets. For example, team "AB" and name "XYZ" give leng 8 and leng2
        // 13, which colours exactly "【XYZ】".
        val leng = 6 + bean.team.length
        val leng2 = (leng + bean.name.length +2)

        builder.setSpan(ForegroundColorSpan(activity.resources.getColor(R.color.color_yellow_1)), leng, leng2,Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        val stat_card_hit = contentView.findViewById<TextView>(R.id.star_card_hint)
        stat_card_hit.text = builder
        // Renders the inflated view, which is never attached to a window, into the bitmap that
        // gets shared.
        return BitmapUtil.bitmapFromView(contentView)
    }
}
