/*
 * Handles the cancel control of the danmaku editor: it hides the soft keyboard, collapses the
 * editor layout and clears the typed text without sending anything. As with the send handler, the
 * click is reported to the Sensors Data click aspect in a finally block, so the report happens
 * even when a step throws.
 */
package tv.douyu.view.mediaplay;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.tv.qie.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FDemandWidget$1$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final FDemandWidget$1 touchListener;

    private static void initJoinPoint() {
        Factory factory = new Factory("FDemandWidget.java", FDemandWidget$1$2.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "tv.douyu.view.mediaplay.FDemandWidget$1$2", "android.view.View", "view", "", "void"), 186);
    }

    FDemandWidget$1$2(FDemandWidget$1 touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(staticPart, this, this, view);
        try {
            this.touchListener.widget.hideSoftKeyboard();
            // Visibility 8 is View.GONE, so the editor stops taking layout space, matching what
            // hideView does in the widget.
            this.touchListener.widget.query.id(R.id.editor_layout).visibility(8);
            this.touchListener.editText.setText("");
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
        }
    }

    static {
        initJoinPoint();
    }
}
