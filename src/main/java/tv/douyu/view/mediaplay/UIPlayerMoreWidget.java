/*
 * Hosts the player's share and report buttons and turns their clicks into UIEventListener events.
 * Sharing is reported directly. Reporting first requires a logged-in user and otherwise opens the
 * login screen without firing any event.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;

import tv.douyu.login.activity.LoginActivity;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.user.manager.UserInfoManger;

public class UIPlayerMoreWidget extends FrameLayout implements View.OnClickListener {

    private UIEventListener listener;

    private TextView shareButton, reportButton;

    private Context context;

    private RoomBean room;

    public void setListener(UIEventListener listener) {
        this.listener = listener;
    }

    public UIPlayerMoreWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public UIPlayerMoreWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public UIPlayerMoreWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_player_more_widget, this);
        shareButton = (TextView) findViewById(R.id.player_btn_share);
        reportButton = (TextView) findViewById(R.id.player_btn_report);
        shareButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
    }

    public void initShow(boolean isShow, RoomBean room) {
        this.room = room;

    }

    @Override
    public void onClick(View v) {
        if (v == shareButton) {
            if (listener != null) {
                // Share sends code 1601 with a null payload and zero ints, and report sends 1602
                // the same way.
                listener.onEvent(1601, null, 0, 0);
            }
        } else if (v == reportButton) {
                // The login check comes before the listener check, so a logged-out user is sent to
                // login even when no listener is set.
                if (UserInfoManger.getInstance().hasLogin()) {
                    if (listener != null) {
                        listener.onEvent(1602, null, 0, 0);
                    }
                } else {
                  jumpToLogin();
                }
        }
    }
    /**
     * Passes two fixed strings to LoginActivity.jumpf, which handles the navigation.
     */
    private void jumpToLogin() {
        LoginActivity.jumpf("举报","RoomInfoWidget");
    }
}
