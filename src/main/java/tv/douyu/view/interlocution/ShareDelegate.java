/*
 * Shares images or web links through the UMeng social SDK and reports progress to a ShareCallback,
 * whose ownerActivity hosts every share action. share stores the bitmap, recycling any previous
 * one, then either shares at once or, for Sina when not yet authorized, runs OAuth first and
 * shares from authListener.onComplete. shareListener handles the outcome of each share, notifying
 * the callback and recycling the stored bitmap on success, error or cancel. After a successful
 * Sina share the OAuth grant is deleted, so the next Sina share authorizes again.
 */
package tv.douyu.view.interlocution;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

/**
 * 分享
 */
public class ShareDelegate {

    public ShareCallback callback;
    public String shareText;
    public Context context;
    public UMShareAPI shareApi;
    /**
     * Owned by the delegate once passed to share: it is recycled when the next share starts or
     * when a share ends, so callers must not draw it afterwards.
     */
    public Bitmap shareBitmap;

    public ShareDelegate(Context context, ShareCallback callback) {
        this.context = context;
        // Uses the application context so the SDK instance does not hold on to the passed context.
        this.shareApi = UMShareAPI.get(context.getApplicationContext());
        this.callback = callback;
    }

    /**
     * 回收图片
     */
    public void recycleBitmap() {
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }
    }

    /**
     * 直接分享给该平台
     */
    public void shareToPlatform(SHARE_MEDIA platform) {
        // Reads the stored shareBitmap, so share must have set it first; after recycleBitmap it
        // can no longer be drawn.
        UMImage image = new UMImage(context.getApplicationContext(), shareBitmap);
        ShareAction shareAction = new ShareAction(callback.ownerActivity())
                .setPlatform(platform)//传入平台
                .withMedia(image); //所携带的图片
        // Only the Sina share carries fixed text with the image; other platforms send the image
        // alone.
        if (platform == SHARE_MEDIA.SINA) {//微博分享文字
            shareAction.withText("#示例应用#汇聚海量体育赛事，快看我获得了一张世界杯球星卡~~    世界杯期间，登陆示例应用，和我一起玩赚球星卡，瓜分百万红包吧~ @示例应用");
        }
        shareApi.doShare(callback.ownerActivity(), shareAction, shareListener);
    }

    public void shareWeb(SHARE_MEDIA platform,String shareUrl, String title, String desc, UMImage thumb) {
        UMWeb web = new UMWeb(shareUrl);
        web.setThumb(thumb); //缩略图
        web.setTitle(title);//标题
        web.setDescription(desc);//描述
        // Unlike shareToPlatform, this path starts the share through ShareAction.share with
        // shareListener set as its callback.
        new ShareAction(callback.ownerActivity())
                .setPlatform(platform)
                .withMedia(thumb)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
    }

    /**
     * 分享网页，缩略图用应用图标
     */
    public void shareCommon(SHARE_MEDIA platform, String shareUrl, String title, String desc) {
        // Decodes the launcher icon from the application info as the link thumbnail.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
        shareWeb(platform, shareUrl, title, desc, new UMImage(context.getApplicationContext(), icon));
    }

    /**
     * Records the text, then runs the same flow as the three-argument share.
     */
    public void share(Activity activity, final SHARE_MEDIA platform,Bitmap shareBitmap, String text) {
        shareText = text;
        share(activity,platform,shareBitmap);
    }

    /**
     * 分享
     */
    public void share(Activity activity, final SHARE_MEDIA platform,Bitmap shareBitmap) {

        // Recycles the previous bitmap before replacing it so its pixel memory is freed at once.
        if(this.shareBitmap != null && !this.shareBitmap.isRecycled()){
            this.shareBitmap.recycle();
            this.shareBitmap = null;
        }

        this.shareBitmap = shareBitmap;

        // An unauthorized Sina share returns here; sharing resumes from authListener.onComplete or
        // stops on auth error or cancel.
        if (platform == SHARE_MEDIA.SINA && !shareApi.isAuthorize(activity, SHARE_MEDIA.SINA)) {
            shareApi.doOauthVerify(activity, platform, authListener);
            return;
        }
        shareToPlatform(platform);
    }

    public UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            callback.onAuthSuccess();
            // Always targets Sina, since share only starts OAuth for that platform.
            shareToPlatform(SHARE_MEDIA.SINA);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            callback.onAuthFail();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            callback.onAuthCancel();
        }
    };

    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.SINA) {
                // Clearing the Sina grant after each success means the next Sina share goes
                // through OAuth again.
                shareApi.deleteOauth(callback.ownerActivity(), SHARE_MEDIA.SINA, null);
            }
            callback.onShareSuccess();
            // Recycling after every outcome frees the bitmap as soon as the share ends.
            recycleBitmap();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            callback.onShareFail();
            recycleBitmap();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            callback.onShareCancel();
            recycleBitmap();
        }
    };

    public interface ShareCallback {

        Activity ownerActivity();

        void onAuthSuccess();

        void onAuthFail();

        void onAuthCancel();

        void onShareSuccess();

        void onShareFail();

        void onShareCancel();

    }

}
