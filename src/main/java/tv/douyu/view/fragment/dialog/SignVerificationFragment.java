/*
 * Shows a sign-in captcha dialog built from one downloaded image. The top 165 by 120 pixels are
 * cut into a 3 by 3 grid of tiles, and a strip below that grid is copied into a certificate image.
 * onActivityCreated wires the views, builds the tile rectangles, sizes the dialog and starts the
 * download. Each tile tap copies that tile into the next empty answer slot, and filling the fourth
 * slot posts the tapped tile indices as a code. On success the reply closes the dialog and
 * notifies the SignCallBack; on most failures it clears the slots and fetches a new image.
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

import com.koushikdutta.async.future.FutureCallback;
import com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.tv.qie.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.control.adapter.SignImageAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultStringCallback;
import com.tencent.tv.qie.util.DisPlayUtil;
import tv.douyu.misc.util.RandomGUID;
import tv.douyu.misc.util.ToastUtils;
import tv.douyu.model.bean.ImagePostionBean;

public class SignVerificationFragment extends DialogFragment {


    /**
     * Called only after a successful submission; when it is null, success just closes the dialog.
     */
    private SignCallBack signCallBack;


    public void setSignCallBack(SignCallBack signCallBack) {
        this.signCallBack = signCallBack;
    }

    public interface SignCallBack {
        void signDone();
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
     * Tile size in pixels of the downloaded image. With GRID_SIZE 3 the nine tiles cover 165 by
     * 120 pixels, so tile 4 is the rectangle 55,40 to 110,80.
     */
    private static final int ITEM_WIDTH = 55;
    private static final int ITEM_HEIGHT = 40;
    private static final int GRID_SIZE = 3;

    public void setKeyMD5(String keyMD5) {
        this.keyMD5 = keyMD5;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature must run before any content is set, which holds because the dialog has
        // just been created. FLAG_FULLSCREEN hides the status bar while the dialog shows.
        Dialog dialog = new Dialog(getActivity(), R.style.loginDialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Assigned in the static initializer before any instance exists.
     */
    private static JoinPoint.StaticPart ON_CREATE_VIEW_JP = null;

    // Join points reported to the analytics aspects by the click listeners
    private static JoinPoint.StaticPart CHANGE_CLICK_JP;
    private static JoinPoint.StaticPart CLOSE_CLICK_JP;
    private static JoinPoint.StaticPart DELETE_CLICK_JP;
    private static JoinPoint.StaticPart ITEM_CLICK_JP;

    /**
     * Set by createView; initViews reads it back through getView.
     */
    protected View rootView;

    private static final String TAG = "SignVerificationFragment";

    private int targetIndex;

    /**
     * The four answer slots in fill order; a slot's list position decides which digit of the
     * submitted code it supplies.
     */
    private List<ImageViewSignStatus> signStatuses;

    /**
     * Nine source rectangles in row-major order, so adapter position p is row p / 3, column p % 3.
     */
    private List<ImagePostionBean> positionBeans;

    private LinearLayout inputFrame1;

    private LinearLayout inputFrame2;

    private LinearLayout inputFrame3;

    private LinearLayout inputFrame4;

    private ImageView signSlot1;
    private ImageView signSlot2;
    private ImageView signSlot3;
    private ImageView signSlot4;

    private GridView signGrid;

    private ImageView signCertImage;

    private TextView changeButton;

    private ImageView deleteButton;

    private LinearLayout closeButton;

    /**
     * Scratch bitmap of 40 by 30 dp. Every tile tap and the certificate strip are drawn into it
     * through signCanvas and then copied out.
     */
    private Bitmap signBitmap;

    private Canvas signCanvas;

    public static final float INMAGEVIEW_GRID_ITEM_HEIGHT = 31;
    public static final float INMAGEVIEW_GRID_ITEM_WIDTH = 41;


    private String keyMD5;

    private ProgressBar progressBar;

    private ProgressDialog progressDialog;

    private SignImageAdapter gridAdapter;

    private Paint paint = new Paint();

    private int dialogWidth;


    /**
     * Last downloaded captcha; tile taps are ignored while it is null.
     */
    private Bitmap sourceBitmap = null;

    /**
     * When true, the next load requests an image by a fresh random key instead of keyMD5. It is
     * cleared as soon as the request is sent.
     */
    private boolean refreshRequested = false;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        try {
            // The inflation runs inside a closure handed to the analytics aspect, so the returned
            // view is whatever the aspect's around advice yields. Any Throwable passes through
            // unchanged via rethrow.
            return (View) FragmentAspectj.aspectOf().fragmentOnCreateViewMethod(new SignVerificationFragment$AjcClosure1(new Object[]{this, inflater, container, savedInstanceState, Factory.makeJP(ON_CREATE_VIEW_JP, this, this, new Object[]{inflater, container, savedInstanceState})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Called from the closure's run method. It stores the inflated view in rootView so getView and
     * initViews can find it.
     */
    static final View createView(SignVerificationFragment signVerificationFragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        signVerificationFragment.rootView = inflater.inflate(R.layout.sign_verification_layout, container, false);
        return signVerificationFragment.rootView;
    }

    /**
     * Needs an attached activity, because getActivity supplies both the Toast context and the
     * inflater.
     */
    public void showToast(String str) {
        Toast toast = new Toast(getActivity());
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.view_toast, null, false);
        ((TextView) contentView.findViewById(R.id.toast_content)).setText(str);
        toast.setView(contentView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void initViews() {
        progressDialog = new ProgressDialog(getActivity());
        signStatuses = new ArrayList<ImageViewSignStatus>();
        // getView is non-null here only because initViews runs from onActivityCreated, after
        // onCreateView has returned rootView.
        changeButton = (TextView) this.getView().findViewById(R.id.cerification_change);

        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JoinPoint joinPoint = Factory.makeJP(CHANGE_CLICK_JP, this, this, v);
                    try {
                        // Marks the load as a refresh so loadSignImage sends a new random key. The
                        // progress bar stays visible until an image arrives.
                        refreshRequested = true;
                        progressBar.setVisibility(View.VISIBLE);
                        loadSignImage();
                    } finally {
                        // Runs in finally so the click is reported even when the action throws.
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
        this.progressBar = (ProgressBar) this.getView().findViewById(R.id.progress);
        this.signSlot1 = (ImageView) this.getView().findViewById(R.id.imageview1);
        this.signSlot2 = (ImageView) this.getView().findViewById(R.id.imageview2);
        this.signSlot3 = (ImageView) this.getView().findViewById(R.id.imageview3);
        this.signSlot4 = (ImageView) this.getView().findViewById(R.id.imageview4);

        inputFrame1 = (LinearLayout) this.getView().findViewById(R.id.input_frame1);
        inputFrame2 = (LinearLayout) this.getView().findViewById(R.id.input_frame2);
        inputFrame3 = (LinearLayout) this.getView().findViewById(R.id.input_frame3);
        inputFrame4 = (LinearLayout) this.getView().findViewById(R.id.input_frame4);

        signGrid = (GridView) this.getView().findViewById(R.id.sign_imageview);
        signCertImage = (ImageView) this.getView().findViewById(R.id.sign_cer_imageview);
        closeButton = (LinearLayout) this.getView().findViewById(R.id.sign_close);
        deleteButton = (ImageView) this.getView().findViewById(R.id.signdel);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JoinPoint joinPoint = Factory.makeJP(CLOSE_CLICK_JP, this, this, v);
                    try {
                        dismiss();
                    } finally {
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JoinPoint joinPoint = Factory.makeJP(DELETE_CLICK_JP, this, this, v);
                    try {
                        // Clears the filled slots only; the current image stays, so the user can
                        // retry on it.
                        resetSigns();
                    } finally {
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
        // Must follow the findViewById calls, because each slot status captures its frame and
        // image view and may resize the frame.
        initSignStatus();
    }

    private void initSignStatus() {
        signStatuses.add(new ImageViewSignStatus(inputFrame1, signSlot1, false, 0));
        signStatuses.add(new ImageViewSignStatus(inputFrame2, signSlot2, false, 0));
        signStatuses.add(new ImageViewSignStatus(inputFrame3, signSlot3, false, 0));
        signStatuses.add(new ImageViewSignStatus(inputFrame4, signSlot4, false, 0));

        positionBeans = new ArrayList<ImagePostionBean>();
        for (int i = 0; i < GRID_SIZE; i++) {
            for (int j = 0; j < GRID_SIZE; j++) {
                // Row i, column j maps to left 55j and top 40i. For example, i 2 and j 1 give
                // 55,80 to 110,120, so the last row ends at the grid's 120-pixel bottom.
                positionBeans.add(new ImagePostionBean(ITEM_WIDTH * j, ITEM_HEIGHT * i, ITEM_WIDTH * (j + 1),
                        ITEM_HEIGHT * (i + 1)));
            }
        }
    }

    private void initGrid() {
        signBitmap = Bitmap.createBitmap(DisPlayUtil.dip2px(getActivity().getApplicationContext(), 40), DisPlayUtil.dip2px(getActivity().getApplicationContext(), 30), Bitmap.Config.ARGB_8888);
        signCanvas = new Canvas(signBitmap);
        gridAdapter = new SignImageAdapter(positionBeans);
        signGrid.setAdapter(gridAdapter);
        signGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    JoinPoint joinPoint = Factory.makeJP(ITEM_CLICK_JP, this, this,
                            new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
                    try {
                        // The tapped tile is scaled from its 55 by 40 source rectangle to fill the
                        // whole scratch bitmap, overwriting the previous drawing.
                        if (null != sourceBitmap) {
                            ImagePostionBean imgBean = (ImagePostionBean) ((SignImageAdapter) parent.getAdapter()).getItem(
                                    position);
                            signCanvas.drawBitmap(sourceBitmap, new Rect(imgBean.getLeft(), imgBean.getTop(),
                                            imgBean.getRight(), imgBean.getBottom()),
                                    new Rect(0, 0, signCanvas.getWidth(), signCanvas.getHeight()), paint);

                            // Only the first empty slot is filled, then the loop breaks. When all
                            // four slots are full nothing is filled, so further taps only redraw
                            // the scratch bitmap.
                            for (int i = 0; i < signStatuses.size(); i++) {
                                boolean findFlag = false;
                                if (!signStatuses.get(i).getSignFlag()) {
                                    // A copy is stored because the scratch bitmap is redrawn on
                                    // the next tap.
                                    signStatuses.get(i).getImageMap().setImageBitmap(Bitmap.createBitmap(signBitmap));
                                    signStatuses.get(i).setSignFlag(true);
                                    // The adapter position, 0 to 8, is the digit this slot
                                    // contributes to the code.
                                    signStatuses.get(i).setOrder(position);
                                    findFlag = true;

                                }
                                if (findFlag) {
                                    // Filling index 3, the last slot, triggers submission. For
                                    // example, taps on tiles 2, 0, 8 and 5 send the code "2085".
                                    if (i == 3) {
                                        if (SoraApplication.getInstance().isNetworkAvailable()) {

                                            progressDialog.setMessage("正在提交验证码....");
                                            // Not cancellable, so the user cannot interact again
                                            // until a callback dismisses it.
                                            progressDialog.setCancelable(false);

                                            progressDialog.show();
                                            // Sends keyMD5 and the device ID together with the
                                            // order code from buildSignCode.
                                            APIHelper.getSingleton().postSignOperation(SignVerificationFragment.this, keyMD5,
                                                    SoraApplication.getInstance().getDeviceID(), buildSignCode(), getCheckSignCallback());
                                        } else {
                                            new ToastUtils(getActivity()).toast("网络未连接");
                                        }
                                    }

                                    break;
                                }
                            }
                        }
                    } finally {
                        AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(joinPoint);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
    }

    private static Bitmap scaleBitmap(Bitmap origin) {
        Matrix matrix = new Matrix();
        matrix.postScale(2f, 2f); // 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(),
                origin.getHeight(), matrix, true);
        return resizeBmp;
    }

    /**
     * Success closes the dialog and notifies the listener. A failure whose message is one of three
     * binding prompts closes the dialog without a retry. Any other failure, including an empty
     * message, clears the slots and loads a fresh image.
     */
    public DefaultStringCallback getCheckSignCallback() {
        return new DefaultStringCallback() {

            @Override
            public void onFailure(String errorCode, String message) {
                // Only a non-empty message is shown.
                if (!"".equals(message)) {
                    showToast(message);
                    // These three messages end the attempt and close the dialog instead of
                    // reloading.
                    if ("需要绑定手机和邮箱".equals(message) || "需要绑定邮箱".equals(message) || "需要绑定手机".equals(message)) {
                        progressDialog.dismiss();
                        dismiss();
                    } else {
                        resetSigns();
                        // refreshRequested is false here unless an earlier refresh found no
                        // network, so keyMD5 is normally sent again.
                        loadSignImage();
                        progressDialog.dismiss();
                    }

                } else {
                    resetSigns();
                    loadSignImage();
                    progressDialog.dismiss();
                }

            }


            @Override
            public void onSuccess(String response) {
                // Dismissing triggers onDismiss, which recycles the bitmaps, before the listener
                // is told.
                dismiss();
                progressDialog.dismiss();
                showToast("签到成功");
                if (null != signCallBack) {
                    signCallBack.signDone();
                }
            }
        };

    }

    /**
     * Concatenates each slot's order in slot order. Orders are single digits 0 to 8, so four
     * filled slots give four characters, and an empty slot contributes 0.
     */
    private String buildSignCode() {
        StringBuilder orderStrBuilder = new StringBuilder();
        for (int i = 0; i < signStatuses.size(); i++) {
            orderStrBuilder.append(String.valueOf(signStatuses.get(i).getOrder()));
        }
        return orderStrBuilder.toString();
    }

    /**
     * Empty slots are skipped. Afterwards every slot is empty with order 0, so the next tap fills
     * slot 1 again.
     */
    private void resetSigns() {
        for (int i = 0; i < signStatuses.size(); i++) {
            if (signStatuses.get(i).getSignFlag()) {
                signStatuses.get(i).getImageMap().setImageBitmap(null);
                signStatuses.get(i).setSignFlag(false);
                signStatuses.get(i).setOrder(0);
            }
        }
    }

    /**
     * True for densities from 1 up to but not including 2.5, so 2.0 counts as low and 3.0 does
     * not; densities below 1 also count as not low.
     */
    private boolean isLowDensity() {
        float density = getResources().getDisplayMetrics().density;
        if (density >= 1 && density < 2.5) {
            return true;
        } else {
            return false;
        }
    }

    private void adjustLayout() {
        if (isLowDensity()) {
            // On a 1080-pixel-wide screen this gives 945 pixels, against 864 from the 4/5 branch.
            dialogWidth = (getResources().getDisplayMetrics().widthPixels) * 7 / 8;
            deleteButton.getLayoutParams().width = DisPlayUtil.dip2px(getActivity(), 35);
            deleteButton.getLayoutParams().height = DisPlayUtil.dip2px(getActivity(), 30);
            signCertImage.getLayoutParams().width = DisPlayUtil.dip2px(getActivity(), 130);
            signCertImage.getLayoutParams().height = DisPlayUtil.dip2px(getActivity(), 30);

        } else {
            dialogWidth = (getResources().getDisplayMetrics().widthPixels) * 4 / 5;
        }
        // Changes the window's attribute object in place rather than calling setAttributes.
        this.getDialog().getWindow().getAttributes().width = dialogWidth;
        // Three columns of 41 dp each.
        signGrid.getLayoutParams().width = DisPlayUtil.dip2px(getActivity(), INMAGEVIEW_GRID_ITEM_WIDTH) * 3;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters. initViews builds the tile rectangles that initGrid's adapter uses,
        // adjustLayout resizes views found by initViews, and loadSignImage needs the adapter,
        // canvas and progress bar to exist.
        initViews();
        initGrid();
        adjustLayout();
        loadSignImage();
    }

    private void loadSignImage() {
        if (SoraApplication.getInstance().isNetworkAvailable()) {
            // A new GUID is built on every call but is sent only when refreshRequested is set.
            String guid = new RandomGUID().valueAfterMD5;
            APIHelper.getSingleton().getSignOperation(this, refreshRequested ? guid : keyMD5, new FutureCallback<Bitmap>() {


                @Override
                public void onCompleted(Exception arg0, Bitmap arg1) {
                    // The exception is not inspected, and a null bitmap leaves the progress bar
                    // showing. A null signCanvas means the dialog was dismissed, so a late image
                    // is dropped.
                    if (null != arg1 && signCanvas != null) {
                        progressBar.setVisibility(View.GONE);
                        sourceBitmap = arg1;
                        gridAdapter.setBitmap(sourceBitmap);
                        gridAdapter.notifyDataSetChanged();
                        // Copies the strip from y 120 to 160, just below the 120-pixel tile grid,
                        // into the certificate image.
                        signCanvas.drawBitmap(sourceBitmap, new Rect(0, 120, 160, 160),
                                new Rect(0, 0, signCanvas.getWidth(), signCanvas.getHeight()), paint);
                        signCertImage.setImageBitmap(Bitmap.createBitmap(signBitmap));
                    }

                }
            });
            // Reset when the request is sent, not when it completes, so a failed fetch falls back
            // to keyMD5 next time.
            refreshRequested = false;

        } else {
            new ToastUtils(getActivity()).toast("网络未连接");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * One answer slot: its image view, whether it is filled, and the tile position it received.
     */
    private class ImageViewSignStatus {
        ImageView imageMap;
        boolean signFlag;
        int order;

        public ImageViewSignStatus(ViewGroup parent, ImageView imageMap, boolean signFlag, int order) {
            this.imageMap = imageMap;
            this.signFlag = signFlag;
            this.order = order;
            // getResources inside isLowDensity needs the fragment to be attached, which holds when
            // this is built from initViews.
            if (isLowDensity()) {
                parent.getLayoutParams().width = DisPlayUtil.dip2px(getActivity(), 35);
                parent.getLayoutParams().height = DisPlayUtil.dip2px(getActivity(), 30);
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
            return this.imageMap;
        }

        public boolean getSignFlag() {
            return this.signFlag;
        }

        public int getOrder() {
            return this.order;
        }


    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Releases bitmap memory once the dialog closes. signCanvas is set to null so a download
        // that finishes afterwards fails the check in loadSignImage's callback.
        if (null != sourceBitmap) {
            sourceBitmap.recycle();
        }
        if (null != signBitmap) {
            signBitmap.recycle();
            signBitmap = null;
            signCanvas = null;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    static {
        // Runs once at class load, so the join-point parts exist before any view is created or
        // clicked.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each static part records the kind and signature of one intercepted method. The names $1
        // to $4 refer to the anonymous listeners in the order they are declared: change, close,
        // delete, item click.
        Factory factory = new Factory("SignVerificationFragment.java", SignVerificationFragment.class);
        ON_CREATE_VIEW_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "tv.douyu.view.fragment.dialog.SignVerificationFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 122);
        CHANGE_CLICK_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "tv.douyu.view.fragment.dialog.SignVerificationFragment$1", "android.view.View", "v", "", "void"), 147);
        CLOSE_CLICK_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "tv.douyu.view.fragment.dialog.SignVerificationFragment$2", "android.view.View", "v", "", "void"), 169);
        DELETE_CLICK_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "tv.douyu.view.fragment.dialog.SignVerificationFragment$3", "android.view.View", "v", "", "void"), 175);
        ITEM_CLICK_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "tv.douyu.view.fragment.dialog.SignVerificationFragment$4", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 204);
    }
}
