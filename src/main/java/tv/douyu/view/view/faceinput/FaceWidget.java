/*
 * Face picker panel: it inflates its layout and binds its views. If the shared static face list in
 * DanmuManager is set, it splits that list into ViewPager pages of grids, with one indicator dot
 * per page. Each page holds columns*rows-1 faces, padded with blank cells, and ends with a delete
 * cell. PageChange keeps the selected dot in step with the page, and grid clicks go to the
 * listener stored last.
 */
package tv.douyu.view.view.faceinput;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.danmuku.DanmuManager;
import tv.douyu.misc.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FaceWidget extends FrameLayout {

    @BindView(R.id.face_viewpager)
    ViewPager faceViewpager;
    @BindView(R.id.face_dots_container)
    LinearLayout faceDotsContainer;
    @BindView(R.id.chat_face_container)
    LinearLayout chatFaceContainer;//表情面板容器

    private int columns = 6;
    private int rows = 3;
    private List<View> pageViews = new ArrayList<View>();
    private List<String> faces;
    private AdapterView.OnItemClickListener itemClickListener;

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

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_face_select, this);
        ButterKnife.bind(this, this);
        // The faces are copied into the pages once, here, so later changes to the static list do
        // not rebuild them; a null list leaves the pager with no adapter and no dots.
        faces = DanmuManager.mStaticFacesList;
        if (faces != null) {
            faceViewpager.setOnPageChangeListener(new PageChange());
            intiPageViews();
        }
    }

    private void intiPageViews() {
        for (int i = 0; i < getPagerCount(); i++) {
            pageViews.add(createPage(i));

            // Sizes and margins are raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(20, 5, 20, 5);
            faceDotsContainer.addView(createDot(i), params);
        }

        FaceVPAdapter faceVPAdapter = new FaceVPAdapter(pageViews);
        faceViewpager.setAdapter(faceVPAdapter);
        // An empty face list gives no pages or dots, so the first dot is marked only when it
        // exists.
        if (faceDotsContainer.getChildCount() > 0) {
            faceDotsContainer.getChildAt(0).setSelected(true);
        }
    }

    /**
     * Ceiling division by the faces per page, 17 with the default 6 by 3 grid: 40 faces give 2
     * with remainder 6, so 3 pages, and 34 faces give exactly 2.
     */
    private int getPagerCount() {
        int count = faces.size();
        return count % (columns * rows - 1) == 0 ? count / (columns * rows - 1)
                : count / (columns * rows - 1) + 1;
    }

    private ImageView createDot(int position) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pagerDot = inflater.inflate(R.layout.view_face_group_dot, null);
        ImageView imageView = (ImageView) pagerDot.findViewById(R.id.face_dot);
        // The dot id equals its page index.
        imageView.setId(position);
        return imageView;
    }

    private View createPage(int position) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pageLayout = inflater.inflate(R.layout.view_face_gridview, null);
        GridView pageGV = (GridView) pageLayout.findViewById(R.id.chart_face_gv);
        List<String> list = new ArrayList<String>();
        // The end index is capped at the list size, so for page 2 of 40 faces this takes indices
        // 34 to 39, six faces.
        list.addAll(faces.subList(position * (columns * rows - 1),
                (columns * rows - 1) * (position + 1) > faces.size() ? faces.size()
                        : (columns * rows - 1) * (position + 1)));
        int count = columns * rows - 1 - list.size();
        // Short pages are padded with blank cells so the delete cell always comes last: 6 faces
        // get 11 blanks, and with the delete cell that makes 18 cells, three full rows of six.
        if (list.size() < columns * rows - 1) {
            LogUtil.i("cici", "subList: " + list.size());
            for (int i = 0; i < count; i++) {
                list.add("icon_white.png");
            }
        }

        list.add("icon_del.png");
        FaceGVAdapter faceGVAdapter = new FaceGVAdapter(list, getContext());
        pageGV.setAdapter(faceGVAdapter);
        pageGV.setGravity(Gravity.CENTER);
        pageGV.setNumColumns(columns);
        // The listener field is read at click time, so it may be set after the pages are built;
        // position is the index within this page, and the last index is the delete cell.
        pageGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });

        // Returns the GridView, not its inflated parent layout, which is why FaceVPAdapter
        // detaches it before adding it.
        return pageGV;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    //实现OnPageChangeListner接口
    class PageChange implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        //随着页面切换改变小圆点状态；
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < faceDotsContainer.getChildCount(); i++) {
                faceDotsContainer.getChildAt(i).setSelected(false);
            }

            // Relies on one dot per page in the same order, since intiPageViews builds them
            // together.
            faceDotsContainer.getChildAt(position).setSelected(true);
        }

    }

}
