/*
 * Composes a screen capture with a branded background, a QR code for the room page and the
 * streamer's nick, and shows it in a dialog. The user can then share it to a social platform or
 * save it to the device's image gallery. newInstance puts the bitmap, room and orientation on
 * fields; onCreate builds the share entries from parallel arrays and registers a share result
 * listener; onCreateView picks the landscape or portrait layout, each previewing
 * createCaptureBitmap. A click on the entry whose media is null saves through saveCapture; any
 * other entry goes through share and doShare. doShare composes the image again and hands it to
 * ThirdShareManager, whose results come back to the registered listener for toasts and analytics.
 */
package tv.douyu.view.view;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.welvebex.base.SHARE_MEDIA;
import com.welvebex.base.inter.AbstractThirdBaseInterface;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng_social_sdk_res_lib.R;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.ShareAdapter;
import tv.douyu.control.adapter.ShareLandscapeAdapter;
import tv.douyu.misc.util.FileUtil;
import tv.douyu.misc.util.ZxingUtil;
import tv.douyu.model.bean.ShareBean;
import tv.douyu.share.ShareData;
import tv.douyu.share.ThirdShareManager;
import tv.douyu.user.manager.BaseUserInfoImpl;
import tv.douyu.user.manager.UserInfoManager;

public class CaptureShareDialog extends DialogFragment implements View.OnClickListener {

    public Activity activity;
    public SimpleDraweeView captureView;
    public GridView shareGrid;
    public RecyclerView shareRecycler;

