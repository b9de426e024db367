/*
 * Shows a full-screen, swipeable gallery of the image URLs passed in the launching intent, opening
 * on a given index with a shared-element enter transition on that image. onCreate builds one
 * zoomable PhotoView per URL, serves them to a ViewPager through an adapter over that fixed list,
 * and binds a dot indicator to the pager. Paging is locked while an image is zoomed or panned away
 * from its edges, and a drag helper closes the screen on drag unless the pager is scrolling or the
 * image is zoomed. Page changes are posted on the event bus, and a menu saves the current image as
 * a JPEG.
 */
package com.tencent.tv.qie.dynamic.activity;

import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.dynamic.R;
import com.tencent.tv.qie.dynamic.widget.DragCloseHelper;
import com.tencent.tv.qie.dynamic.widget.HackyViewPager;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.KotlinExtendFuncKt;
import com.tencent.tv.qie.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.FileUtil;
import tv.douyu.view.dialog.QieBottomToolsDialog;
import tv.douyu.view.view.CircleNavigator;

public class ImageViewPreviewActivity extends SoraActivity {
    private HackyViewPager viewPager;
    /**
     * One PhotoView per photo URL, in the same order as photoList. The adapter hands out these
     * same instances, so positions match in both lists.
     */
    private List<ImageView> list;
    /**
     * True while the pager is not idle; it makes drag-to-close step aside.
     */
    private boolean scrolling;
    /**
     * Page the save action reads; it is updated on page selection and by the drag helper's click
     * callback.
     */
    private int currentIndex;
    /**
     * Starting page from the intent. It is not changed after onCreate and is what dragStart posts.
     */
    private int index;
    private ArrayList<String> photoList;
    private DragCloseHelper dragCloseHelper;
    private ConstraintLayout ivPreviewCl;
    private ImageView mIvMore;
    private Rect mRect;
    private MagicIndicator magicIndicator;


