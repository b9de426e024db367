/*
 * Shows a grid of recharge packages loaded through PayViewModel, lets the user pick one or enter a
 * custom amount in EganRechargeInputDialog, and starts payment through PayManager on one of three
 * channels. Two fields carry the state between handlers: amount and payType. Package clicks,
 * dialog confirmation and bindGanList write them, and the pay button reads them. List results
 * arrive through the observer set in initViewModel. A payment-success event on LiveEventBus
 * reloads the list, which selects the default package again.
 */
package tv.douyu.pay.fragment;

import android.Manifest;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.competition.view.weight.SoftKeyboardStateHelper;
import tv.douyu.control.manager.PayManager;
import tv.douyu.misc.util.CommonUtils;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.EGanListBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.pay.adapter.PayFoieGrasAdapter;
import tv.douyu.pay.dialog.EganRechargeInputDialog;
import tv.douyu.pay.model.PayViewModel;
import com.tencent.tv.qie.web.RecoWebActivity;

/**
 * Describe : 鹅肝充值
 */
public class EganRechargeFragemnt extends SoraFragment implements View.OnClickListener {

    @BindView(R.id.rv_foie_gras)
    RecyclerView mRvFoieGras;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tv_pay_agreement)
    TextView mTvPayAgreement;
    @BindView(R.id.tx_pay)
    TextView mTxPay;
    @BindView(R.id.ll_wechat)
    LinearLayout mLlWechat;
    @BindView(R.id.ll_qq)
    LinearLayout mLlQQ;
    @BindView(R.id.ll_alipay)
    LinearLayout mLlAlipay;
    @BindView(R.id.tv_pay_help)
    TextView mTvPayHelp;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.iv_qq_wallet)
    ImageView mIvQQWallet;


    /**
     * Channel code passed to startPay: "3" means the alipay row, "4" the WeChat row and "8" the QQ
     * row, matching the click listeners and selectPayType. It starts at "3", so alipay is
     * highlighted first.
     */
    private String payType = "3";

    private PayManager payManager;

    /**
     * Amount string handed to startPay. It stays null until a package is chosen or bindGanList
     * preselects one. It is set to "0" while a custom entry awaits confirmation, and onClick
     * rejects both of those cases.
     */
    private String amount;

    private PayViewModel viewModel;

    private PayFoieGrasAdapter adapter;

    private SweetAlertDialog loadingDialog;

    /**
     * Read from the host activity's "frist_recharge" intent extra. A value of 1 swaps the
     * analytics entrance label for the first-recharge label.
     */
    private int firstRecharge;

    private RoomBean room;

    private String entranceSource = "";

    /**
     * Cached list response. Fixed-package clicks index ganList.rmb by adapter position, so it must
     * be bound before such clicks.
     */
    private EGanListBean ganList;

    /**
     * A single dialog instance is reused for every custom-amount click. Its confirm listener is
     * attached in setupViews.
     */
    EganRechargeInputDialog inputDialog;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, null, R.layout.activity_pay);
        inputDialog = new EganRechargeInputDialog();
        // When the soft keyboard opens, the grid scrolls toward its end so the lower items stay
        // visible.
        new SoftKeyboardStateHelper(mActivity, view.findViewById(R.id.root_view))
                .addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                        mRvFoieGras.smoothScrollToPosition(mRvFoieGras.getAdapter().getItemCount());
                    }

                    @Override
                    public void onSoftKeyboardClosed() {

                    }
                });
        // The view model must exist before reloadEganList, because that call goes through
        // viewModel.getEganList().
        viewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        reloadEganList();
        setupViews();
        return view;
    }

    /**
     * The room is optional and stored only when non-null. The entrance source is always stored,
     * even if null. A null room later skips the analytics call in onClick.
     */
    public static EganRechargeFragemnt newInstance(String entranceSource, RoomBean room) {
        EganRechargeFragemnt fragment = new EganRechargeFragemnt();
        Bundle args = new Bundle();
        if (room != null) {
            args.putSerializable("room_info", room);
        }
        args.putString("entranceSource", entranceSource);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews() {
        payManager = new PayManager(mActivity, true);

        // Assumes arguments were set, as newInstance does. Without them, getArguments() would be
        // null here.
        room = (RoomBean) getArguments().getSerializable("room_info");
        entranceSource = getArguments().getString("entranceSource");

        selectPayType(payType);
        mLlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "4";
                selectPayType(payType);
            }
        });
        mLlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "3";
                selectPayType(payType);
            }
        });
        mLlQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "8";
                selectPayType(payType);
            }
        });
        mTvPayAgreement.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://agreement.example/news/app/share/2019196339401.html?pure=1");
                bundle.putBoolean("share", false);
                SwitchUtil.startActivity(mActivity, RecoWebActivity.class, bundle);
            }
        });
        mTvPayHelp.setOnClickListener(view -> {
            if (!CommonUtils.isFastDoubleClick()) {
                //数据统计:充值点击
                MobclickAgent.onEvent(mActivity, "6_wallet_text_click", "充值帮助");
                // Feedback opens only when camera permission is already granted. Otherwise the
                // permission is requested with request code 3. If no rationale should be shown, a
                // tip toast is displayed as well.
                if (ContextCompat.checkSelfPermission(mActivity,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    FeedbackAPI.openFeedbackActivity();
                } else {
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{Manifest.permission.CAMERA}, 3);
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                            Manifest.permission.CAMERA)) {
                        ToastUtils.getInstance().toast(getString(com.torvevia.task.R.string.tip_permission));
                    }
                }
            }
        });

        loadingDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setTitleText(getString(R.string.submit_order));
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        loadingDialog.setCancelable(false);

        adapter = new PayFoieGrasAdapter(mActivity);

        // Three packages per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        mRvFoieGras.setAdapter(adapter);
        mRvFoieGras.setLayoutManager(gridLayoutManager);
        adapter.setOnItemClickListener(new PayFoieGrasAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // View type 0 is a fixed package whose price comes from ganList at the same
                // position. Any other type is the custom entry: the custom count and amount are
                // reset to "0", which blocks paying until the dialog confirms. The isAdded check
                // keeps a quick second tap from showing the dialog twice.
                adapter.setSelectPosition(position);
                if (adapter.getItemViewType(position) == 0) {
                    setAmount(ganList.rmb.get(position).rmb);
                    updateWechatQqAvailability();
                } else {
                    adapter.setCustomEganNum(0);
                    setAmount("0");
                    if (!inputDialog.isAdded()) {
                        inputDialog.show(getChildFragmentManager(), "");
                    }
                }
            }
        });
        mTxPay.setOnClickListener(this);

        firstRecharge = mActivity.getIntent().getIntExtra("frist_recharge", 0);
        payManager.setFirstRechargeStatus(firstRecharge);
        inputDialog.setOnConfirmBtnClickListener(new EganRechargeInputDialog.OnConfirmBtnClickListener() {
            @Override
            public void onConfirmClick(@NotNull String amount) {
                // The confirmed text becomes the amount as-is. The try block only guards updating
                // the adapter's custom count.
                setAmount(amount);
                updateWechatQqAvailability();
                try {
                    adapter.setCustomEganNum(Integer.parseInt(amount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initViewModel() {
        viewModel.getEganListResp().observe(this, result -> {
            // An error value of 0 means success: the data is cached and bound. Any other value
            // shows the server message in a snackbar.
            if (result.getError() == 0) {
                ganList = result.getData();
                bindGanList(result.getData());
            } else {
                ToastUtils.getInstance().toastBySnackbar(mLlContainer, result.getMsg());
            }
        });
        LiveEventBus.get("event_pay_success").observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Reloading after a successful payment refreshes the packages, and bindGanList
                // selects the fourth package again.
                reloadEganList();
            }
        });
    }

    /**
     * 更新微信QQ可用性
     */
    private void updateWechatQqAvailability() {
        // Amounts above 50000 disable the WeChat and QQ rows, grey out their icons and force the
        // channel back to "3". For example, "60000" switches a WeChat selection to alipay. At
        // "50000" both rows stay enabled and the channel is unchanged.
        if (Integer.parseInt(amount) > 50000) {
            mLlWechat.setEnabled(false);
            mLlQQ.setEnabled(false);
            mIvWechat.setImageResource(R.drawable.img_wechat_pay_unselect);
            mIvQQWallet.setImageResource(R.drawable.img_qq_wallet_unselect);
            payType = "3";
            selectPayType(payType);
        } else {
            mLlWechat.setEnabled(true);
            mLlQQ.setEnabled(true);
            mIvWechat.setImageResource(R.drawable.ic_wx_user_wallet);
            mIvQQWallet.setImageResource(R.drawable.ic_qq_user_wallet);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_pay:
                // Blocks payment when nothing is selected or a custom amount has not been
                // confirmed.
                if (TextUtils.isEmpty(amount) || "0".equals(amount)) {
                    ToastUtils.getInstance().toastBySnackbar(mLlContainer, getString(R.string.no_selected));
                    return;
                }

                // WeChat is checked only when it is the chosen channel. Other channels skip the
                // install check.
                if ("4".equals(payType) && !isWechatInstalled()) {
                    ToastUtils.getInstance().toastBySnackbar(mLlContainer, getString(R.string.uninstall_wechat));
                    return;
                }
                // The analytics label prefixes the amount with a channel tag. For example, alipay
                // with amount "30" gives "01-30". Every code other than "3" and "4" falls into
                // "05-".
                if ("4".equals(payType)) {
                    MobclickAgent.onEvent(mActivity, "6_wallet_pay_click", "02-" + amount);
                } else if ("3".equals(payType)) {
                    MobclickAgent.onEvent(mActivity, "6_wallet_pay_click", "01-" + amount);
                } else {
                    MobclickAgent.onEvent(mActivity, "6_wallet_pay_click", "05-" + amount);
                }

                // The room id is passed twice, together with the game and child names. The
                // first-recharge flag replaces entranceSource as the source label.
                if (room != null) {
                    payManager.setSensorsAnalyData("", firstRecharge == 1 ? "我的-首充" : entranceSource, 0, room.getId(), room.getId(), room.getGameName(), room.childName);
                }

                payManager.startPay(payType, amount);
                break;
            default:
                break;
        }
    }

    private void reloadEganList() {
        viewModel.getEganList();
    }

    /**
     * 选择支付方式
     *
     * @param payType 支付方式
     */
    private void selectPayType(String payType) {
        // All three rows are reset first so that only the chosen one ends up highlighted. An
        // unknown code leaves none highlighted.
        mLlQQ.setBackgroundResource(com.torvevia.task.R.drawable.bg_foie_gras_goods_unselected);
        mLlWechat.setBackgroundResource(com.torvevia.task.R.drawable.bg_foie_gras_goods_unselected);
        mLlAlipay.setBackgroundResource(com.torvevia.task.R.drawable.bg_foie_gras_goods_unselected);
        switch (payType) {
            case "3":
                mLlAlipay.setBackgroundResource(R.drawable.bg_pay_selected);
                break;
            case "4":
                mLlWechat.setBackgroundResource(R.drawable.bg_pay_selected);
                break;
            case "8":
                mLlQQ.setBackgroundResource(R.drawable.bg_pay_selected);
                break;
            default:
                break;
        }
    }

    private void bindGanList(EGanListBean eGanListBean) {
        adapter.setData(eGanListBean.rmb);
        // The pay range is applied only when the list is non-empty, so an empty range keeps
        // whatever the adapter already holds.
        if (!eGanListBean.range.isEmpty()) {
            adapter.setPayRange(eGanListBean.range);
        }
        // With at least four packages, index 3 is preselected and its price becomes the amount.
        // With fewer packages, nothing is selected and the previous amount stays.
        if (eGanListBean.rmb.size() >= 4) {
            adapter.setSelectPosition(3);
            setAmount(eGanListBean.rmb.get(3).rmb);
            updateWechatQqAvailability();
        }
    }

    private void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Description : 判断是否安装微信
     */
    private boolean isWechatInstalled() {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, APP_ID);
        // Any supported-API value below this fixed constant counts as not installed, so the WeChat
        // payment is refused.
        return iwxapi.getWXAppSupportAPI() >= 0x22000001;
    }

    @Override
    public String getTitle() {
        return "鹅肝充值";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the PayManager that setupViews created for this view.
        payManager.release();
    }
}
