/*
 * Shows a picture captcha split into a 3×3 grid of cells, where the user taps four cells in order
 * to claim a reward. Each tap copies that cell of the captcha into a shared scratch bitmap, and a
 * snapshot of it goes into the next empty answer slot. Filling the fourth slot submits the tapped
 * cell indices, with the device id used to fetch the captcha, to one of two API calls chosen by
 * mode. The shared callback either reloads the captcha after a failure or closes the dialog and
 * notifies the caller. setFlag and setTask must be called before the view is created, since
 * onCreateView and submission read them.
 */
package tv.douyu.view.fragment.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import com.tencent.tv.qie.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.control.adapter.SignImageAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.misc.util.CommonUtils;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import tv.douyu.misc.util.LogUtil;
import tv.douyu.misc.util.ToastUtils;
import tv.douyu.model.bean.ImagePostionBean;
import tv.douyu.model.bean.TaskBean;
import tv.douyu.user.manager.UserInfoManger;

public class TaskVerificationFragment extends DialogFragment {

    private final static String TAG = "TaskVerificationFragment";
    public final static float INMAGEVIEW_GRID_ITEM_WIDTH = 41f;
    public final static float INMAGEVIEW_GRID_ITEM_HEIGHT = 31f;

    /**
     * Latest captcha from the server; it stays null until the first load finishes, and grid taps
     * are ignored until then.
     */
    private Bitmap captchaBitmap = null;
    private GridView gridView;
    private SignImageAdapter signAdapter;
    /**
     * Scratch bitmap, 160×40 dp, that each cell or the prompt strip is drawn into before being
     * copied out to an ImageView.
     */
    private Bitmap canvasBitmap;
    private Canvas canvas;
    private Paint paint = new Paint();
    private ProgressDialog progressDialog;

    /**
     * Guards loadCaptcha so only one captcha request is in flight; it is cleared in the completion
     * callback whether or not the request succeeded.
     */
    private boolean requesting = false;
    /**
     * Regenerated on every captcha load and sent again with the answer, so the submission is tied
     * to the same device id as the captcha it answers.
     */
    private String deviceUuid;
    private ProgressBar progressBar;
    private ImageView signImageView1;
    private ImageView signImageView2;
    private ImageView signImageView3;
    private ImageView signImageView4;

    private LinearLayout inputFrame1;
    private LinearLayout inputFrame2;
    private LinearLayout inputFrame3;
    private LinearLayout inputFrame4;
    private TextView certificationChangeView;
    private LinearLayout closeLayout;
    private ImageView deleteImageView;
    private ImageView signCerImageView;

    //是否是在线玉玩
    private int mode = 0;
    private TaskCallBack taskCallBack;
    /**
     * Sent only by the mode-1 request; mode 0 sends task.id instead, so task must be non-null
     * before a mode-0 submission.
     */
    private String extraFirst;
    private String extraSecond;
    private TaskBean task;

    public void setTaskCallBack(TaskCallBack taskCallBack) {
        this.taskCallBack = taskCallBack;
    }

    private UserInfoManger userInfoManager;

