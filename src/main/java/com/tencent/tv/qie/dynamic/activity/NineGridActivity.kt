/*
 * Shows four images in a NineGridView and opens ImageViewPreviewActivity with a shared-element
 * transition when one is tapped. A click stores the index in updateIndex and the name
 * "share_photo_<index>" in transName, and passes both in the intent along with the photo list.
 * While the preview is open, the LiveEventBus events "updateIndex" and "updateView" can move
 * updateIndex and set a grid view's alpha back to 1. The exit SharedElementCallback then maps
 * transName to the view at updateIndex, so the return animation goes to that view.
 */
package com.tencent.tv.qie.dynamic.activity

import android.content.Intent
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.SharedElementCallback
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.dynamic.R
import com.tencent.tv.qie.dynamic.adapter.NineImageAdapter
import com.tencent.tv.qie.dynamic.widget.NineGridView
import timber.log.Timber
import java.util.Objects

class NineGridActivity : SoraActivity() {
    private lateinit var nine_grid_view: NineGridView
    private var mRequestOptions: RequestOptions? = null
    private var mDrawableTransitionOptions: DrawableTransitionOptions? = null
    /**
     * The grid index used as the shared element, both when the preview opens and when it returns;
     * the "updateIndex" event can change it after the click.
     */
    private var updateIndex = 0
    /**
     * Set only on click, so when returning, the name from the last click is mapped to the view at
     * the current updateIndex.
     */
    private var transName = ""
    private lateinit var iv_pic: ImageView
    private var movement = 150f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nine_grid)
        initViews()
        mRequestOptions = RequestOptions().centerCrop()
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
        // requireNonNull gets the values assigned just above, so it only throws if those
        // assignments are removed.
        nine_grid_view.setAdapter(
            NineImageAdapter(
                this,
                Objects.requireNonNull(mRequestOptions),
                Objects.requireNonNull(mDrawableTransitionOptions), makeImages()
            )
        )

        // Built once with makeImages().size (4) entries, where entry i pairs grid view i with
        // "share_photo_i"; imageViews must hold at least four views by now or the indexing fails.
        val pairs = arrayOfNulls<Pair<View, String>>(makeImages().size)
        for (i in pairs.indices) {
            pairs[i] = Pair.create(
                nine_grid_view.imageViews!![i], "share_photo_$i"
            )
        }
        nine_grid_view!!.setOnImageClickListener { index, view ->
            updateIndex = index
            transName = "share_photo_$index"
            // The transition name is set on the clicked view just before the animation, so it
            // matches the name in pairs[updateIndex].
            ViewCompat.setTransitionName(nine_grid_view.imageViews!![updateIndex], transName)
            val compat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs[updateIndex]!!)
            val intent = Intent()
            intent.putExtra("index", updateIndex)
            intent.putExtra("transName", transName)
            intent.setClass(this, ImageViewPreviewActivity::class.java)
            // makeImages() builds a new list each time; ArrayList is Serializable, so it can be
            // put into the intent as an extra.
            intent.putExtra("photos", makeImages())
            this@NineGridActivity.startActivity(intent, compat.toBundle())
        }
        LiveEventBus.get("updateView", Int::class.java)
            .observe(this, Observer { data: Int ->
                val mPosition = data
                // The event value indexes imageViews directly, so a position outside the grid
                // throws here.
                val mView = nine_grid_view!!.imageViews!![mPosition]
                mView?.alpha = 1f
            })

        LiveEventBus.get("updateIndex", Int::class.java)
            .observe(this, Observer { data: Int ->
                updateIndex = data
            })
        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onCaptureSharedElementSnapshot(
                sharedElement: View?,
                viewToGlobalMatrix: Matrix?, screenBounds: RectF?
            ): Parcelable {

                // Alpha is set to 1 before the snapshot is taken, so the captured image is not
                // faded.
                sharedElement?.alpha = 1f
                return super.onCaptureSharedElementSnapshot(
                    sharedElement, viewToGlobalMatrix,
                    screenBounds
                )
            }

            override fun onMapSharedElements(
                names: MutableList<String>?,
                sharedElements: MutableMap<String, View>?
            ) {
                // Reading updateIndex here, and not at click time, lets an "updateIndex" event
                // during the preview change which view the return transition targets.
                val imageView: View? = nine_grid_view.imageViews!![updateIndex]
                imageView?.let {
                    Timber.d("位置$updateIndex----" + it.transitionName)
                    // Putting the entry under transName replaces any view already mapped to that
                    // name before the default mapping runs.
                    sharedElements!!.put(transName, it)
                }
                super.onMapSharedElements(names, sharedElements)
            }

            override fun onSharedElementsArrived(
                sharedElementNames: MutableList<String>?,
                sharedElements: MutableList<View>?,
                listener: OnSharedElementsReadyListener?
            ) {
                super.onSharedElementsArrived(
                    sharedElementNames,
                    sharedElements, listener
                )
            }
        })

        // Glide.with(iv_pic) ties the request to the view's lifecycle, and asBitmap decodes the
        // result as a bitmap before it is set on iv_pic.
        Glide.with(iv_pic).asBitmap()
            .load("https://image.baidu.com/search/down?tn=download&ipn=dwnl&word=download&ie=utf8&fr=result&url=https%3A%2F%2Fgimg2.baidu.com%2Fimage_search%2Fsrc%3Dhttp%253A%252F%252Fpic.jj20.com%252Fup%252Fallimg%252Fmn01%252F022319230325%252F1Z223230325-0.jpg%26refer%3Dhttp%253A%252F%252Fpic.jj20.com%26app%3D2002%26size%3Df9999%2C10000%26q%3Da80%26n%3D0%26g%3D0n%26fmt%3Djpeg%3Fsec%3D1615007070%26t%3D2e876f2c0192301f21cc73a85ecd7105&thumburl=https%3A%2F%2Fss0.bdstatic.com%2F70cFvHSh_Q1YnxGkpoWK1HF6hhy%2Fit%2Fu%3D2941678241%2C816868579%26fm%3D26%26gp%3D0.jpg").into(iv_pic)

    }

    private fun initViews() {
        nine_grid_view = findViewById(R.id.nine_grid_view)
        iv_pic = findViewById(R.id.iv_pic)
    }

    private fun makeImages(): ArrayList<String> {
        val photos = ArrayList<String>()
        // The range 0..3 is inclusive, so four entries are added, all the same URL.
        for (i in 0..3) {
            val url =
                "https://img.lovebuy99.com/uploads/allimg/200731/15-200I1222359.jpg"
            photos.add(url)
        }
        return photos
    }
}
