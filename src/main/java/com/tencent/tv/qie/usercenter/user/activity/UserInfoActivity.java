/*
 * Shows the signed-in user's profile and lets them change avatar, nickname, sex, area, birthday,
 * phone binding and identity status. UserInfoManager holds the cached profile, and updateUserInfo
 * copies it into the views. That redraw follows a network refresh on resume, on a new intent, on
 * BindMobileEvent and on the local update broadcast, and it also runs directly after some activity
 * results. Sex, area and birthday edits go through UserInfoViewModel, whose LiveData observers
 * rewrite the labels. A handler message starts a one-off background parse of province.json into
 * index-aligned option lists that the area picker reads, while avatar editing runs through
 * AvatarWindow plus the result and permission callbacks.
 */
package com.tencent.tv.qie.usercenter.user.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.Contants;
import com.tencent.tv.qie.base.SoraActivity;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.databinding.ActivityUserInfoBinding;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import tv.douyu.misc.util.GetJsonDataUtil;
import com.tencent.tv.qie.usercenter.user.bean.LocalProvinceBean;
import com.tencent.tv.qie.usercenter.user.dialog.AvatarWindow;
import com.tencent.tv.qie.usercenter.user.event.BindMobileEvent;
import com.tencent.tv.qie.usercenter.user.viewmodel.UserInfoViewModel;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.ApplicationUtil;
import com.tencent.tv.qie.util.DisPlayUtil;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.web.WebActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.bean.UserBean;
import tv.douyu.misc.util.CommonUtils;
import tv.douyu.misc.util.EncryptionUtil;
import tv.douyu.model.bean.ParameterBean;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.QieBottomToolsDialog;

@Route(path = "/app/user_info")
public class UserInfoActivity extends SoraActivity {

    /**
     * Message codes posted to userInfoHandler while the province data is loaded on the worker
     * thread.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Request codes passed to startActivityForResult or ARouter navigation and matched again in
     * onActivityResult; only results with RESULT_OK get past its early return.
     */
    public static final int REQUEST_MOBILE_BIND = 34;
    private static final int REQUEST_EMAIL_BIND = 17;
    private static final int REQUEST_QQ_BIND = 51;
    private static final int REQUEST_CHANGE_PASSWORD = 68;
    private static final int REQUEST_MODIFY_NICKNAME = 85;
    public static final int REQUEST_RECORD_AUTH = 86;

    private EventBus mEventBus;
    private UserInfoViewModel mViewModel;
    private ActivityUserInfoBinding viewBinding;
    private UserInfoManager mUserinfoManager;
    private int mLoginType;
    private UMShareAPI mUMShareAPI;
    private OptionsPickerView mProvincePicker;
    private TimePickerView mTimePickerView;
    private UserInfoHandler userInfoHandler;
    private AvatarWindow avatarWindow;
    /**
     * Level figures taken from the launching intent's extras; they are only forwarded into the
     * JSON sent to the level web page and may be null when the extras are missing.
     */
    private String exp;
    private String nextExp;
    private String proportion;

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    /**
     * The binding must be inflated and set before init, because bindViews and updateUserInfo write
     * into it. EventBus registration happens here, so BindMobileEvent can arrive from the moment
     * the screen exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityUserInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(viewBinding.getRoot());
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        mLoginType = MmkvManager.Companion.getInstance().getLoginType();
        init();
    }


    @Override
    public void initSystemBarTintManager() {
        // Uses ImmersionBar to size the top_view placeholder to the status bar and to request dark
        // status-bar icons for the light header.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true, 0.4f).init();
    }


    /**
     * The order matters here. The handler must exist before MSG_LOAD_DATA is sent and before
     * parseData can post a failure. mUserinfoManager must be assigned before bindViews and
     * updateUserInfo read from it. The view model must be observed before any picker or dialog can
     * call it.
     */
    public void init() {
        mUMShareAPI = UMShareAPI.get(this);
        userInfoHandler = new UserInfoHandler(this);
        initViewModel();
        exp = getIntent().getStringExtra("exp");
        nextExp = getIntent().getStringExtra("next_exp");
        proportion = getIntent().getStringExtra("proportion");
        mUserinfoManager = UserInfoManager.Companion.getInstance();
        bindViews();
        updateUserInfo();
        registerReceiver();
        userInfoHandler.sendEmptyMessage(MSG_LOAD_DATA);
        initDatePicker();
        avatarWindow = new AvatarWindow(this, viewBinding.mainLayout);
        viewBinding.tvUid.setText(UserInfoManager.Companion.getInstance().getUid());
    }

