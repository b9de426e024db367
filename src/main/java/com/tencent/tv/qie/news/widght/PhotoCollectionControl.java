/*
 * Overlay bar for a photo gallery with a back button, a title and a description prefixed by the
 * current position. The layout is inflated and added as a child, and back calls onBackPressed when
 * the context is an Activity. setInfo rebuilds the title and description for each photo, and
 * showControl toggles the whole bar.
 */
package com.tencent.tv.qie.news.widght;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.common.bean.ImgCommonBean;

public class PhotoCollectionControl extends RelativeLayout {
    ImageView mIvBack;
    TextView mTvTitle;
    LinearLayout mLlTop;
    TextView mTvDesc;

    private Context mContext;

    public PhotoCollectionControl(Context context) {
        super(context);
        initView(context);
    }

    public PhotoCollectionControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PhotoCollectionControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflated without a parent and then added, so the child gets this layout's default params
        // rather than its XML root's.
        View view = View.inflate(mContext, R.layout.layout_photo_collection_control, null);
        initViews(view);
        addView(view);

        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With any non-Activity context the button only tracks the click.
                if (getHostContext() instanceof Activity){
                    ((Activity)getHostContext()).onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private Context getHostContext() {
        return mContext;
    }

    private void initViews(View view) {
        mIvBack = (ImageView) view.findViewById(R.id.iv_back);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mLlTop = (LinearLayout) view.findViewById(R.id.ll_top);
        mTvDesc = (TextView) view.findViewById(R.id.tv_desc);
    }

    /**
     * true shows the bar, false removes it from layout with GONE.
     */
    public void showControl(boolean b) {
        if (b){
            setVisibility(VISIBLE);
        }else {
            setVisibility(GONE);
        }

    }

    /**
     * Index is shown as given, with no offset added, and imgCommonBean must not be null.
     */
    public void setInfo(int currentIndex, int totalNumber, ImgCommonBean imgCommonBean) {
        String numStr = String.valueOf(currentIndex);
        mTvTitle.setText(imgCommonBean.title);
        String newDesc = "("+numStr+"/"+totalNumber+")"+imgCommonBean.desc;
        SpannableStringBuilder builder = new SpannableStringBuilder(newDesc);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_pink));
        // Span runs from just after "(" to the end of the index: for index 3 of 10 the text is
        // "(3/10)desc" and only "3" turns pink; for 12 both digits do.
        builder.setSpan(redSpan, 1, numStr.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDesc.setText(builder);
    }
}
