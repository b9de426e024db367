/*
 * Runs a cash-withdrawal screen. It loads the user's profit balance and WeChat binding status from
 * the server, shows phone and WeChat binding on two buttons, and lets the withdraw button act only
 * when all three conditions hold. initData calls loadBalance, whose callback sets wxBound and
 * canExtract, the two fields that extractCash reads. onResume rechecks phone binding each time the
 * screen comes back, and onActivityResult marks WeChat as bound after the verification screen
 * returns OK. When everything is satisfied, withdrawing opens a full-screen QR code popup whose
 * image can be saved as a JPEG into the device's image MediaStore.
 */
package tv.douyu.pay.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.nbpk.R;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.misc.util.FileUtil;
import tv.douyu.pay.bean.ExtractCashBalanceBean;
import com.tencent.tv.qie.usercenter.user.activity.ExtractCashVerifyPhoneActivity;
import tv.douyu.user.manager.UserInfoManger;

public class ExtractCashActivity extends BaseBackActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_capital_detail)
    TextView tvCapitalDetail;
    @BindView(R.id.tv_can_extract)
    TextView tvCanExtract;
    @BindView(R.id.tv_bind_wx)
    TextView tvBindWx;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.tv_extract)
    TextView tvExtract;
    @BindView(R.id.tv_extract_hint)
    TextView tvExtractHint;
    /**
     * Request code passed to startActivityForResult for the phone-verification screen and matched
     * again in onActivityResult; its value is 1000.
     */
    private static int bindRequestCode = 1000;

    public static final int REQUEST_PERMISSON_CAPTURE = 0x3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_cash);
        // Binding must follow setContentView so the annotated fields and click handlers resolve
        // against the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The balance request is the only place that sets wxBound and canExtract from the server.
        // Until its callback runs, both stay false, so a withdraw tap before then shows the
        // no-balance hint.
        loadBalance();
    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    @Override
    protected void initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this);
        // The view with id top_view stands in for the status bar area, with dark status bar icons
        // requested.
        mImmersionBar.statusBarView(R.id.top_view).
                statusBarDarkFont(true, 0.4f).
                init();
    }

    @OnClick(R.id.iv_back)
    protected void goback() {
        finish();
    }

    @OnClick(R.id.tv_bind_wx)
    public void bindWeChat() {
        // Once WeChat is bound the click does nothing; a successful verification is handled in
        // onActivityResult under bindRequestCode.
        if (!wxBound) {
            Intent intent = new Intent(getContext(), ExtractCashVerifyPhoneActivity.class);
            startActivityForResult(intent, bindRequestCode);
        }
    }

    @OnClick(R.id.tv_bind_phone)
    public void bindPhone() {
        // Phone binding goes through the router with no result callback; the outcome is picked up
        // by the check in onResume.
        if (!UserInfoManger.getInstance().hasBindPhone()) {
            ARouterNavigationManager.Companion.getInstance().gotoBindPhone(0);
        }
    }

    /**
     * 点击提现
     */
    @OnClick(R.id.tv_extract)
    protected void extractCash() {
        MobclickAgent.onEvent(ExtractCashActivity.this, "withdrawcash_Receive");
        // Three-way decision: no balance shows a red hint; phone and WeChat both bound opens the
        // QR popup; otherwise a yellow hint asks the user to follow the steps. For example, a
        // balance of 5.0 with the phone bound but wxBound false reaches the last branch.
        if (!canExtract) {
            tvExtractHint.setVisibility(View.VISIBLE);
            tvExtractHint.setText("尚无可提现金额，多多参与相关活动吧！");
            tvExtractHint.setTextColor(getContext().getResources().getColor(R.color.red));
        } else if (UserInfoManger.getInstance().hasBindPhone() && wxBound) {
            tvExtractHint.setVisibility(View.GONE);
            //显示二维码
            showQrPopup();
        } else {
            tvExtractHint.setVisibility(View.VISIBLE);
            tvExtractHint.setText("请按以下步骤进行提现！");
            tvExtractHint.setTextColor(getContext().getResources().getColor(R.color.color_yellow_ffb500));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs instead of touching the view when binding has left tvBindPhone unset.
        if (tvBindPhone == null) {
            Log.i("wallet_info", "bindPhone null");
        } else {
            //绑定手机
            if (UserInfoManger.getInstance().hasBindPhone()) {
                tvBindPhone.setEnabled(false);
                tvBindPhone.setText("已绑定");
            } else {
                tvBindPhone.setEnabled(true);
                tvBindPhone.setText("绑定");
            }
        }
    }

    @OnClick(R.id.tv_capital_detail)
    protected void gotoDetail() {
        startActivity(new Intent(this, ExtractCashDetailActivity.class));
    }

    /**
     * wxBound comes from the server's isBind flag or a successful verification result; canExtract
     * comes from a positive balance.
     */
    private boolean wxBound;
    private boolean canExtract;

    /**
     * 获取余额
     */
    private void loadBalance() {
        APIHelper.getSingleton().extractGetUserProfits(this, new DefaultCallback<ExtractCashBalanceBean>() {
            @Override
            public void onSuccess(ExtractCashBalanceBean data) {
                super.onSuccess(data);
                // Only isBind equal to 1 counts as bound; 0 or any other value is treated as
                // unbound.
                wxBound = data.isBind == 1;
                if (wxBound) {
                    tvBindWx.setText("已绑定");
                    tvBindWx.setEnabled(false);
                } else {
                    tvBindWx.setText("绑定");
                    tvBindWx.setEnabled(true);
                }

                float money = data.balanceInfo.current;
                // A current of 0.0 gives canExtract false and 0.01 gives true. The float is shown
                // by string concatenation, so 12.5 displays as "12.5" and 3 as "3.0".
                canExtract = money > 0;
                tvCanExtract.setText(money + "");

                // Selected state and black text mark the button as ready, using the same three
                // conditions as the QR branch in extractCash. Phone binding is read only at the
                // moment this callback runs.
                if (UserInfoManger.getInstance().hasBindPhone() && wxBound && canExtract) {
                    tvExtract.setSelected(true);
                    tvExtract.setTextColor(getContext().getResources().getColor(R.color.black));
                } else {
                    tvExtract.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvExtract.setSelected(false);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Failure only calls the superclass, so both flags and all texts keep their
                // previous values.
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * Created on first use and reused for later shows.
     */
    private PopupWindow qrPopup;

    private void showQrPopup() {
        if (qrPopup == null) {
            View viewContent = LayoutInflater.from(this).inflate(R.layout.window_qie_gzh_qrcode, null);
            // The close lambda reads the qrPopup field, which is assigned below before the view
            // can receive any click.
            viewContent.findViewById(R.id.iv_close).setOnClickListener(v -> qrPopup.dismiss());
            viewContent.findViewById(R.id.tv_save_qrcode).setOnClickListener(v -> {
                saveQrCode((ImageView) viewContent.findViewById(R.id.iv_qrcode));
            });
            qrPopup = createQrPopup(viewContent);
        }
        // The isShowing check stops a second tap from showing the same popup twice.
        if (!qrPopup.isShowing()) {
            qrPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
    private PopupWindow createQrPopup(View view) {
        // Full-screen and focusable, so the popup takes input while open.
        PopupWindow popup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        // A transparent drawable (color 0) lets the layout's own backdrop show and gives the
        // window a non-null background for outside-touch handling.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        // With clipping disabled, the window may extend over screen decorations such as the status
        // bar.
        popup.setClippingEnabled(false);
        popup.setAnimationStyle(R.style.jc_popup_toast_anim);
        return popup;
    }


    ///保存二维码 到相册
    private void saveQrCode(ImageView ivQrCode) {
        try {
            // Renders whatever drawable the QR ImageView currently shows into a new bitmap.
            Bitmap bmp = drawableToBitmap(ivQrCode.getDrawable());
            String randomname = "企鹅公众号二维码";
            String format = "yyyy年MM月dd日HH时mm分ss秒";
            SimpleDateFormat sdf = new SimpleDateFormat(format);

            // The name ends in a timestamp to the second, so two saves within the same second
            // produce the same name.
            String fileName = randomname + sdf.format(new Date()) + ".jpg";
            // This path is used only for the DATA column and the later size lookup; the image
            // bytes go through the resolver stream, not this File.
            File dir = FileUtil.createDir(FileUtil.createDir() + File.separator + randomname);
            File file = new File(dir, fileName);
            long current = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            ContentResolver resolver = this.getContentResolver();
            values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.ImageColumns.TITLE, fileName);
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, current);
            // DATE_TAKEN is stored in milliseconds, while DATE_ADDED and DATE_MODIFIED are in
            // seconds, hence the division; for example, 12,345 ms becomes 12.
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, current / 1000);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, current / 1000);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.WIDTH, bmp.getWidth());
            values.put(MediaStore.Images.ImageColumns.HEIGHT, bmp.getHeight());

            // insert creates the media row and returns its content URI, which openOutputStream
            // then opens for writing.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream os = resolver.openOutputStream(uri);
            try {
                // JPEG at quality 90 on a 0–100 scale; the finally block closes the stream even if
                // compress or flush throws.
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, os);
                os.flush();
            } finally {
                os.close();
            }
            // The bitmap is no longer needed once compressed, so its pixel memory is released
            // here.
            bmp.recycle();
            values.clear();
            // values is cleared so the second update writes only the size column.
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            resolver.update(uri, values, null, null);
            ToastUtils.getInstance().toast(R.string.capture_save_success);
            // Reached only if every step above succeeded; on any exception the popup stays open
            // and a failure message appears.
            qrPopup.dismiss();
        } catch (Exception e) {
            // Any exception in the steps above, such as a missing drawable or a null stream, ends
            // up here.
            ToastUtils.getInstance().toast("保存失败");
        }
    }


    private Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables that are not fully opaque get ARGB_8888 to keep alpha; opaque ones use RGB_565
        // at half the memory. A 300×300 image takes 360,000 bytes versus 180,000.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds match the intrinsic size, so drawing fills the bitmap exactly.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK under the verification request code marks WeChat as bound; a cancelled
        // result leaves the previous state.
        if (requestCode == bindRequestCode && resultCode == RESULT_OK) {
            wxBound = true;
            tvBindWx.setText("已绑定");
            tvBindWx.setEnabled(false);
        }
    }
}
