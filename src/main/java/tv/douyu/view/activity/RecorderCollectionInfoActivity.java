/*
 * Binds a user's bank-account details to a conversion (payout) request and submits them. The
 * screen first loads the stored card, bank, region and bank list with `loadData`, then
 * `fillBankInfo` copies them into both the views and the matching fields. Listeners keep those
 * fields in step as the user edits the card number, picks a bank, picks a region, searches for a
 * branch or types a verification code. `sendVerCode` requests an SMS code and, on success, starts
 * a one-second countdown. That countdown runs on a background executor and reaches the button only
 * through `MyHandler` on the main thread. `submitConvert` sends the collected fields, runs only
 * once `checkInput` passes, and on success posts a refresh event and closes the screen.
 */
package tv.douyu.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.widget.Button;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.model.bean.BankName;
import tv.douyu.model.bean.UserBankInfoBean;
import tv.douyu.service.AddressInitTask;
import tv.douyu.user.activity.BankSearchActivity;
import tv.douyu.view.eventbus.ConvertInfoRefreshEvent;

//收款信息绑定界面
public class RecorderCollectionInfoActivity extends SoraActivity {

    public EditText etBankNum;
    public String mBankInfo;
    public String mBankName;
    /**
     * Mirrors the card-number field. The text watcher updates it on every edit and `fillBankInfo`
     * overwrites it; `submitConvert` sends it as "bankcard".
     */
    public String bankCardNum;
    public ImageView ivDelete;
    public LinearLayout llBank;
    public TextView tvBank;
    public TextView tvProvinceCity;
    public TextView tvBankName;
    public TextView tvPersonName;
    public TextView tvIdCard;
    public EditText etVerCode;
    public Button btGetCode;
    public Button btSubmit;
    public LinearLayout layoutPermission;
    public String mPersonName;
    public String mIdCard;
    public String mVerCode;

    public SweetAlertDialog progressDialog;
    public ToastUtils toastUtils;

    public ArrayList<String> bankNames;
    /**
     * Opening-bank id sent as "bank". It comes either from the server's open_bank_id or from the
     * picker's reverse lookup in `bankMap`. The bank-name click treats 0 as "no bank chosen", and
     * a picked name missing from `bankMap` sets it to -1.
     */
    public int bankId;
    public String mCityName;
    public String mProvinceName;
    /**
     * Shared between threads: the executor's task decrements it and the main-thread handler reads
     * it and resets it to 60.
     */
    public int countdownSeconds = 60;
    public WheelView.LineConfig mLineConfig;
    /**
     * Starting wheel position for the bank picker. Each pick overwrites it, so the picker reopens
     * on the last chosen bank.
     */
    public int selectedBankIndex = 2; // 开户行选择索引
    public final int REQUEST_CODE_BANK_SEARCH = 34;
    /**
     * Created once on first use; later clicks overwrite its three keys before it is passed to the
     * bank search.
     */
    public Bundle bankSearchExtras = null; // 开户行搜索传递值
    public TextView tvBankInfo;
    /**
     * Maps bank id strings to display names as returned by the server. The picker shows the values
     * and `findKeyByValue` maps a chosen name back to its key.
     */
    public Map<String, String> bankMap;

    public boolean isBindInfo;
    /**
     * When true, `fillBankInfo` hides the delete icon even if the card field has text.
     */
    public boolean isBankCardLocked;
    public TextView tvConfirmDes;
    public RelativeLayout rlInfoDesLayout;
    public ScrollView slInfo;

    public ScheduledExecutorService countdownExecutor;
    /**
     * Built during activity construction, so it is bound to the main thread's looper; the
     * countdown task posts to it from the executor thread.
     */
    public Handler handler = new MyHandler(RecorderCollectionInfoActivity.this);

    /**
     * Static with a weak reference, so messages still queued after the screen is destroyed do not
     * keep the activity alive.
     */
    public static class MyHandler extends Handler {

        public WeakReference<RecorderCollectionInfoActivity> activityRef;

