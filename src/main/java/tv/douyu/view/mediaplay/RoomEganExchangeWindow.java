/*
 * Shows a dialog anchored to the bottom of the screen where the user picks a recharge amount from
 * a horizontal list and a payment channel, then starts payment. Once the view exists, the bound
 * views are wired, and the balance and the amount list are requested; each answer is applied on
 * the UI thread. Picking an amount updates selectedRmb, the adapter highlight, the reward tip and
 * which channels are allowed. payType and selectedRmb are the shared state the pay button reads.
 * Balance refreshes also arrive as events, and a pay-success event reloads the list.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.event.RefreshUserPropertyEvent;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.manager.PayManager;
import tv.douyu.model.bean.EGanBean;
import tv.douyu.model.bean.EGanListBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.pay.bean.EGanCountBean;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.view.SpacesItemDecoration;

/**
 * 房间内鹅梨兑换鹅粮
 */
@Route(path = "/app/recharge/window")
public class RoomEganExchangeWindow extends DialogFragment {

    /**
     * Amount string of the chosen list item. It stays empty until the list loads or an item is
     * clicked, and the pay button rejects that case. updatePayOptions parses it as an integer.
     */
    private String selectedRmb;//选中项的金额
    /**
     * Context captured in initPayViews and reused by the callbacks and listeners for strings,
     * toasts and analytics.
     */
    private Context context;
    //鹅梨列表
    private EGanListBean eganListBean;
    private PayAdapter payAdapter;
    private IWXAPI wxApi;
    /**
     * Created each time the view is set up and released in onDestroyView.
     */
    private PayManager payManager;
    private RoomBean roomBean;
    /**
     * Value of the "from" argument, passed to the analytics call before payment.
     */
    private String fromSource;
    private boolean firstRecharge;  //是否是首冲

    /**
     * Current payment channel code read by the pay button. The click handlers set 3 for Alipay, 4
     * for WeChat and 8 for QQ wallet, and it starts on Alipay.
     */
    private String payType = "3";

