/*
 * Handles the send button of the danmaku editor by hiding the soft keyboard and collapsing the
 * editor layout of the widget held by the enclosing touch listener. Logged-out users get the login
 * dialog. Logged-in users have the typed text handed to the widget's danmakuSendListener, if one
 * is set. In every case where no exception is thrown, the input is then cleared and an analytics
 * event is recorded. The finally block passes the click join point to the Sensors Data click
 * aspect even when an earlier step throws.
 */
package tv.douyu.view.mediaplay;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.misc.util.DialogUtils;
import tv.douyu.user.manager.UserInfoManger;

class FDemandWidget$1$1 implements View.OnClickListener {
    /**
     * Built once in the static initializer; each click wraps it in a fresh join point describing
     * this onClick execution.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final FDemandWidget$1 touchListener;

    private static void initJoinPoint() {
        Factory factory = new Factory("FDemandWidget.java", FDemandWidget$1$1.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "tv.douyu.view.mediaplay.FDemandWidget$1$1", "android.view.View", "view", "", "void"), 168);
    }

    FDemandWidget$1$1(FDemandWidget$1 touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(staticPart, this, this, view);
        try {
            this.touchListener.widget.hideSoftKeyboard();
            this.touchListener.widget.query.id(R.id.editor_layout).visibility(8);
            if (!UserInfoManger.getInstance().hasLogin()) {
                DialogUtils.getInstance().showLoginDialog("发弹幕");
            } else if (this.touchListener.widget.danmakuSendListener != null) {
                this.touchListener.widget.danmakuSendListener.onDanmakuSend(this.touchListener.editText.getText().toString());
            }
            this.touchListener.editText.setText("");
            MobclickAgent.onEvent(this.touchListener.widget.context, "record_video_playe_send_danmaku_btn");
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
        }
    }

    static {
        initJoinPoint();
    }
}
