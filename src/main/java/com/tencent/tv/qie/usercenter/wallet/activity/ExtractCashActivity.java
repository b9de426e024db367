/*
 * Shows the user's withdrawable balance and allows a withdrawal only when three conditions hold: a
 * bound phone, a bound WeChat account and a balance above zero. initData posts a profits request,
 * and its success callback fills hasMoney and mIsVerifyWechat, which extractCash later reads to
 * choose between a red no-money hint, a yellow steps hint and a full-screen QR popup. The popup's
 * save button draws the QR drawable into a bitmap and writes it as a JPEG through MediaStore.
 * onResume refreshes the phone-binding label, and a RESULT_OK from the verify-phone screen marks
 * WeChat as bound.
 */
package com.tencent.tv.qie.usercenter.wallet.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.user.activity.ExtractCashVerifyPhoneActivity;
import com.tencent.tv.qie.usercenter.wallet.bean.ExtractCashBalanceBean;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.pelvolix.videoplayer.R;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.FileUtil;
import tv.douyu.user.manager.UserInfoManager;

/**
 * 提现页面
 */
@Route(path = "/app/extract_cash")
public class ExtractCashActivity extends SoraActivity {
    /**
     * Looked up in initView from the activity_extract_cash layout that onCreate sets.
     */
    ImageView ivBack;
    TextView tvCapitalDetail;
    RelativeLayout rlTop;
    TextView tvCanExtract;
    TextView tvExtract;
    TextView tvExtractHint;
    TextView tvBindPhone;
    TextView tvBindWx;
    /**
     * Set only by the profits success callback, so it stays false until that response arrives and
     * a tap before then shows the no-money hint.
     */
    private boolean hasMoney;
    /**
     * True when the server reports isBind == 1, or after the verify-phone screen returns
     * RESULT_OK.
     */
    private boolean mIsVerifyWechat;

    /**
     * Request code that onActivityResult matches to pick up the WeChat verification result.
     */
    private static int REQUEST_VERIFY_PHONE = 1000;

    /**
     * Built lazily on the first successful extract tap and reused after that.
     */
    private PopupWindow mSaveQrcodeWindow;

    public static final int REQUEST_PERMISSON_CAPTURE = 0x0000003;


    @Override
    public boolean getToolbarShow() {
        return false;
    }

