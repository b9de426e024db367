/*
 * Bottom dialog that shares an image through the Umeng SDK to five platforms. onCreate builds the
 * grid from three parallel arrays (icons, localized names and platforms) indexed alike. A tap
 * converts the row's platform back to Umeng's enum and calls authorizeAndShare. Sina Weibo needs
 * an OAuth grant first, and authListener starts the share once the grant succeeds. share takes the
 * bitmap from ShareCallBack at share time; each result callback recycles it and dismisses the
 * dialog.
 */
package tv.douyu.features.medal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng_social_sdk_res_lib.R;

import java.util.ArrayList;
import java.util.Map;

import tv.douyu.base.android.BaseBottomDialog;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.ShareAdapter;
import tv.douyu.model.bean.ShareBean;

public class ShareDialog extends BaseBottomDialog {
    /**
     * Index order must match shareMedias and the names array; e.g. index 1 pairs the second icon
     * with WEIXIN.
     */
    private int[] shareIcons = {R.drawable.share_btn_mometns, R.drawable.share_btn_wechat, R.drawable.share_btn_weibo, R.drawable.share_btn_qq, R.drawable.share_btn_qzone};
    GridView shareGrid;
    SHARE_MEDIA shareMedias[] = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE};
    private ShareCallBack shareCallBack;
    ArrayList<ShareBean> shareBeans = new ArrayList<>();
    private UMShareAPI shareApi;
    private String[] platformNames;
    private Bitmap shareBitmap;

    public interface ShareCallBack {

        Bitmap image();

    }

    public ShareDialog(Context context, ShareCallBack shareCallBack) {
        super(context, R.style.BottomDialog);
        this.shareCallBack = shareCallBack;

    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            toast.showNewToast(getContext().getResources().getString(R.string.authorization_success));
            // Grants are requested only for Sina, so a completed grant always continues with a
            // Sina share.
            share(SHARE_MEDIA.SINA);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            toast.showNewToast(getContext().getResources().getString(R.string.authorization_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            toast.showNewToast("授权取消");
        }
    };

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (share_media == SHARE_MEDIA.SINA) {
                // Deletes the Sina grant after each share, so the next Sina share asks for
                // authorization again.
                shareApi.deleteOauth(getOwnerActivity(), SHARE_MEDIA.SINA, null);
            }
            // The bitmap supplied by the callback is recycled here, so the caller cannot reuse it
            // after a share finishes.
            recycleBitmap();
            dismiss();
            toast.showNewToast("分享成功！");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            recycleBitmap();
            dismiss();
            toast.showNewToast(getContext().getResources().getString(R.string.share_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            recycleBitmap();
            dismiss();
        }
    };
    /**
     * Set in onCreate; every listener toast depends on onCreate having run.
     */
    private ToastUtils toast;

    private void share(SHARE_MEDIA shareMedia) {
        // Kept in a field so the share listener can recycle it later.
        shareBitmap = shareCallBack.image();
        UMImage umImage = new UMImage(getContext(), shareBitmap);
        ShareAction umShare = new ShareAction(getOwnerActivity()).setPlatform(shareMedia).withMedia(umImage);
        shareApi.doShare(getOwnerActivity(), umShare, shareListener);
        // The dialog closes as soon as the request is sent, without waiting for the result.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        shareApi = UMShareAPI.get(getContext());
        toast = ToastUtils.getInstance();

        // The array needs at least five entries, or the loop throws
        // ArrayIndexOutOfBoundsException.
        platformNames = getContext().getResources().getStringArray(R.array.share_platform_medal_names);
        for (int i = 0; i < shareMedias.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.share_icon = shareIcons[i];
            shareBean.share_platform_name = platformNames[i];
            // Converts by constant name to the adapter's own enum; valueOf throws
            // IllegalArgumentException if that name is missing there.
            shareBean.share_media = com.welvebex.base.SHARE_MEDIA.valueOf(shareMedias[i].name());
            shareBeans.add(shareBean);
        }
        ShareAdapter shareAdapter = new ShareAdapter(getContext(), shareBeans);
        shareGrid = (GridView) findViewById(R.id.share_gv);
        shareGrid.setAdapter(shareAdapter);
        shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts the row's platform back to Umeng's enum by name, the reverse of the
                // mapping built above.
                authorizeAndShare(getOwnerActivity(), SHARE_MEDIA.valueOf(shareBeans.get(position).share_media.name()));
            }
        });
    }

    void recycleBitmap(){
        // Recycling can be reached from three listener paths, so a null or already recycled bitmap
        // is skipped.
        if (shareBitmap!=null&&!shareBitmap.isRecycled()){
            shareBitmap.recycle();
        }
    }

    void authorizeAndShare(Activity activity, SHARE_MEDIA shareMedia) {

        // Only Sina checks authorization; every other platform shares directly.
        if (shareMedia == SHARE_MEDIA.SINA) {
            if (!shareApi.isAuthorize(activity, SHARE_MEDIA.SINA)) {
                shareApi.doOauthVerify(activity, shareMedia, authListener);
            } else {
                share(shareMedia);
            }
        } else {
            share(shareMedia);
        }

    }



    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share;
    }
}
