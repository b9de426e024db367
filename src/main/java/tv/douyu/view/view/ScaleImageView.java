/*
 * Image view whose measured height follows its measured width times a ratio read from layout XML,
 * so the image keeps a fixed aspect ratio. With no positive ratio it measures normally.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.tv.qie.R;

public class ScaleImageView extends RoundedImageView {

    /**
     * Zero or negative means no ratio; it is only set from XML attributes.
     */
    private float scale = 0;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context,attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.scaleImage);
        // Index 0 of the scaleImage styleable; it falls back to 0 when the attribute is absent.
        scale = t.getFloat(0,0);
        t.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        if(scale > 0){
            // Example: width 300 px with scale 0.5 gives height 150; fractions are truncated, so
            // 0.55 gives 165.
            int sizeHeight = (int)(sizeWidth * scale);
            int measureSpec = MeasureSpec.makeMeasureSpec(sizeHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, measureSpec);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
