package com.tencent.tv.qie.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * SimpleDraweeView 封装
 */
public class SimpleDraweeViewUtil {


    /**
     * The path is always wrapped in a file Uri, so it must be a local file path. The decode size
     * is the view's current width and height; before layout, when they are 0, none is set.
     */
    private static DraweeController getDraweeController(DraweeView simpleDraweeView, String path) {
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        ImageRequestBuilder builder = ImageRequestBuilder
                .newBuilderWithSource(uri);
        if (simpleDraweeView.getWidth() > 0 && simpleDraweeView.getHeight() > 0) {
            builder.setResizeOptions(new ResizeOptions(simpleDraweeView.getWidth(), simpleDraweeView.getHeight()));
        }
        ImageRequest request = builder.build();
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setOldController(simpleDraweeView.getController())
                .setImageRequest(request)
                .setCallerContext(uri);
        return controller.build();
    }

    /**
     * 创建一个 DraweeController，并且设置为 simpleDraweeView
     *
     * @param path 图片地址/路径
     */
    public static void setController(SimpleDraweeView simpleDraweeView, String path) {
        DraweeController controller = getDraweeController(simpleDraweeView, path);
        simpleDraweeView.setController(controller);
    }

    /**
     * The request is sized from taSize, not from target, so the image is decoded for the other
     * view's dimensions.
     */
    public static void setController(SimpleDraweeView target, DraweeView taSize, String path) {
        DraweeController controller = getDraweeController(taSize, path);
        target.setController(controller);
    }
}
