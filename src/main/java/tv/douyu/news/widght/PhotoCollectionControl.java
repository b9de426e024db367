/*
 * Shows the top overlay of a photo gallery: a back button, a title, and a description prefixed by
 * the picture's position. Each constructor inflates the same layout and binds its views into
 * fields, so the control is ready however it is created. setInfo fills the text for one picture,
 * showControl toggles the whole overlay, and the back button forwards to the hosting Activity's
 * back handling.
 */
package tv.douyu.news.widght;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.nbpk.R;

import tv.douyu.news.bean.ImgCommonBean;

public class PhotoCollectionControl extends RelativeLayout {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(com.torvevia.task.R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.tencent.tv.qie.R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(com.tencent.tv.qie.R.id.tv_desc)
    TextView mTvDesc;

    /**
     * Kept from construction so the back button can reach the Activity and setInfo can read
     * colours.
     */
    private Context context;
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
        this.context = context;
        // Inflated without a parent and then added as a child, so the layout sits one level below
        // this RelativeLayout.
        View view = View.inflate(context, com.tencent.tv.qie.R.layout.layout_photo_collection_control, null);
        ButterKnife.bind(this,view);
        addView(view);

        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when the view was built with a context that is not an Activity.
                if(PhotoCollectionControl.this.context instanceof Activity){
                    Activity activity = (Activity) PhotoCollectionControl.this.context;
                    activity.onBackPressed();
                }
            }
        });
    }

    public void setInfo(int index,int max,ImgCommonBean imgCommonBean) {
        String str = String.valueOf(index);
        mTvTitle.setText(imgCommonBean.title);
        // For index 3, max 10 and desc "Sunset" this gives "(3/10)Sunset"; the span from 1 to 1 +
        // "3".length() colours only the 3.
        String content = "("+str+"/"+max+")"+imgCommonBean.desc;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(tv.douyu.base.R.color.color_pink)),1,str.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDesc.setText(spannableStringBuilder);
    }
    public void showControl(boolean isShow){
        if(isShow){
            setVisibility(View.VISIBLE);
        }else{
            setVisibility(View.GONE);
        }
    }
}