    public void setTask(TaskBean task) {
        this.task = task;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * @param mode 0 宝箱领奖  1在线玉玩
     */
    public void setFlag(int mode, String room, String sign) {
        // Must run before the fragment's view is created, because onCreateView picks the layout
        // from mode.
        this.mode = mode;
        this.extraFirst = room;
        this.extraSecond = sign;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature has to come before the dialog gets any content, otherwise Android throws;
        // the fullscreen flag hides the status bar while the dialog is up.
        Dialog dialog = new Dialog(getActivity(), R.style.loginDialog);

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    protected View contentView;
    private int dialogWidth;
    private int dialogHeight;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Both layouts must contain every id that initViews looks up, because those lookups are
        // cast and used without null checks.
        if (mode != 1) { //宝箱领奖
            contentView = inflater.inflate(
                    R.layout.sign_verification_layout, container, false);
        } else { //在线玉玩
            contentView = inflater.inflate(
                    R.layout.online_yuwan_verification_layout, container, false);
        }


        return contentView;
    }

    /**
     * Inflates a custom toast view and shows it centred; a duration of 0 equals
     * Toast.LENGTH_SHORT.
     */
    public void showToast(String quickToastContextStr) {
        Toast quickToast = new Toast(getActivity());
        LayoutInflater inflater_quickToast = getActivity().getLayoutInflater();
        View v = inflater_quickToast.inflate(R.layout.view_toast, null, false);
        TextView quickToastContent = (TextView) v
                .findViewById(R.id.toast_content);
        quickToastContent.setText(quickToastContextStr);
        quickToast.setView(v);

        quickToast.setDuration(0);
        quickToast.setGravity(Gravity.CENTER, 0, 0);
        quickToast.show();
    }

    /**
     * 保存自定义Slot
     */
    private List<ImageViewSignStatus> signStatusList;
    /**
     * Nine source rectangles in captcha pixels, in row-major order, so the grid position of a tap
     * indexes straight into this list.
     */
    private List<ImagePostionBean> positionList;

    /**
     * Depends on getView(), so it can only run after onCreateView; onActivityCreated calls it
     * first, before the adapter and layout sizing that use these views.
     */
    private void initViews() {

        progressDialog = new ProgressDialog(getActivity());
        signStatusList = new ArrayList<>();
        certificationChangeView = (TextView) getView().findViewById(R.id.cerification_change);
        certificationChangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-click guard drops rapid repeat taps, and loadCaptcha separately
                // ignores refreshes while a request is pending.
                if (!CommonUtils.isFastDoubleClick()) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadCaptcha();
                }
            }
        });
        progressBar = (ProgressBar) getView().findViewById(R.id.progress);
        signImageView1 = (ImageView) getView().findViewById(R.id.imageview1);
        signImageView2 = (ImageView) getView().findViewById(R.id.imageview2);
        signImageView3 = (ImageView) getView().findViewById(R.id.imageview3);
        signImageView4 = (ImageView) getView().findViewById(R.id.imageview4);

        inputFrame1 = (LinearLayout) getView().findViewById(R.id.input_frame1);
        inputFrame2 = (LinearLayout) getView().findViewById(R.id.input_frame2);
        inputFrame3 = (LinearLayout) getView().findViewById(R.id.input_frame3);
        inputFrame4 = (LinearLayout) getView().findViewById(R.id.input_frame4);

        gridView = (GridView) getView().findViewById(R.id.sign_imageview);
        signCerImageView = (ImageView) getView().findViewById(R.id.sign_cer_imageview);

        closeLayout = (LinearLayout) getView().findViewById(R.id.sign_close);
        deleteImageView = (ImageView) getView().findViewById(R.id.signdel);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSignStatus();
            }
        });

        initSignSlots();
        userInfoManager = UserInfoManger.getInstance();

    }

    /**
     * The four slots fill in list order; the first slot with a false flag is always the next to be
     * filled.
     */
    private void initSignSlots() {
        ImageViewSignStatus imageViewSignStatus1 = new ImageViewSignStatus(inputFrame1,signImageView1, false, 0);
        signStatusList.add(imageViewSignStatus1);
        ImageViewSignStatus imageViewSignStatus2 = new ImageViewSignStatus(inputFrame2,signImageView2, false, 0);
        signStatusList.add(imageViewSignStatus2);
        ImageViewSignStatus imageViewSignStatus3 = new ImageViewSignStatus(inputFrame3,signImageView3, false, 0);
        signStatusList.add(imageViewSignStatus3);
        ImageViewSignStatus imageViewSignStatus4 = new ImageViewSignStatus(inputFrame4,signImageView4, false, 0);
        signStatusList.add(imageViewSignStatus4);

        positionList = new ArrayList<>();
        // Builds cells row by row: position p has row i = p / 3 and column j = p % 3. For example,
        // p = 5 gives i = 1, j = 2 and the rectangle (110, 40, 165, 80).
        for (int i = 0; i < GRID_SIZE; i++) {
            for (int j = 0; j < GRID_SIZE; j++) {
                ImagePostionBean imagePostionBean = new ImagePostionBean(j * CELL_WIDTH, i * CELL_HEIGHT, (j+1)*CELL_WIDTH, (i+1)*CELL_HEIGHT);
                positionList.add(imagePostionBean);
            }
        }
    }

    private void initGridAdapter() {

        // A single bitmap and canvas are reused for every draw, so each target ImageView gets a
        // copy rather than the shared bitmap.
        canvasBitmap = Bitmap.createBitmap(DisPlayUtil.dip2px(getActivity().getApplicationContext(),160),
                DisPlayUtil.dip2px(getActivity().getApplicationContext(), 40), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(canvasBitmap);

        signAdapter = new SignImageAdapter(positionList);

        gridView.setAdapter(signAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (captchaBitmap != null) {
                    ImagePostionBean imagePostionBean = (ImagePostionBean) ((SignImageAdapter) parent
                            .getAdapter()).getItem(position);
                    // Scales the tapped cell of the captcha to fill the whole scratch canvas,
                    // replacing whatever was drawn there before.
                    canvas.drawBitmap(captchaBitmap, new Rect(imagePostionBean.getLeft(),
                            imagePostionBean.getTop(),
                            imagePostionBean.getRight(),
                            imagePostionBean.getBottom()), new Rect(0, 0,
                            canvas.getWidth(), canvas.getHeight()), paint);

                    // Puts the snapshot in the first free slot and stores the tapped position as
                    // that slot's order. Once all four slots are filled, further taps do nothing
                    // until the slots are reset.
                    for (int i = 0; i < signStatusList.size(); i++) {
                        if (signStatusList.get(i).getSignFlag() == false) {
                            // Copying matters here: if every slot shared canvasBitmap, later draws
                            // would change slots that are already filled.
                            signStatusList.get(i).getImageMap().setImageBitmap(Bitmap.createBitmap(canvasBitmap));
                            signStatusList.get(i).setSignFlag(true);
                            signStatusList.get(i).setOrder(position);

                            // The fourth slot (index 3) completes the answer and triggers
                            // submission. Without a network, the slots stay filled and the user
                            // must clear them or refresh.
                            if (i == 3) {
                                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                                    ToastUtils toast = new ToastUtils(getActivity());
                                    toast.toast("网络未连接");
                                } else {
                                    progressDialog.setMessage("正在提交验证码....");
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();
                                    if (mode == 1) { //在线玉玩
                                        APIHelper.getSingleton().getOnlineYuwan(TaskVerificationFragment.this,
                                                deviceUuid, buildSignOrder(), extraFirst, extraSecond, getCheckSignCallback());
                                        LogUtil.d(TAG,"getYuWanRequest---------");
                                    } else { //宝箱领奖
                                        APIHelper.getSingleton().receiveAward(TaskVerificationFragment.this,
                                                deviceUuid, buildSignOrder(), task.id + "", getCheckSignCallback());

                                    }



                                }

                                // Both breaks end the search after one slot is filled, so one tap
                                // fills exactly one slot.
                                break;
                            }
                            break;
                        }
                    }

                }
            }
        });
    }


    private static Bitmap scaleBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(2f, 2f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    public DefaultStringCallback getCheckSignCallback() {
        return new DefaultStringCallback() {
            @Override
            public void onFailure(String statusCode, String str) {
                // Any failure fetches a new captcha. That also clears the slots through
                // resetSignStatus, because the old answer cannot be sent again.
                loadCaptcha();
                progressDialog.dismiss();
                // TextUtils.isEmpty treats both null and "" as empty and shows a generic retry
                // message; otherwise the server text is shown with its HTML tags removed.
                if (TextUtils.isEmpty(str)) {
                    showToast("链接错误，请刷新验证码重新提交！");
                } else {
                    if (!"".equals(str)) {
                        String messageStr = stripHtmlTags(str);
                        showToast(messageStr);
                        // These three messages say the account must bind a phone and/or email
                        // first, so the dialog closes instead of asking for another try.
                        if ("需要绑定手机和邮箱".equals(messageStr)
                                || "需要绑定邮箱".equals(messageStr)
                                || "需要绑定手机".equals(messageStr)) {
                            dismiss();
                        }
                    }
                }
            }

            @Override
            public void onSuccess(String des) {
                LogUtil.d(TAG, "Result------ONLINEYUWAN:" + des);
                dismiss();
                progressDialog.dismiss();
                // Only mode 1 reads the response body. It expects a JSON object and adds
                // gift_count to the cached user value "gold1"; the other parsed fields are not
                // used afterwards.
                if (mode != 1) {
                    showToast("领取成功");
                } else {
                    JSONObject jsonObject = JSON.parseObject(des);
                    String giftCount = jsonObject.getString("gift_count");
                    String ratio = jsonObject.getString("lack_time");
                    String intervalMessage = jsonObject.getString("ia");
                    String giftLevel = jsonObject.getString("gift_level");
                    if (giftCount != null) {
                        showToast("恭喜您获得" + giftCount + "鱼丸");
                        String currentUserYuwan = userInfoManager
                                .getUserInfoElemS("gold1");
                        userInfoManager.setUserInfoElemS(
                                "gold1",
                                setGold(currentUserYuwan, giftCount));

                    }

                }
                if (taskCallBack != null) {
                    taskCallBack.taskDone();
                }
            }
        };
    }

    /**
     * Joins the four slot orders (cell positions 0–8) in slot order. For example, taps on cells 2,
     * 0, 7, 5 give "2075".
     */
    private String buildSignOrder() {
        StringBuilder signOrder = new StringBuilder();
        for (int i = 0; i < signStatusList.size(); i++) {
            signOrder.append(String.valueOf(signStatusList.get(i).getOrder()));
        }
        return signOrder.toString();
    }

    /**
     * Clears only filled slots; an order of 0 is also a valid cell index, so signFlag, not order,
     * marks whether a slot is filled.
     */
    private void resetSignStatus() {
        for (int i = 0; i < signStatusList.size(); i++) {
            if (signStatusList.get(i).getSignFlag() == true) {
                signStatusList.get(i).getImageMap().setImageBitmap(null);
                signStatusList.get(i).setSignFlag(false);
                signStatusList.get(i).setOrder(0);
            }
        }
    }

    /**
     * True for screen densities from 1.0 up to but not including 2.5. For example, 2.0 gives true
     * and 3.0 gives false, so ldpi screens below 1.0 also get false.
     */
    private boolean isLowDensity() {
        BigDecimal bg = new BigDecimal(getResources().getDisplayMetrics().density);
        return bg.floatValue() >= 1.0f && bg.floatValue() < 2.5;
    }

    /**
     * Mode 1 always uses half the screen width. Mode 0 uses 7/8 on lower-density screens and 4/5
     * otherwise; for example, a 1080 px wide screen at density 3.0 gives 864 px.
     */
    private void adjustLayoutSize() {
        if (isLowDensity()) {
            if (mode == 1) {
                dialogWidth = getResources().getDisplayMetrics().widthPixels * 1 / 2;
            } else {
                dialogWidth = getResources().getDisplayMetrics().widthPixels * 7 / 8;
            }
            deleteImageView.getLayoutParams().width = DisPlayUtil.dip2px(getActivity(), 35f);
            deleteImageView.getLayoutParams().height = DisPlayUtil.dip2px(getActivity(), 30f);
            signCerImageView.getLayoutParams().width = DisPlayUtil.dip2px(getActivity(), 130f);
            signCerImageView.getLayoutParams().height = DisPlayUtil.dip2px(getActivity(), 30f);
        } else {
            if (mode == 1) {
                dialogWidth = getResources().getDisplayMetrics().widthPixels * 1 / 2;
            } else {
                dialogWidth = getResources().getDisplayMetrics().widthPixels * 4 / 5;
            }
        }
        // Changes the window's current attributes object in place instead of passing a new set of
        // parameters to the window.
        getDialog().getWindow().getAttributes().width = dialogWidth;

        // The grid is sized to exactly three item widths so that it wraps into three columns,
        // matching GRID_SIZE.
        int itemWidth = DisPlayUtil.dip2px(getActivity(), INMAGEVIEW_GRID_ITEM_WIDTH);
        int columns = 3;
        gridView.getLayoutParams().width = columns * itemWidth;
    }

    /**
     * The order matters: views must exist before the adapter is bound, and the adapter and canvas
     * must exist before a loaded captcha is drawn.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();

        initGridAdapter();
        adjustLayoutSize();
        loadCaptcha();

    }

    /**
     * Size of one captcha cell in captcha pixels; the 3×3 grid covers the top 165×120 of the
     * image.
     */
    private final static int CELL_WIDTH = 55;
    private final static int CELL_HEIGHT = 40;
    private final static int GRID_SIZE = 3;

    /**
     * Without a network it only shows a toast and leaves the current captcha and slots untouched.
     */
    private void loadCaptcha() {

        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils toast = new ToastUtils(getActivity());
            toast.toast("网络未连接");

        } else {
            if (requesting)
                return;
            resetSignStatus();
            requesting = true;
            deviceUuid = DeviceUtils.getMD5UUID(getActivity());
            APIHelper.getSingleton().getTaskCaptcha(this, deviceUuid,
                    new FutureCallback<Bitmap>() {
                        @Override
                        public void onCompleted(Exception e, Bitmap bitmap) {
                            requesting = false;
                            // canvas is null after onDismiss, so a captcha that arrives after the
                            // dialog has closed is dropped. On failure the progress bar stays
                            // visible.
                            if (bitmap != null && canvas != null) {
                                progressBar.setVisibility(View.GONE);
                                captchaBitmap = bitmap;
                                signAdapter.setBitmap(captchaBitmap);
                                signAdapter.notifyDataSetChanged();

                                // Copies the strip at y 120–160, just below the three 40-px grid
                                // rows, into the prompt image that tells the user what to tap.
                                canvas.drawBitmap(captchaBitmap, new Rect(0, 120, 160, 160), new Rect(0, 0,
                                        canvas.getWidth(), canvas.getHeight()), paint);
                                signCerImageView.setImageBitmap(Bitmap.createBitmap(canvasBitmap));
                            }
                        }
                    });
        }
    }

    /**
     * Frees the bitmaps' pixel memory when the dialog closes, which is why the canvas is nulled
     * for the pending-callback check in loadCaptcha.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (captchaBitmap != null) {
            captchaBitmap.recycle();
        }
        if (canvasBitmap != null) {
            canvasBitmap.recycle();
            canvasBitmap = null;
            canvas = null;

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private boolean enabled = true;

    /**
     * Both strings must parse as long, otherwise Long.valueOf throws NumberFormatException. For
     * example, "1200" and "30" give "1230".
     */
    public String setGold(String gold, String add) {

        long newGold = Long.valueOf(gold) + Long.valueOf(add);
        return String.valueOf(newGold);
    }

    /**
     * One answer slot: its ImageView, whether it is filled, and the grid position that filled it.
     */
    private class ImageViewSignStatus {
        ImageView imageMap;
        boolean signFlag;
        int order;

        public ImageViewSignStatus(ViewGroup parent, ImageView imageMap, boolean signFlag, int order) {
            this.imageMap = imageMap;
            this.signFlag = signFlag;
            this.order = order;
            // On lower-density screens the slot's frame is shrunk to 35×30 dp, the same size as
            // the delete button; this needs the fragment to be attached to an activity.
            if (isLowDensity()) {
                parent.getLayoutParams().width = DisPlayUtil.dip2px(getActivity(), 35f);
                parent.getLayoutParams().height = DisPlayUtil.dip2px(getActivity(), 30f);
            }
        }

        public void setImageMap(ImageView imageMap) {
            this.imageMap = imageMap;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setSignFlag(boolean signFlag) {
            this.signFlag = signFlag;
        }

        public ImageView getImageMap() {
            return imageMap;
        }

        public boolean getSignFlag() {
            return signFlag;
        }

        public int getOrder() {
            return order;
        }
    }

    /**
     * Called only after a successful submission, in either mode, once the dialog has been
     * dismissed.
     */
    public interface TaskCallBack {
        void taskDone();
    }

    /**
     * Removes anything between angle brackets, for example "<b>Error</b>" becomes "Error", so the
     * server text can be shown in a plain toast.
     */
    private String stripHtmlTags(String str) {
        Pattern pattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("");
    }

}
