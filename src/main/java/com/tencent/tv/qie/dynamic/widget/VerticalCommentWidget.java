/*
 * Shows a list of comment beans as a vertical stack of TextViews, one per comment, each with a
 * bold clickable nickname, a badge and the content. addComments matches children to beans by
 * position: it updates existing children, removes extra ones, and fills empty slots from a pool or
 * with new views. onChildViewRemoved fills that pool. makeSingleCommentSpan builds each item's
 * text and tags the TextView with that builder, so a late badge image can tell whether the view
 * still shows the same comment. Clicks report the bean at the item's index in the list last passed
 * to addComments.
 */
package com.tencent.tv.qie.dynamic.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.dynamic.R;
import com.tencent.tv.qie.dynamic.SimpleWeakObjectPool;
import com.tencent.tv.qie.dynamic.bean.TimeLineCommentBean;
import com.tencent.tv.qie.dynamic.span.TextClickSpan;
import com.tencent.tv.qie.dynamic.span.TextMovementMethod;
import com.tencent.tv.qie.qiedanmu.style.FanCardDanmu;
import com.tencent.tv.qie.qiedanmu.style.FanCardSpan;
import com.tencent.tv.qie.util.Util;

import java.util.List;

/**
 * The widget listens to its own child changes so that each removed item view can be kept for
 * reuse.
 */
public class VerticalCommentWidget extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {

    /**
     * Bottom margin in pixels (3dp, set in init) given to every item except the last.
     */
    private int mCommentVerticalSpace;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Holds item views removed from this layout so later addComments calls can reuse them instead
     * of building new TextViews.
     */
    private SimpleWeakObjectPool<View> COMMENT_TEXT_POOL;
    private LinearLayout.LayoutParams mLayoutParams;
    /**
     * The list from the last addComments call. Click handlers and margin calculation index into
     * it, so it has to stay in step with the children.
     */
    private List<TimeLineCommentBean> mCommentBeans;

    public VerticalCommentWidget(Context context) {
        super(context);
        init();
    }

    public VerticalCommentWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalCommentWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Rebinds a pooled view to a new slot by rebuilding its text and its click handler, then
     * inserts it without a per-child layout request.
     */
    private void addCommentItemView(@NonNull View child, TimeLineCommentBean commentBean, int index, boolean containFans) {
        ((TextView) child).setText(makeSingleCommentSpan((TextView)child, commentBean));
        addOnItemClickPopupMenuListener(child, index);
        addViewInLayout(child, index, generateMarginLayoutParams(index), true);
    }

