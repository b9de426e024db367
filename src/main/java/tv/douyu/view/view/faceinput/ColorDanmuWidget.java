/*
 * A color picker for danmu messages: it inflates a row of seven color swatches, a price label and
 * a help icon. The chosen color is kept as an index from 0 to 6 in a static field, so every
 * instance shares and resets the same value. A swatch click maps the clicked view's id to that
 * index. Only when the index changes does updateSelection move the check image, switch the price
 * text, close the hint popup and notify the listener. The help icon shows a lazily built popup and
 * stays selected until that popup is dismissed.
 */
package tv.douyu.view.view.faceinput;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.Util;

public class ColorDanmuWidget extends FrameLayout {

    /**
     * Because this field is static, constructing any widget resets it to 0 for all widgets. Its
     * value indexes colorViews and is the value passed to the listener.
     */
    public static int colorType = 0;

    @BindView(R.id.color_danmu_container)
    LinearLayout colorDanmuContainer;
    @BindView(R.id.danmu_price)
    TextView danmuPrice;
    @BindView(R.id.color_danmu_question)
    View colorDanmuQuestion;
    @BindView(R.id.danmu_default)
    ImageView danmuDefault;
    @BindView(R.id.danmu_red)
    ImageView danmuRed;
    @BindView(R.id.danmu_blue)
    ImageView danmuBlue;
    @BindView(R.id.danmu_green)
    ImageView danmuGreen;
    @BindView(R.id.danmu_yellow)
    ImageView danmuYellow;
    @BindView(R.id.danmu_purple)
    ImageView danmuPurple;
    @BindView(R.id.danmu_pink)
    ImageView danmuPink;

    private PopupWindow hintPopup;
    private ImageView selectedView;
    /**
     * The array order must match the colorType values set in onViewClicked; for example, index 2
     * is danmuBlue.
     */
    private ImageView[] colorViews;

    private OnColorSelectListener colorSelectListener;

    public ColorDanmuWidget(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ColorDanmuWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ColorDanmuWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.color_danmu_widget, this);
        // Binding must come after inflate, because ButterKnife resolves the @BindView ids among
        // the children that inflate just added.
        ButterKnife.bind(this, this);
        colorType = 0;
        selectedView = danmuDefault;
        colorViews = new ImageView[]{danmuDefault, danmuRed, danmuBlue, danmuGreen, danmuYellow, danmuPurple, danmuPink};
    }

    @OnClick({R.id.danmu_default, R.id.danmu_red, R.id.danmu_blue, R.id.danmu_green, R.id.danmu_yellow, R.id.danmu_purple, R.id.danmu_pink, R.id.color_danmu_question, R.id.color_danmu_container})
    public void onViewClicked(final View clickedView) {
        // Keeping the old value means only a real change triggers an update. Clicking the swatch
        // that is already chosen, the help icon or the container leaves colorType unchanged, so
        // nothing is redrawn or reported.
        int preColorType = colorType;
        switch (clickedView.getId()) {
            case R.id.danmu_default:
                colorType = 0;
                break;
            case R.id.danmu_red:
                colorType = 1;
                break;
            case R.id.danmu_blue:
                colorType = 2;
                break;
            case R.id.danmu_green:
                colorType = 3;
                break;
            case R.id.danmu_yellow:
                colorType = 4;
                break;
            case R.id.danmu_purple:
                colorType = 5;
                break;
            case R.id.danmu_pink:
                colorType = 6;
                break;
            case R.id.color_danmu_question:
                // The icon stays highlighted while the hint is visible; the dismiss listener below
                // clears it.
                clickedView.setSelected(true);
                if (hintPopup == null) {
                    ImageView hint = new ImageView(getContext());
                    hint.setImageResource(R.drawable.color_danmu_hint_bg);
                    // The popup is created once and then reused, so the dismiss listener keeps
                    // referring to this same help icon.
                    hintPopup = new PopupWindow(hint, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    hintPopup.setTouchable(true);
                    // 不拦截触摸事件
                    hintPopup.setTouchInterceptor(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                    hintPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            clickedView.setSelected(false);
                        }
                    });
                    // A transparent background is set because PopupWindow needs a background
                    // drawable before a touch outside it can dismiss it on some platform versions.
                    hintPopup.setBackgroundDrawable(new ColorDrawable(0x0));
                }
                // The hint is shifted 209dp left and 2dp down from the icon's bottom-left corner,
                // converted to pixels for the current density.
                hintPopup.showAsDropDown(clickedView, -(int) Util.dip2px(getContext(), 209), (int) Util.dip2px(getContext(), 2));
                break;
            default:
                break;
        }

        if (preColorType != colorType) {
            updateSelection();
        }
    }

    void updateSelection() {
        // Choosing a color closes any open hint first.
        if (hintPopup != null && hintPopup.isShowing()) {
            hintPopup.dismiss();
        }
        if (selectedView != null) {
            // Clearing the old swatch's image removes its check mark before the new one is drawn.
            selectedView.setImageBitmap(null);
        }
        colorViews[colorType].setImageResource(R.drawable.danmu_selected);
        selectedView = colorViews[colorType];
        // Only index 0 shows the free price text; indexes 1 to 6 show the cost text.
        if (colorType == 0) {
            danmuPrice.setText(R.string.danmu_free);
        } else {
            danmuPrice.setText(R.string.danmu_cost);
        }
        // The listener is optional; with none set, the selection changes only on screen.
        if (colorSelectListener != null) {
            colorSelectListener.onSelect(colorType);
        }
    }

    public void setOnColorSelectListener(OnColorSelectListener colorSelectListener) {
        this.colorSelectListener = colorSelectListener;
    }

    /**
     * Receives the new color index, from 0 to 6, after the widget has redrawn its selection.
     */
    public interface OnColorSelectListener {
        void onSelect(int colorType);
    }
}
