/*
 * Shows a grid of recharge amounts and a set of payment channels, tracks the chosen amount and
 * channel, and hands both to PayManager when startPay is called. initView binds the views, creates
 * the view model, requests the amount list and then runs init. initViewModel observes the list and
 * rebate responses, and a successful list response feeds setEganList, which picks the default
 * channel, amount and coupon. The selection lives in mPType, mPayRmb, mEganBean and
 * mRechargeRebateBean, which the click listeners, the adapter callback and startPay all share.
 * Most handlers read mEGanListBean, so they assume a list response has already arrived.
 */
package com.tencent.tv.qie.usercenter.wallet.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.usercenter.wallet.adapter.PayFoieGrasAdapter;
import com.tencent.tv.qie.usercenter.wallet.dialog.EganRechargeInputDialog;
import com.tencent.tv.qie.usercenter.wallet.dialog.EganRechargeRebateSelectDialog;
import com.tencent.tv.qie.usercenter.wallet.manager.PayManager;
import com.tencent.tv.qie.usercenter.wallet.viewmodel.PayViewModel;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.web.RecoWebActivity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigInteger;
import java.util.List;

import tv.douyu.base.BaseCallback;
import tv.douyu.base.util.PhoneRomUtils;
import tv.douyu.competition.view.weight.SoftKeyboardStateHelper;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.CommonUtils;
import tv.douyu.misc.util.ConfigUtils;
import tv.douyu.misc.util.HmsUtils;
import tv.douyu.misc.util.UtilsKt;
import tv.douyu.model.bean.EGanBean;
import tv.douyu.model.bean.EGanListBean;
import tv.douyu.model.bean.EganRechargeLimitBean;
import tv.douyu.model.bean.RechargeRebateBean;

public class EganRechargeFragemnt extends SoraFragment {
    RecyclerView mRvFoieGras;
    /**
     * Starts as "4", the code the WeChat entry sets; updatePayChannelUi overwrites it with the
     * first channel the server lists.
     */
    private String mPType = "4";
    private PayViewModel mPayViewModel;
    private EGanBean mEganBean;
    /**
     * Null until the first successful list response; autoSwitchPay, refreshRebateInfo,
     * updateChinaPayUi and the adapter callback all dereference it.
     */
    private EGanListBean mEGanListBean;
    /**
     * Null means no coupon is applied, in which case startPay sends "0" for both the prop id and
     * the valid time.
     */
    private RechargeRebateBean mRechargeRebateBean;
    /**
     * 购买产品价格(rmb)
     */
    private String mPayRmb;
    private PayManager mPayManager;
    private RoomBean mRoomBean;
    private PayFoieGrasAdapter mAdapter;
    TextView tvRebate;
    TextView tvRebateReward;
    LinearLayout rlRebate;
    ImageView ivIconHuawei;
    TextView tvHuaweiPayDes;
    LinearLayout llHmsPay;
    TextView tvNormalLabel;
    ImageView mIvWechat;
    LinearLayout mLlWechat;
    LinearLayout mLlAlipay;
    ImageView mIvQQWallet;
    LinearLayout mLlQQ;
    ImageView mIvChinaPay;
    LinearLayout mLlChinaPay;
    RelativeLayout rootView;
    GridLayout rlNormalPay;
    TextView mTvPayAgreement;
    TextView mTvPayHelp;
    LinearLayout mLlContainer;
    private SweetAlertDialog mPDialog;
    private String mEntranceSource = "";
    /**
     * Last amount confirmed in the custom input dialog; the rebate observer copies it into the
     * EGanBean it builds.
     */
    private String mCustomEganNum;
    /**
     * 自定义鹅肝充值弹窗
     **/
    private EganRechargeInputDialog mEganInputDialog;
    /**
     * Amount passed in through the arguments; setEganList preselects the list entry whose rmb
     * equals it.
     */
    private String mPrice;
    /**
     * 首次充值标识（0:默认值，1:首次）
     */
    private int firstRecharge;