    /**
     * Source screenshot, set only by newInstance and never put in the arguments bundle, so a
     * fragment rebuilt through the default constructor has it null and onCreateView dismisses.
     */
    public Bitmap captureBitmap;
    public UMShareAPI shareApi;
    public UMImage shareImage;
    public String[] shareNames;//名字
    /**
     * shareIcons, shareNames, shareMedia and shareTags are read by the same index; onCreate loops
     * over shareMedia.length, so each of the other arrays needs at least that many entries.
     */
    public int[] shareIcons = new int[]{R.drawable.share_btn_mometns, R.drawable.share_btn_wechat, R.drawable.share_btn_weibo
            , R.drawable.share_btn_qq, R.drawable.share_save};//图标
    /**
     * Analytics labels; reportShareSuccess maps a platform back to these by fixed index, so their
     * order must match shareMedia.
     */
    public String[] shareTags = new String[]{"moments", "wechat", "weibo", "qq", "save"};
    /**
     * The null entry marks the save-to-gallery action rather than a share platform.
     */
    public SHARE_MEDIA[] shareMedia = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, null};//分享的平台

    public List<ShareBean> shareBeans;
    public RoomBean roomBean;
    public boolean landscape;

    /**
     * The arguments bundle stays empty; all state goes straight onto public fields.
     */
    public static CaptureShareDialog newInstance(Bitmap bitmap, RoomBean roomBean, boolean landscape) {
        Bundle args = new Bundle();
        CaptureShareDialog fragment = new CaptureShareDialog();
        fragment.setArguments(args);
        fragment.captureBitmap = bitmap;
        fragment.landscape = landscape;

        fragment.roomBean = roomBean;
        return fragment;
    }

    private void setupDialogWindow() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();
        // Without a capture there is nothing to show, so the dialog dismisses itself and still
        // returns an empty View, as onCreateView must yield one.
        if (captureBitmap != null) {
            if (landscape) {
                return createLandscapeView(inflater, container);
            } else {
                return createPortraitView(inflater, container);
            }
        } else {
            this.dismiss();
            return new View(activity);
        }

    }

    /**
     * Builds a new bitmap the size of the capture on every call; the caller owns and must recycle
     * it. Positions are laid out for a 1080 reference, so scale is height/1080 in landscape and
     * width/1080 in portrait. Text size comes from dip2px and does not follow that scale.
     */
    public final Bitmap createCaptureBitmap() {
        int w = captureBitmap.getWidth();
        int h = captureBitmap.getHeight();

        if (landscape) {
            // Example: a 1280x720 capture gives scale 0.667, a 160px QR code drawn at x = 640 - 80
            // = 560 and y = 720 - 160 = 560.
            float scale = h / 1080f;

            Bitmap resultBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBmp);
            Bitmap bg = BitmapFactory.decodeResource(activity.getResources(), R.drawable.capture_bg_landscape);
            canvas.drawBitmap(captureBitmap, 0, 0, null);
            // The landscape background is drawn at its decoded size in the bottom-left corner, not
            // stretched to the capture width.
            canvas.drawBitmap(bg, 0, h - bg.getHeight(), null);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            paint.setColor(Color.WHITE);
            // When the background is narrower than the capture, a white band fills the rest of the
            // width, covering the lower 4/7 of the background's height.
            if (bg.getWidth() < w) {
                canvas.drawRect(bg.getWidth(), h - bg.getHeight() * 4 / 7, w, h, paint);
            }

            // Safe to recycle here because the canvas has already copied its pixels into
            // resultBmp.
            bg.recycle();

            // Room URL plus an app_roomid query parameter is what the QR code encodes; roomBean
            // and its room info must be non-null, as nothing here checks them.
            Uri uri = Uri.parse(QieNetClient.BASE_URL + roomBean.getRoomInfo().getRoomUrl());
            String url = uri.buildUpon().appendQueryParameter("app_roomid", roomBean.getRoomInfo().getId()).toString();
            int size = (int) (240 * scale);
            Bitmap qr = ZxingUtil.createQRImage(url, size, size);
            canvas.drawBitmap(qr, w / 2 - 120 * scale, h - 240 * scale, null);
            qr.recycle();

            paint.setTextSize(Util.dip2px(activity, 14));
            paint.setColor(Color.BLACK);

            String sh = getString(R.string.capture_recorder_header);
            canvas.drawText(sh, w / 2 + 140 * scale, h - scale * 67, paint);
            float sw = paint.measureText(sh);

            paint.setColor(Color.RED);
            // The nick is drawn in red right after the black header, offset by the header's
            // measured width plus 5px.
            canvas.drawText(roomBean.getRoomInfo().getNick(), w / 2 + 140 * scale + sw + 5, h - scale * 67, paint);

            return resultBmp;
        }

        // Example: a 720-wide capture gives scale 0.667, a 200px QR code at x about 490.7 and y =
        // h - 224.
        float scale = w / 1080f;

        Bitmap resultBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBmp);

        Bitmap bg = BitmapFactory.decodeResource(activity.getResources(), R.drawable.capture_bg);
        // The portrait background is rescaled, keeping its aspect ratio, to the capture width; the
        // unscaled original is recycled once the copy replaces it.
        if (captureBitmap.getWidth() != bg.getWidth()) {
            Matrix mat = new Matrix();
            float scaleNum = (float) captureBitmap.getWidth() / bg.getWidth();
            mat.postScale(scaleNum, scaleNum);
            Bitmap bmp = Bitmap.createBitmap(bg, 0, 0, bg.getWidth(), bg.getHeight(), mat, true);
            bg.recycle();
            bg = bmp;
        }

        canvas.drawBitmap(captureBitmap, 0, 0, null);
        canvas.drawBitmap(bg, 0, h - bg.getHeight(), null);

        bg.recycle();

        Uri uri = Uri.parse(QieNetClient.BASE_URL + roomBean.getRoomInfo().getRoomUrl());
        String url = uri.buildUpon().appendQueryParameter("app_roomid", roomBean.getRoomInfo().getId()).toString();
        int size = (int) (300 * scale);
        Bitmap qr = ZxingUtil.createQRImage(url, size, size);
        canvas.drawBitmap(qr, 736 * scale, h - 336 * scale, null);

        qr.recycle();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(Util.dip2px(activity, 14));
        paint.setColor(Color.WHITE);

        // Header and nick form one string whose measured width is subtracted, so the text ends at
        // 685 * scale, right-aligned against the QR code.
        String sh = getString(R.string.capture_recorder_header) + roomBean.getRoomInfo().getNick();
        float sw = paint.measureText(sh);
        canvas.drawText(sh, 685 * scale - sw, h - scale * 114, paint);

        return resultBmp;
    }

    /**
     * Landscape variant: a 60% preview and a horizontal RecyclerView of the share entries.
     */
    public final View createLandscapeView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.dialog_capture_share_landscape, container, false);
        captureView = (SimpleDraweeView) root.findViewById(R.id.capture_iv);
        shareRecycler = (RecyclerView) root.findViewById(R.id.rv_share);
        root.findViewById(R.id.cancel_click_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        int w = captureBitmap.getWidth();
        int h = captureBitmap.getHeight();

        ViewGroup.LayoutParams layoutParams = captureView.getLayoutParams();
        // Layout params are changed in place before the view is attached, so the first layout pass
        // uses the reduced size.
        layoutParams.width = (int) (w * 0.6f);
        layoutParams.height = (int) (h * 0.6f);

        captureView.getHierarchy().setImage(new BitmapDrawable(activity.getResources(), createCaptureBitmap()), 1, true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        shareRecycler.setLayoutManager(linearLayoutManager);
        ShareLandscapeAdapter shareAdapter = new ShareLandscapeAdapter(activity);
        shareAdapter.setData(shareBeans);
        shareAdapter.setOnItemClickListener(new ShareLandscapeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes both shareTags and shareBeans; both follow shareMedia order because
                // onCreate builds shareBeans by that index.
                MobclickAgent.onEvent(activity, "player_click_more_btn_share_prtscrn", shareTags[pos]);
                SHARE_MEDIA type = shareBeans.get(pos).share_media;
                // A null platform is the save entry: write to the gallery, then close.
                if (type == null) {
                    saveCapture();
                    dismiss();
                } else {
                    share(type);//分享
                }
            }
        });
        shareRecycler.setAdapter(shareAdapter);

        return root;
    }


    /**
     * Portrait variant: a 62.5% preview, and a grid as wide as the full capture.
     */
    public final View createPortraitView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.dialog_capture_share, container, false);
        captureView = (SimpleDraweeView) root.findViewById(R.id.capture_iv);
        shareGrid = (GridView) root.findViewById(R.id.share_gv);
        root.findViewById(R.id.cancel_click_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        int w = captureBitmap.getWidth();
        int h = captureBitmap.getHeight();
        ViewGroup.LayoutParams lp = captureView.getLayoutParams();
        // Example: a 720x1280 capture gives a 450x800 preview.
        lp.width = (int) (w * 0.625f);
        lp.height = (int) (h * 0.625f);

        lp = shareGrid.getLayoutParams();
        lp.width = w;

        captureView.getHierarchy().setImage(new BitmapDrawable(activity.getResources(), createCaptureBitmap()), 1, true);

        shareGrid.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                MobclickAgent.onEvent(activity, "video_click_share_btn_prtscrn", shareTags[position]);
                SHARE_MEDIA type = shareBeans.get(position).share_media;
                if (type == null) {
                    saveCapture();
                    dismiss();
                } else {
                    share(type);//分享
                }
            }
        });

        ShareAdapter shareAdapter = new ShareAdapter(activity, shareBeans);
        shareAdapter.setLayoutId(R.layout.capture_share_item);
        shareGrid.setAdapter(shareAdapter);

        return root;
    }

    /**
     * The dialog closes right after the share is started; the outcome arrives later through the
     * interface registered in onCreate.
     */
    public void share(SHARE_MEDIA type) {
        if (type == null) {
            dismiss();
            return;
        }

        doShare(type);

        dismiss();
    }

    public final void postRefreshEvent() {
        // Posts a null payload on the "event_refresh_user" channel; receivers only get the signal.
        LiveEventBus.get("event_refresh_user").post(null);
    }

    /**
     * Registered on the shared ThirdShareManager instance, not tied to this dialog's view. Cancel
     * and both error callbacks only toast, success also logs analytics, and denied does nothing.
     */
    public final void registerShareListener() {
        ThirdShareManager.Companion.getInstance().registerThirdShareInterface(new AbstractThirdBaseInterface() {
            @Override
            public void denied(@NonNull SHARE_MEDIA share_media) {

            }

            @Override
            public void onCancel(@NonNull SHARE_MEDIA share_media) {
                ToastUtils.getInstance().toast(activity.getString(R.string.share_cancel));
            }

            @Override
            public void onComplete(@NonNull SHARE_MEDIA share_media, @NonNull Map<String, String> map) {
                reportShareSuccess(share_media);
            }

            @Override
            public void onError(@NonNull SHARE_MEDIA share_media) {
                ToastUtils.getInstance().toast(activity.getString(R.string.share_fail));
            }

            @Override
            public void otherError(@NonNull SHARE_MEDIA share_media) {
                ToastUtils.getInstance().toast(activity.getString(R.string.share_fail));
            }

        });
    }

    /**
     * Checks only read access; when it is missing, it requests read and write together with code
     * 1010 and returns false. The grant result goes to the activity's permission callback, not to
     * this method.
     */
    public static boolean checkPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                    1010);
            return false;
        }

        return true;
    }

    /**
     * Inserts a MediaStore row first, then writes a freshly composed JPEG (quality 90) through the
     * returned URI, and finally updates the row's size. The outer catch swallows every exception,
     * so any failure ends silently without the success toast.
     */
    public final void saveCapture() {
        String PHOTO_ALBUM_NAME = "示例直播截图";
        try {
            // The file name uses hh, a 12-hour clock, so names made twelve hours apart within one
            // day can match.
            String fileName = "截图"
                    + new SimpleDateFormat("yyyy年MM月dd日hh时mm分ss秒").format(new Date()) + ".jpg";
            File path = new File(FileUtil.createDir(SoraApplication.getInstance(), PHOTO_ALBUM_NAME));
            File file = new File(path, fileName);
            long currentTime = System.currentTimeMillis();
            ContentValues imgValues = new ContentValues();
            ContentResolver contentResolver = activity.getContentResolver();
            imgValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            imgValues.put(MediaStore.Images.Media.TITLE, fileName);
            imgValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            imgValues.put(MediaStore.Images.Media.DATE_TAKEN, currentTime);
            // MediaStore keeps DATE_ADDED and DATE_MODIFIED in seconds but DATE_TAKEN in
            // milliseconds, hence the division by 1000.
            imgValues.put(MediaStore.Images.Media.DATE_ADDED, currentTime / 1000);
            imgValues.put(MediaStore.Images.Media.DATE_MODIFIED, currentTime / 1000);
            imgValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            imgValues.put(MediaStore.Images.Media.WIDTH, captureBitmap.getWidth());
            imgValues.put(MediaStore.Images.Media.HEIGHT, captureBitmap.getHeight());
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imgValues);
            OutputStream outputStream = contentResolver.openOutputStream(uri);
            Bitmap tmpBitmap = createCaptureBitmap();

            try {
                tmpBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
            } catch (Exception e) {
                contentResolver.delete(uri, null, null);
                throw e;
            } finally {
                outputStream.close();
            }

            // Reached only when writing succeeded.
            tmpBitmap.recycle();

            imgValues.clear();
            // Size is read from the file at the DATA path and written back as a second, separate
            // update.
            imgValues.put(MediaStore.Images.Media.SIZE, file.length());
            contentResolver.update(uri, imgValues, null, null);

            ToastUtils.getInstance().toast(R.string.capture_save_success);
        } catch (Exception e) {
        }
    }

    /**
     * Toasts success, then maps the platform to its shareTags label; any platform outside the four
     * listed falls back to the "save" label. The event id depends on orientation.
     */
    public final void reportShareSuccess(SHARE_MEDIA shareMedia) {
        ToastUtils.getInstance().toast(activity.getString(R.string.share_success));

        String share_type;
        switch (shareMedia) {
            case WEIXIN:
                share_type = shareTags[1];
                break;
            case WEIXIN_CIRCLE:
                share_type = shareTags[0];
                break;
            case SINA:
                share_type = shareTags[2];
                break;
            case QQ:
                share_type = shareTags[3];
                break;
            default:
                share_type = shareTags[4];
                break;
        }

        if (landscape) {
            MobclickAgent.onEvent(activity, "player_click_more_btn_share_prtscrn_success", share_type);
        } else {
            MobclickAgent.onEvent(activity, "video_click_share_btn_prtscrn_success", share_type);
        }
    }

    /**
     * Returns silently when the room or its info is missing, so no share starts and no callback
     * fires.
     */
    public final void doShare(SHARE_MEDIA share_media) {
        if (roomBean == null || roomBean.getRoomInfo() == null) {
            return;
        }

        String content;
        String url = QieNetClient.HOST_SHARE_URL + roomBean.getRoomInfo().getRoomUrl();
        BaseUserInfoImpl baseUserInfo = UserInfoManager.Companion.getInstance();
        // Logged-in users get their uid appended as fromuid, the only query parameter on this
        // share URL.
        if (baseUserInfo.hasLogin()) {
            url += "?fromuid=" + baseUserInfo.getUserInfoElemS("uid");
        }
        // Text used only as the weibo share content; it embeds room name, nick and the share URL.
        content = "#示例直播#汇聚海量体育赛事，我正在\"" +
                roomBean.getRoomInfo().getName() + "\"看直播，\"" + roomBean.getRoomInfo().getNick() +
                "\"开播啦，快来围观~~ " + url + " 来自@示例直播";

        // A new composed bitmap is handed to ShareData on each share and is not recycled here.
        Bitmap bitmap = createCaptureBitmap();

        ShareData shareData = new ShareData();
        shareData.setShareBitmap(bitmap);
        shareData.shareSource = "img";
        shareData.shareUrl = url;
        shareData.weiboShareContent = content;
        ThirdShareManager.Companion.getInstance().shareStart(share_media, shareData);
    }

    @Override
    public void onClick(View view) {
        // The switch has no cases, so clicks routed here do nothing.
        switch (view.getId()) {
        }
    }

    /**
     * Runs before onCreateView, so activity and shareBeans are ready when the views and click
     * handlers use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

        registerShareListener();

        shareApi = UMShareAPI.get(activity);

        shareNames = activity.getResources().getStringArray(R.array.share_platform_names_capture);

        shareBeans = new ArrayList<ShareBean>();

        for (int i = 0; i < shareMedia.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.share_icon = shareIcons[i];
            shareBean.share_platform_name = shareNames[i];
            shareBean.share_media = shareMedia[i];
            shareBeans.add(shareBean);
        }

        // Back presses and outside touches can close the dialog.
        setCancelable(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * After a landscape dialog closes, the host activity's system bars are hidden again through
     * ImmersionBar.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (landscape) {
            ImmersionBar immersionBar = ImmersionBar.with(getActivity());
            immersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
