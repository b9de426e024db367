/*
 * Renders one recommended-video card. It inflates a fixed layout and, when XML attributes give
 * both sizes, resizes the cover and the info row below it. It then fills the cover image, type
 * badge, nickname, count and title from a DemandRecoBean. setRecoBean fans out to the individual
 * setters, and each setter can also be called on its own; setVideoTag also picks the icon shown
 * beside the count.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.NumberUtils;

import tv.douyu.model.bean.DemandRecoBean;

/**
 * 视频封面 + 视频类型 + 用户昵称 + 浏览数量 + 视频描述
 */
public class RecoVideoView extends RelativeLayout {

    /**
     * Type codes compared with the bean's video_type string in setVideoTag; any other value leaves
     * both badge icons as they were.
     */
    public static final String RECORD = "0";//录播
    public static final String VIDEO = "1";//视频
    public static final String LIVE = "2";//直播

    private SimpleDraweeView coverView;
    private ImageView tagView;
    private TextView anchorNameView;
    private TextView recoNumView;
    private ImageView numTagView;
    private TextView titleView;

    /**
     * Last type passed to setVideoTag, stored even when it matches none of the three codes.
     */
    private String videoType;

    private Context context;

    public RecoVideoView(Context context) {
        super(context);
        initView(context, null);
    }

    public RecoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RecoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Shared by all three constructors, so the child views and optional sizing are set up however
     * the view is created; the one-argument constructor passes null attrs and skips the sizing
     * step.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.reco_video_view, this);

        coverView = (SimpleDraweeView) findViewById(R.id.video_cover);
        tagView = (ImageView) findViewById(R.id.video_tag);
        anchorNameView = (TextView) findViewById(R.id.anchor_name);
        recoNumView = (TextView) findViewById(R.id.reco_num);
        numTagView = (ImageView) findViewById(R.id.num_tag);
        titleView = (TextView) findViewById(R.id.video_title);
        RelativeLayout recoInfoLayout = (RelativeLayout) findViewById(R.id.reco_info_layout);

        /**
         * 自定义属性参数的解析
         * 可以在xml布局文件中配置CoverView的宽高,也可以使用layout中配置的默认值
         */
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecoVideoView);
            // Index 0 is read as the cover width and index 1 as the cover height, each defaulting
            // to 0 when the attribute is absent.
            float coverWidth = a.getDimension(0, 0);
            float coverHeight = a.getDimension(1, 0);
            // Both sizes must be non-zero to override the layout, e.g. a width alone leaves the
            // layout defaults for both; the info row is given the same width as the cover.
            if (coverWidth != 0 && coverHeight != 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
                // The cast truncates fractional pixels, e.g. 120.7 becomes 120.
                params.width = (int) coverWidth;
                params.height = (int) coverHeight;

                RelativeLayout.LayoutParams reco_info_params = (RelativeLayout.LayoutParams) recoInfoLayout.getLayoutParams();
                reco_info_params.width = (int) coverWidth;
            }
            // Recycled on both paths, whether or not the sizes were applied.
            a.recycle();
        }

    }

    /**
     * Expects a non-null bean whose userinfo is non-null, since the nickname is read through it
     * directly; the click count is formatted before it reaches setRecoNum.
     */
    public void setRecoBean(DemandRecoBean recoBean) {
        setVideoCover(recoBean.getVideo_icon());
        setVideoTag(recoBean.getVideo_type());
        setAnchorName(recoBean.getUserinfo().getNickname());
        setRecoNum(NumberUtils.numberFormatW(recoBean.getClick_num()));
        setVideoTitle(recoBean.getTitle());
    }

    /**
     * A null or empty url keeps whatever image was shown before instead of clearing it.
     */
    public void setVideoCover(String url) {
        if (coverView != null && !TextUtils.isEmpty(url)) {
            coverView.setImageURI(Uri.parse(url));
        }
    }

    /**
     * The type code picks both the badge over the cover and the icon beside the count: recorded
     * and video share one count icon, live uses another.
     */
    public void setVideoTag(String type) {
        if (tagView == null && numTagView == null) return;
        videoType = type;
        if (TextUtils.equals(type, RECORD)) {
            tagView.setImageResource(R.drawable.img_tag_playback);
            numTagView.setImageResource(R.drawable.icon_recompltime);
        } else if (TextUtils.equals(type, VIDEO)) {
            tagView.setImageResource(R.drawable.img_tag_video);
            numTagView.setImageResource(R.drawable.icon_recompltime);
        } else if (TextUtils.equals(type, LIVE)) {
            tagView.setImageResource(R.drawable.img_tag_living);
            numTagView.setImageResource(R.drawable.icon_recommonline);
        }
    }

    public void setAnchorName(String anchorName) {
        if (anchorNameView != null) {
            anchorNameView.setText(anchorName);
        }
    }

    public void setRecoNum(String recoNum) {
        if (recoNumView != null) {
            recoNumView.setText(recoNum);
        }
    }

    public void setVideoTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
