/*
 * Puts violation notice views into a layout when messages arrive through a Handler.
 * setGiftHandlerInfo queues a Message. MyHandler then clears both layouts, and for the viewer or
 * supertube code it inflates the matching notice into the first layout. The handler reaches the
 * helper only through a WeakReference, so a message handled after the helper has been collected
 * does nothing. The portrait or landscape layout is chosen by whether the context's class simple
 * name contains "Portrait".
 */
package com.tencent.tv.qie.room.normal.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.tv.qie.R;
import tv.douyu.misc.util.DeviceUtils;

import java.lang.ref.WeakReference;

public class IrregularitiesViewHelper {

    /**
     * Message what codes read by MyHandler. A message with CLEAR_IRREGULARITIES, or with any other
     * code, only clears both layouts, because dispatchMessage empties them before it checks the
     * code.
     */
    public static int VIEWER_IRREGULARITIES = 6;
    public static int SUPERTUBE_IRREGULARITIES = 7;
    public static int CLEAR_IRREGULARITIES = 8;

    private Context mActivity;
    private View.OnClickListener onClickListener;
    private LinearLayout irregularitiesLayout;
    private LinearLayout irregularitiesPassLayout;

    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so the helper must
     * be built on a thread that has one. Views are changed in dispatchMessage, so that thread also
     * has to be allowed to touch these views.
     */
    private Handler giftHandler = new MyHandler(this);

    public IrregularitiesViewHelper(Context mActivity, LinearLayout irregularitiesLayout, LinearLayout irregularitiesPassLayout,
                                    View.OnClickListener onClickListener) {
        this.mActivity = mActivity;
        this.irregularitiesLayout = irregularitiesLayout;
        this.irregularitiesPassLayout = irregularitiesPassLayout;
        this.onClickListener = onClickListener;
    }


    /**
     * Static accessors that MyHandler uses to reach the helper it got from its weak reference.
     */
    public static LinearLayout getIrregularitiesLayout(IrregularitiesViewHelper irregularitiesViewHelper){
        return  irregularitiesViewHelper.irregularitiesLayout;
    }

    public   static LinearLayout getIrregularitiesPassLayout(IrregularitiesViewHelper irregularitiesViewHelper ){
        return irregularitiesViewHelper.irregularitiesPassLayout;
    }

    public static  View createWeiGuiView(IrregularitiesViewHelper irregularitiesViewHelper, int i, String url){
        return  irregularitiesViewHelper.getWeiGuiInfo( i, url);
    }


    /**
     * Maps what 3 to the visitor notice and 4 to the supertube notice. The _portrait variant is
     * used when the context's class simple name contains "Portrait", and any other value of what
     * returns null. Views are inflated with no parent.
     */
    private View getWeiGuiInfo(int what, String url) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View inflate = null;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        switch (what) {
            //显示游客违规内容
            case 3:
                if (mActivity.getClass().getSimpleName().contains("Portrait")) {
                    inflate = inflater.inflate(R.layout.layout_visitor_irregularities_portrait, null);
                } else {
                    inflate = inflater.inflate(R.layout.layout_visitor_irregularities, null);
                }
                return inflate;
            //显示超管违规内容
            case 4:
                if (mActivity.getClass().getSimpleName().contains("Portrait")) {
                    inflate = inflater.inflate(R.layout.layout_supertube_irregularities_portrait, null);
                } else {
                    inflate = inflater.inflate(R.layout.layout_supertube_irregularities, null);
                }
                return  inflate;

        }
        return null;
    }

    public static class MyHandler extends Handler {
        private WeakReference<IrregularitiesViewHelper> weakReference;

        public MyHandler(IrregularitiesViewHelper irregularitiesViewHelper) {
            super();
            this.weakReference = new WeakReference<>(irregularitiesViewHelper);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first, sending the message to its callback or to
            // handleMessage. The layout work below then runs for every message, whatever its code.
            super.dispatchMessage(msg);
            IrregularitiesViewHelper player = weakReference.get();
            if (player != null) {
                // Both layouts are emptied first, so at most one notice is ever shown in the first
                // layout, and the pass layout is left empty after any message.
                getIrregularitiesLayout(player).removeAllViews();
                getIrregularitiesPassLayout(player).removeAllViews();
                // msg.obj must be a String or null, or this cast throws ClassCastException.
                String url = (String) msg.obj;
                if (msg.what == VIEWER_IRREGULARITIES) {
                    // Both branches pass the same code, so screen orientation does not change
                    // which notice is built; the layout variant is chosen in getWeiGuiInfo.
                    if (DeviceUtils.isScreenLandscape()) {
                        getIrregularitiesLayout(player).addView(createWeiGuiView(player, 3, url));
                    } else {
                        getIrregularitiesLayout(player).addView(createWeiGuiView(player,3, url));
                    }
                } else
                    // 超管违规
                    if (msg.what == SUPERTUBE_IRREGULARITIES) {
                        if (DeviceUtils.isScreenLandscape()) {
                            getIrregularitiesLayout(player).addView(createWeiGuiView(player,4, url));
                        } else {
                            getIrregularitiesLayout(player).addView(createWeiGuiView(player,4, url));
                        }
                    }
            }
        }
    }

    /**
     * Only queues the message; the views change later, on the handler's thread, not during this
     * call.
     */
    public void setGiftHandlerInfo(final Message message){
        giftHandler.sendMessage(message);
    }


}
