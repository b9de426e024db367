/*
 * Shows an emoticon picker: face names from the assets are split into grid pages in a ViewPager,
 * with a row of dot indicators under it. init inflates the layout, loads the name list once into a
 * static field shared by every instance, and then builds one GridView page and one dot per page. A
 * cell click is passed to OnFaceClickedListener as either an image-span insert or a delete. Blank
 * filler cells are ignored.
 */
package com.tencent.tv.qie.player.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.util.DisPlayUtil;
import tv.douyu.misc.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.misc.util.FileUtil;

public class FaceWidget extends FrameLayout {
    
    /**
     * Static and filled only once, so every FaceWidget in the process shares the same face list.
     */
    private static List<String> staticFacesList;
    private ViewPager faceViewpager;
    private LinearLayout faceDotsContainer;
    private LinearLayout chatFaceContainer;
    
    /**
     * With 6 columns and 3 rows a page has 18 cells: 17 faces and one delete cell.
     */
    private int columns = 6;
    private int rows = 3;
    private List<View> views = new ArrayList<>();
    private OnFaceClickedListener onFaceClickedListener;

    public void setOnFaceClickedListener(OnFaceClickedListener onFaceClickedListener) {
        this.onFaceClickedListener = onFaceClickedListener;
    }

    public FaceWidget(@NonNull Context context) {
        super(context);
        init();
    }

    public FaceWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public FaceWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        
    }
    
    private ImageView dotsItem(int position) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.view_face_group_dot, null);
        ImageView iv = layout.findViewById(R.id.face_dot);
        // The dot's id is set to its page index.
        iv.setId(position);
        return iv;
    }
    
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_face_select, this);
        faceViewpager = findViewById(R.id.face_viewpager);
        faceDotsContainer = findViewById(R.id.face_dots_container);
        chatFaceContainer = findViewById(R.id.chat_face_container);
        
        // The listener is added before the pages exist; it only runs on a page change, after
        // initViewPager has added the dots.
        faceViewpager.addOnPageChangeListener(new PageChange());

        initStaticFaces();
        if (staticFacesList == null) {
            return;
        }
        initViewPager();
    }

    public class PageChange implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            // There is one dot per page, because both are added in the same loop in initViewPager,
            // so the page position is also the dot index.
            for (int i = 0; i < faceDotsContainer.getChildCount(); i++) {
                faceDotsContainer.getChildAt(i).setSelected(false);
            }
            faceDotsContainer.getChildAt(position).setSelected(true);
        }
        @Override
        public void onPageScrollStateChanged(int state) {}
    }

    /**
     * Each page holds rows * columns - 1 faces, the last cell is the delete icon.
     * @return number of pages needed for all faces
     */
    private int getPagerCount() {
        // Example: 40 faces at 17 per page gives 40 % 17 = 6, so 40 / 17 + 1 = 3 pages; 34 faces
        // gives exactly 2; an empty list gives 0 pages, so no pages and no dots.
        int totalCount = staticFacesList.size();
        int pageCount;
        if (totalCount % (columns * rows - 1) == 0) {
            pageCount = totalCount / (columns * rows - 1);
        } else {
            pageCount = totalCount / (columns * rows - 1) + 1;
        }
        return pageCount;
    }

    private static void initStaticFaces() {
        if (staticFacesList == null) {
            try {
                // The list is assigned before the asset listing, so if the listing fails the field
                // stays an empty list and is not retried.
                staticFacesList = new ArrayList<>();
                AssetManager am = SoraApplication.getInstance().getAssets();
                String[] faces = am.list(DisPlayUtil.getFaceAssetsByDensity());


                LogUtil.i("cici","faces length: " + faces.length);
                for (int i = 0; i < faces.length; i++) {
                    staticFacesList.add(faces[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    private void initViewPager() {
        for (int i = 0; i < getPagerCount(); i++) {
            views.add(viewPagerItem(i));
            // Dot size and margins are raw pixel values, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(20, 5, 20, 5);
            faceDotsContainer.addView(dotsItem(i), params);
        }
        
        FaceVPAdapter vpAdapter = new FaceVPAdapter(views);
        faceViewpager.setAdapter(vpAdapter);
        if (faceDotsContainer.getChildCount() > 0) {
            // Marks the first dot because the pager starts on page 0 and onPageSelected does not
            // fire for the initial page.
            faceDotsContainer.getChildAt(0).setSelected(true);
        }
    }
    
    private View viewPagerItem(int position) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.view_face_gridview, null);
        GridView gv = layout.findViewById(R.id.chart_face_gv);

        // For page 2 of 40 faces: start = 34 and end = min(51, 40) = 40, so the page gets 6 faces.
        int startIndex = (rows * columns - 1) * position;
        int endIndex = Math.min((rows * columns - 1) * (position + 1), staticFacesList.size());
        List<String> list = new ArrayList<>();
        list.addAll(staticFacesList.subList(startIndex, endIndex));

        // fill a short last page with blank cells
        if (list.size() < (rows *columns -1)) {
            LogUtil.i("cici", "subList: " + list.size());
            // Continuing the example, 17 - 6 = 11 blank cells are added, and the delete cell then
            // brings the page to 18 cells, a full 3 × 6 grid.
            int replenishSize = rows * columns - 1 - list.size();
            for (int i = 0; i < replenishSize; i++) {
                list.add("icon_white.png");
            }
        }
        // the last cell of every page is the delete icon
        list.add("icon_del.png");
        gv.setAdapter(new FaceGVAdapter(list, getContext()));
        gv.setGravity(Gravity.CENTER);
        gv.setNumColumns(columns);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Without a listener, a click is only tracked and does nothing else.
                if (onFaceClickedListener == null) {
                    // AutoTrack
                    SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
                    return;
                }
                try {

                    // Relies on the cell root being a LinearLayout whose second child is the label
                    // TextView filled by FaceGVAdapter; any other layout throws, and the catch
                    // below only logs it.
                    String faceName = ((TextView)((LinearLayout) view).getChildAt(1)).getText().toString();

                    if (faceName.contains("icon_white")) {
                        // AutoTrack
                        SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
                        return;
                    }
                    if (faceName.contains("icon_del")) {
                        onFaceClickedListener.deleteEmoj();
                        // AutoTrack
                        SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
                        return;
                    }

                    // Every path, including the catch, ends with the same analytics tracking call,
                    // so each click is counted once.
                    onFaceClickedListener.insertEmoj(getFace(faceName));
                    // AutoTrack
                    SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
                } catch (Exception e) {
                    e.printStackTrace();
                    // AutoTrack
                    SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
                }
            }

        });
        return gv;
    }

    private SpannableStringBuilder getFace(String name) {
        int start, end;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        try {

            ssb.append(name);
            // "[emot:dy001]" becomes "dy001.webp", which is looked up through the disk face cache.
            Bitmap bitmap = FileUtil.getDiskFaceBitmap(name.replace("[emot:","").replace("]","")+".webp");
            end = ssb.length();
            // The span covers the whole label, so the inserted text is replaced on screen by the
            // face image.
            start = end - name.length();
            ssb.setSpan(new ImageSpan(getContext(), bitmap), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If loading the bitmap or creating the span fails, the builder may hold only the plain
        // label text with no image.
        return  ssb;

    }

    public interface OnFaceClickedListener {

        public void insertEmoj(CharSequence cs);

        public void deleteEmoj();

    }

}
