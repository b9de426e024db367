/*
 * Supplies nine-grid cells from a list of image URL strings, building or reusing a rounded image
 * view for each cell and loading it with Glide. getView picks corner radii from the total image
 * count and the cell's position. It stages the radii in four shared fields and resets them at the
 * start of every call, so each result depends only on the current call. A cell stays disabled and
 * unclickable until Glide reports its image ready. All radii come from 10dp converted to pixels
 * with the application's display metrics.
 */
package com.tencent.tv.qie.dynamic.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.dynamic.R;
import com.tencent.tv.qie.dynamic.widget.NineGridView;

import java.util.List;

import timber.log.Timber;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public class NineImageAdapter implements NineGridView.NineGridAdapter<String> {
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private RequestOptions            mRequestOptions;
    private Context                   mContext;
    private List<String> mImageBeans;

    //自定义设置圆角
    private int ltr = 0;
    private int rtr = 0;
    private int lbr = 0;
    private int rbr = 0;


    /**
     * Keeps the caller's list reference as given, so later changes to that list show up in
     * getCount and getItem; a null list counts as empty.
     */
    public NineImageAdapter(Context mContext,RequestOptions requestOptions,DrawableTransitionOptions options,List<String> imageBeans) {
        this.mContext = mContext;
        this.mRequestOptions = requestOptions;
        this.mDrawableTransitionOptions = options;
        this.mImageBeans = imageBeans;
    }


    @Override
    public int getCount() {
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    @Override
    public String getItem(int itemPosition) {
        // Returns null for a null list or for a position at or past the end, e.g. position 3 of a
        // 3-item list.
        return mImageBeans == null ? null : itemPosition < mImageBeans.size() ? mImageBeans.get(itemPosition) : null;
    }

    @Override
    public View getView(int itemPostion, View itemView, int parentWidth,int parentHeight) {

        RoundedImageView iv;
        // A recycled view is cast without a check, so it must be a RoundedImageView; a new one
        // fills the parent's width and wraps its height.
        if (itemView == null) {
            iv = new RoundedImageView(mContext);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            iv = (RoundedImageView) itemView;
        }
        Timber.d("图片个数----"+getCount());

        // Clears all four radii so values left by the previous cell never carry over; counts with
        // no matching case, 0 or above 9, end with square corners.
        donotSetCorner();
        // The count sets the column layout. 2 and 4 images use position mod 2, so even positions
        // get left corners and odd ones right corners. 3 and 5 to 9 images use position mod 3.
        // With 4 images, position 3 gives 3 % 2 = 1, right corners. With 5 images, position 4
        // gives 4 % 3 = 1, the middle cell, which keeps square corners.
        switch (getCount()){
            case 1:{
                setAllCorner();
                break;
            }
            case 2:
            case 4:
                if(itemPostion%2==0){
                    //左侧
                    setLeftCorner();
                }else if(itemPostion%2==1){
                    //右侧
                    setRightCorner();
                }
                break;

            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                if(itemPostion%3==0) {
                    //左侧
                    setLeftCorner();
                } else if(itemPostion%3==1) {
                    //中间
                    donotSetCorner();
                }else if(itemPostion%3==2) {
                    //右侧
                    setRightCorner();
                }
                break;
        }
        // A left cell carries radius on ltr and lbr, and a right cell on rtr and rbr.
        iv.setCornerRadius(ltr,rtr,lbr,rbr);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The listener below re-enables the cell only when the image is ready, so a cell whose
        // load fails stays inert.
        iv.setEnabled(false);
        iv.setClickable(false);

        // A final copy is needed because iv is assigned in two branches, and the anonymous
        // listener can capture only a final or effectively final local.
        final RoundedImageView imageView = iv;
         // Reads the list directly rather than through getItem, so the position must be in range.
         String url = mImageBeans.get(itemPostion);
        Timber.d(url+"?op=imageMogr2&thumbnail="+parentWidth+"x"+parentHeight+"---------------");
        // Requests a fixed 400x400 variant through an appended query string, whatever parent size
        // is logged above; thumbnail(0.1f) shows a tenth-size version first.
        Glide.with(iv)
                .load(url+"?op=imageMogr2&thumbnail=400x400")
                .thumbnail(0.1f)
                .apply(mRequestOptions)
                .placeholder(R.drawable.placeholder_dynamic_pic)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its own failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        imageView.setEnabled(true);
                        imageView.setClickable(true);
                        // Returning false lets Glide still put the drawable into the view.
                        return false;
                    }
                })
                .into(iv);
        return iv;
    }

    /**
     * Used only when the grid holds a single image.
     */
    private void setAllCorner() {
        ltr = dp2px(10);
        rtr = dp2px(10);
        lbr = dp2px(10);
        rbr = dp2px(10);
    }

    private void setRightCorner() {
        ltr = 0;
        rtr = dp2px(10);
        lbr = 0;
        rbr = dp2px(10);
    }

    private void setLeftCorner() {
        ltr = dp2px(10);
        rtr = 0;
        lbr = dp2px(10);
        rbr = 0;
    }

    private void donotSetCorner() {
        ltr = 0;
        rtr = 0;
        lbr = 0;
        rbr = 0;
    }

    private int getScreenWidth(){
        Resources resources = SoraApplication.getInstance().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Truncates to int; at a density of 3.0, 10dp gives 30px.
     */
    private int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, SoraApplication.getInstance().getResources().getDisplayMetrics());
    }
}