        public MyHandler(RecorderCollectionInfoActivity activity) {
            activityRef = new WeakReference<RecorderCollectionInfoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RecorderCollectionInfoActivity activity = activityRef.get();
            // The activity has been collected, so the tick is dropped.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // One tick of the verification-code countdown. After `startCountdown` sets 60, the
                // first tick arrives with 59 and the button shows 59. The button stays disabled
                // until a tick arrives with 0.
                case 1:
                    if (activity.countdownSeconds > 0) {
                        activity.btGetCode.setEnabled(false);
                        activity.btGetCode.setTextSize(10);
                        activity.btGetCode.setText(String.format(activity.getString(R.string.vercode_send), activity.countdownSeconds));
                    } else {
                        // Reaching 0 resets the counter, stops the executor so no further ticks
                        // are scheduled, and re-enables the button with the "get again" text.
                        activity.countdownSeconds = 60;
                        activity.countdownExecutor.shutdown();
                        activity.btGetCode.setTextSize(12);
                        activity.btGetCode.setText(activity.getString(R.string.get_again));
                        activity.btGetCode.setEnabled(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 启动倒计时器
     */
    public final void startCountdown() {
        // Each send builds a fresh single-thread executor after shutting down any earlier one; the
        // reset branch above and onDestroy also shut it down.
        if (countdownExecutor != null) {
            countdownExecutor.shutdown();
        }
        countdownSeconds = 60;
        // Named threads make the countdown thread identifiable in thread dumps.
        ThreadFactory threadFactory = new ThreadFactoryBuilder().setNameFormat("thread-call-runner-%d").build();
        countdownExecutor = new ScheduledThreadPoolExecutor(1, threadFactory);
        // 定义定时任务
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Timber.d("RecorderCollectionInfoActivity" + countdownSeconds);
                // Runs on the executor thread. Views may only be touched on the main thread, so
                // the change is only reported through the handler.
                countdownSeconds--;
                // 发送更新消息给 UI 线程
                Message message = handler.obtainMessage();
                message.what = 1;  // 自定义消息类型
                handler.sendMessage(message);  // 发送消息给 UI 线程
            }
        };
// 启动定时任务，每隔 1 秒执行一次

        countdownExecutor.scheduleAtFixedRate(task, 1, 1, TimeUnit.SECONDS);
    }

    /**
     * Posts with no parameters and hands the returned bean to `fillBankInfo`. The progress dialog
     * is shown only while the activity is not finishing.
     */
    private void loadData() {
        if (!isFinishing() && progressDialog != null) {
            progressDialog.show();
        }
        QieNetClient.getIns()
                .put()
                .POST("api/v1/get_convert_bank_and_province", new QieEasyListener<UserBankInfoBean>(this) {
                    @Override
                    public void onFailure(@NotNull QieResult<UserBankInfoBean> result) {
                        // The dialog is non-cancelable, so each outcome must dismiss it or the
                        // screen stays blocked.
                        progressDialog.dismiss();
                        toastUtils.toast(getString(R.string.recorder_bank_info_fail));
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<UserBankInfoBean> result) {
                        progressDialog.dismiss();
                        UserBankInfoBean userBankInfoBean = result.getData();
                        fillBankInfo(userBankInfoBean);
                    }
                });
    }


    /**
     * Sends the values held in fields, not read from views at this point. On success the server's
     * data string is toasted and a `ConvertInfoRefreshEvent` is posted so EventBus subscribers can
     * reload, then the screen finishes. On failure the server message is toasted and the screen
     * stays open.
     */
    public final void submitConvert() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        QieNetClient.getIns()
                .put("bank", String.valueOf(bankId))
                .put("province", mProvinceName)
                .put("city", mCityName)
                .put("convert_code", mVerCode)
                .put("bankinfo", mBankInfo)
                .put("bankcard", bankCardNum)
                .GET("api/v1/convert_bank", new QieEasyListener<String>(this) {
                    @Override
                    public void onFailure(@NotNull QieResult<String> result) {
                        progressDialog.dismiss();
                        toastUtils.toast(result.getMsg());
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        progressDialog.dismiss();
                        toastUtils.toast(result.getData());
                        EventBus.getDefault().post(new ConvertInfoRefreshEvent());
                        finish();
                    }
                });

    }


    /**
     * The countdown starts only after the server confirms the send. A failed request leaves the
     * button enabled so the user can retry at once.
     */
    public final void sendVerCode() {
        QieNetClient.getIns()
                .put()
                .POST("api/v1/covert_sendphone", new QieEasyListener<String>(this) {
                    @Override
                    public void onFailure(@NotNull QieResult<String> result) {
                        toastUtils.toast(result.getMsg());
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        toastUtils.toast(getString(R.string.recorder_send_sucess));
                        startCountdown();
                    }
                });
    }


