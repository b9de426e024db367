/*
 * Inflates a recommended-video card and fills in its cover, type badge, anchor name, count and
 * title. Optional XML attributes fix the cover size once, during construction. After that,
 * setRecoBean passes one bean's fields through the individual setters. Each setter can also be
 * called on its own to update a single part of the card.
 */
package com.tencent.tv.qie.demandvideo.player;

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
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.util.NumberUtils;

public class RecoVideoView extends RelativeLayout {

    /**
     * Video-type codes that setVideoTag compares against the bean's type string to choose the
     * badge and the count icon.
     */
    public static final String LIVE = "2";//直播
    public static final String RECORD = "0";//录播
    public static final String VIDEO = "1";//视频

    private SimpleDraweeView mVideoCover;
    private ImageView mVideoTag;
    private TextView mAnchorName;
    private TextView mRecoNum;
    private ImageView mNumTag;
    private TextView mVideoTitle;

    public RecoVideoView(Context context) {
        super(context);
        init(context, null);
    }

    public RecoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * All three constructors share this method. The one-argument constructor passes null attrs, so
     * the cover keeps the size given in the layout file.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.reco_video_view, this);
        mVideoCover = (SimpleDraweeView) findViewById(R.id.video_cover);
        mVideoTag = (ImageView) findViewById(R.id.video_tag);
        mAnchorName = (TextView) findViewById(R.id.anchor_name);
        mRecoNum = (TextView) findViewById(R.id.reco_num);
        mNumTag = (ImageView) findViewById(R.id.num_tag);
        mVideoTitle = (TextView) findViewById(R.id.video_title);
        RelativeLayout infoLayout = (RelativeLayout) findViewById(R.id.reco_info_layout);
        if (attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecoVideoView);
            float coverWidth = typedArray.getDimension(R.styleable.RecoVideoView_coverWidth, 0);
            float coverHeight = typedArray.getDimension(R.styleable.RecoVideoView_coverHeight, 0);
            // Both dimensions must be non-zero, because 0 is the default when an attribute is
            // absent. The info layout gets the same width as the cover; for example, a coverWidth
            // of 160dp sets both views to that width in pixels.
            if (coverWidth !=0 && coverHeight != 0){
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) mVideoCover.getLayoutParams();
                layoutParams.width = (int) coverWidth;
                layoutParams.height = (int) coverHeight;
                ((LayoutParams)infoLayout.getLayoutParams()).width = (int) coverWidth;
            }
            // The TypedArray is recycled once its values are read, returning it to the system's
            // shared pool.
            typedArray.recycle();
        }
    }

    /**
     * The click count goes through NumberUtils.numberFormatW before it is shown, rather than being
     * displayed raw.
     */
    public void setRecoBean(DemandRecoBean bean) {
        setVideoCover(bean.getVideo_icon());
        setVideoTag(bean.getVideo_type());
        setAnchorName(bean.getUserinfo().getNickname());
        setRecoNum(NumberUtils.numberFormatW(bean.getClick_num()));
        setVideoTitle(bean.getTitle());
    }

    public void setVideoCover(String url) {
        // A null or empty URL is ignored, so whatever cover was set before stays in place.
        if (mVideoCover != null && !TextUtils.isEmpty(url)) {
            mVideoCover.setImageURI(Uri.parse(url));
        }
    }

    public void setAnchorName(String name) {
        if (mAnchorName == null) {
            return;
        }
        mAnchorName.setText(name);
    }

    public void setVideoTitle(String title) {
        if (mVideoTitle == null) {
            return;
        }
        mVideoTitle.setText(title);
    }

    public void setRecoNum(String num) {
        if (mRecoNum == null) {
            return;
        }
        mRecoNum.setText(num);
    }

    /**
     * Only the three known codes change the icons; any other value, including null, leaves both
     * images as they were. LIVE pairs its badge with an online-count icon, while RECORD and VIDEO
     * share the same count icon.
     */
    public void setVideoTag(String videoTag) {
        if (mVideoTag == null && mNumTag == null) {
            return;
        }
        if (TextUtils.equals(videoTag, RECORD)) {
            mVideoTag.setImageResource(R.drawable.img_tag_playback);
            mNumTag.setImageResource(R.drawable.icon_recompltime);
        } else if (TextUtils.equals(videoTag, VIDEO)) {
            mVideoTag.setImageResource(R.drawable.img_tag_video);
            mNumTag.setImageResource(R.drawable.icon_recompltime);
        } else if (TextUtils.equals(videoTag, LIVE)) {
            mVideoTag.setImageResource(R.drawable.img_tag_living);
            mNumTag.setImageResource(R.drawable.icon_recommonline);
        }
    }

}
