/*
 * Shows a swipeable, zoomable gallery of images passed in the launching intent, starting at a
 * given index with a "current/total" page label. onCreate must set up the fade enter transition
 * before the layout, then bind views, then read the intent and build the pager. DraweePagerAdapter
 * creates one PhotoDraweeView per image, loaded through Fresco. A page listener keeps mImgIndex
 * and the label in step with the pager, and a tap on any photo closes the screen the same way back
 * does.
 */
package com.tencent.tv.qie.news.activity;

import android.annotation.TargetApi;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.view.PhotoSaveWindow;
import com.tencent.tv.qie.news.widght.MultiTouchViewPager;
import com.tencent.tv.qie.room.common.bean.ImgCommonBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class PictureCollectionActivity extends AppCompatActivity {

    TextView mTvPage;
    MultiTouchViewPager mViewPager;
    private List<ImgCommonBean> mImgList;
    /**
     * Zero-based index of the shown image, starting from the img_index extra and updated on each
     * page selection.
     */
    private int mImgIndex;
    private PhotoSaveWindow saveWindow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Window.requestFeature throws once content has been
        // set.
        initWindowTransitions();
        setContentView(R.layout.activity_picture_collection);
        initViews();
        initView();
    }

    private void initViews() {
        mViewPager = (MultiTouchViewPager) findViewById(R.id.view_pager);
        mTvPage = (TextView) findViewById(R.id.tv_page);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initWindowTransitions() {
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        Fade fade = new Fade();
        fade.setDuration(300);
        getWindow().setEnterTransition(fade);
    }

    private void initView() {
        saveWindow = new PhotoSaveWindow(this);
        saveWindow.setOnSaveClickListener(new PhotoSaveWindow.OnSaveClickListener() {
            @Override
            public void onSaveClick() {
            }
        });
        // The list comes from the serializable img_list extra, and the index defaults to 0 when
        // img_index is absent.
        mImgList = (List<ImgCommonBean>) getIntent().getSerializableExtra("img_list");
        mImgIndex = getIntent().getIntExtra("img_index", 0);
        // The label is one-based: index 2 in a list of 5 reads 3/5.
        mTvPage.setText((mImgIndex + 1) + "/" + mImgList.size());
        mViewPager.setAdapter(new DraweePagerAdapter());
        // Keeps up to six pages on each side of the current one alive, so nearby images are not
        // rebuilt when swiping back and forth.
        mViewPager.setOffscreenPageLimit(6);
        // Passing false jumps straight to the start image without a scroll animation.
        mViewPager.setCurrentItem(mImgIndex, false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setImgIndex(PictureCollectionActivity.this, i);
                mTvPage.setText((i + 1) + "/" + getImgList(PictureCollectionActivity.this).size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    //获取图片二进制流
    private byte[] getByte(InputStream inStream) throws Exception {
        // Reads the stream in 1024-byte chunks until read returns -1, then closes both streams, so
        // the caller cannot reuse inStream afterwards.
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        //得到图片的二进制数据
        return outStream.toByteArray();
    }


    /**
     * These static accessors let the page listener and the adapter read the list and set the index
     * through the activity instance.
     */
    public static List getImgList(PictureCollectionActivity photoCollectionActivity) {
        return photoCollectionActivity.mImgList;
    }

    public static void setImgIndex(PictureCollectionActivity photoCollectionActivity, int i) {
        photoCollectionActivity.mImgIndex = i;
    }

    public class DraweePagerAdapter extends PagerAdapter {
        public DraweePagerAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return getImgList(PictureCollectionActivity.this).size();
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            final PhotoDraweeView photoDraweeView = new PhotoDraweeView(viewGroup.getContext());
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            // Each page loads the imgurl of the bean at its own position.
            Uri uri = Uri.parse(((ImgCommonBean) getImgList(PictureCollectionActivity.this).get(position)).imgurl);
            controller.setUri(uri);
            controller.setOldController(photoDraweeView.getController());
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // Passing the decoded size lets the view scale and zoom relative to the real
                    // image dimensions; a null info leaves the view unchanged.
                    if (imageInfo != null) {
                        photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                }
            });
            photoDraweeView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
            photoDraweeView.setController(controller.build());
            photoDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Tapping the photo closes the gallery through the normal back handling.
                    onBackPressed();
                }
            });
            try {
                // -1, -1 means MATCH_PARENT for width and height. The view is returned even if
                // adding fails, so the pager still gets its page key.
                viewGroup.addView(photoDraweeView, -1, -1);
                return photoDraweeView;
            } catch (Exception e) {
                e.printStackTrace();
                return photoDraweeView;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This works because instantiateItem returns the page view itself as the key.
            return view == object;
        }

        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((View) obj);
        }
    }
}
