/*
 * Shows a long text either collapsed, cut to a line limit and ending in an ellipsis plus a
 * tappable expand suffix, or in full with a tappable collapse suffix. setOriginalText measures the
 * text with a StaticLayout at the width given to initWidth and builds both versions. It shows the
 * collapsed one when the text needs more than mMaxLines lines. Tapping either suffix calls
 * switchOpenClose, which flips isClosed and then either swaps the text and line limit at once or
 * animates the view height between mCLoseHeight and mOpenHeight. initWidth and the suffix setters
 * must run before setOriginalText, because the suffix spans are copied into the built text.
 */
package com.tencent.tv.qie.dynamic.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.dynamic.utils.OverLinkMovementMethod;

import java.lang.reflect.Field;

public class ExpandableTextView extends AppCompatTextView {
    private static final String TAG = ExpandableTextView.class.getSimpleName();
    /**
     * A single horizontal-ellipsis character, placed between the truncated text and the expand
     * suffix.
     */
    public static final String ELLIPSIS_STRING = new String(new char[] {'\u2026'});
    private static final int DEFAULT_MAX_LINE = 3;
    private static final String DEFAULT_OPEN_SUFFIX = " 展开";
    private static final String DEFAULT_CLOSE_SUFFIX = " 收起";

    /**
     * Told after each open or close finishes; when animated, that happens at the end of the
     * animation.
     */
    public OpenAndCloseCallback mOpenCloseCallback;//自己定义的一个回调，外部根据情况使用

    /**
     * When true, the expanded text gets a line break before the collapse suffix, and the suffix's
     * first character gets an opposite-alignment span, which pushes it to the far side of its
     * line.
     */
    private boolean mCloseInNewLine;

    @Nullable
    private SpannableString mOpenSuffixSpan;
    @Nullable
    private SpannableString mCloseSuffixSpan;

    /**
     * Set by setOriginalText only when the measured text has more lines than the limit;
     * switchOpenClose does nothing while it is false.
     */
    private boolean mExpandable;
    private SpannableStringBuilder mOpenSpannableStr;//展开后的文字
    private SpannableStringBuilder mCloseSpannableStr;//收起的文字

    private CharSequence originalText;

    private int mOpenSuffixColor;
    private int mCloseSuffixColor;

    private View.OnClickListener mOnClickListener;
    private CharSequenceToSpannableHandler mCharSequenceToSpannableHandler;

    /**
     * Stops a second animation from starting while one runs; each animation's onAnimationEnd
     * clears it.
     */
    volatile boolean animating = false;
    /**
     * True while the collapsed text is shown; setOriginalText sets it to mExpandable and
     * switchOpenClose flips it.
     */
    boolean isClosed = false;
    private Animation mOpenAnim;
    private Animation mCloseAnim;

    /* 折叠收起行数 */
    private int mMaxLines = DEFAULT_MAX_LINE;
    /**
     * open() measures mOpenHeight on each animated open, and setOriginalText measures
     * mCLoseHeight; both include vertical padding.
     */
    private int mOpenHeight;//展开高度
    private int mCLoseHeight;//收起高度
    /**
     * The full view width in pixels used for all measuring; it stays 0 until initWidth() is
     * called.
     */
    private int initWidth = 0;
    private boolean hasAnimation = false;

    private String mOpenSuffixStr = DEFAULT_OPEN_SUFFIX;
    private String mCloseSuffixStr = DEFAULT_CLOSE_SUFFIX;

