/*
 * Handles the dialog's king card button: opens the king card page for the activity held by the
 * callback and logs event "video_mobile_network_pop" with value "1". A static join point
 * describing onClick is built once when the class initialises.
 */
package tv.douyu.control.manager;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.umeng.analytics.MobclickAgent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class KingSimDialogKingCardClick implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final KingSimResultRunnable resultRunnable;

    static {
        ajc$preClinit();
    }

    KingSimDialogKingCardClick(KingSimResultRunnable kingSimResultRunnable) {
        this.resultRunnable = kingSimResultRunnable;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("KingSimCardManager.java", KingSimDialogKingCardClick.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "tv.douyu.control.manager.KingSimCardManager$1$1$1", "android.view.View", "v", "", "void"), 388);
    }

    @Override
    public void onClick(View view) {
        // The join point goes to the ViewOnClickListenerAspectj aspect in finally, so click
        // tracking runs even if the body throws.
        JoinPoint makeJP = Factory.makeJP(joinPoint, this, this, view);
        try {
            KingSimCardManager.jumpKingCard(resultRunnable.callback.activity);
            MobclickAgent.onEvent(view.getContext(), "video_mobile_network_pop", "1");
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
        }
    }
}