    /**
     * These fields are filled by ButterKnife.bind in initPayViews and are unusable before it.
     */
    @BindView(R.id.tv_egan)
    TextView mTvEgan;
    @BindView(R.id.tv_edan)
    TextView mTvEdan;
    @BindView(R.id.btn_pay)
    TextView mBtnPay;
    @BindView(R.id.rv_pay_list)
    RecyclerView mRvPayList;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.iv_qq_wallet)
    ImageView mIvQQWallet;
    @BindView(R.id.ll_wechat)
    RelativeLayout mRlWechat;
    @BindView(R.id.ll_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.ll_qq)
    RelativeLayout mRlQQ;
    @BindView(R.id.ll_user_property)
    LinearLayout mLlUserProperty;
    @BindView(R.id.tv_first_recharge_tip)
    TextView mTvFirstRechargeTip;
    @BindView(R.id.tv_reward_tip)
    TextView tvRewardTip;

    /**
     * Sizes the window once it exists: 360 dp wide when the landscape argument is true, otherwise
     * full width, with the height always wrapping content. Requires arguments to be set.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getArguments().getBoolean("landscape", false)) {
            getDialog().getWindow().setLayout(DisPlayUtil.dip2px(getContext(), 360), WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // room_bean is optional. Without it, roomBean stays null and the pay button skips the room
        // analytics.
        Serializable room_bean = getArguments().getSerializable("room_bean");
        if (room_bean != null)
            roomBean = (RoomBean) room_bean;
        fromSource = getArguments().getString("from");
        // A first-recharge status of 1 lets the first-recharge tip show when the list arrives.
        initPayViews(getContext(), UserInfoManger.getInstance().getFirstRechargeStatus() == 1);
    }

    private void initPayViews(Context context, boolean isFirstRecharge) {
        this.context = context;
        firstRecharge = isFirstRecharge;
        // Views must be bound before anything below touches them.
        ButterKnife.bind(this, getView());
        // Undone in onDestroyView. Delivers RefreshUserPropertyEvent to onEventMainThread.
        EventBus.getDefault().register(this);
        payManager = new PayManager(context);
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        mRvPayList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRvPayList.addItemDecoration(new SpacesItemDecoration(Util.dip2px(context, 15), Util.dip2px(context, 7.5f)));
        payAdapter = new PayAdapter(context);
        mRvPayList.setAdapter(payAdapter);
        // Index 0 is highlighted up front, matching selectedRmb being set to the first amount when
        // the list loads.
        payAdapter.setSelectPosition(0);
        payAdapter.setOnItemClickListener(new RoomEganExchangeWindow.PayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String rmb) {
                // updatePayOptions reads the new selectedRmb, so it has to run after the
                // assignment.
                showRewardTip(position);
                selectedRmb = rmb;
                payAdapter.setSelectPosition(position);
                updatePayOptions();
            }
        });
        // Applies the initial Alipay highlight.
        selectPayType(payType);

        // Each channel row stores its code and repaints the highlight. Rows disabled by
        // updatePayOptions receive no clicks.
        mRlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "4";
                selectPayType(payType);
            }
        });
        mRlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "3";
                selectPayType(payType);
            }
        });
        mRlQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "8";
                selectPayType(payType);
            }
        });
        mBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: first no amount, then WeChat chosen but not usable.
                // Either one shows a toast and stops before any analytics or payment.
                if (TextUtils.isEmpty(selectedRmb)) {
                    ToastUtils.getInstance().toast(context.getString(R.string.no_selected));
                    return;
                }
                if ("4".equals(payType) && !isWechatInstalled()) {
                    ToastUtils.getInstance().toast(context.getString(R.string.uninstall_wechat));
                    return;
                }
                // Records the click under the channel's display name. Any code other than 4 or 3
                // is logged as QQ wallet.
                if ("4".equals(payType)) {
                    MobclickAgent.onEvent(context, "gift_recharge_pay_btn_click", context.getString(R.string.weixin_pay));
                } else if ("3".equals(payType)) {
                    MobclickAgent.onEvent(context, "gift_recharge_pay_btn_click", context.getString(R.string.alipay));
                } else {
                    MobclickAgent.onEvent(context, "gift_recharge_pay_btn_click", "qq钱包");
                }
                // Room details are attached only when a room was passed in, and the room id fills
                // two arguments.
                if (roomBean != null) {
                    payManager.setSensorsAnalyData("", fromSource, 0, roomBean.getId(), roomBean.getId(), roomBean.getGameName(), roomBean.childName);
                }
                // Hands the channel code and amount string to PayManager.
                payManager.startPay(payType, selectedRmb);
            }

        });
        //充值成功
        LiveEventBus
                .get("event_pay_success").observe(this, o -> {
            // The observer is tied to this fragment's lifecycle. A successful payment reloads the
            // amount list, which resets selectedRmb to the first amount.
            loadPayList();
        });

        // Both requests start here, and their callbacks fill the balance and the list
        // independently.
        loadEganCount();
        loadPayList();
    }


    private void updatePayOptions() {
        // Example: 60000 exceeds 50000, so the WeChat and QQ rows are disabled, shown with their
        // unselected icons, and the channel is forced back to Alipay. 500 re-enables both rows
        // without changing the current channel. selectedRmb must be a plain integer string, or
        // parseInt throws.
        if (Integer.parseInt(selectedRmb) > 50000) {//金额大于该值, 不支持微信、qq钱包
            mRlWechat.setEnabled(false);
            mRlQQ.setEnabled(false);
            mIvWechat.setImageResource(R.drawable.img_wechat_pay_unselect);
            mIvQQWallet.setImageResource(R.drawable.img_qq_wallet_unselect);
            payType = "3";
            selectPayType(payType);
        } else {
            mRlWechat.setEnabled(true);
            mRlQQ.setEnabled(true);
            mIvWechat.setImageResource(R.drawable.img_wechat_pay_select);
            mIvQQWallet.setImageResource(R.drawable.img_qq_wallet_select);
        }
    }

    /**
     * Resets all three rows to the unselected background, then highlights the one matching the
     * code. An unknown code leaves none highlighted. The parameter shadows the field.
     */
    private void selectPayType(String payType) {
        mRlQQ.setBackgroundResource(com.torvevia.task.R.drawable.bg_foie_gras_goods_unselected);
        mRlWechat.setBackgroundResource(com.torvevia.task.R.drawable.bg_foie_gras_goods_unselected);
        mRlAlipay.setBackgroundResource(com.torvevia.task.R.drawable.bg_foie_gras_goods_unselected);
        switch (payType) {
            case "3":
                mRlAlipay.setBackgroundResource(R.drawable.bg_pay_selected);
                break;
            case "4":
                mRlWechat.setBackgroundResource(R.drawable.bg_pay_selected);
                break;
            case "8":
                mRlQQ.setBackgroundResource(R.drawable.bg_pay_selected);
                break;
        }
    }

    // 鹅梨, 鹅蛋
    private void loadEganCount() {
        // Sends the stored user token. The callback passes the result to showBalance.
        APIHelper.getSingleton().getEganCount(this, UserInfoManger.getInstance().getUserInfoElemS("token"), createEganCountCallback());
    }

    private DefaultCallback<EGanCountBean> createEganCountCallback() {
        return new DefaultCallback<EGanCountBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onSuccess(final EGanCountBean bean) {
                super.onSuccess(bean);
                // A null body leaves the balance text unchanged.
                if (bean == null) return;
                // The update is skipped if the activity is gone or finishing; otherwise it is
                // posted to the main thread.
                if (getActivity() != null && !getActivity().isFinishing())
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showBalance(bean.egan, bean.edan);
                        }
                    });
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.getInstance().toast(context.getString(R.string.get_balance_fail));
            }
        };
    }

    /**
     * egan is counted in hundredths: 300 shows 3, and 250 shows 2.5 through double division. edan
     * is shown as given, and an empty value leaves its text untouched.
     */
    private void showBalance(long egan, String edan) {
        if (egan % 100 == 0 && mTvEgan != null) {
            mTvEgan.setText(context.getString(R.string.consume_today_egan) + " : " + egan / 100);
        } else if (mTvEgan != null) {
            mTvEgan.setText(context.getString(R.string.consume_today_egan) + " : " + (double) egan / 100);
        }
        if (mTvEdan != null && !TextUtils.isEmpty(edan)) {
            mTvEdan.setText(context.getString(R.string.consume_today_edan) + " : " + edan);
        }
    }

    /**
     * Creates a fresh API handle and compares the support level WeChat reports against a fixed
     * minimum.
     */
    private boolean isWechatInstalled() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        int wxSupportApi = wxApi.getWXAppSupportAPI();
        // 微信支付所需的最低 API 版本
        return wxSupportApi >= 570425345;
    }

    //充值列表
    private void loadPayList() {
        // Sends the stored context and token. createPayListCallback fills the adapter with the
        // result.
        APIHelper.getSingleton().getEGanPayList(context, UserInfoManger.getInstance().getUserInfoElemS("token"), createPayListCallback());
    }

    private DefaultCallback<EGanListBean> createPayListCallback() {
        return new DefaultCallback<EGanListBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onSuccess(final EGanListBean listBean) {
                super.onSuccess(listBean);
                if (getActivity() != null && !getActivity().isFinishing())
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listBean != null) {
                                // The tip shows only for a first-recharge user when the server
                                // sent fpText; otherwise it is hidden.
                                if (firstRecharge && !TextUtils.isEmpty(listBean.fpText)) {
                                    mTvFirstRechargeTip.setText(listBean.fpText);
                                    mTvFirstRechargeTip.setVisibility(View.VISIBLE);
                                } else {
                                    mTvFirstRechargeTip.setVisibility(View.GONE);
                                }
                                // Stored before showRewardTip, which reads it. The tip starts from
                                // the first item.
                                eganListBean = listBean;
                                showRewardTip(0);
                                // selectedRmb takes the first amount, so the pay button works
                                // without a click. An empty list leaves the previous selection in
                                // place.
                                payAdapter.setData(listBean.rmb);
                                if (!listBean.rmb.isEmpty()) {
                                    selectedRmb = listBean.rmb.get(0).rmb;
                                }
                            }
                        }
                    });
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initPayViews. PayManager is released together with the
        // view.
        EventBus.getDefault().unregister(this);
        payManager.release();
    }


    /**
     * Adapter over the amount list. It tracks one highlighted index and reports clicks with the
     * item's amount string. The click listener is attached during binding, so rows bound before
     * setOnItemClickListener get no click handler.
     */
    static class PayAdapter extends RecyclerView.Adapter<PayHolder> {
        private int selectPosition;

        private Context context;
        private List<EGanBean> items;
        private OnItemClickListener itemClickListener;

        public PayAdapter(Context context) {
            this.context = context;
            items = new ArrayList<>();
        }

        /**
         * Copies into its own list, replacing all items, and redraws every row.
         */
        public void setData(List<EGanBean> data) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Accepts any index; an index with no row highlights nothing. The full redraw repaints
         * both the old and the new row.
         */
        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }

        @Override
        public PayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the RecyclerView supplies the layout params.
            View view = View.inflate(parent.getContext(), R.layout.item_room_egan_exchange, null);
            return new PayHolder(view);
        }

        @Override
        public void onBindViewHolder(PayHolder holder, int position) {
            // The index is taken from the holder rather than from the argument.
            position = holder.getLayoutPosition();
            final EGanBean eganBean = items.get(position);
            holder.mTvEganNum.setText(eganBean.num);
            holder.mTvValue.setText(eganBean.rmb + "元");
            holder.mIvFlag.setImageURI(eganBean.icon);
            if (TextUtils.isEmpty(eganBean.text)) {
                // Without custom text, the experience line repeats the amount: rmb 30 gives
                // 赠送30经验.
                holder.mTvExp.setText("赠送" + eganBean.rmb + "经验");
            } else {
                holder.mTvExp.setText(eganBean.text);
            }
            if (!TextUtils.isEmpty(eganBean.expand)) {
                holder.mTvAnniversary.setText(eganBean.expand);
                holder.mTvAnniversary.setVisibility(View.VISIBLE);
            } else {
                holder.mTvAnniversary.setVisibility(View.GONE);
            }

            // The selected row gets the selected background and anniversary flag with yellow text;
            // other rows get the unselected set with black text. Both branches set every style, so
            // a recycled row does not keep stale styling.
            if (selectPosition == position) {
                holder.mRlContainer.setBackground(context.getResources().getDrawable(R.drawable.bg_room_egan_item_selected));
                holder.mTvAnniversary.setBackgroundResource(R.drawable.img_flag_anniversary_selected);
                holder.mTvAnniversary.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.color_yellow_ffd800));
            } else {
                holder.mRlContainer.setBackground(context.getResources().getDrawable(R.drawable.bg_room_egan_item_unselected));
                holder.mTvAnniversary.setBackgroundResource(R.drawable.img_flag_anniversary_unselected);
                holder.mTvAnniversary.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
            }
            // The bonus is floor(amount × rebate): an amount of 30 with a rebate of 0.5 shows 15.
            // rmb must parse as an integer.
            if (eganBean.rebate != 0) {
                holder.mTvAward.setVisibility(View.VISIBLE);
                holder.mTvAward.setText("赠送" + (int) Math.floor(Integer.parseInt(eganBean.rmb) * eganBean.rebate) + "鹅肝");
            } else {
                holder.mTvAward.setVisibility(View.GONE);
            }

            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it reflects the holder's current
                        // place. The amount comes from the item bound here.
                        int position = holder.getLayoutPosition();
                        itemClickListener.onItemClick(holder.itemView, position, eganBean.rmb);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            itemClickListener = onItemClickListener;
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position, String selectedRmb);
        }
    }

    /**
     * Row views. The binding class fills these fields in the constructor.
     */
    public static class PayHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_egan_num)
        TextView mTvEganNum;
        @BindView(R.id.tv_exp)
        TextView mTvExp;
        @BindView(R.id.tv_value)
        TextView mTvValue;
        @BindView(R.id.tv_award)
        TextView mTvAward;
        @BindView(R.id.iv_flag)
        SimpleDraweeView mIvFlag;
        @BindView(R.id.rl_container)
        RelativeLayout mRlContainer;
        @BindView(R.id.tv_anniversary)
        TextView mTvAnniversary;

        public PayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Requires the list to have loaded and position to be in range. Shows text, then three spaces,
     * then descText, with text in red and the rest in brown. For example, text AB and descText CD
     * give "AB   CD", red over 0–2 and brown over 2–7. The tip is hidden unless hasAct is 1 and
     * the item has text.
     */
    private void showRewardTip(int position) {
        if (eganListBean.hasAct ==1&&!TextUtils.isEmpty(eganListBean.rmb.get(position).text)) {
            tvRewardTip.setVisibility(View.VISIBLE);
            tvRewardTip.setText(eganListBean.rmb.get(position).text + "   " + eganListBean.rmb.get(position).descText);
            SpannableStringBuilder builder = new SpannableStringBuilder(tvRewardTip.getText().toString());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(com.torvevia.task.R.color.color_red_731500));
            builder.setSpan(redSpan, 0, eganListBean.rmb.get(position).text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan brownSpan = new ForegroundColorSpan(getResources().getColor(com.torvevia.task.R.color.color_brown_B9762E));
            builder.setSpan(brownSpan, eganListBean.rmb.get(position).text.length(), tvRewardTip.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRewardTip.setText(builder);
        } else {
            tvRewardTip.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus calls this on the main thread for balance pushes. A missing or unparsable egan
     * count shows as 0, and edan follows showBalance's rule.
     */
    public void onEventMainThread(RefreshUserPropertyEvent event) {
        long count = 0;
        if (!TextUtils.isEmpty(event.eganCount)) {
            try {
                count = Long.parseLong(event.eganCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showBalance(count, event.edanCount);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets up the window before inflation: anchored to the bottom, no title, transparent
        // background, and dismissed on an outside touch. requestFeature must come before content
        // is added.
        getDialog().getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(getDialog().getWindow().getAttributes());
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.window_room_pay,container);
    }
}
