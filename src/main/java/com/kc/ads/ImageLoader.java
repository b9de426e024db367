/*
 * Configures a shared image-loading library once per process and builds image requests for a URL,
 * submitting each with a target size. init stores the application context and fills
 * ImageCacheConfig with the cache path, capacities and decoders. It also sets the loader hook and,
 * when TaskExecutor has one, the library executor. load infers a crop mode from the ImageView's
 * scale type and resolves a size from several sources in turn: the request, the measured view, its
 * layout params, the screen size or a pre-draw listener. loadWithSize submits with a size the
 * caller gives, and loadWithCallback sends the outcome to a CallbackWrapper.
 */
package com.kc.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kc.aw.lib.doodle.Doodle;
import com.kc.aw.lib.utils.TaskExecutor;
import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public final class ImageLoader {
    /**
     * Main-looper handler that BitmapFetcher and RetryBitmapFetcher use to deliver results on the
     * UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only one caller's compareAndSet can flip this from false to true, so the body of init runs
     * at most once.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void init(Context context) {
        if (!initialized.compareAndSet(false, true)) return;

        // 初始化Doodle全局配置
        ScreenUtils.appContext = context.getApplicationContext();

        // 设置缓存路径
        File cacheDir = new File(context.getCacheDir(), "ptg_ad_cache");
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            // 创建失败时使用默认缓存目录
            cacheDir = context.getCacheDir();
        }

        // 配置Doodle全局参数
        Doodle.config();
        ImageCacheConfig.diskCacheCapacity = 50 * 1024 * 1024L; // 50MB
        // Sets a 20 MB memory cache only if that is at most half the heap limit. For example, a
        // 256 MB maxMemory gives a 128 MB threshold, so 20 MB applies. Below a 40 MB heap the
        // capacity is left unchanged.
        if (20 * 1024 * 1024L <= Runtime.getRuntime().maxMemory() / 2L) {
            ImageCacheConfig.memoryCacheCapacity = 20 * 1024 * 1024L;
        }
        LoaderHooks.hook = DefaultLoaderHook.INSTANCE;
        ImageCacheConfig.cachePath = cacheDir.getPath();
        // If the app's shared task executor has been set, the library uses it.
        TaskExecutor.Executor executor = TaskExecutor.executor;
        if (executor != null) {
            com.kc.aw.lib.doodle._d._e = executor;
        } else {
            com.kc.aw.lib.doodle._d._a defaultExecutor = com.kc.aw.lib.doodle._d._a;
        }
        StreamDecoder streamDecoder = StreamDecoder.INSTANCE;
        // The decoder list is created on demand. The stream decoder is added before the file
        // decoder, so the list keeps that order, and because init runs once, each decoder is added
        // once here.
        if (ImageCacheConfig.decoders == null) {
            ImageCacheConfig.decoders = new ArrayList<>(1);
        }
        ImageCacheConfig.decoders.add(streamDecoder);
        FileDecoder fileDecoder = FileDecoder.INSTANCE;
        if (ImageCacheConfig.decoders == null) {
            ImageCacheConfig.decoders = new ArrayList<>(1);
        }
        ImageCacheConfig.decoders.add(fileDecoder);
    }

    /**
     * Loads a URL into an ImageView and picks the size in this order: an explicit target size on
     * the request, the view's measured size, usable layout params with screen dimensions filling
     * unset sides, then a pre-draw listener for a view that is not yet attached. It returns
     * without doing anything for a null view or a null or empty URL.
     */
    public static void load(String url, ImageView imageView) {
        // 防御空值
        if (imageView == null || url == null || url.isEmpty()) {
            return;
        }

        ImageRequest imgReq = Doodle.load(url);
        // The crop mode is filled only when the request has none. FIT_START and FIT_END both map
        // to FIT_CENTER, and any scale type not listed maps to CENTER_INSIDE.
        if (imgReq.clipType == ClipType.NOT_SET) {
            // 根据ImageView的ScaleType推断裁剪方式
            ClipType clipType;
            switch (imageView.getScaleType()) {
                case MATRIX:
                    clipType = ClipType.MATRIX;
                    break;
                case CENTER:
                    clipType = ClipType.CENTER;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    clipType = ClipType.FIT_CENTER;
                    break;
                case CENTER_CROP:
                    clipType = ClipType.CENTER_CROP;
                    break;
                default:
                    clipType = ClipType.CENTER_INSIDE;
                    break;
            }
            imgReq.clipType = clipType;
        }
        // A weak reference lets the view be garbage-collected while the request is still pending.
        imgReq.targetReference = new WeakReference<>(imageView);

        // With NO_CLIP, all sizing is skipped and the request goes straight to submit(0, 0) at the
        // end.
        if (imgReq.clipType != ClipType.NO_CLIP) {
            if (imgReq.targetWidth > 0 && imgReq.targetHeight > 0) {
                imgReq.submit(imgReq.targetWidth, imgReq.targetHeight);
                return;
            } else if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
                // 直接使用测量尺寸
                imgReq.submit(imageView.getWidth(), imageView.getHeight());
                return;
            } else {
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                // The params qualify only if each side is positive or WRAP_CONTENT. MATCH_PARENT
                // on either side fails this test and moves on to the attach check.
                if (lp != null && (lp.width > 0 || lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) &&
                        (lp.height > 0 || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT)) {

                    lp = imageView.getLayoutParams();
                    int targetWidth = lp.width;
                    int targetHeight = lp.height;

                    // At this point a negative side can only be WRAP_CONTENT, so two negative
                    // sides mean no bound and the request is submitted as 0 x 0.
                    if (targetWidth < 0 && targetHeight < 0) {
                        imgReq.submit(0, 0);
                        return;
                    }
                    // 未指定的边使用屏幕尺寸，屏幕尺寸按需初始化
                    if (targetWidth <= 0) {
                        // Double-checked under the class lock, so the screen size is computed once
                        // even when loads run at the same time.
                        if (ScreenUtils.screenSize == null) {
                            synchronized (ScreenUtils.class) {
                                if (ScreenUtils.screenSize == null) {
                                    ScreenUtils.initScreenSize();
                                }
                            }
                        }
                        targetWidth = ScreenUtils.screenSize.x;
                    }
                    if (targetHeight <= 0) {
                        if (ScreenUtils.screenSize == null) {
                            synchronized (ScreenUtils.class) {
                                if (ScreenUtils.screenSize == null) {
                                    ScreenUtils.initScreenSize();
                                }
                            }
                        }
                        targetHeight = ScreenUtils.screenSize.y;
                    }
                    // Example: params of 300 x WRAP_CONTENT on a 1080 x 2340 screen submit 300 x
                    // 2340.
                    imgReq.submit(targetWidth, targetHeight);
                    return;
                } else {
                    // A detached view hands the request to a PreDrawSizeListener on its view tree
                    // and returns without submitting. An attached view with no usable size drops
                    // through to submit(0, 0).
                    if (imageView.getWindowToken() == null) {
                        imageView.getViewTreeObserver().addOnPreDrawListener(new PreDrawSizeListener(imgReq));
                        return;
                    }
                }
            }
        }

        // Reached with NO_CLIP, or with an attached view whose size could not be resolved.
        imgReq.submit(0, 0);
    }

    // 带尺寸参数的加载方法
    public static void loadWithSize(ImageView imageView, String url, int width, int height) {
        // Unlike load, there is no crop inference, and the caller's width and height go straight
        // to submit. The view is updated only when the result is a Bitmap, so a failed load leaves
        // the view as it was.
        if (imageView == null || url == null || url.isEmpty()) {
            return;
        }
        ImageRequest request = Doodle.load(url);
        // 设置尺寸参数
        request.targetWidth = width;
        request.targetHeight = height;
        request.realSize = false;
        request.callback = new LoadCallback() { // 加载回调
            @Override
            public final void onResult(Object result) { // 结果回调
                if (result instanceof Bitmap) {
                    imageView.setImageBitmap((Bitmap) result);
                }
            }
        };
        // 启动异步加载
        request.submit(width, height);
    }

    /**
     * 带回调的加载方法
     */
    public static void loadWithCallback(String url, CallbackWrapper callback) {
        if (url == null || url.isEmpty()) {
            return;
        }

        ImageRequest request = Doodle.load(url);
        request.loadMode = 1;
        // CallbackAdapter turns a non-null result into onDuplicate and a null result into onError
        // on the wrapper's callback. The request's current target size is submitted as it stands.
        request.callback = new CallbackAdapter(callback);
        request.submit(request.targetWidth, request.targetHeight);
    }
}