    /**
     * Views are updated only for non-empty values, but the fields below are overwritten
     * unconditionally. Empty server values can therefore clear earlier choices while the views
     * keep their old text. Each call appends every bank name to `bankNames`.
     */
    public final void fillBankInfo(UserBankInfoBean bankInfo) {
        tvPersonName.setText(bankInfo.name);//真实姓名
        tvIdCard.setText(bankInfo.ident);
        String bankCardNum = bankInfo.bankcard;//银行卡号
        String bankName = bankInfo.bankinfo;//银行名称
        String bank = bankInfo.open_bank;
        int bankId = bankInfo.open_bank_id;
        String province = bankInfo.province;
        String city = bankInfo.city;
        // Spaces are stripped only for the emptiness test. A value of only spaces leaves the field
        // untouched, while a real number is shown as received.
        if (!TextUtils.isEmpty(bankCardNum.replace(" ", ""))) {
            etBankNum.setText(bankCardNum);
        }
        // This runs after the text may have been set. The icon follows the field's final content
        // and also the lock flag.
        if (TextUtils.isEmpty(etBankNum.getText().toString()) || isBankCardLocked) {
            ivDelete.setVisibility(View.GONE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(bankName)) {
            tvBankName.setText(bankName);
        }
        if (!TextUtils.isEmpty(bank)) {
            tvBank.setText(bank);
            // The id is taken only together with a non-empty bank name, so an empty name keeps the
            // previous id (0 at start).
            this.bankId = bankId;
        }
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            tvProvinceCity.setText(province + " " + city);
        }
        mBankName = bank;
        mProvinceName = province;
        mCityName = city;
        this.bankCardNum = bankCardNum;
        mPersonName = bankInfo.name;
        mIdCard = bankInfo.ident;
        bankMap = bankInfo.bank;
        mBankInfo = bankInfo.bankinfo;
        // The picker index is a position in this list, which follows the map's iteration order.
        Collection<String> collectionvalue = bankMap.values();
        for (String str : collectionvalue) {
            bankNames.add(str);
        }
        progressDialog.dismiss();
    }


    /**
     * Scans entries linearly and returns the first key whose value equals `value`, or "-1" if none
     * matches. For example, with {"3": "X"} and "X" it returns "3", which the picker parses to
     * bankId 3. If two ids share a name, the one met first in iteration order wins.
     */
    public final Object findKeyByValue(Map<String, String> map, Object value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return "-1";
    }

    @Override
    public void initData() {
        // Filled by `fillBankInfo` and read by the bank picker; an empty list makes the bank click
        // do nothing but track.
        bankNames = new ArrayList<>();
    }

