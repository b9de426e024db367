/*
 * Draws a full-size translucent overlay and starts the colour-change sequence used during liveness
 * detection. onDraw fills the view with a black paint of alpha 200 passed through the current
 * colour filter. startChangeColor re-initialises the face engine, reads its default JSON config
 * and hands duration, unit and the configs array to a new ColorChangeTimer. The static accessors
 * let outside code swap the filter and reach the stored listener and tick callback. cancel() stops
 * the timer and restores the starting filter.
 */
package com.tencent.youtufacelive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.youtuface.YoutuFaceReflect;
import com.tencent.youtufacelive.tools.ColorChangeTimer;
import com.tencent.youtufacelive.tools.YTFaceLiveLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YTPreviewMask extends RelativeLayout{
    private ColorChangeTimer colorTimer;
    private JSONObject config;

    private Paint paint;
    private IYTMaskStateListener stateListener;
    private TickCallback tickCallback;

    /**
     * An all-zero colour matrix sets every channel, alpha included, to 0, so with this filter the
     * rectangle is drawn fully transparent.
     */
    private static final ColorMatrixColorFilter blackFilter = new ColorMatrixColorFilter(new float[] { 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0});

    private ColorMatrixColorFilter colorFilter;

    public YTPreviewMask(Context context, AttributeSet attrs){
        super(context,attrs);
        init();
    }

    public static ColorMatrixColorFilter getBlackFilter() {
        return blackFilter;
    }

    /**
     * This does not call invalidate(), so the new filter appears only on the next redraw the
     * caller triggers.
     */
    public static ColorMatrixColorFilter setMaskColorFilter(YTPreviewMask mask, ColorMatrixColorFilter filter) {
        mask.colorFilter = filter;
        return filter;
    }

    public static TickCallback getTickCallback(YTPreviewMask mask) {
        return mask.tickCallback;
    }

    public static IYTMaskStateListener getStateListener(YTPreviewMask mask) {
        return mask.stateListener;
    }

    private void init(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(200, 0,0,0));

        config = null;
        colorFilter = YTPreviewMask.blackFilter;

        // A ViewGroup skips onDraw by default; without this the overlay would never be painted.
        setWillNotDraw(false);
    }

    private void resetLiveDetect(){
        YoutuFaceReflect.getInstance().FRInit(true);
        try {
            config = new JSONObject(YoutuFaceReflect.getInstance().FRGenFinalJsonDefault());
            // The unit is read in milliseconds and passed in seconds: a unit of 100 becomes 0.1.
            YoutuFaceReflect.getInstance().FRSetTimeInterval(config.getInt("unit")/1000.);
        } catch (JSONException e) {
            YTFaceLiveLogger.d("YTPreviewMask","resetLiveDetect JSONException "+e.toString());
            config = null;
            e.printStackTrace();
        }
    }

    public void cancel(){
        if(colorTimer != null) {
            colorTimer.cancel();
            colorTimer = null;
        }
        colorFilter = YTPreviewMask.blackFilter;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColorFilter(colorFilter);
        canvas.drawRect(new Rect(0,0,getWidth(),getHeight()), paint);
    }


    public void startChangeColor(IYTMaskStateListener stateListener, TickCallback tickCallback){
        YTFaceLiveLogger.d("YTPreviewMask","startChangeColor,"+ Thread.currentThread().getName());
        this.stateListener = stateListener;
        this.tickCallback = tickCallback;
        resetLiveDetect();


        // If the config failed to parse, the listener and callback are stored but no state change
        // is reported and no timer starts.
        if (config == null){
            YTFaceLiveLogger.d("YTPreviewMask","startChangeColor  mConfig == null,"+ Thread.currentThread().getName());
            return ;
        }
        try {
            // Any running timer is cancelled first, so calling this twice never leaves two timers
            // driving the mask.
            if (colorTimer != null) {
                colorTimer.cancel();
                colorTimer = null;
            }
            YoutuFaceReflect.getInstance().FRClearRAW();

            int duration = config.getInt("duration");
            int unit = config.getInt("unit");
            JSONArray jsonArray = config.getJSONArray("configs");
            this.stateListener.onStateChanged(0);
            // Duration and unit are passed twice, as both pairs of the timer's arguments.
            colorTimer = new ColorChangeTimer(this, duration, unit, duration, unit, jsonArray);
            colorTimer.start();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public interface TickCallback {
        void onTick(int relatetime, int position, int state);
    }
}
