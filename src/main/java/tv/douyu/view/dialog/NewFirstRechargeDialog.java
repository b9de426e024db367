/*
 * Shows a first-recharge dialog where the user picks a payment channel and starts a fixed-amount
 * payment through PayManager. The constructor inflates the layout, binds the views with
 * ButterKnife, registers with EventBus and wires the buttons; each channel click selects its own
 * button, deselects the other two and stores its code in payChannel. The pay button opens the pay
 * center when HmsUtils.showHmsPay() is true. Otherwise it checks the amount and WeChat support,
 * logs analytics and calls startPay. A FirstRechargeEvent closes the dialog, and dismiss undoes
 * the EventBus registration and releases the PayManager created in init.
 */
package tv.douyu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.manager.PayManager;
import tv.douyu.misc.util.HmsUtils;
import tv.douyu.model.bean.RoomBean;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import tv.douyu.view.eventbus.FirstRechargeEvent;

public class NewFirstRechargeDialog extends Dialog {
    @BindView(com.torvevia.task.R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ll_pay)
    LinearLayout mLlPay;
    @BindView(R.id.bt_pay)
    Button mBtPay;
    @BindView(R.id.bt_wechat_pay)
    Button mBtWechatPay;
    @BindView(R.id.bt_alipay)
    Button mBtAlipay;

    @BindView(R.id.bt_qq)
    Button mBtQQ;

    private RoomBean roomInfo;
    private Context context;
    private PayManager payManager;
    /**
     * Amount passed to startPay; nothing in this class reassigns it, so the empty check in the pay
     * handler only triggers if this initial value is emptied.
     */
    private String payAmount = "6";
    /**
     * Channel code handed to startPay: the WeChat button writes "4", Alipay "3" and QQ "8"; it
     * starts at "4" to match the WeChat button preselected in init.
     */
    private String payChannel = "4";//默认微信支付

    /**
     * Delegates with the error_dialog style from the base module, so both constructors end in
     * init.
     */
    public NewFirstRechargeDialog(@NonNull Context context) {
        this(context, tv.douyu.base.R.style.error_dialog);
    }
    @Override
    public void create() {
        super.create();
    }
    public NewFirstRechargeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }
    private void init(Context context) {
        this.context = context;
        Window window = getWindow();
        View v = View.inflate(getContext(), R.layout.new_dialog_first_recharge, null);
        // Binding must run before any m* field is touched below, or those fields are still null.
        ButterKnife.bind(this, v);
        window.setContentView(v);
        setCancelable(true);
        // Needed for onEventMainThread to receive events; dismiss performs the matching
        // unregister.
        EventBus.getDefault().register(this);
        payManager = new PayManager(this.context);
        // The channel row is hidden when showHmsPay is true because the pay button then goes to
        // the pay center and ignores payChannel.
        if (HmsUtils.showHmsPay()) {
            mLlPay.setVisibility(View.GONE);
        } else {
            mLlPay.setVisibility(View.VISIBLE);
        }
        // QQ is not set here, so it keeps whatever selection state the layout gives it until a
        // channel is clicked.
        mBtWechatPay.setSelected(true);
        mBtAlipay.setSelected(false);
        mBtWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtWechatPay.setSelected(true);
                mBtAlipay.setSelected(false);
                mBtQQ.setSelected(false);
                payChannel = "4";
            }
        });
        mBtAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtWechatPay.setSelected(false);
                mBtAlipay.setSelected(true);
                mBtQQ.setSelected(false);
                payChannel = "3";
            }
        });
        mBtQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtWechatPay.setSelected(false);
                mBtAlipay.setSelected(false);
                mBtQQ.setSelected(true);
                payChannel = "8";
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBtPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time rather than reusing the value from init.
                if (HmsUtils.showHmsPay()) {
                    PayCenterActivity.Companion.jump(null,new Intent().putExtra("entranceSource", "首充活动"));
                } else {
                    if (TextUtils.isEmpty(payAmount)) {
                        ToastUtils.getInstance().toast(context.getString(R.string.no_selected));
                        return;
                    }
                    // Blocks only the WeChat channel when WeChat support is missing; other
                    // channels go straight to payment.
                    if ("4".equals(payChannel) && !isWeChatInstalled()) {
                        ToastUtils.getInstance().toast(context.getString(R.string.uninstall_wechat));
                        return;
                    }
                    if ("4".equals(payChannel)) {
                        MobclickAgent.onEvent(context, "gift_recharge_pay_btn_click", context.getString(R.string.weixin_pay));
                    } else {
                        MobclickAgent.onEvent(context, "gift_recharge_pay_btn_click", context.getString(R.string.alipay));
                    }

                    // Room data is attached only if setRoomInfo was called with a non-null room,
                    // and the room id fills two arguments.
                    if (roomInfo != null) {
                        payManager.setSensorsAnalyData("首充活动", "直播间-首充", 1, roomInfo.getId(), roomInfo.getId(), roomInfo.getGameName(), roomInfo.childName);
                    }
                    payManager.startPay(payChannel, payAmount);
                }
            }
        });
    }
    /**
     * Call before the user taps pay so the analytics in the pay handler include the room.
     */
    public void setRoomInfo(RoomBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Builds a WeChat API handle and treats WeChat as usable only when its reported support level
     * is at least 0x22000001; the signed comparison makes any negative value count as unavailable.
     */
    private boolean isWeChatInstalled() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        int wxSdkVersion = api.getWXAppSupportAPI();
        return wxSdkVersion >= 0x22000001;
    }

    /**
     * Invoked by EventBus on the main thread for any FirstRechargeEvent posted while this dialog
     * is registered, and closes it.
     */
    public void onEventMainThread(FirstRechargeEvent tag) {
        this.dismiss();
    }


    /**
     * Cleanup runs after the base dismiss, so closing by the close icon or by the event both
     * unregister and release the pay manager.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
        payManager.release();
    }
}
