/*
 * Shows a black vertical overlay whose content IrregularitiesViewHelper switches according to the
 * room's violation state and the user's role from DanmuManager. The state lives in the static
 * rcvRiiBean, which every instance shares and isNotExistIllegal() reads. An ii of "1" comes from a
 * room flagged illegal. isNotExistIllegal() treats "0" and "3" as no violation, and "3" also marks
 * a notice that was cleared or dismissed. Updates arrive through two LiveEventBus events, room
 * connection and violation notice, and both end in helper calls.
 */
package tv.douyu.view.view.player;

import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.evmeto.lib.xdanmuku.bean.RoomBean;
import com.evmeto.lib.xdanmuku.bean.RoomIllegalNotifyBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevia.task.R;
import com.tencent.tv.qie.danmuku.DanmuManager;

import tv.douyu.view.helper.IrregularitiesViewHelper;

/**
 * 封禁
 */
public class FengJinWidget extends LinearLayout {
    private IrregularitiesViewHelper irregularitiesHelper;
    private Context context;

    /**
     * The field is static, so isNotExistIllegal() can be called without an instance; each new
     * widget resets it, and the last writer wins across all instances.
     */
    public static RoomIllegalNotifyBean rcvRiiBean = new RoomIllegalNotifyBean();


    public FengJinWidget(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FengJinWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FengJinWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    public FengJinWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setBackgroundColor(getResources().getColor(R.color.black));
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        rcvRiiBean = new RoomIllegalNotifyBean();
        // The helper receives this widget and the dismiss listener, and it must exist before
        // either observer below can fire.
        irregularitiesHelper = new IrregularitiesViewHelper(this.context, this, this,clickListener);


        // The observers are bound to the hosting activity's lifecycle, so the context must be a
        // FragmentActivity or the cast throws ClassCastException.
        LiveEventBus
                .get("EVENT_ON_RCVRII_RECEIVED", RoomIllegalNotifyBean.class)
                .observe((FragmentActivity) this.context, bean -> handleIllegalNotify(bean,true));
        LiveEventBus
                .get("EVENT_CONNECT_ROOM_SERVER", RoomBean.class)
                .observe((FragmentActivity) this.context, roomBean -> handleRoomInfo(roomBean));
    }

    private void handleRoomInfo(RoomBean roomBean) {
        // A fresh bean is built from the room fields, replacing whatever notice was held before.
        rcvRiiBean =new RoomIllegalNotifyBean();
        rcvRiiBean.setIi(roomBean.getIs_illegal());
        rcvRiiBean.setContent(roomBean.getIllegal_warning_content());
        rcvRiiBean.setTimestamp(roomBean.getIllegal_timestamp());
        rcvRiiBean.setNow(roomBean.getNow());
        // Only an ii of "1" shows a notice. Any other value, including null or empty, clears the
        // helper and stores "3", so isNotExistIllegal() then returns true.
        if (!TextUtils.isEmpty(rcvRiiBean.getIi()) && rcvRiiBean.getIi().equals("1")) {
            handleIllegalNotify(rcvRiiBean, true);
        } else {
            irregularitiesHelper.setGiftHandlerInfo(IrregularitiesViewHelper.CLEAR_IRREGULARITIES, null);
            rcvRiiBean.setIi("3");
        }
    }

    private void handleIllegalNotify(RoomIllegalNotifyBean mrici,boolean isOnClick) {
        if (mrici == null || TextUtils.isEmpty(mrici.getIi())) {
            return;
        }
        // The bean is stored before any branch, so isNotExistIllegal() reflects even a "3" notice.
        rcvRiiBean = mrici;
        // Clearing first means every update starts from an empty helper before the role-specific
        // view is applied.
        irregularitiesHelper.setGiftHandlerInfo(IrregularitiesViewHelper.CLEAR_IRREGULARITIES, null);
        if (mrici.getIi().equals("3")) {
            return;
        }
        setVisibility(VISIBLE);
        DanmuManager danmuManager = DanmuManager.getInstance((FragmentActivity) context);
        // An ii of "0" shows the pass view only when getShenFen() is 主播; any other role gets the
        // cleared view. Any other ii picks a view by role: 超管 first, then 主播 with the notice
        // content in a Message, and otherwise the viewer view.
        if (mrici.getIi().equals("0")) {
            if (danmuManager.getShenFen().equals("主播")) {
                irregularitiesHelper.setGiftHandlerInfo(IrregularitiesViewHelper.ANCHOR_IRREGULARITIES_PASS, null);
            } else {
                irregularitiesHelper.setGiftHandlerInfo(IrregularitiesViewHelper.CLEAR_IRREGULARITIES, null);
            }
        } else {
            if (danmuManager.getShenFen().equals("超管")) {
                irregularitiesHelper.setGiftHandlerInfo(IrregularitiesViewHelper.SUPERTUBE_IRREGULARITIES, null);
            } else if (danmuManager.getShenFen().equals("主播")) {
                Message msg = new Message();
                msg.what = IrregularitiesViewHelper.ANCHOR_IRREGULARITIES;
                msg.obj = mrici.getContent();
                irregularitiesHelper.setGiftHandlerInfo(IrregularitiesViewHelper.ANCHOR_IRREGULARITIES, msg);
            } else {
                irregularitiesHelper.setGiftHandlerInfo(IrregularitiesViewHelper.VIEWER_IRREGULARITIES, null);
            }
        }
    }

    private OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Storing "3" makes isNotExistIllegal() return true and keeps the overlay hidden until
            // new room info or a new notice arrives.
            rcvRiiBean.setIi("3");
            setVisibility(GONE);
            irregularitiesHelper.setGiftHandlerInfo(View.GONE, null);
        }
    };

    public static boolean isNotExistIllegal() {
        // Returns true when no bean is held, when ii is empty, or when ii is "3" or "0".
        return (rcvRiiBean == null) || TextUtils.isEmpty (rcvRiiBean.getIi()) || "3".equals (rcvRiiBean.getIi ()) || "0".equals (rcvRiiBean.getIi ());
    }
}
