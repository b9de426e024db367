/*
 * One side of the PK bar. It inflates a side-specific layout holding a background image, and picks
 * a blue or red bitmap from orientation: 1 or any other value. From that bitmap it builds a
 * PkDrawable that draws a slice as wide as the canvas. After a layout change, onLayout shows the
 * cropped drawable while the image is no wider than the bitmap. Once the image is wider, it
 * switches to a long image resource.
 */
package tv.douyu.giftpk;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.tv.qie.live.R;

/**
 * PK进度条 左/右 蓝/红背景控件
 */
public class ProgressView extends RelativeLayout {
    public BitmapDrawable barDrawable;
    public int orientation = 1;
    public int barWidth = 0;
    public ImageView barImage;

    public ProgressView(Context context) {
        super(context);
        initBar();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        // The orientation attribute defaults to 1, which is blue. Only this constructor reads it,
        // so the other two constructors always build the blue side.
        orientation = a.getInteger(R.styleable.ProgressView_orientation, 1);
        a.recycle();
        initBar();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBar();
    }

    public final void initBar() {

        int resid = (orientation == 1) ? R.drawable.anchor_pk_blue_bg : R.drawable.anchor_pk_red_bg;
        int layout = (orientation == 1) ? R.layout.anchor_pk_bar_right : R.layout.anchor_pk_bar_left;

        View inflate = View.inflate(getContext(), layout, null);
        addView(inflate);
        barImage = inflate.findViewById(R.id.anchor_pk_bar_bg);

        // The resource must load as a BitmapDrawable. barWidth is the bitmap's pixel width, which
        // is the widest slice the crop can take before the long resource is needed.
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(resid)).getBitmap();
        barWidth = bitmap.getWidth();
        barDrawable = new PkDrawable(getResources(), bitmap, orientation);

    }

    /**
     * Draws a slice as wide as the canvas, stretched to the canvas height. RIGHT takes the
     * rightmost pixels and LEFT the leftmost. For example, with a bitmap 600 wide and a canvas 200
     * wide, RIGHT reads x 400 to 600 and LEFT reads x 0 to 200.
     */
    public class PkDrawable extends BitmapDrawable {
        public static final int RIGHT = 1;
        public static final int LEFT = 2;
        public int side;

        public Rect srcRect;
        public Rect dstRect;
        public Bitmap bitmap;

        public PkDrawable(Resources res, Bitmap bitmap, int s) {
            super(res, bitmap);
            this.side = s;
            this.srcRect = new Rect();
            this.dstRect = new Rect();
            this.bitmap = bitmap;
        }

        @Override
        public void draw(Canvas canvas) {

            int w = canvas.getWidth();
            int h = canvas.getHeight();

            if (this.side == RIGHT) {
                this.srcRect.set(this.bitmap.getWidth() - w, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
                this.dstRect.set(0, 0, w, h);
                canvas.drawBitmap(this.bitmap, this.srcRect, this.dstRect, null);
            } else {
                this.srcRect.set(0, 0, w, this.bitmap.getHeight());
                this.dstRect.set(0, 0, w, h);
                canvas.drawBitmap(this.bitmap, this.srcRect, this.dstRect, null);
            }

        }

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The image is chosen again only when the bounds have changed.
        if (changed) {
            if (orientation == 1) {
                // Blue side: a non-negative difference means the bitmap is at least as wide as the
                // image, so the crop fits. Otherwise the long blue resource is shown.
                int left = barWidth - barImage.getWidth();
                if (left >= 0) {
                    barImage.setImageDrawable(barDrawable);
                } else {
                    barImage.setImageResource(R.drawable.anchor_pk_blue_long);
                }
            } else if (orientation == 2) {
                // Red side: the same test inverted. FIT_XY stretches the long red resource to fill
                // the image when it is wider than the bitmap.
                if (barImage.getWidth() > barWidth) {
                    barImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    barImage.setImageResource(R.drawable.anchor_pk_red_long);
                } else {
                    barImage.setImageDrawable(barDrawable);
                }
            }
        }
    }
}