    /**
     * 粉丝勋章
     * @param view
     * @param commentItem
     * @param start
     */
    private SpannableStringBuilder addFanCard(TextView view, SpannableStringBuilder commentItem, int start, String fansGroupName, String fansGroupId) {
        if (view == null || view.getContext() == null) {
            return commentItem;
        }
        // The builder is returned at once without a badge. The badge is inserted only when Glide
        // delivers the bitmap.
        String fansCardUrl = FanCardDanmu.getUrl(fansGroupId);
        view.setText(commentItem);
        Glide.with(SoraApplication.getInstance()).asBitmap().load(fansCardUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The tag check drops the bitmap if this view has since been rebound to another
                // comment's builder, so a slow load cannot badge the wrong comment.
                if (resource == null || view.getTag() != commentItem) {
                    return;
                }
                resource.setDensity(DisplayMetrics.DENSITY_XXHIGH);
                // Inserting the group name shifts the content right. The FanCardSpan then covers
                // exactly the inserted characters and draws the card in their place.
                commentItem.insert(start, fansGroupName);
                commentItem.setSpan(new FanCardSpan(view.getContext(), resource, Util.dp2px(9), Color.WHITE), start, start + fansGroupName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(commentItem);
            }
        });
        return commentItem;
    }

    private void addOnItemClickPopupMenuListener(@NonNull View child, final int index) {
        // The index is fixed when the handler is bound, but the bean is looked up at click time in
        // whatever list mCommentBeans holds then.
        child.setOnClickListener(v -> {
            OnItemClickListener onItemClickListener = VerticalCommentWidget.this.mOnItemClickListener;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(VerticalCommentWidget.this.mCommentBeans.get(index), index);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Inserts a two-character placeholder and covers it with the owner-flag image. With nickname
     * "ab", index is 3, so the image spans 3..5, between the two spaces after the name.
     */
    private SpannableStringBuilder addOwnerBg(TextView view, SpannableStringBuilder commentItem, int index ) {
        String owner = "作者";
        commentItem.insert(index, owner);
        Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.icon_dynamic_anchor_owner_flag);
        commentItem.setSpan(new ImageSpan(view.getContext(), bitmap, ImageSpan.ALIGN_CENTER), index, index + owner.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(commentItem);
        return commentItem;
    }

    /**
     * Converts dp using the application's display metrics, not this view's context.
     */
    private int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, SoraApplication.getInstance().getResources().getDisplayMetrics());
    }

    private LinearLayout.LayoutParams generateMarginLayoutParams(int index) {
        // Each child gets its own params object.
        this.mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A null list leaves the margin at 0. The last item gets no bottom margin
        // and every other item gets the 3dp gap.
        if (this.mCommentBeans != null) {
            this.mLayoutParams.bottomMargin = index == this.mCommentBeans.size() - 1 ? 0 : this.mCommentVerticalSpace;
        }
        // The same object is also left in mLayoutParams. Each call replaces it.
        return this.mLayoutParams;
    }

    private void init() {
        this.mCommentVerticalSpace = dp2px(3);
        this.COMMENT_TEXT_POOL = new SimpleWeakObjectPool<>();
        // Registering itself is what routes removed children into COMMENT_TEXT_POOL.
        setOnHierarchyChangeListener(this);
    }

    /**
     * containFans has no effect here; every item is a plain content TextView.
     */
    private View makeCommentItemView(TimeLineCommentBean commentItem, int index, boolean containFans) {
        return makeContentTextView(commentItem, index);
    }

    private TextView makeContentTextView(final TimeLineCommentBean commentItem, final int index) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_gray_01));
        textView.setTextSize(13.0f);
        textView.setPadding(0, 0, 0, (int) Util.dp2px(5));
        // A new view's text is built only after this post runs. The tag, and any badge load,
        // therefore belong to the builder made at that later time.
        textView.post(new Runnable() {

            @Override
            public void run() {
                textView.setText(VerticalCommentWidget.this.makeSingleCommentSpan(textView, commentItem));
            }
        });
        // TextMovementMethod lets the nickname's TextClickSpan receive touches.
        textView.setMovementMethod(new TextMovementMethod());
        addOnItemClickPopupMenuListener(textView, index);
        return textView;
    }

    private SpannableStringBuilder makeSingleCommentSpan(TextView view, TimeLineCommentBean commentItem ) {
        // The text reads "nickname  : content" with two spaces. The badge goes at
        // nickname.length()+1, between those spaces. For "Tom" that is position 4, giving "Tom " +
        // badge + " : content".
        String content = String.format("%s  : %s", commentItem.nickname, commentItem.content);
        SpannableStringBuilder commentItemSpannable = new SpannableStringBuilder(content);
        // The tag is set before any async load starts, so addFanCard can compare against it.
        view.setTag(commentItemSpannable);
        commentItemSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, commentItem.nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(commentItem.nickname)) {
            commentItemSpannable.setSpan(new TextClickSpan(view.getContext(), commentItem.nickname), 0, commentItem.nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int isOwner = commentItem.isOwner;
        String nickname = commentItem.nickname;
        // isOwner == 1 gets the author image at once. Any other value gets the fan card, which
        // loads asynchronously.
        if (isOwner == 1) {
            return addOwnerBg(view, commentItemSpannable, nickname.length() + 1);
        } else {
            return addFanCard(view,commentItemSpannable, nickname.length() + 1, commentItem.fansGroupName, commentItem.fansGroupId);
        }
    }

    /**
     * 用新的数据刷新已有的评论条目
     * @param child 要更新的评论条目
     * @param commentItem 更新的数据项
     * @param index 要更新的数据项的索引
     * @param containFans 未使用
     */
    private void updateCommentData(View child, TimeLineCommentBean commentItem, int index, boolean containFans) {
        TextView textView = (TextView) child;
        // Rebuilding the text also replaces the tag, so a badge load still pending for the old
        // content is ignored.
        textView.setText(makeSingleCommentSpan(textView, commentItem));
    }

    public void addComments(List<TimeLineCommentBean> commentBeanList, boolean containFans) {
        this.mCommentBeans = commentBeanList;
        if (commentBeanList != null) {
            int childCount = getChildCount();
            int size = commentBeanList.size();
            // Example: 5 children and 3 beans removes children 3 and 4, and onChildViewRemoved
            // moves them into the pool. A null list changes no children but still replaces
            // mCommentBeans.
            if (childCount > size) {
                removeViewsInLayout(size, childCount - size);
            }
            for (int index = 0; index < size; index++) {
                View child = null;
                // Slots past the old child count have no view yet and go to the pool-or-create
                // branch.
                if (index < childCount) {
                    child = getChildAt(index);
                }
                TimeLineCommentBean comment = commentBeanList.get(index);
                if (child == null) {
                    // A pooled view is used first. A fresh TextView is made only when the pool
                    // returns null.
                    child = this.COMMENT_TEXT_POOL.get();
                    if (child == null) {
                        addViewInLayout(makeCommentItemView(comment, index, containFans), index, generateMarginLayoutParams(index), true);
                    } else {
                        addCommentItemView(child, comment, index, containFans);
                    }
                } else {
                    updateCommentData(child, comment, index, containFans);
                }

            }
            // One layout pass covers all the in-layout adds and removes made above.
            requestLayout();
        }
    }

    @Override
    public void onChildViewAdded(View parent, View child) {

    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Every removed child, from any removal path, is offered to the pool.
        this.COMMENT_TEXT_POOL.put(child);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked bean and its position in the current list.
     */
    public interface OnItemClickListener {
        void onItemClick(TimeLineCommentBean timeLineCommentBean, int index);
    }

    /**
     * 刷新指定位置的评论
      */
    public void updateTargetComment(int index,List<TimeLineCommentBean> commentBeanList){
        // Only a child at exactly index is refreshed, with the bean from the passed list rather
        // than mCommentBeans. An out-of-range index updates nothing but still requests layout.
        int childCount = getChildCount();
        for (int i = 0; i < childCount ;i++){
            if (i==index){
                View childAt = getChildAt(index);
                if (childAt != null){
                    updateCommentData(childAt, commentBeanList.get(index), index, true);
                }
                break ;
            }
        }
        requestLayout();
    }
}
