/*
 * A popup that neither takes focus nor touches and shows a PeriscopeLayout of floating images
 * above an anchor view. The constructor inflates the content, shows the popup at once, and then
 * gives the layout the image URI and size. Each show() call launches one more floating image.
 */
package com.tencent.tv.qie.room.common.view.periscopeview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.tencent.tv.qie.R;

public class GoodView extends PopupWindow {
    private Context mContext;
    //弹窗的宽与高
    private int mWidth;
    private int mHeight;
    private PeriscopeLayout mLayout;
    private String mDrawable;
    private int mImgWidth;
    private int mImgHeight;

    public GoodView(Context context, View v, int width, int height, int imgWidth, int imgHeight, String drawable) {
        mContext = context;
        mWidth = width;
        mHeight = height;
        mImgWidth = imgWidth;
        mImgHeight = imgHeight;
        mDrawable = drawable;
        initView(v);
    }

    private void initView(View v) {
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_good, null);
        setContentView(contentView);
        setFocusable(false);
        setTouchable(false);
        // A ColorDrawable of 0 is fully transparent, so only the floating images are visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(false);
        this.setWidth(mWidth);
        this.setHeight(mHeight);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int h = mHeight;
        int w = mWidth;
        // The x offset centers the popup over the anchor (anchor 200 px, popup 100 px gives 50).
        // The y offset of minus the popup height lifts it so its bottom meets the anchor's bottom.
        this.showAsDropDown(v, v.getWidth() / 2 - w / 2, -h);
        mLayout = contentView.findViewById(R.id.periscope);
        mLayout.init(mDrawable, mImgWidth, mImgHeight);
    }

    public void show() {
        mLayout.addHeart();
    }
}
