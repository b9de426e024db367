/*
 * Shows a given ad view as a dialog that cannot be cancelled, with a transparent background. The
 * window is sized from the screen metrics and an aspect ratio. The constructor sets the content
 * and flags, then calls initWindowLayoutParams, which reads the screen size through getMetrics. It
 * then hooks up the view's close image so that tapping it dismisses the dialog.
 */
package com.kc.openset.advertisers.ks;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 快手  自渲染 插屏 样式 Dialog
 */
public class KSNativeMixInterstitialDialog extends Dialog {

    public KSNativeMixInterstitialDialog(Context context, View view, double imageRatio) {
        super(context);
        setContentView(view);
        // Neither the back key nor a tap outside closes the dialog. Here it is closed only by the
        // close-image handler set below.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // getWindow can return null, so the background is set only when a window exists.
        if(getWindow() != null){
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        initWindowLayoutParams(context,imageRatio);
        //设置关闭按钮点击事件
        ImageView ksAdDislike = view.findViewById(R.id.oset_ks_ad_dislike);
        // If the supplied layout has no view with this id, no close listener is attached.
        if(ksAdDislike != null){
            ksAdDislike.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    dismiss();
                    // The click is tracked after dismiss, so it is recorded even though the dialog
                    // is already gone.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }


    /**
     * 获取屏幕大小信息
     *
     * @param context  context
     * @return DisplayMetrics
     */
    private DisplayMetrics getMetrics(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }


    /***
     * 适配样式
     */
    private void initWindowLayoutParams(Context context,double imageRatio) {
        // Without a window there are no layout attributes to set, so the default size is kept.
        if(getWindow()==null){
            return;
        }
        DisplayMetrics displayMetrics = getMetrics(context);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        int width;
        int height;
        float adWHRation;
        int margin;
        if(screenWidth > screenHeight){  //横版
            // Example: 1920x1080 landscape gives (int)(0.085*1080)=91, doubled to 182, so height
            // 898. With the default 4/3, width is (int)(898*1.3333)=1197, which fits.
            margin = ((int) (0.085f * screenHeight)) * 2;//计算出上下预留的边框高度
            height = screenHeight - margin;
            if (imageRatio > 0) {
                adWHRation = (float) imageRatio;     //使用传入的比例
            } else {
                adWHRation = 4 / 3f;     //不传默认为4:3
            }
            width = (int) (height * adWHRation);
            // Only the width is clamped, so the height is kept even when the ratio would need a
            // narrower box.
            if (width > screenWidth) { //计算宽度会超出屏幕的情况，那么调整为最大屏宽
                width = screenWidth;
            }
        }else{
            //竖版
            margin = ((int) (0.1f * screenWidth)) * 2;//计算出左右预留的边框宽度
            width = screenWidth - margin;
            if (imageRatio > 0) {
                adWHRation = (float) imageRatio;     //使用传入的比例
            } else {
                adWHRation = 16 / 9f;     //不传默认为16:9
            }
            // In portrait the ratio multiplies the width to get the height. Example: 1080x1920
            // gives margin 216 and width 864. With the default 16/9, height is 1536, which is
            // below 1920.
            height = (int) (width * adWHRation);
            if (height > screenHeight) { //计算高度会超出屏幕的情况，那么调整为最大屏高
                height = screenHeight;
            }
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        // The width and height are written back through setAttributes so the window picks up the
        // new size.
        getWindow().setAttributes(attributes);
    }



}
