/*
 * Two-sided PK progress bar. It holds left and right ProgressViews and a light marker, all
 * inflated from one layout and sized against totalWidth. leftProgress is the left side's share,
 * from 0 to 1, and it sets both bar widths and the marker's margin. setLeftProgress clamps the
 * share and animates from the old value; refreshProgress redraws at the current one. totalWidth is
 * the screen width minus 3dp per side in portrait and a fixed 391dp in landscape. It is reapplied
 * on orientation change and forced onto every layout params set on this view.
 */
package tv.douyu.giftpk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.ScreenUtil;

/**
 * 「连麦pk进度条」
 */
public class ProgressParent extends FrameLayout {
    public ProgressView leftBar, rightBar;
    public ImageView lightImage;
    public float leftProgress = 0.5f;
    public int lightWidth, totalWidth;
    public int portraitWidth = 0;

    /**
     * Only the (Context, AttributeSet) constructor calls init. With the other two, the bars and
     * the marker stay null.
     */
    public ProgressParent(@NonNull Context context) {
        super(context);
    }

    public ProgressParent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressParent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 更新ProgressView长度
     */
    public final void setViewWidth(int viewWidth, View view) {
        // The cast means every view passed here must be a child of a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = viewWidth;
        view.setLayoutParams(params);
    }

    public final void setLightMargin(int margin) {
        RelativeLayout.LayoutParams skyParams = (RelativeLayout.LayoutParams) lightImage.getLayoutParams();
        skyParams.leftMargin = margin;
        lightImage.setLayoutParams(skyParams);
        lightImage.bringToFront();
    }

    /**
     * 跟着进度条的气泡
     */
    public final void updateLight(float progress) {
        // Centers the marker on the seam between the bars. With totalWidth 1000, lightWidth 40 and
        // progress 0.6, the margin is 600 - 20 = 580.
        int margin = (int) (totalWidth * (progress)) - lightWidth / 2; // progress : 0~1 , 所以不用-0.5
        setLightMargin(margin);
    }

    public final void updateBars(float progress) {
        int total = totalWidth;
        // The larger side is sized and brought to the front, so it draws over the other where they
        // meet. For example, with total 1000 and progress 0.6, left is 600, right is 400, and left
        // is on top.
        if (progress >= 0.5f) {
            setViewWidth((int) (total * (progress)), leftBar);
            setViewWidth((int) (total * (1f - progress)), rightBar);
            leftBar.bringToFront();
        } else {
            setViewWidth((int) (total * (1f - progress)), rightBar);
            setViewWidth((int) (total * (progress)), leftBar);
            rightBar.bringToFront();
        }
    }

    public final void onProgressAnimate(ValueAnimator it) {
        updateBars((float) it.getAnimatedValue());
        updateLight((float) it.getAnimatedValue());
    }

    public void fromPortrait() {
        // Makes the portrait width current whatever the configuration is, then reapplies layout
        // params (which the override below sets to totalWidth) and redraws.
        this.portraitWidth = totalWidth = ScreenUtil.getScreenWidth() - DisPlayUtil.dip2px(getContext(), 3) * 2;
        setLayoutParams(getLayoutParams());
        refreshProgress();
    }

    public final void refreshProgress() {
        updateBars(leftProgress);
        updateLight(leftProgress);
    }

    public float getLeftProgress() {
        return leftProgress;
    }

    public void init() {
        portraitWidth = ScreenUtil.getScreenWidth() - DisPlayUtil.dip2px(getContext(), 3) * 2;
        totalWidth = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? DisPlayUtil.dip2px(getContext(), 391) :
                portraitWidth;
        View inflate = View.inflate(getContext(), R.layout.layout_pk_progress, null);
        addView(inflate);
        leftBar = inflate.findViewById(R.id.progress_left);
        rightBar = inflate.findViewById(R.id.progress_right);
        lightImage = inflate.findViewById(R.id.mLight);
        // getMaxWidth returns the ImageView's maxWidth setting, so the marker is centered
        // correctly only when the layout sets maxWidth to the marker's real width.
        lightWidth = lightImage.getMaxWidth();

        updateBars(leftProgress);
        updateLight(leftProgress);

        lightImage.bringToFront();
        // The cast requires the marker's drawable to be an AnimationDrawable; start begins its
        // frame loop.
        AnimationDrawable pkLight = (AnimationDrawable) lightImage.getDrawable();
        pkLight.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 屏幕的方向,即横竖屏
        int orientation = newConfig.orientation;
        // Any other orientation value leaves totalWidth unchanged.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 竖屏时屏幕充满;横屏为固定的值391
            totalWidth = DisPlayUtil.dip2px(getContext(), 391);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            totalWidth = portraitWidth;
        }
        setMinimumWidth(totalWidth);
        setLayoutParams(getLayoutParams());
        refreshProgress();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Any width set in XML or by a caller is replaced by totalWidth, so this view's width
        // always follows the orientation rule.
        if (params != null) {
            params.width = totalWidth;
        }
        super.setLayoutParams(params);
    }

    /**
     * 设置进度条
     *
     * @param leftProgress 最大限制于0.82
     */
    public void setLeftProgress(float leftProgress) {
        float min = 0.18f;
        float max = 0.82f;
        // For example, 0.1 becomes 0.18, 0.9 becomes 0.82, and 0.5 stays 0.5.
        if (leftProgress <= min) {
            leftProgress = min;
        } else {
            leftProgress = (leftProgress >= max) ? max : leftProgress;
        }
        // When the clamped value is unchanged, no animator runs. Otherwise the target is stored
        // before animating, so getLeftProgress returns it at once while the bars catch up.
        if (this.leftProgress == leftProgress) {
            return;
        }
        float preLeftProgress = this.leftProgress;
        this.leftProgress = leftProgress;
        // The animator keeps ValueAnimator's default duration and interpolator.
        ValueAnimator animator = ValueAnimator.ofFloat(preLeftProgress, leftProgress);
        animator.addUpdateListener(animation -> onProgressAnimate(animation));
        animator.start();
    }
}