    @Override
    public void initLogic() {
        super.initLogic();
        tvBankInfo.setOnClickListener(view -> {
            // The address task is seeded with the current province and city when both are known,
            // otherwise with a fixed default pair.
            if(!TextUtils.isEmpty(mProvinceName)&&!TextUtils.isEmpty(mCityName)){
                new AddressInitTask(this, true).execute(mProvinceName, mCityName);
            }else {
                new AddressInitTask(this, true).execute("北京市", "北京市");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        etBankNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps `bankCardNum` equal to the field after every edit, including clearing
                // through the delete icon.
                bankCardNum = etBankNum.getText().toString();
                if (TextUtils.isEmpty(etBankNum.getText().toString())) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        tvBankName.setOnClickListener(view -> {
            // `String.valueOf` of an int is never empty, so only `bankId != 0` actually gates
            // this. A bank must be set before searching for a branch, and a region is required
            // next.
            if(!TextUtils.isEmpty(String.valueOf(bankId))&&bankId!=0) {
                if(!TextUtils.isEmpty(mProvinceName)&&!TextUtils.isEmpty(mCityName)) {
                    if (bankSearchExtras == null) {
                        bankSearchExtras = new Bundle();
                    }
                    bankSearchExtras.putString("bank", String.valueOf(bankId));
                    bankSearchExtras.putString("province", mProvinceName);
                    bankSearchExtras.putString("city", mCityName);
                    Intent intent = new Intent(RecorderCollectionInfoActivity.this, BankSearchActivity.class);
                    intent.putExtras(bankSearchExtras);
                    startActivityForResult(intent, REQUEST_CODE_BANK_SEARCH);
                    overridePendingTransition(tv.douyu.base.R.anim.slide_in_from_right, tv.douyu.base.R.anim.slide_out_from_left);
                }else {
                    toastUtils.toast("请选择省份");
                }
            }else {
                toastUtils.toast("请选择开户行");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updated on every text change, so `checkInput` and `submitConvert` read the
                // latest code without touching the view.
                mVerCode = etVerCode.getText().toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivDelete.setOnClickListener(view -> {
            etBankNum.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        tvBank.setOnClickListener((View v) -> {
            // A fresh picker is built on each click and shows the loaded bank names with
            // `selectedBankIndex` preselected.
            if (bankNames.size() != 0) {
                OptionPicker picker = new OptionPicker(RecorderCollectionInfoActivity.this, bankNames);
                picker.setOffset(2);
                picker.setTextSize(12);
                picker.setTextColor(getResources().getColor(R.color.color_pink));
                picker.setLineConfig(mLineConfig);
                picker.setSelectedIndex(selectedBankIndex);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        selectedBankIndex = index;
                        tvBank.setText(item);
                        mBankName = item;
                        // A name not found in `bankMap` makes `findKeyByValue` return "-1", so
                        // `bankId` becomes -1.
                        bankId = Integer.parseInt((String) findKeyByValue(bankMap, item));
                    }
                });
                picker.show();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btGetCode.setOnClickListener(view -> {
            sendVerCode();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        btSubmit.setOnClickListener(view -> {
            // Validation runs first; a failed check toasts its reason and sends nothing.
            if (checkInput()) {
                submitConvert();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        tvConfirmDes.setOnClickListener(view -> showScrollInfo(view));
    }

    /**
     * Checks run in a fixed order and stop at the first failure: card number, bank, province and
     * city, branch name, then verification code. The card number and branch name are read from
     * views, and the others from fields.
     */
    public final boolean checkInput() {
        if (TextUtils.isEmpty(etBankNum.getText())) {
            toastUtils.toast(getString(R.string.recorder_bank_num));
            return false;
        } else if (TextUtils.isEmpty(mBankName)) {
            toastUtils.toast(getString(R.string.recorder_select_bank));
            return false;
        } else if (TextUtils.isEmpty(mProvinceName) || TextUtils.isEmpty(mCityName)) {
            toastUtils.toast(getString(R.string.recorder_select_bank_info));
            return false;
        } else if (TextUtils.isEmpty(tvBankName.getText())) {
            toastUtils.toast(getString(R.string.recorder_select_bank_name));
            return false;
        } else if (TextUtils.isEmpty(mVerCode)) {
            toastUtils.toast(getString(R.string.verification_code));
            return false;
        } else {
            return true;
        }
    }
    @Override
    public void initView() {
        initViews();
        mLineConfig = new WheelView.LineConfig();
        mLineConfig.setColor(Color.TRANSPARENT);
        mLineConfig.setAlpha(1);
        // One non-cancelable dialog serves both loading and submitting; each network callback
        // dismisses it.
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText(getString(R.string.recorder_commiting_text));
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setCancelable(false);
        toastUtils = ToastUtils.getInstance();
        // Uses the same view id as `tvProvinceCity`, so both fields refer to the region view that
        // opens the address picker.
        tvBankInfo = findViewById(R.id.tv_bank_info);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // When bound info is passed in, the form is shown directly. Otherwise the description
        // layout shows first, and `tvConfirmDes` reveals the form through `showScrollInfo`.
        rlInfoDesLayout.setVisibility(isBindInfo ? View.GONE : View.VISIBLE);
        slInfo.setVisibility(isBindInfo ? View.VISIBLE : View.GONE);
        // Called last, because its callbacks use the dialog and toast helper created above.
        loadData();
    }

    private void initViews() {
        etBankNum = findViewById(R.id.et_bank_num);
        ivDelete = findViewById(R.id.iv_delete);
        llBank = findViewById(R.id.ll_bank);
        tvBank = findViewById(R.id.tv_bank);
        tvProvinceCity = findViewById(R.id.tv_bank_info);
        tvBankName = findViewById(R.id.et_bank_name);
        tvPersonName = findViewById(R.id.tv_person_name);
        tvIdCard = findViewById(R.id.tv_id_card);
        etVerCode = findViewById(R.id.et_vercode);
        btGetCode = findViewById(R.id.bt_get_code);
        btSubmit = findViewById(R.id.bt_submit);
        slInfo = findViewById(R.id.sl_info);
        layoutPermission = findViewById(R.id.layout_permission);
        tvConfirmDes = findViewById(R.id.btn_confirm_des);
        rlInfoDesLayout = findViewById(R.id.rl_info_des_layout);
    }

    @SensorsDataInstrumented
    public final void showScrollInfo(View view) {
        // Hides the description and shows the form; this switch is not reversed anywhere in this
        // class.
        rlInfoDesLayout.setVisibility(View.GONE);
        slInfo.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result carrying data is accepted. Its "bank" extra is read as a `BankName`, and a
        // non-empty text becomes both the branch label and the "bankinfo" value sent on submit.
        if (resultCode == Activity.RESULT_OK && null != data) {
            BankName bankName = (BankName) data.getExtras().get("bank");
            if (bankName != null && !TextUtils.isEmpty(bankName.text)) {
                tvBankName.setText(bankName.text);
                mBankInfo = bankName.text;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the views are set up, because `initView` uses it to choose which layout is
        // visible first.
        isBindInfo = getIntent().getBooleanExtra("is_bind_info", false);
        setContentView(R.layout.activity_recorder_collection_info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks; ticks already queued are dropped by the handler once the activity
        // is collected.
        if (countdownExecutor != null) {
            countdownExecutor.shutdown();
        }
    }
}
