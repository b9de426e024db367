/*
 * Resizes a Fresco SimpleDraweeView so its layout size follows each image it loads. setImageURI
 * builds a pipeline controller carrying imageListener. Its intermediate and final callbacks pass
 * the decoded image size to fitToImageSize. That method sizes the view from
 * limitWidth/limitHeight, or from the screen bounds when no limits are set, and then requests a
 * layout. The limits are read at callback time, so setLimitViewParams must run before the image
 * arrives.
 */
package tv.douyu.base.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.tencent.tv.qie.util.ScreenUtil;

/**
 * 图片宽高根据图片大小自适应SimpleDraweeView
 */
public class WrapContentDraweeView extends SimpleDraweeView {

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WrapContentDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    /**
     * Zero in either field selects the screen-based branch. MATCH_PARENT (-1) in one field lets
     * that side be derived from the other side and the image's aspect ratio.
     */
    public int limitWidth = 0;
    public int limitHeight = 0;

    public final ControllerListener imageListener =
            new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(
                        String id,
                        ImageInfo imageInfo,
                        Animatable anim) {

                    fitToImageSize(imageInfo);

                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                    // Resizing on progressive frames as well lets the view take its shape before
                    // the final image lands.
                    fitToImageSize(imageInfo);
                }
            };

    public void fitToImageSize(ImageInfo imageInfo) {
        if (imageInfo != null) {
            // The params are changed in place, so the view needs layout params before an image
            // loads.
            ViewGroup.LayoutParams vParams = this.getLayoutParams();
            if (limitWidth != 0 && limitHeight != 0) {
                if (limitHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                    vParams.width = limitWidth;
                    // Keeps the aspect ratio with integer division: a limit of 600 and a 400x300
                    // image give 600*300/400 = 450.
                    vParams.height = (limitWidth * imageInfo.getHeight() / imageInfo.getWidth());

                } else if (limitWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                    vParams.height = limitHeight;
                    vParams.width = (limitHeight * imageInfo.getWidth() / imageInfo.getHeight());

                } else {
                    // When neither limit is MATCH_PARENT, both limits are applied exactly and the
                    // aspect ratio is ignored.
                    vParams.width = limitWidth;
                    vParams.height = limitHeight;
                }

            } else {
                //若没指定最大更新最大，则为屏幕宽度
                int screenWidth = ScreenUtil.getScreenWidth();
                int screenHeight = ScreenUtil.getScreenHeight();
                // On a 1080x1920 screen, a 2160x1000 image takes the second branch: width 1080,
                // height 1080*1000/2160 = 500. Comparisons are strict, so a side exactly equal to
                // the screen skips the scaling branches and falls through to natural size.
                if (imageInfo.getWidth() > screenWidth && imageInfo.getHeight() > screenHeight) {
                    vParams.width = screenWidth;
                    vParams.height = screenHeight;
                } else if (imageInfo.getWidth() > screenWidth && imageInfo.getHeight() < screenHeight) {
                    vParams.width = screenWidth;
                    vParams.height = (screenWidth * imageInfo.getHeight() / imageInfo.getWidth());
                } else if (imageInfo.getWidth() < screenWidth && imageInfo.getHeight() > screenHeight) {
                    vParams.width = (screenHeight * imageInfo.getWidth() / imageInfo.getHeight());
                    vParams.height = screenHeight;
                } else {
                    vParams.width = imageInfo.getWidth();
                    vParams.height = imageInfo.getHeight();
                }

            }
            // Without requestLayout, the changed params would not be measured again.
            this.requestLayout();
        }
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // Installs imageListener so every load drives resizing. setOldController lets Fresco reuse
        // the current controller.
        DraweeController controller = ((PipelineDraweeControllerBuilder) getControllerBuilder())
                .setControllerListener(imageListener)
                .setCallerContext(callerContext)
                .setUri(uri)
                .setOldController(getController())
                .build();
        setController(controller);
    }

    /**
     * 设置最大WH，默认为屏幕宽
     */
    public void setLimitViewParams(int limitWidth, int limitHeight) {
        // Only affects later image callbacks. A view that is already sized keeps its size until
        // the next load.
        this.limitWidth = limitWidth;
        this.limitHeight = limitHeight;
    }

}
