/*
 * Handles the dialog's negative button: dismisses the dialog, finishes the activity behind it and
 * logs "video_mobile_network_pop" with value "2". A static join point for onClick is built once
 * when the class initialises.
 */
package tv.douyu.control.manager;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.umeng.analytics.MobclickAgent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class KingSimDialogNegativeClick implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final KingSimResultRunnable resultRunnable;

    static {
        ajc$preClinit();
    }

    KingSimDialogNegativeClick(KingSimResultRunnable kingSimResultRunnable) {
        this.resultRunnable = kingSimResultRunnable;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("KingSimCardManager.java", KingSimDialogNegativeClick.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "tv.douyu.control.manager.KingSimCardManager$1$1$2", "android.view.View", "v", "", "void"), 396);
    }

    @Override
    public void onClick(View view) {
        // The join point built here is passed to the click aspect in finally, so tracking runs
        // even when dismissing or finishing throws.
        JoinPoint makeJP = Factory.makeJP(joinPoint, this, this, view);
        try {
            resultRunnable.callback.dialog.dismiss();
            resultRunnable.callback.activity.finish();
            MobclickAgent.onEvent(view.getContext(), "video_mobile_network_pop", "2");
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
        }
    }
}