    /**
     * 更新磁性指示条
     */
    private void initMagicIndictor() {
        CircleNavigator circleNavigator = new CircleNavigator(getContext().getApplicationContext());
        // Must run after list is filled, because the dot count is taken from it.
        circleNavigator.setCircleCount(list.size());
        circleNavigator.setCircleColor(ContextCompat.getColor(getContext().getApplicationContext(),R.color.color_white));
        circleNavigator.setUnSelectColor(ContextCompat.getColor(getContext().getApplicationContext(),R.color.color_white_percent_40));
        // Tapping a dot jumps the pager to that page.
        circleNavigator.setCircleClickListener(position -> viewPager.setCurrentItem(position));
        magicIndicator.setNavigator(circleNavigator);
        // ViewPager的切换与MagicIndicator的滑动关联
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageview_preview);
        mRect = new Rect();
        // Holds the shared-element enter transition until the starting image's thumbnail load
        // either succeeds or fails. Both Glide listener callbacks below resume it.
        postponeEnterTransition();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        ivPreviewCl = findViewById(R.id.iv_preview_cl);
        viewPager = findViewById(R.id.iv_preview_vp);
        magicIndicator = findViewById(R.id.magic_indicator);
        // Falls back to page 0 when the intent has no index extra.
        index = currentIndex = getIntent().getIntExtra("index", 0);
        transName = getIntent().getStringExtra("transName");
        // The photos extra must be present, because its size is read straight away.
        photoList = (ArrayList) getIntent().getSerializableExtra("photos");
        // With one image or none, the page dots are hidden.
        if (photoList.size()<=1){
            magicIndicator.setVisibility(View.GONE);
        }
        mIvMore = (ImageView) findViewById(R.id.iv_more);
        // Opens a bottom sheet whose only entry is the save-image action.
        mIvMore.setOnClickListener(view -> {
            QieBottomToolsDialog dialog = new QieBottomToolsDialog();
            ArrayList<String> list = new ArrayList<>();
            list.add("保存图片");
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("functions_list", list);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "BottomToolsDialog");
            // The listener does not check which function was picked, since only one is offered. It
            // loads the current page's full image as a Bitmap.
            dialog.setOnFunctionClickListener(function -> {
                Glide.with(ImageViewPreviewActivity.this).asBitmap().load(photoList.get(currentIndex)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource == null) {
                            ToastUtils.getInstance().toast("保存图片失败啦,无法下载图片");
                            return;
                        }
                        // The target folder path comes from FileUtil under the application
                        // context; mkdir covers the case where the folder does not exist yet.
                        File file = new File(FileUtil.createDir(SoraApplication.getInstance(), "企鹅体育图库"));
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // The millisecond timestamp keeps file names apart between saves, for
                        // example qietv_timeline_<millis>.jpg.
                        String fileName = "qietv_timeline_" + System.currentTimeMillis() + ".jpg";
                        File uri = new File(file, fileName);
                        // Writes at JPEG quality 100. Any exception while writing shows the
                        // failure toast and returns before the media steps below.
                        try (FileOutputStream outS = new FileOutputStream(uri)) {
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, outS);
                            outS.flush();
                            outS.close();
                            ToastUtils.getInstance().toast("保存成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.getInstance().toast("保存图片失败啦,无法下载图片");
                            return;
                        }
                        // After a successful write, the file is broadcast to the media scanner and
                        // also added to the gallery through addImageToGallery.
                        Uri uri2 = Uri.fromFile(uri);
                        Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri2);
                        sendBroadcast(media);
                        KotlinExtendFuncKt.addImageToGallery(SoraApplication.getInstance(),uri,fileName);
                    }
                });
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        list = new ArrayList<ImageView>();
        for (int i = 0; i < photoList.size(); i++) {
            PhotoView imageView = new PhotoView(ImageViewPreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int j = i;
            // url and imageView are fresh locals on each pass, so every callback below captures
            // its own page's values.
            String url = photoList.get(i);
            // Only the starting image gets the transition name and the two-step load. All other
            // pages load the full URL straight into their view.
            if (index == j) {
                // Posting defers the work to a later pass of the main loop. If the view is not
                // attached to a window by then, nothing is loaded here.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (imageView.isAttachedToWindow()) {
                            ViewCompat.setTransitionName(imageView, transName);
                            // First requests a 400x400 thumbnail by appending the imageMogr2 query
                            // to the URL. When the thumbnail arrives, a second request loads the
                            // plain URL with the thumbnail as placeholder, and only that full
                            // result is set on the view.
                            Glide.with(ImageViewPreviewActivity.this).asDrawable()
                                    .load(url + "?op=imageMogr2&thumbnail=400x400")
                                    .fitCenter()
                                    .dontAnimate()
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // On failure the postponed transition is still
                                            // started. The full URL is then loaded directly into
                                            // the view as a fallback.
                                            supportStartPostponedEnterTransition();
                                            imageView.post(() -> Glide.with(ImageViewPreviewActivity.this).asDrawable().load(url).fitCenter().into(imageView));
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object
                                                model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            // Returning false from both callbacks lets Glide go on
                                            // to deliver the result to the target as usual.
                                            supportStartPostponedEnterTransition();
                                            return false;
                                        }
                                    })
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            Glide.with(ImageViewPreviewActivity.this)
                                                    .asDrawable()
                                                    .placeholder(resource)
                                                    .dontAnimate()
                                                    .skipMemoryCache(false)
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .load(url)
                                                    .fitCenter()
                                                    .into(new SimpleTarget<Drawable>() {
                                                        @Override
                                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                            imageView.setImageDrawable(resource);
                                                        }
                                                    });
                                        }
                                    });
                        }
                    }
                });
            } else {
                Glide.with(imageView).asDrawable().load(url).fitCenter().into(imageView);
            }
            imageView.setAdjustViewBounds(true);
            imageView.setOnMatrixChangeListener(new OnMatrixChangedListener() {
                @Override
                public void onMatrixChanged(RectF rect) {
                    // Decides whether the pager may swipe. If the displayed image is narrower than
                    // the screen, swiping is locked only while the scale is more than 1% away from
                    // 1. If the image is at least as wide as the screen, swiping is locked while
                    // neither edge lies within half a touch slop of the screen edge. For example,
                    // with a slop of 16 px the threshold is 8: rect.left at -3 counts as reaching
                    // the edge, so swiping is allowed.
                    int width = DeviceUtils.getRealWidth(ImageViewPreviewActivity.this);
                    int mTouchSlop = ViewConfiguration.get(ImageViewPreviewActivity.this).getScaledTouchSlop() / 2;
                    if (rect.width() < width) {
                        if (imageView.getScale() < 0.99 || imageView.getScale() > 1.01) {
                            viewPager.setLocked(true);
                        } else {
                            viewPager.setLocked(false);
                        }
                    } else {
                        if (Math.abs(rect.left - 0) > mTouchSlop && Math.abs(rect.right - width) > mTouchSlop) {
                            viewPager.setLocked(true);
                        } else {
                            viewPager.setLocked(false);
                        }
                    }
                }
            });
            // A tap on the image closes the preview through the shared-element return.
            imageView.setOnClickListener(v -> {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            list.add(imageView);
        }
        initMagicIndictor();
        // The adapter reuses the prebuilt views, adding and removing the same PhotoView for each
        // position rather than creating new ones.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(list.get(position));
                return list.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(list.get(position));
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the transition name to the selected page and clears it from every other
                // page, so only the visible image carries it for the return transition.
                currentIndex = position;
                for (int i = 0; i < list.size(); i++) {
                    if (position == i) {
                        ViewCompat.setTransitionName(list.get(i), transName);
                    } else {
                        ViewCompat.setTransitionName(list.get(i), "");
                    }
                }
                // The new position is posted under "updateIndex".
                LiveEventBus.get("updateIndex").post(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any non-idle state, whether dragging or settling, counts as scrolling.
                scrolling = !(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });
        // The adapter is already set, so this jumps straight to the starting page.
        viewPager.setCurrentItem(index);
        // Leaves a 15 dp gap between neighbouring pages.
        viewPager.setPageMargin((int) Util.dp2px(15));
        dragCloseHelper = new DragCloseHelper(this);
        dragCloseHelper.setShareElementMode(true);
        // The helper watches the root layout and the pager. Its listener below closes the screen,
        // posts on drag start, and vetoes drags.
        dragCloseHelper.setDragCloseViews(ivPreviewCl, viewPager);
        dragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {
            @Override
            public void dragCancel() {

            }

            @Override
            public void dragClose(boolean success) {
                // Only a successful drag closes the screen; a failed one leaves it open.
                if (success) {
                    onBackPressed();
                }
            }

            @Override
            public void dragging(float process) {

            }

            @Override
            public void dragStart() {
                // Posts the starting index under "updateView", not currentIndex.
                LiveEventBus.get("updateView").post(index);
            }

            @Override
            public boolean intercept() {
                // Returning true keeps the helper out while the pager is mid-scroll or the current
                // image is zoomed more than 1% either way. For example, a scale of 1.5 blocks the
                // drag while 1.005 does not.
                double scale = ((PhotoView) list.get(viewPager.getCurrentItem())).getScale();
                return scrolling || scale < 0.99 || scale > 1.01;
            }
        });
        dragCloseHelper.setClickListener((view, type) -> {
            // Records the pager's current page as the one the save action will use.
            currentIndex = ((ViewPager) view).getCurrentItem();
        });
        // Every override only calls super, so this behaves like the default callback.
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
            }

            @Override
            public View onCreateSnapshotView(Context context, Parcelable snapshot) {
                return super.onCreateSnapshotView(context, snapshot);
            }

            @Override
            public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
            }

            @Override
            public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
            }

            @Override
            public void onRejectSharedElements(List<View> rejectedSharedElements) {
                super.onRejectSharedElements(rejectedSharedElements);
            }

            @Override
            public void onSharedElementsArrived(List<String> sharedElementNames, List<View> sharedElements, OnSharedElementsReadyListener listener) {
                super.onSharedElementsArrived(sharedElementNames, sharedElements, listener);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Gives the drag helper the first look at every touch. When it consumes the event, the
        // pager and images never receive it.
        if (dragCloseHelper.handleEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Runs the shared-element return transition before finishing, rather than closing at once.
        supportFinishAfterTransition();
    }

    /**
     * Transition name from the intent. It is set on the starting image and then moved to whichever
     * page is selected.
     */
    private String transName;

}