    /**
     * Reads mPayRmb as a BigInteger, so it must already hold a numeric string. It also needs
     * mEGanListBean loaded.
     */
    private void autoSwitchPay() {

        // The empty branch leaves the WeChat and QQ entries untouched whenever HMS pay is shown.
        // Example: mPayRmb "60000" with "3" offered disables both entries and switches to "3";
        // with "3" not offered, the else branch runs instead.
        if (HmsUtils.showHmsPay()) {
        } else if (new BigInteger(mPayRmb).compareTo(BigInteger.valueOf(50000)) > 0 && mEGanListBean.androidPayType.contains("3")) {
            //微信 QQ 支付大于50000不能用
            mLlWechat.setEnabled(false);
            mLlQQ.setEnabled(false);
            mIvWechat.setImageResource(R.drawable.img_wechat_pay_unselect);
            mIvQQWallet.setImageResource(R.drawable.img_qq_wallet_unselect);
            // Only mPType and the highlight change here; the adapter is not notified.
            mPType = "3";
            updatePayPatternUi(mPType);

        } else {
            // Going back under the limit restores both entries and their icons, but mPType keeps
            // the type chosen earlier.
            mLlWechat.setEnabled(true);
            mLlQQ.setEnabled(true);
            mIvWechat.setImageResource(R.drawable.ic_wx_user_wallet);
            mIvQQWallet.setImageResource(R.drawable.ic_qq_user_wallet);
        }
    }


    private void getEGanList() {
        mPayViewModel.getEganList();
    }