    public ExpandableTextView(Context context) {
        super(context);
        initialize();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Uses the handler's result when a handler is set and returns non-null. Otherwise it wraps the
     * text in a new builder, so callers may append to the result.
     */
    private SpannableStringBuilder charSequenceToSpannable(@NonNull CharSequence charSequence) {
        SpannableStringBuilder spannableStr = null;
        if (mCharSequenceToSpannableHandler != null) {
            spannableStr = mCharSequenceToSpannableHandler.charSequenceToSpannable(charSequence);
        }
        if (spannableStr == null) {
            spannableStr = new SpannableStringBuilder(charSequence);
        }
        return spannableStr;
    }

    /**
     * Without animation, the limit and collapsed text are restored and the callback fires at once;
     * with animation, all three wait for the close animation to end.
     */
    private void close() {
        if (hasAnimation){
            executeCloseAnim();
        }
        else {
            super.setMaxLines(mMaxLines);
            setText(mCloseSpannableStr);
            if(mOpenCloseCallback != null){
                mOpenCloseCallback.onClose();
            }
        }

    }

    /**
     * Wraps text the way this view would: the width is initWidth minus left and right padding,
     * with the view's paint, font-padding flag and line spacing. Example: initWidth 1080 with 30
     * px padding on each side gives a wrap width of 1020.
     */
    private Layout createStaticLayout(SpannableStringBuilder sb) {
        final int availableWidth = initWidth - this.getPaddingLeft() - this.getPaddingRight();

        StaticLayout.Builder builder = StaticLayout.Builder.obtain(sb, 0, sb.length(), this.getPaint(), availableWidth);
        builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
        builder.setIncludePad(this.getIncludeFontPadding());
        builder.setLineSpacing(this.getLineSpacingExtra(), this.getLineSpacingMultiplier());
        return builder.build();
    }

    private float getFloatField(final String fieldName, float defaultValue) {
        if (!TextUtils.isEmpty(fieldName)) {
            try {
                final Class<?> targetClass = this.getClass();
                final Field[] declaredFields = targetClass.getDeclaredFields();

                for (Field field : declaredFields) {
                    if (!TextUtils.equals(fieldName, field.getName())) {
                        continue;
                    }
                    return field.getFloat(this);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    /**
     * Counts characters in the printable ASCII range, space through tilde, and returns 0 for null
     * or empty input. Example: "ab 展" gives 3.
     */
    private int hasEnCharCount(CharSequence cs) {
        if (!TextUtils.isEmpty(cs)) {
            int count = 0;
            for (int i = 0; i < cs.length(); i++) {
                char c = cs.charAt(i);
                if (c >= ' ' && c <= '~') {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    /**
     * Both suffix colors get the same default. The initial suffix spans are built from the default
     * strings so that text set before any setter still gets suffixes.
     */
    private void initialize() {
        mOpenSuffixColor = mCloseSuffixColor = Color.parseColor("#F23030");
        // The suffixes are ClickableSpans, which receive taps through the view's movement method.
        setMovementMethod(OverLinkMovementMethod.getInstance());

        // createStaticLayout reads this flag, so the measured heights match what the view draws.
        setIncludeFontPadding(false);

        updateOpenSuffixSpan();
        updateCloseSuffixSpan();
    }

    private void open() {
        if (hasAnimation) {
            // Measured on every animated open, including the collapse suffix; an mOpenAnim that
            // already exists keeps the heights it was created with.
            Layout layout = createStaticLayout(mOpenSpannableStr);
            mOpenHeight = layout.getHeight() + this.getPaddingTop() + this.getPaddingBottom();//展开全部
            executeOpenAnim();
        }
        else {
            super.setMaxLines(Integer.MAX_VALUE);
            setText(mOpenSpannableStr);
            if(mOpenCloseCallback != null){
                mOpenCloseCallback.onOpen();
            }
        }

    }

    /**
     * The animation is built on the first call after setOriginalText; its start and end heights
     * are copied from mCLoseHeight and mOpenHeight then.
     */
    private void executeOpenAnim() {
        if (mOpenAnim == null) {
            mOpenAnim = new ExpandCollapseAnimation(this, mCLoseHeight, mOpenHeight);
            mOpenAnim.setFillAfter(true);
            mOpenAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Calls super.setMaxLines so mMaxLines keeps the collapse limit. The full text
                    // is set at the start so it is already laid out as the height grows.
                    ExpandableTextView.super.setMaxLines(Integer.MAX_VALUE);
                    setText(mOpenSpannableStr);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.height = mOpenHeight;//动画结束时候，在设置一个准备的高度
                    requestLayout();
                    animating = false;
                    if(mOpenCloseCallback != null){
                        mOpenCloseCallback.onOpen();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // ignore
                }
            });
        }
        // The guard comes after the build, so a call made during a running animation only creates
        // the animation object.
        if (animating) {
            return;
        }
        animating = true;
        // Clears any earlier animation still held by fill-after before the new one starts.
        clearAnimation();
        startAnimation(mOpenAnim);
    }

    /**
     * Shrinks the view from mOpenHeight to mCLoseHeight while the full text stays visible. The
     * collapsed text and the mMaxLines limit are applied only in onAnimationEnd. Like the open
     * animation, it is built once after each setOriginalText and keeps the heights current at that
     * moment.
     */
    private void executeCloseAnim() {
        if (mCloseAnim == null) {
            mCloseAnim = new ExpandCollapseAnimation(this, mOpenHeight, mCLoseHeight);
            mCloseAnim.setFillAfter(true);
            mCloseAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // ignore
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    ExpandableTextView.super.setMaxLines(mMaxLines);
                    setText(mCloseSpannableStr);
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.height = mCLoseHeight;//动画结束时候，在设置一个准备的高度
                    requestLayout();
                    if(mOpenCloseCallback != null){
                        mOpenCloseCallback.onClose();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // ignore
                }
            });
        }
        if (animating) {
            return;
        }
        animating = true;
        clearAnimation();
        startAnimation(mCloseAnim);
    }

    /**
     * Flips the state first and then acts on the new value. Example: after setOriginalText with
     * long text, isClosed is true, so the first tap opens.
     */
    private void switchOpenClose() {
        if (mExpandable) {
            isClosed = !isClosed;
            if (isClosed) {
                close();
            } else {
                open();
            }
        }
    }

    /**
     * Builds the bold collapse suffix, or clears it when the string is empty, in which case the
     * expanded text gets no suffix. The click range starts at index 1, so the first character (a
     * space in the default " 收起") is not tappable. With mCloseInNewLine, that first character
     * carries the alignment span.
     */
    private void updateCloseSuffixSpan() {
        if (TextUtils.isEmpty(mCloseSuffixStr)) {
            mCloseSuffixSpan = null;
            return;
        }

        mCloseSuffixSpan = new SpannableString(mCloseSuffixStr);
        mCloseSuffixSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, mCloseSuffixStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (mCloseInNewLine) {
            mCloseSuffixSpan.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                    0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mCloseSuffixSpan.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                switchOpenClose();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The color field is read at draw time, so a color change shows on the next redraw
                // even in text that is already built.
                ds.setColor(mCloseSuffixColor);
                ds.setUnderlineText(false);
            }
        }, 1, mCloseSuffixStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Works like the collapse suffix, except the click range covers the whole string, including
     * the leading space, and uses SPAN_EXCLUSIVE_INCLUSIVE.
     */
    private void updateOpenSuffixSpan() {
        if (TextUtils.isEmpty(mOpenSuffixStr)) {
            mOpenSuffixSpan = null;
            return;
        }

        mOpenSuffixSpan = new SpannableString(mOpenSuffixStr);
        mOpenSuffixSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, mOpenSuffixStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mOpenSuffixSpan.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                switchOpenClose();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mOpenSuffixColor);
                ds.setUnderlineText(false);
            }
        }, 0, mOpenSuffixStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Must be called with the real width before setOriginalText; otherwise the text is measured at
     * a width of 0 minus padding.
     */
    public void initWidth(int width) {
        initWidth = width;
    }

    public void setCharSequenceToSpannableHandler(CharSequenceToSpannableHandler handler) {
        mCharSequenceToSpannableHandler = handler;
    }

    /**
     * These setters rebuild only the stored suffix span; text that is already shown changes only
     * after the next setOriginalText.
     */
    public void setCloseInNewLine(boolean closeInNewLine) {
        mCloseInNewLine = closeInNewLine;
        updateCloseSuffixSpan();
    }

    public void setCloseSuffix(String closeSuffix) {
        mCloseSuffixStr = closeSuffix;
        updateCloseSuffixSpan();
    }

    public void setCloseSuffixColor(@ColorInt int closeSuffixColor) {
        mCloseSuffixColor = closeSuffixColor;
        updateCloseSuffixSpan();
    }

    public void setHasAnimation(boolean hasAnimation){
        this.hasAnimation = hasAnimation;
    }

    /**
     * Records the collapse limit. A value of -1 turns off measuring in setOriginalText, so the
     * text is shown in full. Internal steps call super.setMaxLines directly so that lifting the
     * limit to Integer.MAX_VALUE does not overwrite this value.
     */
    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        super.setMaxLines(maxLines);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setOpenAndCloseCallback(OpenAndCloseCallback callback) {
        mOpenCloseCallback = callback;
    }

    public void setOpenSuffix(String tip) {
        mOpenSuffixStr = tip;
        updateOpenSuffixSpan();
    }

    public void setOpenSuffixColor(@ColorInt int openSuffixColor) {
        mOpenSuffixColor = openSuffixColor;
        updateOpenSuffixSpan();
    }

    /**
     * Rebuilds everything for new text: it resets the expandable state, drops both animations so
     * they are rebuilt with new heights, creates the expanded text, and runs the fit loop for the
     * collapsed text. Each call ends by showing the collapsed version if the text is expandable,
     * or the full text otherwise.
     */
    public void setOriginalText(CharSequence originalText) {
        this.originalText = originalText;

        mExpandable = false;
        mOpenAnim = null;
        mCloseAnim = null;
        mCloseSpannableStr = new SpannableStringBuilder();
        int maxLine = mMaxLines;

        SpannableStringBuilder sb = charSequenceToSpannable(originalText);
        mOpenSpannableStr = charSequenceToSpannable(originalText);
        if (maxLine != -1) {
            Layout layout = createStaticLayout(sb);
            // Example: with a limit of 3 and text that wraps to 5 lines, the text is expandable;
            // at exactly 3 lines it is not.
            mExpandable = layout.getLineCount() > maxLine;
            if (mExpandable) {
                if (mCloseInNewLine) {
                    mOpenSpannableStr.append("\n");
                }
                if (mCloseSuffixSpan != null) {
                    mOpenSpannableStr.append(mCloseSuffixSpan);
                }

                // The offset just past the last character on line maxLine. Example: limit 3 with
                // the third line ending at offset 87 starts the collapsed text at 87 characters.
                int index = layout.getLineEnd(maxLine - 1);
                if (index >= originalText.length()) {
                    mCloseSpannableStr = charSequenceToSpannable(originalText);
                } else {
                    mCloseSpannableStr = charSequenceToSpannable(originalText.subSequence(0, index));
                }


                // Trial text of prefix, ellipsis and expand suffix, measured to check whether it
                // still fits in the limit.
                sb = charSequenceToSpannable(mCloseSpannableStr).append(ELLIPSIS_STRING);
                if (mOpenSuffixSpan != null) {
                    sb.append(mOpenSuffixSpan);
                }
                layout = createStaticLayout(sb);
                while (layout.getLineCount() > maxLine) {
                    int lastSpace = mCloseSpannableStr.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    if (lastSpace >= originalText.length()) {
                        mCloseSpannableStr = charSequenceToSpannable(originalText);
                    } else {
                        mCloseSpannableStr = charSequenceToSpannable(originalText.subSequence(0, lastSpace));
                    }
                    sb = charSequenceToSpannable(mCloseSpannableStr).append(ELLIPSIS_STRING);
                    if (mOpenSuffixSpan != null) {
                        sb.append(mOpenSuffixSpan);
                    }
                    layout = createStaticLayout(sb);
                }

                // Always drops as many more characters as the suffix has. It drops extra
                // characters when the dropped tail has more ASCII characters than the suffix: sub
                // is the tail's ASCII count minus the suffix's, plus one. Example with " 展开" (one
                // ASCII space): keeping 86 characters gives index2 83. If the three tail
                // characters are "abc", sub = 3-1+1 = 3 and the cut becomes 80; with three CJK
                // characters, sub = 0 and the cut stays at 83.
                if (mOpenSuffixSpan != null) {
                    int index2 = mCloseSpannableStr.length() - mOpenSuffixSpan.length();
                    if(index2 >= 0 && index2 < originalText.length()) {
                        CharSequence s = originalText.subSequence(index2,index2 + mOpenSuffixSpan.length());
                        int sub = hasEnCharCount(s) - hasEnCharCount(mOpenSuffixSpan) + 1;
                        if(sub > 0){
                            index2 = Math.max(0, index2 - sub);
                        }
                        mCloseSpannableStr = charSequenceToSpannable(originalText.subSequence(0, index2));
                    }
                }

                // Taken from the last layout measured in the loop, before the ASCII trim above.
                mCLoseHeight = layout.getHeight() + this.getPaddingTop() + this.getPaddingBottom();//动画开始时候，设置一个准备的高度
                mCloseSpannableStr.append(ELLIPSIS_STRING);
                if (mOpenSuffixSpan != null) {
                    mCloseSpannableStr.append(mOpenSuffixSpan);
                }
            }
        }

        // Assigns as well as tests, so isClosed starts equal to mExpandable. For collapsed text,
        // the base listener set here only reports the tap to the analytics helper.
        if (isClosed = mExpandable) {
            setText(mCloseSpannableStr);
            super.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            setText(mOpenSpannableStr);
        }
    }

    /**
     * Lets the framework skip the offscreen buffer when the view is drawn with partial alpha.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    /**
     * Hook that turns plain text into styled spans. It is applied to the original text and to
     * every truncated prefix, and a null return falls back to a plain copy.
     */
    public interface CharSequenceToSpannableHandler {
        @NonNull
        SpannableStringBuilder charSequenceToSpannable(CharSequence source);
    }

    /**
     * Static accessors for fields that are otherwise private. mOpenHeight stays 0 until an
     * animated open has run.
     */
    public static int getMaxLinesOf(ExpandableTextView expandableTextView) {
        return expandableTextView.mMaxLines;
    }

    public static int getOpenHeight(ExpandableTextView expandableTextView) {
        return expandableTextView.mOpenHeight;
    }

    public static int getCloseHeight(ExpandableTextView expandableTextView) {
        return expandableTextView.mCLoseHeight;
    }

    public static SpannableStringBuilder getOpenSpannableStr(ExpandableTextView expandableTextView) {
        return expandableTextView.mOpenSpannableStr;
    }

    public static SpannableStringBuilder getCloseSpannableStr(ExpandableTextView expandableTextView) {
        return expandableTextView.mCloseSpannableStr;
    }

    public static int getCloseSuffixColor(ExpandableTextView expandableTextView) {
        return expandableTextView.mCloseSuffixColor;
    }

    public static int getOpenSuffixColor(ExpandableTextView expandableTextView) {
        return expandableTextView.mOpenSuffixColor;
    }

    /**
     * Has the same effect as tapping a suffix, and does nothing when the text is not expandable.
     */
    public static void toggleOpenClose(ExpandableTextView expandableTextView) {
        expandableTextView.switchOpenClose();
    }

    public interface OpenAndCloseCallback{
        void onOpen();
        void onClose();
    }
    /**
     * Animation that changes the height of a view from a start height to an end height.
     */
    public class ExpandCollapseAnimation extends Animation {
        private final View mTargetView;
        private final int mEndHeight;
        private final int mStartHeight;

        /**
         * Every expand or collapse runs for a fixed 400 ms.
         */
        public ExpandCollapseAnimation(View view, int startHeight, int endHeight) {
            mTargetView = view;
            mEndHeight = endHeight;
            mStartHeight = startHeight;
            setDuration(400);
        }

        @Override
        public void applyTransformation(final float interpolatedTime, final Transformation transformation) {
            // Each frame resets the scroll, writes the interpolated height into the layout params
            // and requests layout. Example: start 200, end 500 and interpolated time 0.5 give
            // height 350.
            mTargetView.setScrollY(0);
            ViewGroup.LayoutParams layoutParams = mTargetView.getLayoutParams();
            layoutParams.height = (int) (mStartHeight + (mEndHeight - mStartHeight) * interpolatedTime);
            mTargetView.requestLayout();

        }
    }
}