    /**
     * Uses the layout's top_view as the status-bar spacer and switches to dark status-bar icons;
     * ImmersionBar applies 0.4f as the status-bar alpha on devices that can't show dark icons.
     */
    @Override
    public void initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(com.tencent.tv.qie.R.id.top_view).statusBarDarkFont(true, 0.4f).init();
    }

    @Override
    public void initView() {
        super.initView();
        ivBack = (ImageView) findViewById(com.tencent.tv.qie.R.id.iv_back);
        tvCapitalDetail = (TextView) findViewById(com.tencent.tv.qie.R.id.tv_capital_detail);
        rlTop = (RelativeLayout) findViewById(com.tencent.tv.qie.R.id.rl_top);
        tvCanExtract = (TextView) findViewById(com.tencent.tv.qie.R.id.tv_can_extract);
        tvExtract = (TextView) findViewById(com.tencent.tv.qie.R.id.tv_extract);
        tvExtractHint = (TextView) findViewById(com.tencent.tv.qie.R.id.tv_extract_hint);
        tvBindPhone = (TextView) findViewById(com.tencent.tv.qie.R.id.tv_bind_phone);
        tvBindWx = (TextView) findViewById(com.tencent.tv.qie.R.id.tv_bind_wx);
        // Each listener runs its action first and then reports the click to Sensors Data
        // analytics.
        ivBack.setOnClickListener(v -> {
            goback();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvBindWx.setOnClickListener(v -> {
            bindWeChat();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvBindPhone.setOnClickListener(v -> {
            bindPhone();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvExtract.setOnClickListener(v -> {
            extractCash();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvCapitalDetail.setOnClickListener(v -> {
            gotoDetail();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    @Override
    public void initData() {
        getUserProfits();
    }


    /**
     * Only the success path is handled, so after a failed request the balance text stays unset and
     * both flags stay false.
     */
    private void getUserProfits() {
        QieNetClient.getIns().put().POST("app_api/app_user_bind/get_user_profits",
                new QieEasyListener<ExtractCashBalanceBean>(this) {

                    @Override
                    public void onQieSuccess(@NotNull QieResult<ExtractCashBalanceBean> qieResult) {
                        // Any isBind value other than 1 counts as unbound and leaves the bind
                        // button enabled.
                        mIsVerifyWechat = qieResult.getData().isBind == 1;
                        if (mIsVerifyWechat) {
                            tvBindWx.setText("已绑定");
                            tvBindWx.setEnabled(false);
                        } else {
                            tvBindWx.setText("绑定");
                            tvBindWx.setEnabled(true);
                        }
                        // The float is shown through string concatenation, so 12.5 shows as "12.5"
                        // with hasMoney true, and 0 shows as "0.0" with hasMoney false.
                        float current = qieResult.getData().balanceInfo.current;
                        hasMoney = current > 0;
                        tvCanExtract.setText(current + "");
                        // The button looks active (selected, black text) only when all three
                        // conditions hold; hasBindPhone is read at response time, and onResume
                        // refreshes only the phone label, not this button.
                        if (UserInfoManager.Companion.getInstance().hasBindPhone() && mIsVerifyWechat && hasMoney) {
                            tvExtract.setSelected(true);
                            tvExtract.setTextColor(ContextCompat.getColor(ExtractCashActivity.this, com.tencent.tv.qie.R.color.black));
                        } else {
                            tvExtract.setTextColor(ContextCompat.getColor(ExtractCashActivity.this, com.tencent.tv.qie.R.color.white));
                            tvExtract.setSelected(false);

                        }


                    }
                }
        );

    }

    //绑定手机号
    public void bindPhone() {
        // Does nothing when a phone is already bound.
        if (!UserInfoManager.Companion.getInstance().hasBindPhone()) {
            ARouterNavigationManager.Companion.getInstance().gotoBindPhone(0);
        }
    }


    //绑定微信，跳转到验证手机号页面
    public void bindWeChat() {
        // Launches verification only while WeChat is unbound; the outcome comes back through
        // onActivityResult.
        if (!mIsVerifyWechat) {
            Intent intent = new Intent(getContext(), ExtractCashVerifyPhoneActivity.class);
            startActivityForResult(intent, REQUEST_VERIFY_PHONE);
        }
    }

    /**
     * 提现按钮
     */
    public void extractCash() {
        // The event is logged on every tap, including taps that stop at a hint.
        MobclickAgent.onEvent(this, "withdrawcash_Receive");
        // The balance is checked first, so with no money the red hint wins even if both bindings
        // are missing.
        if (!hasMoney) {
            tvExtractHint.setVisibility(View.VISIBLE);
            tvExtractHint.setText("尚无可提现金额，多多参与相关活动吧！");
            tvExtractHint.setTextColor(ContextCompat.getColor(ExtractCashActivity.this, com.tencent.tv.qie.R.color.red));
            return;
        }

        // Both bindings present: the hint is hidden and the QR popup is shown; otherwise the
        // yellow hint points the user at the binding steps.
        if (UserInfoManager.Companion.getInstance().hasBindPhone() && mIsVerifyWechat) {
            tvExtractHint.setVisibility(View.GONE);
            //关注公众号
            showSaveQrcodeWindow();
        } else {
            tvExtractHint.setVisibility(View.VISIBLE);
            tvExtractHint.setText("请按以下步骤进行提现！");
            tvExtractHint.setTextColor(ContextCompat.getColor(ExtractCashActivity.this, com.tencent.tv.qie.R.color.color_yellow_ffb500));
        }

    }

    public void gotoDetail() {
        startActivity(new Intent(ExtractCashActivity.this, ExtractCashDetailActivity.class));
    }

    public void goback() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The views that initView looks up come from this layout.
        setContentView(com.tencent.tv.qie.R.layout.activity_extract_cash);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns early while the views have not been looked up yet.
        if (tvBindPhone == null) {
            return;
        }
        // Runs on every resume, so returning from the bind-phone screen updates the label.
        if (UserInfoManager.Companion.getInstance().hasBindPhone()) {
            tvBindPhone.setEnabled(false);
            tvBindPhone.setText("已绑定");
        } else {
            tvBindPhone.setEnabled(true);
            tvBindPhone.setText("绑定");
        }
    }

    private PopupWindow getPopupWindow(View view) {
        // The window fills the screen and takes focus; the transparent background drawable makes
        // outside touches dismiss it, and turning off clipping lets it extend past the screen
        // bounds.
        PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(R.style.jc_popup_toast_anim);
        return mPopupWindow;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes state: WeChat is marked bound locally without another profits
        // request, and any other result leaves everything as it was.
        if (requestCode == REQUEST_VERIFY_PHONE) {
            if (resultCode == Activity.RESULT_OK) {
                mIsVerifyWechat = true;
                tvBindWx.setText("已绑定");
                tvBindWx.setEnabled(false);
            }
        }
    }

    private void showSaveQrcodeWindow() {
        // Inflated once; the listeners capture this view, so later shows reuse the same widgets.
        if (mSaveQrcodeWindow == null) {
            View view = LayoutInflater.from(this).inflate(com.tencent.tv.qie.R.layout.window_qie_gzh_qrcode, null);
            View rlTopView = view.findViewById(com.tencent.tv.qie.R.id.rl_container);
            rlTopView
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the container area closes the popup.
                            mSaveQrcodeWindow.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
            view.findViewById(com.tencent.tv.qie.R.id.tv_save_qrcode)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The QR ImageView is looked up when the button is tapped and passed
                            // on to be saved.
                            ImageView ivQrcode = view.findViewById(com.tencent.tv.qie.R.id.iv_qrcode);
                            saveQrcode(ivQrcode);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
            mSaveQrcodeWindow = getPopupWindow(view);
        }

        // The isShowing check stops a second show call while the popup is already open.
        if (!mSaveQrcodeWindow.isShowing()) {
            mSaveQrcodeWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }


    /**
     * Renders the QR image to a JPEG in MediaStore. Any exception shows a failure toast,
     * and the window stays open.
     */
    private void saveQrcode(ImageView ivQrcode) {
        try {
            Bitmap bitmap = getBitmap(ivQrcode.getDrawable());
            // HH is a 24-hour field, so at 14:05:09 the name reads 14时05分09秒.
            String name = "企鹅公众号二维码" + new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒").format(new Date()) + ".jpg";
            // The File built from this directory supplies the _data path, and its length later
            // fills _size.
            String path = FileUtil.createDir(SoraApplication.getInstance(), "企鹅公众号二维码");
            File file = new File(path, name);
            long currentTime = System.currentTimeMillis();//获取当前时间
            ContentValues values = new ContentValues();
            ContentResolver contentResolver = getContentResolver();
            values.put("_data", file.getAbsolutePath());
            values.put("title", name);
            values.put("_display_name", name);
            // datetaken is in milliseconds, while date_added and date_modified are in seconds:
            // 123456789 ms becomes 123456.
            values.put("datetaken", currentTime);
            values.put("date_added", currentTime / 1000);
            values.put("date_modified", currentTime / 1000);
            values.put("mime_type", "image/jpeg");
            values.put("width", bitmap.getWidth());
            values.put("height", bitmap.getHeight());
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream os = contentResolver.openOutputStream(uri);
            // The finally block closes the stream even if compress or flush throws; the exception
            // then reaches the outer catch and shows the failure toast.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                os.flush();
            } finally {
                os.close();
            }
            // The bitmap is no longer needed once compressed, so its pixel memory is released
            // here.
            bitmap.recycle();
            values.clear();
            // A second write fills in the size, which is only known after the image has been
            // written.
            values.put("_size", file.length());
            contentResolver.update(uri, values, null, null);
            ToastUtils.getInstance().toast(com.tencent.tv.qie.R.string.capture_save_success);
            mSaveQrcodeWindow.dismiss();


        } catch (Exception e) {
            ToastUtils.getInstance().toast("保存失败");
        }
    }

    /**
     * Draws the drawable at its intrinsic size onto a new canvas; ARGB_8888 keeps alpha for
     * drawables that aren't fully opaque, and RGB_565 uses half the memory for opaque ones
     * (300×300 is 360,000 bytes or 180,000 bytes). A drawable with no intrinsic size reports -1,
     * and createBitmap then throws, which saveQrcode turns into its failure toast.
     */
    private Bitmap getBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;      // 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }
}