    private void init() {
        // The icon and label choose between the Honor and Huawei variants. Whether llHmsPay is
        // visible is decided separately in updatePayChannelUi.
        if (PhoneRomUtils.isHuawei() || HmsUtils.showHmsPay() || PhoneRomUtils.isHarmonyOs()) {
            //如果有荣耀
            if (PhoneRomUtils.isHonorAndMagicOs()) {
                ivIconHuawei.setImageResource(R.drawable.icon_honor_pay);
                tvHuaweiPayDes.setText("荣耀支付");
            } else {
                ivIconHuawei.setImageResource(R.drawable.icon_hms_pay);
                tvHuaweiPayDes.setText("华为支付");
            }
        }
        // mPayViewModel must already exist here, which initView ensures by creating it before
        // calling init.
        mPayManager = new PayManager(mActivity, mPayViewModel, this, true);
        // The arguments come from newInstance; room_info is missing when it got a null room,
        // leaving mRoomBean null, and startPay checks for that.
        mRoomBean = (RoomBean) getArguments().getSerializable("room_info");
        mEntranceSource = getArguments().getString("entranceSource");
        mPrice = getArguments().getString("price");

        initClickListener();
        mPDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        mPDialog.setTitleText(getString(R.string.submit_order));
        mPDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mPDialog.setCancelable(false);

        // The adapter calls this hook for each bound row. While type "16" is selected, preset rows
        // above chinaPayLimit.max are hidden; for example, with a max of 5000 an item with rmb
        // "10000" becomes GONE. Integer.parseInt requires each preset rmb to be an integer string.
        mAdapter = new PayFoieGrasAdapter(mActivity) {
            @Override
            public void updateViewHolderUi(@Nullable RecyclerView.ViewHolder holder, int position) {
                // View type 0 is a preset amount; the custom-amount row is never hidden here. The
                // position indexes mEGanListBean.rmb directly, so the preset rows must line up
                // with that list.
                if (getAdapter(EganRechargeFragemnt.this).getItemViewType(position) == 0) {
                    //非自定义鹅肝item
                    String rmb = getEGanListBean(EganRechargeFragemnt.this).rmb.get(position).rmb;
                    if ("16".equals(getPType(EganRechargeFragemnt.this))) {
                        //银联支付时 额度大于上限隐藏
                        int i = Integer.parseInt(rmb);
                        int max = getEGanListBean(EganRechargeFragemnt.this).chinaPayLimit.max;
                        if (i > max) {
                            holder.itemView.setVisibility(View.GONE);
                        } else {
                            holder.itemView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.itemView.setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        mRvFoieGras.setAdapter(mAdapter);
        mRvFoieGras.setLayoutManager(layoutManager);
        // A preset row sets the amount, its coupon and mEganBean, then reapplies the channel
        // limit. The custom row clears the coupon and sets mPayRmb to "0", so startPay refuses to
        // pay until the dialog confirms a number.
        mAdapter.setOnItemClickListener((view, position) -> {
            mAdapter.setSelectPosition(position);
            if (mAdapter.getItemViewType(position) == 0) {
                String rmb = getEGanListBean(EganRechargeFragemnt.this).rmb.get(position).rmb;
                setPayInfo(rmb);
                refreshRebateInfo(getEGanListBean(EganRechargeFragemnt.this).rmb.get(position).prop);
                mEganBean = getEGanListBean(EganRechargeFragemnt.this).rmb.get(position);
                autoSwitchPay();
            } else {
                refreshRebateInfo(null);
                mAdapter.setCustomEganNum(0);
                setPayInfo("0");
                // The isAdded check stops the same dialog fragment from being added twice when the
                // row is tapped repeatedly.
                if (!mEganInputDialog.isAdded()) {
                    mEganInputDialog.show(getChildFragmentManager(), "");
                }
                // The dialog receives the general limit, or the UnionPay limit while type "16" is
                // selected.
                EganRechargeLimitBean limit = getEGanListBean(EganRechargeFragemnt.this).limit;
                if ("16".equals(getPType(EganRechargeFragemnt.this))) {
                    //银联支付使用银联限额
                    limit = getEGanListBean(EganRechargeFragemnt.this).chinaPayLimit;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("limit", limit);
                mEganInputDialog.setArguments(bundle);
            }
        });
        // This flag is read from the host activity's intent, not from the arguments, and defaults
        // to 0; a value of 1 changes the entrance label that startPay reports.
        firstRecharge = mActivity.getIntent().getIntExtra("frist_recharge", 0);
        mPayManager.setFirstRechargeStatus(firstRecharge);

        // On confirm, the raw string becomes mPayRmb and a rebate lookup is sent, whose response
        // rebuilds mEganBean. If parsing fails, the adapter keeps its old count while mPayRmb
        // still holds the string.
        mEganInputDialog.setOnConfirmBtnClickListener(eganNum -> {
            mCustomEganNum = eganNum;
            setPayInfo(eganNum);
            autoSwitchPay();
            mPayViewModel.getRebateInfo(eganNum);
            try {
                mAdapter.setCustomEganNum(Integer.parseInt(eganNum));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void initClickListener() {
        // Each channel entry sets mPType, moves the highlight and rebinds the grid, so the adapter
        // hook re-evaluates hiding; leaving "16" brings hidden preset rows back.
        mLlWechat.setOnClickListener(v -> {
            mPType = "4";
            updatePayPatternUi(getPType(EganRechargeFragemnt.this));
            getAdapter(EganRechargeFragemnt.this).notifyDataSetChanged();
        });

        mLlAlipay.setOnClickListener(v -> {
            mPType = "3";
            updatePayPatternUi(getPType(EganRechargeFragemnt.this));
            getAdapter(EganRechargeFragemnt.this).notifyDataSetChanged();
        });

        mLlQQ.setOnClickListener(v -> {
            mPType = "8";
            updatePayPatternUi(getPType(EganRechargeFragemnt.this));
            getAdapter(EganRechargeFragemnt.this).notifyDataSetChanged();
        });

        // Tapping UnionPay while it is already selected only rechecks the limit, and a failure
        // shows the generic no-selection message. A fresh selection checks the limit and reports
        // the actual max. updateChinaPayUi does the rebinding itself.
        mLlChinaPay.setOnClickListener(v -> {
            if ("16".equals(getPType(EganRechargeFragemnt.this))) {
                //已选中银联支付
                updateChinaPayUi(false);
                return;
            }
            mPType = "16";
            updatePayPatternUi(getPType(EganRechargeFragemnt.this));
            updateChinaPayUi(true);
        });

        mTvPayAgreement.setOnClickListener(view -> {
            // Debounces the tap so two quick taps open only one web page.
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://m.streaming.example/news/app/share/2019196339401.html?pure=1");
            bundle.putBoolean("share", false);
            SwitchUtil.startActivity(mActivity, RecoWebActivity.class, bundle);
        });
        mTvPayHelp.setOnClickListener(view -> {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            MobclickAgent.onEvent(mActivity, "6_wallet_text_click", "充值帮助");

            // Feedback opens directly when the camera permission is granted; otherwise it opens
            // only if the permission dialog's callback reports true.
            if (XXPermissions.isGranted(mActivity, "android.permission.CAMERA")) {
                FeedbackAPI.openFeedbackActivity();
            } else {
                UtilsKt.showPermissionDialog((AppCompatActivity) mActivity, "您正在拍摄头像照片，需要使用到您的“相机”权限，如果您要保存照片到本机还需要您的“存储”访问权限", "android.permission.CAMERA", null, new BaseCallback<List<String>, Boolean>() {
                    @Override
                    public void callBack(List<String> strings, Boolean aBoolean) {
                        if (aBoolean) {
                            FeedbackAPI.openFeedbackActivity();
                        }
                    }
                });
            }
        });

        // The selector gets the current coupon's prop id and index, or "0" when there is none, and
        // the amount from mEganBean. mEganBean must be set by this point, which setEganList or a
        // row click does. A null choice means "don't use", which clears the coupon and resets the
        // row.
        tvRebate.setOnClickListener(view -> {
            EganRechargeRebateSelectDialog dialog = new EganRechargeRebateSelectDialog();
            Bundle bundle = new Bundle();
            bundle.putString("prop_id", mRechargeRebateBean == null ? "0" : mRechargeRebateBean.propID);
            bundle.putString("amount", mEganBean.rmb);
            bundle.putString("index", mRechargeRebateBean != null ? mRechargeRebateBean.index : "0");
            bundle.putBoolean("have_prop", mEganBean.prop != null);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), "EganRechargeRebateSelectDialog");
            dialog.setOnRebateSelectListener(item -> {
                if (item == null) {
                    //不使用
                    mRechargeRebateBean = null;
                    tvRebate.setText("使用返利券");
                    tvRebate.setTextColor(ContextCompat.getColor(mActivity, R.color.color_black));
                    tvRebateReward.setVisibility(View.GONE);
                } else {
                    refreshRebateInfo(item);
                }
            });
        });
    }

    /**
     * Binds every view field by id; it must run before init and initClickListener, which attach
     * listeners to these views.
     */
    private void initViews(View root) {
        mRvFoieGras = root.findViewById(R.id.rv_foie_gras);
        tvRebate = root.findViewById(R.id.tv_rebate);
        tvRebateReward = root.findViewById(R.id.tv_rebate_reward);
        rlRebate = root.findViewById(R.id.rl_rebate);
        ivIconHuawei = root.findViewById(R.id.iv_icon_huawei);
        tvHuaweiPayDes = root.findViewById(R.id.tv_huawei_pay_des);
        llHmsPay = root.findViewById(R.id.ll_hms_pay);
        tvNormalLabel = root.findViewById(R.id.tv_normal_label);
        mIvWechat = root.findViewById(R.id.iv_wechat);
        mLlWechat = root.findViewById(R.id.ll_wechat);
        mLlAlipay = root.findViewById(R.id.ll_alipay);
        mIvQQWallet = root.findViewById(R.id.iv_qq_wallet);
        mLlQQ = root.findViewById(R.id.ll_qq);
        mIvChinaPay = root.findViewById(R.id.iv_china_pay);
        mLlChinaPay = root.findViewById(R.id.ll_china_pay);
        rlNormalPay = root.findViewById(R.id.rl_normal_pay);
        mTvPayAgreement = root.findViewById(R.id.tv_pay_agreement);
        mTvPayHelp = root.findViewById(R.id.tv_pay_help);
        mLlContainer = root.findViewById(R.id.ll_container);
        mRootView = root.findViewById(R.id.root_view);
    }

    /**
     * 检查是否安装了支持支付的微信版本
     */
    private boolean isWXAppInstalledAndSupported() {
        // Builds an API instance with the configured app id and compares the support level it
        // reports to a fixed minimum; startPay blocks type "4" when this returns false.
        return WXAPIFactory.createWXAPI(mActivity, ConfigUtils.WXAPPID()).getWXAppSupportAPI() >= 0x22000001;
    }

    @Override
    public String getTitle() {
        return "鹅肝充值";
    }

    @Override
    public void initView() {
        // init uses mEganInputDialog and mPayViewModel, so both are created above it. The list
        // request is sent before init, and its result arrives through the LiveData observed in
        // initViewModel.
        super.initView();
        initViews(getView());

        mEganInputDialog = new EganRechargeInputDialog();
        // When the soft keyboard closes, the custom-amount dialog is dismissed if it is currently
        // added.
        SoftKeyboardStateHelper helper = new SoftKeyboardStateHelper(mActivity, getView().findViewById(R.id.root_view));

        helper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                if (getEganInputDialog(EganRechargeFragemnt.this) != null && getEganInputDialog(EganRechargeFragemnt.this).isAdded()) {
                    getEganInputDialog(EganRechargeFragemnt.this).dismiss();
                }
            }
        });

        mPayViewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        getEGanList();
        init();
    }

    @Override
    public void initViewModel() {
        // On error 0 the list is stored and applied. Otherwise a snackbar shows the server message
        // and the previous list stays in place.
        mPayViewModel.getEganListResp().observe(this, result -> {
            if (result.getError() == 0) {
                mEGanListBean = result.getData();
                setEganList(result.getData());
            } else {
                ToastUtils.getInstance().toastBySnackbar(mLlContainer, result.getMsg());
            }
        });
        // Builds a fresh EGanBean from the custom amount and the returned coupon, so the rebate
        // selector works with the custom amount. A non-zero error leaves the coupon that the
        // custom row's tap cleared.
        mPayViewModel.getRebateResp().observe(this, result -> {
            if (result.getError() == 0) {
                EGanBean eGanBean = new EGanBean();
                eGanBean.rmb = mCustomEganNum;
                eGanBean.prop = result.getData();
                mEganBean = eGanBean;
                refreshRebateInfo(result.getData());
            }
        });

        // A successful payment reloads the list, which reruns setEganList and resets the selection
        // to its default index.
        LiveEventBus.get("event_pay_success")
                .observe(this, o -> getEGanList());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Delegates to the base overload with the layout id, always passing null as the saved
        // state.
        return onCreateView(inflater, container, null, R.layout.activity_pay);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the PayManager that init created.
        mPayManager.release();
    }

    /**
     * The checks run in order: UnionPay over its limit, no amount or "0", WeChat unsupported. Each
     * one shows a message and stops. Then the click event is logged with a channel prefix; for
     * example, type "8" with "100" logs "05-100".
     */
    public void startPay() {
        if ("16".equals(mPType)) {
            if (updateChinaPayUi(false)) {
                return;
            }
        }

        if (TextUtils.isEmpty(mPayRmb) || "0".equals(mPayRmb)) {
            ToastUtils.getInstance().toastBySnackbar(mLlContainer, getString(R.string.no_selected));
            return;
        }

        if ("4".equals(mPType) && !isWXAppInstalledAndSupported()) {
            ToastUtils.getInstance().toastBySnackbar(mLlContainer, getString(R.string.uninstall_wechat));
            return;
        }

        if ("4".equals(mPType)) {
            MobclickAgent.onEvent(mActivity, "6_wallet_pay_click", "02-" + mPayRmb);
        } else if ("3".equals(mPType)) {
            MobclickAgent.onEvent(mActivity, "6_wallet_pay_click", "01-" + mPayRmb);
        } else {
            MobclickAgent.onEvent(mActivity, "6_wallet_pay_click", "05-" + mPayRmb);
        }

        /**神策埋点 start**/
        if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
            RoomInfo roomInfo = mRoomBean.getRoomInfo();
            // The label becomes the first-recharge label when firstRecharge is 1. The room id
            // fills two parameters.
            mPayManager.setSensorsAnalyData("", firstRecharge == 1 ? "我的-首充" : mEntranceSource, 0,
                    roomInfo.getId(), roomInfo.getId(), roomInfo.getGameName(), roomInfo.getChildName());
        }
        /**神策埋点 end**/
        mPayManager.startPay(mPType, mPayRmb, mRechargeRebateBean == null ? "0" : mRechargeRebateBean.propID, mRechargeRebateBean == null ? "0" : mRechargeRebateBean.validTime);
    }

    /**
     * These static accessors let the adapter subclass, the lambdas and other callers reach private
     * state. The setters change fields only and update no views; setPType, for example, does not
     * move the highlight.
     */
    public static PayFoieGrasAdapter getAdapter(EganRechargeFragemnt fragment) {
        return fragment.mAdapter;
    }

    public static EGanListBean getEGanListBean(EganRechargeFragemnt fragment) {
        return fragment.mEGanListBean;
    }

    public static EganRechargeInputDialog getEganInputDialog(EganRechargeFragemnt fragment) {
        return fragment.mEganInputDialog;
    }

    public static String getPType(EganRechargeFragemnt fragment) {
        return fragment.mPType;
    }

    public static void setEganBean(EganRechargeFragemnt fragment, EGanBean eGanBean) {
        fragment.mEganBean = eGanBean;
    }

    public static void setPType(EganRechargeFragemnt fragment, String type) {
        fragment.mPType = type;
    }

    /**
     * room_info is left out when roomBean is null. entranceSource and price are stored even when
     * null, so init can read null for them.
     */
    public static EganRechargeFragemnt newInstance(String entranceSource, RoomBean roomBean, String price) {
        EganRechargeFragemnt egan = new EganRechargeFragemnt();
        Bundle bundle = new Bundle();
        if (roomBean != null) {
            bundle.putSerializable("room_info", roomBean);
        }
        bundle.putString("entranceSource", entranceSource);
        bundle.putString("price", price);
        egan.setArguments(bundle);
        return egan;
    }

    /**
     * These helpers call the private updaters directly and carry their preconditions, such as a
     * numeric mPayRmb and a loaded list.
     */
    public static void runAutoSwitchPay(EganRechargeFragemnt fragment) {
        fragment.autoSwitchPay();
    }
    public static void applyRebateInfo(EganRechargeFragemnt fragment, RechargeRebateBean data) {
        fragment.refreshRebateInfo(data);
    }
    public static void applyPayInfo(EganRechargeFragemnt fragment, String num) {
        fragment.setPayInfo(num);
    }

    public static boolean applyChinaPayUi(EganRechargeFragemnt fragment, boolean isClick) {
        return fragment.updateChinaPayUi(isClick);
    }

    public static void applyPayPatternUi(EganRechargeFragemnt fragment, String type) {
        fragment.updatePayPatternUi(type);
    }

    /**
     * The coupon is stored before the hasCoupon check, so it is kept even while the row is hidden.
     * Example: rebate "5" with amount "100" shows "5%返利券" and "额外获得100鹅肝"; the span runs from
     * index 4 to 7 and colors "100", since the prefix is four characters.
     */
    private void refreshRebateInfo(RechargeRebateBean data) {
        mRechargeRebateBean = data;
        if (mEGanListBean.hasCoupon == 0) {//没有礼券
            rlRebate.setVisibility(View.GONE);
            return;
        }
        if (data != null) {
            //有礼券
            tvRebate.setText(data.rebate + "%返利券");
            tvRebate.setTextColor(ContextCompat.getColor(mActivity, R.color.color_black));
            String s = "额外获得" + data.amount + "鹅肝";
            SpannableString spannableString = new SpannableString(s);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            spannableString.setSpan(colorSpan, 4, 4 + data.amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRebateReward.setText(spannableString);
            tvRebateReward.setVisibility(View.VISIBLE);
        } else {
            tvRebate.setText("暂无可用返利券");
            tvRebate.setTextColor(ContextCompat.getColor(mActivity, R.color.guess_gray_999999));
            tvRebateReward.setVisibility(View.GONE);
        }
        rlRebate.setVisibility(View.VISIBLE);
    }

    /**
     * 充值信息数据刷新
     *
     * @param data
     */
    private void setEganList(EGanListBean data) {
        // Channels are applied first so mPType holds its default before autoSwitchPay runs. With
        // no price, index 3 is chosen when there are at least four items, otherwise 0. A price
        // with no match also gives 0. get(index) requires a non-empty rmb list.
        updatePayChannelUi(data);
        mAdapter.setData(data.rmb);
        if (!data.range.isEmpty()) {
            //如果范围不为空 设置range
            mAdapter.setPayRange(data.range);
        }
        int index = 0;
        if (TextUtils.isEmpty(mPrice)) {
            if (data.rmb.size() >= 4) {
                index = 3;
            }
        } else {
            // The loop does not break, so when rmb values repeat, the last matching index wins.
            for (int i = 0; i < data.rmb.size(); i++) {
                if (mPrice.equals(data.rmb.get(i).rmb)) {
                    index = i;
                }
            }
        }
        mAdapter.setSelectPosition(index);
        refreshRebateInfo(data.rmb.get(index).prop);
        setPayInfo(data.rmb.get(index).rmb);
        mEganBean = data.rmb.get(index);
        autoSwitchPay();
    }

    private void setPayInfo(String rmb) {
        mPayRmb = rmb;
    }

    /**
     * Returns true, after a toast, only while type "16" is selected and mPayRmb exceeds the max;
     * for example, a max of 5000 with "8000" blocks. It rebinds the grid whenever "16" is
     * selected, and returns false for other types without touching the UI.
     */
    private boolean updateChinaPayUi(boolean toast) {
        if ("16".equals(mPType)) {
            //银联支付超出上限时提示并返回true，否则返回false
            mAdapter.notifyDataSetChanged();
            BigInteger i = new BigInteger(mPayRmb);
            int max = mEGanListBean.chinaPayLimit.max;
            if (i.compareTo(BigInteger.valueOf(max)) > 0) {
                if (toast) {
                    ToastUtils.getInstance().toast("抱歉，银联支付上限为" + max);
                } else {
                    ToastUtils.getInstance().toast(getString(R.string.no_selected));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 更新支付通道UI
     *
     * @param data
     */
    private void updatePayChannelUi(EGanListBean data) {
        // The loop variable is a local that shadows the field; the field is assigned only after
        // the loop. Nothing here hides an entry that is already visible, so a reload can only add
        // entries.
        for (String mPType : data.androidPayType) {
            switch (mPType) {
                case "20":
                // Because the list is walked in order, a "16" listed after "7" or "20" makes
                // UnionPay visible again.
                case "7": //7=华为支付
                    llHmsPay.setVisibility(View.VISIBLE);
                    mLlChinaPay.setVisibility(View.GONE); //华为支付时，隐藏银联支付
                    break;
                case "3": //3=支付宝
                    rlNormalPay.setVisibility(View.VISIBLE); //显示任意一种支付方式时显示UI
                    mLlAlipay.setVisibility(View.VISIBLE);
                    break;
                case "4": //4=微信
                    rlNormalPay.setVisibility(View.VISIBLE);
                    mLlWechat.setVisibility(View.VISIBLE);
                    break;
                case "8": //8=qq支付
                    rlNormalPay.setVisibility(View.VISIBLE);
                    mLlQQ.setVisibility(View.VISIBLE);
                    break;
                case "16": //银联
                    rlNormalPay.setVisibility(View.VISIBLE);
                    mLlChinaPay.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // If the first listed type is "7" or "20", updatePayPatternUi has no case for it and no
        // entry is highlighted.
        if (!data.androidPayType.isEmpty()) {
            //默认选中排的第一个支付通道
            mPType = data.androidPayType.get(0);
            updatePayPatternUi(mPType);
        }
    }

    /**
     * All four entries are reset before one is highlighted, so at most one appears selected; an
     * unknown type leaves all of them unselected.
     */
    private void updatePayPatternUi(String mPType) {
        mLlQQ.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
        mLlWechat.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
        mLlAlipay.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
        mLlChinaPay.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
        switch (mPType) {
            case "16"://银联
                mLlChinaPay.setBackgroundResource(R.drawable.bg_egan_selected);
                break;
            case "8": //qq支付
                mLlQQ.setBackgroundResource(R.drawable.bg_egan_selected);
                break;
            case "4": //微信
                mLlWechat.setBackgroundResource(R.drawable.bg_egan_selected);
                break;
            case "3": //支付宝
                mLlAlipay.setBackgroundResource(R.drawable.bg_egan_selected);
                break;
        }
    }

}