    /**
     * Observers are bound to this activity's lifecycle, so they deliver only while the screen is
     * active. Each successful edit reported by the view model rewrites its label directly instead
     * of waiting for a full profile refresh.
     */
    private void initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        mViewModel.getModifySexResult().observe(this, s -> {
            // Sex codes map as "0" to 保密, "1" to 男 and "2" to 女, and any other value also shows
            // 保密; for example a result of "1" displays 男.
            switch (s) {
                case "0":
                    viewBinding.tvSex.setText("保密");
                    break;
                case "1":
                    viewBinding.tvSex.setText("男");
                    break;
                case "2":
                    viewBinding.tvSex.setText("女");
                    break;
                default:
                    viewBinding.tvSex.setText("保密");
                    break;
            }
            viewBinding.tvSex.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
            // Resets the typeface as well as the colour, so the label always ends up in the
            // default style after an edit.
            viewBinding.tvSex.setTypeface(Typeface.DEFAULT);
        });
        mViewModel.getModifyAddressResult().observe(this, s -> {
            viewBinding.tvArea.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
            viewBinding.tvArea.setText(s);
        });
        // Every error the view model reports produces the same generic modify_error warning toast,
        // whichever edit failed.
        mViewModel.getError().observe(this, requestError -> ToastUtils.getInstance().warning(R.string.modify_error, 0, true).show());
    }

    /**
     * hasRegister stops a second registration of the same receiver. LocalBroadcastManager limits
     * delivery to broadcasts sent inside this process.
     */
    private void registerReceiver() {
        if (!hasRegister) {
            IntentFilter intentFilter = new IntentFilter("air.tv.douyu.android.action.update.user.info");
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
            hasRegister = true;
        }
    }

    /**
     * Also detaches this activity from the default EventBus, and unregisters the receiver only
     * when it was registered, clearing the flag afterwards.
     */
    private void unregisterReceiver() {
        EventBus.getDefault().unregister(this);
        if (hasRegister) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            hasRegister = false;
        }
    }

    /**
     * By EventBus naming, this handler runs on the main thread. A phone-binding event triggers a
     * full profile fetch rather than just a redraw.
     */
    public void onEventMainThread(BindMobileEvent event) {
        requestUserInfo();
    }

    /**
     * On the update action the receiver only redraws from the data UserInfoManager already holds;
     * no network request is made.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the broadcast to the Sensors Data push tracker before the action is checked.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if ("air.tv.douyu.android.action.update.user.info".equals(intent.getAction())) {
                updateUserInfo();
            }
        }
    };
    private boolean hasRegister;

    /**
     * Each return to this screen refetches the profile. It then checks whether a password change
     * just completed, which logs the user out and closes the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "mine_usercenter_open");
        LogUtil.d("tag", "onResume");
        requestUserInfo();
        onModifyPasswordSuccessed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        requestUserInfo();
    }

    /**
     * Does nothing while logged out. Otherwise, the callback redraws the views once
     * UserInfoManager has refreshed its profile, and it returns null to satisfy the Kotlin
     * Unit-returning function type.
     */
    private void requestUserInfo() {
        if (!mUserinfoManager.isLogin()) {
            return;
        }
        mUserinfoManager.refreshUserDetail(this, new Function1<UserBean, Unit>() {
            @Override
            public Unit invoke(UserBean userBean) {
                updateUserInfo();
                LogUtil.i("yd", "refreshUserDetail");
                return null;
            }
        });
    }

    /**
     * The flag is cleared before finish, so later onResume or result callbacks do not open the
     * login screen a second time. The logout happens before navigating, so the login page starts
     * from a signed-out state.
     */
    private void onModifyPasswordSuccessed() {
        if (mUserinfoManager.isChangePasswordSuccess()) {
            UserInfoManager.Companion.getInstance().logout();
            ARouterNavigationManager.Companion.getInstance().login("修改密码");
            mUserinfoManager.setChangePasswordSuccess(false);
            finish();
        }
    }

    /**
     * One listener instance serves every row and dispatches on view id. rl_birthday is looked up
     * with findViewById instead of through the binding.
     */
    private void bindViews() {
        viewBinding.userTxt.setText(mUserinfoManager.getUserInfoElemS("nickname"));
        OnClickListener clickListener = new OnClickListener();
        viewBinding.bindMobileBtn.setOnClickListener(clickListener);
        viewBinding.mobileTxt.setOnClickListener(clickListener);
        viewBinding.avatarHint.setOnClickListener(clickListener);
        viewBinding.avatarImage.setOnClickListener(clickListener);
        viewBinding.icPhoto.setOnClickListener(clickListener);
        viewBinding.rlGotoAuth.setOnClickListener(clickListener);
        viewBinding.rlLevel.setOnClickListener(clickListener);
        viewBinding.rlProvince.setOnClickListener(clickListener);
        viewBinding.rlSex.setOnClickListener(clickListener);
        viewBinding.rlUserSign.setOnClickListener(clickListener);
        viewBinding.ivUserBack.setOnClickListener(clickListener);
        viewBinding.rlBindThird.setOnClickListener(clickListener);
        viewBinding.rlReceiveAddress.setOnClickListener(clickListener);
        viewBinding.rlDeleteUser.setOnClickListener(clickListener);
        viewBinding.getRoot().findViewById(R.id.rl_birthday).setOnClickListener(clickListener);
    }

    /**
     * Static, and it holds the activity through a WeakReference, so queued messages do not keep a
     * destroyed activity alive. onDestroy also clears any pending messages.
     */
    public static class UserInfoHandler extends Handler {
        private WeakReference<UserInfoActivity> bmWeakReference;

        private UserInfoHandler(UserInfoActivity mActivity) {
            bmWeakReference = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The activity may already have been collected, in which case the message is dropped.
            UserInfoActivity mActivity = bmWeakReference.get();
            if (mActivity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    mActivity.handleLoadData();
                    break;
            }
        }
    }

    /**
     * The thread field makes the province parse start at most once per activity instance, however
     * many MSG_LOAD_DATA messages arrive; the work runs off the main thread.
     */
    private void handleLoadData() {
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    initJsonData();
                }
            });
            thread.start();
        }
    }

    /**
     * Runs on the worker thread. It builds three index-aligned lists: options2Items.get(i) holds
     * the city names of province i, and options3Items.get(i).get(j) holds the areas of city j. A
     * city with no areas gets a single empty string. For example, a province with city A (areas x,
     * y) and city B (no areas) gives [A, B] and [[x, y], [""]].
     */
    private void initJsonData() {
        GetJsonDataUtil jsonDataUtil = new GetJsonDataUtil();
        String JsonData = jsonDataUtil.getJson(this, "province.json");
        ArrayList<LocalProvinceBean> localProvinceBeans = parseData(JsonData);
        if (localProvinceBeans == null) {
            return;
        }
        for (int i = 0; i < localProvinceBeans.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();

            // getCity() is checked on every pass, so a province with a null city list adds an
            // empty city list and an empty area list, keeping the indexes aligned.
            for (int j = 0; localProvinceBeans.get(i).getCity() != null && j < localProvinceBeans.get(i).getCity().size(); j++) {
                String CityName = localProvinceBeans.get(i).getCity().get(j).getName();
                CityList.add(CityName);
                ArrayList<String> City_AreaList = new ArrayList<>();

                if (localProvinceBeans.get(i).getCity().get(j).getArea() == null || localProvinceBeans.get(i).getCity().get(j).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(localProvinceBeans.get(i).getCity().get(j).getArea());
                }
                Province_AreaList.add(City_AreaList);
            }

            options2Items.add(CityList);

            options3Items.add(Province_AreaList);
        }
        // options1Items is volatile and written only after the other two lists are filled, so a
        // main-thread reader that sees the new list also sees the city lists complete.
        options1Items = localProvinceBeans;
        userInfoHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Each element of the JSON array is turned into a LocalProvinceBean with fastjson. Any
     * exception, including a non-object element where optJSONObject yields null, posts
     * MSG_LOAD_FAILED and returns whatever was parsed before it. For example, if element 3 fails,
     * the result holds elements 0 to 2.
     */
    public ArrayList<LocalProvinceBean> parseData(String result) {
        ArrayList<LocalProvinceBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            for (int i = 0; i < data.length(); i++) {
                LocalProvinceBean entity = JSON.parseObject(data.optJSONObject(i).toString(), LocalProvinceBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            userInfoHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }


    /**
     * Recreates the AvatarWindow if it is missing, anchoring it to mainLayout, then shows it.
     */
    public void modifyAvatar(View view) {
        if (avatarWindow == null) {
            avatarWindow = new AvatarWindow(this, viewBinding.mainLayout);
        }
        avatarWindow.showAvatarWindow();
    }

    /**
     * Sends the nickname currently shown as old_name. A RESULT_OK return under
     * REQUEST_MODIFY_NICKNAME redraws the screen from the updated cache.
     */
    public void modifyNickName(View view) {
        MobclickAgent.onEvent(this, "6_usercenter_function_click", "2");
        Bundle bundle = new Bundle();
        bundle.putString("old_name", viewBinding.userTxt.getText().toString());
        SwitchUtil.startActivityForResult(getActivity(), ModifyNickNameActivity.class, bundle, REQUEST_MODIFY_NICKNAME);
    }

    /**
     * Opens the password page in WebActivity with a title. The REQUEST_CHANGE_PASSWORD result goes
     * through onModifyPasswordSuccessed, which acts only if UserInfoManager has recorded a
     * successful change.
     */
    public void changePwd(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", getChangePasswordWebUrl());
        bundle.putString("title", getResources().getString(R.string.password_modify));
        SwitchUtil.startActivityForResult(getActivity(), WebActivity.class, bundle, REQUEST_CHANGE_PASSWORD);
    }

    public void goBack(View view) {
        onBackPressed();
    }

    public String getChangePasswordWebUrl() {
        List<ParameterBean> sp = new ArrayList<>();
        sp.add(new ParameterBean("token", Contants.getToken()));
        sp.add(new ParameterBean("host", QieNetClient2.BASE_URL.replace("/api/v1/", "").replace("https://", "").replace("http://", "")));
        String requestUrl = QieNetClient.FIND_PASSWORLD_BASE_URL + "?";
        return EncryptionUtil.getEncryptionString(requestUrl, sp, null, false);
    }


    /**
     * Pending handler messages are removed so that no load callback reaches the activity after
     * this point; the UMShareAPI instance and the local receiver are released too.
     */
    @Override
    public void onDestroy() {
        mEventBus.unregister(this);
        if (userInfoHandler != null) {
            userInfoHandler.removeCallbacksAndMessages(null);
        }
        UMShareAPI.get(getApplicationContext()).release();
        unregisterReceiver();
        MobclickAgent.onEvent(this, "usercenter_click_goback");
        super.onDestroy();
    }

    /**
     * An inner class, so it can reach the activity's fields and helpers. Inside this activity its
     * name refers to this class rather than View.OnClickListener.
     */
    public class OnClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // A rapid repeat tap is ignored, but it is still reported to the click tracker before
            // returning.
            if (CommonUtils.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            int id = view.getId();
            if (id == R.id.bind_mobile_btn) {
                MobclickAgent.onEvent(UserInfoActivity.this, "6_usercenter_function_click", "4");
                SwitchUtil.startActivityForResult(getActivity(), BindMobileActivity.class, null, REQUEST_MOBILE_BIND);
            } else if (id == R.id.mobile_txt) {
                MobclickAgent.onEvent(UserInfoActivity.this, "6_usercenter_function_click", "4");
                Bundle bundle = new Bundle();
                bundle.putString("tel", mUserinfoManager.getUserInfoElemS("mobilePhone"));
                readyGo(TelNumberActivity.class, bundle);
            } else if (id == R.id.avatar_image || id == R.id.avatar_hint || id == R.id.ic_photo) {
                modifyAvatar(viewBinding.mainLayout);
                MobclickAgent.onEvent(UserInfoActivity.this, "6_usercenter_function_click", "1");
            } else if (id == R.id.rl_goto_auth) {
                if (!mUserinfoManager.hasBindPhone()) {
                    ToastUtils.getInstance().toast(getString(R.string.open_recorder_need_bind_phone));
                    Intent intent = new Intent(UserInfoActivity.this, BindMobileActivity.class);
                    intent.putExtra("intent_flag", 1);
                    startActivity(intent);
                } else {
                    ARouter.getInstance().build("/recorder/id_auth").navigation(UserInfoActivity.this, REQUEST_RECORD_AUTH);
                }
                MobclickAgent.onEvent(UserInfoActivity.this, "6_usercenter_function_click", "5");
            } else if (id == R.id.rl_level) {
                MobclickAgent.onEvent(UserInfoActivity.this, "6_usercenter_function_click", "6");
                // The uid, level and intent-supplied experience figures go into a JSON object
                // whose text is appended as the data query parameter. A JSONException only skips
                // the remaining keys; the page still opens.
                JSONObject data = new JSONObject();
                try {
                    data.put("uid", UserInfoManager.Companion.getInstance().getUserInfoElemS("uid"));
                    data.put("lv", UserInfoManager.Companion.getInstance().getUserInfoElemInt("lv"));
                    data.put("exp", exp);
                    data.put("next_exp", nextExp);
                    data.put("proportion", proportion);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(UserInfoActivity.this, OtherWebActivity.class);
                intent.putExtra("url", QieNetClient.NODE_BASE_URL + "/member/index" + "?version=" + ApplicationUtil.versionName + "&data=" + data.toString());
                startActivity(intent);
            } else if (id == R.id.rl_province) {
                openPickerView();
            } else if (id == R.id.rl_sex) {
                // Offers only 男 and 女. Any picked text other than 男 maps to code 2, and the change
                // reaches the label through the modifySex LiveData observer.
                QieBottomToolsDialog sexDialog = new QieBottomToolsDialog();
                Bundle bundle = new Bundle();
                ArrayList<String> functions = new ArrayList<>();
                functions.add("男");
                functions.add("女");
                bundle.putString("header_text", "请选择性别");
                bundle.putStringArrayList("functions_list", functions);
                sexDialog.setArguments(bundle);
                sexDialog.show(getSupportFragmentManager(), "sex_dialog");
                sexDialog.setOnFunctionClickListener(function -> {
                    int sex = 2;
                    if ("男".equals(function)) {
                        sex = 1;
                    } else {
                        sex = 2;
                    }
                    mViewModel.modifySex(sex);
                });
            } else if (id == R.id.rl_user_sign) {
                UserSignatureActivity.Companion.jump();
            } else if (id == R.id.iv_user_back) {
                onBackPressed();
            } else if (id == R.id.rl_bind_third) {
                ARouter.getInstance().build("/app/bind_third_account_activity").navigation();
            } else if (id == R.id.rl_receive_address) {
                ARouterNavigationManager.getInstance().gotoWebActivity(QieNetClient.NODE_BASE_URL + "/cms/special/2018/liverlottery#/index", false);
            } else if (id == R.id.rl_delete_user) {
                startActivity(new Intent(getContext(), UserLogOffActivity.class));
            } else if (id == R.id.rl_birthday) {
                mTimePickerView.show();
            }
            // Every click that passes the double-tap check is reported here, whichever branch
            // handled it.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }


    /**
     * Calendar months are zero-based, so month 0 is January. The picker starts on 2000-01-01 and
     * allows dates from 1970-01-01 up to the current time. Only the year, month and day wheels are
     * shown. The selection is sent to the view model as epoch milliseconds.
     */
    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2000, 0, 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mViewModel.modifyBirthDay(date.getTime());
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        final TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        final TextView tvTitle = v.findViewById(R.id.tv_title);
                        // The custom layout supplies its own cancel and confirm buttons. Confirm
                        // calls returnData, which hands the wheel selection to the
                        // OnTimeSelectListener above, then closes the picker.
                        tvTitle.setText(R.string.birthday_date);
                        tvCancel.setOnClickListener(v1 -> {
                            mTimePickerView.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                        });
                        tvConfirm.setOnClickListener(v12 -> {
                            mTimePickerView.returnData();
                            mTimePickerView.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v12);
                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .build();
    }

    /**
     * Filled by the worker thread in initJsonData and read by openPickerView on the main thread.
     * Index i in the first two lists belongs to the same province.
     */
    private volatile ArrayList<LocalProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private Thread thread;

    /**
     * Does nothing until the background parse has published a non-empty list, so early taps are
     * ignored. A new two-level province and city picker is built on every open; the area lists are
     * not passed to it.
     */
    private void openPickerView() {
        if (options1Items == null || options1Items.isEmpty()) {
            return;
        }
        mProvincePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The chosen indexes select text from the aligned lists; for example, options1 = 2
                // and options2 = 0 sends the third province's name and that province's first city.
                mViewModel.modifyAddress(options1Items.get(options1).getPickerViewText(), options2Items.get(options1).get(options2));
            }
        })
                .setLayoutRes(R.layout.layout_province_picker, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        final TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        final TextView ivClose = v.findViewById(R.id.tv_title);
                        ivClose.setText(R.string.choose_location);
                        tvCancel.setOnClickListener(v12 -> {
                            mProvincePicker.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v12);
                        });
                        tvConfirm.setOnClickListener(v1 -> {
                            mProvincePicker.returnData();
                            mProvincePicker.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(DisPlayUtil.dip2px(getContext(), 20), DisPlayUtil.dip2px(getContext(), 20), DisPlayUtil.dip2px(getContext(), 20))
                .setContentTextSize(20)
                .build();
        mProvincePicker.setPicker(options1Items, options2Items);
        mProvincePicker.show();

    }


    /**
     * Rebuilds every profile field from the cached data in UserInfoManager. It is called on the
     * main thread after refreshes, broadcasts and activity results.
     */
    private void updateUserInfo() {
        String uid = mUserinfoManager.getUid();
        String nickname = mUserinfoManager.getUserInfoElemS("nickname");
        QieNetClient.getUserAvatar(uid);
        System.currentTimeMillis();
        // Appending the current time in whole seconds changes the avatar URL on each refresh, so a
        // cached image is not reused. For example, 12345 ms gives random=12, and two calls within
        // the same second produce the same URL.
        viewBinding.avatarImage.setImageURI(QieNetClient.getUserAvatar(uid) + "&random=" + System.currentTimeMillis() / 1000);
        viewBinding.userTxt.setText(nickname);
        mUserinfoManager.getUserInfoElemS("email");
        mUserinfoManager.getUserInfoElemS("email_status");
        // Same code-to-label mapping as the sex observer; an empty or missing value also shows 保密.
        if (!TextUtils.isEmpty(mUserinfoManager.getUserInfoElemS("sex"))) {
            final String sex = mUserinfoManager.getUserInfoElemS("sex");
            switch (sex) {
                case "0":
                    viewBinding.tvSex.setText("保密");
                    break;
                case "1":
                    viewBinding.tvSex.setText("男");
                    break;
                case "2":
                    viewBinding.tvSex.setText("女");
                    break;
                default:
                    viewBinding.tvSex.setText("保密");
                    break;
            }
            viewBinding.tvSex.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
        } else {
            viewBinding.tvSex.setText("保密");
            viewBinding.tvSex.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
        }
        // An area is shown only when both province and city are non-empty, as "province city". If
        // either is missing, the grey please_choose prompt is shown instead.
        if (TextUtils.isEmpty(mUserinfoManager.getUserInfoElemS("province")) || TextUtils.isEmpty(mUserinfoManager.getUserInfoElemS("city"))) {
            viewBinding.tvArea.setText(R.string.please_choose);
            viewBinding.tvArea.setTextColor(ContextCompat.getColor(this, R.color.text_color_grey));
        } else {
            viewBinding.tvArea.setText(String.format("%1$s %2$s", mUserinfoManager.getUserInfoElemS("province"), mUserinfoManager.getUserInfoElemS("city")));
            viewBinding.tvArea.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
        }
        String mobilePhone = mUserinfoManager.getUserInfoElemS("mobilePhone");
        updatePhoneStatus(mUserinfoManager.hasBindPhone(), mobilePhone);
        mUserinfoManager.getUserInfoElemS("qq");
        // Identity status "2" shows certified and "1" shows under review, and both disable the
        // auth row. Any other value, including empty, re-enables it and shows the
        // not-authenticated hint.
        if ("2".equals(mUserinfoManager.getUserInfoElemS("ident_status"))) {
            viewBinding.rlGotoAuth.setClickable(false);
            viewBinding.tvIdCardNum.setText(R.string.certified);
            viewBinding.tvIdCardNum.setVisibility(View.VISIBLE);
            viewBinding.tvNoAuth.setVisibility(View.GONE);
        } else if ("1".equals(mUserinfoManager.getUserInfoElemS("ident_status"))) {
            viewBinding.rlGotoAuth.setClickable(false);
            viewBinding.tvIdCardNum.setText(R.string.cover_status_examining);
            viewBinding.tvIdCardNum.setVisibility(View.VISIBLE);
            viewBinding.tvNoAuth.setVisibility(View.GONE);
        } else {
            viewBinding.rlGotoAuth.setClickable(true);
            viewBinding.tvIdCardNum.setVisibility(View.GONE);
            viewBinding.tvNoAuth.setVisibility(View.VISIBLE);
        }
        viewBinding.userLevel.setText(String.format(getString(R.string.user_info_lv), mUserinfoManager.getUserInfoElemInt("lv")));
    }

    /**
     * A number is shown only when the account is marked as bound and the number has data. A bound
     * flag with an empty number still shows the bind button.
     */
    private void updatePhoneStatus(boolean hasBindMobile, String mobilePhone) {
        if (hasBindMobile && StringUtil.hasData(mobilePhone)) {
            viewBinding.mobileTxt.setVisibility(View.VISIBLE);
            viewBinding.mobileTxt.setText(mobilePhone);
            viewBinding.bindMobileBtn.setVisibility(View.GONE);
        } else {
            viewBinding.mobileTxt.setVisibility(View.GONE);
            viewBinding.bindMobileBtn.setVisibility(View.VISIBLE);
        }
    }

    private boolean isUpdateAvatar = false;

    /**
     * Every result is passed to UMShareAPI first, including cancelled ones, because the RESULT_OK
     * filter comes after that call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("yd", "onActivityResult" + data);
        mUMShareAPI.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case REQUEST_MOBILE_BIND:
                MobclickAgent.onEvent(this, "usercenter_bind_number_change_return_usercenter");
                updateUserInfo();
                break;
            case REQUEST_MODIFY_NICKNAME:
                MobclickAgent.onEvent(this, "revise_name_return_usercenter");
                updateUserInfo();
                break;
            case REQUEST_QQ_BIND:
                updateUserInfo();
                break;
            case REQUEST_CHANGE_PASSWORD:
                onModifyPasswordSuccessed();
                break;
            case REQUEST_RECORD_AUTH:
                finish();
                break;
            case REQUEST_EMAIL_BIND:
                updateUserInfo();
                break;
            case 18:
                // The URI returned in the result data is handed to AvatarWindow for editing; a
                // null intent is skipped.
                if (null != data) {
                    avatarWindow.editPicture(data.getData());
                }
                break;
            case 289:
                // Photo taken by the camera: hand it over for cropping
                Uri captureUri = FileProvider.getUriForFile(this, "com.tencent.tv.qie.provider", avatarWindow.getOutputCaptureImageFile());
                avatarWindow.editPicture(captureUri);
                break;
            case 290:
                if (null != data) {
                    LogUtil.d("tag", "REQUEST_EDIT_PIC");
                    try {
                        // The edited image file must exist. Decoding it into a bitmap checks that
                        // it can be read before it is shown and uploaded, and a null bitmap
                        // produces the failure snackbar instead.
                        File editFile = avatarWindow.getOutputEditImageFile();
                        if (editFile.exists()) {
                            Uri editUri = Uri.fromFile(editFile);
                            Bitmap editBitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), editUri);
                            if (null != editBitmap) {
                                // Glide loads the local file after a one-second delay with both
                                // disk and memory caching off, so an earlier avatar cached by
                                // Glide does not replace the new one. The upload starts right
                                // away, without waiting for that display.
                                viewBinding.avatarImage.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(getContext()).load(editUri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).transform(new CircleCrop()).into(viewBinding.avatarImage);

                                    }
                                }, 1000);
                                avatarWindow.uploadPhoto(editUri);
                            } else
                                ToastUtils.getInstance().toastBySnackbar(viewBinding.mainLayout, getResources().getString(R.string.get_cutpic_failed));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;

        }

    }

    /**
     * On a grant for either request, AvatarWindow starts the camera or the gallery and then
     * dismisses itself. A denial or an empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 785:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    avatarWindow.takePicture();
                    avatarWindow.dismiss();
                }
                break;
            case 1041:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    avatarWindow.choosePictureFromGallery();
                    avatarWindow.dismiss();
                }
                break;
        }
    }

    /**
     * Back first closes an open avatar window; only when no window is showing does it leave the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (avatarWindow != null && avatarWindow.isShowing()) {
            avatarWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

}
