/*
 * Bottom-sheet dialog listing five share targets in a grid. Tapping a target asks the
 * ShareCallBack for a bitmap, passes it to ThirdShareManager as an image share, and dismisses the
 * dialog. Each grid cell is built by index from three parallel arrays: icons, names from a
 * string-array resource, and SHARE_MEDIA values. A listener registered in onCreate recycles the
 * shared bitmap and dismisses on completion or cancel, and only shows a toast on errors.
 */
package com.tencent.tv.qie.usercenter.medal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;

import com.welvebex.base.SHARE_MEDIA;
import com.welvebex.base.inter.AbstractThirdBaseInterface;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.umeng_social_sdk_res_lib.R;

import java.util.ArrayList;
import java.util.Map;

import tv.douyu.base.android.BaseBottomDialog;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.ShareAdapter;
import tv.douyu.model.bean.ShareBean;
import tv.douyu.share.ShareData;
import tv.douyu.share.ThirdShareManager;

public class ShareDialog extends BaseBottomDialog {

    private UMShareAPI mUmShareAPI;
    private ToastUtils mToastUtils;
    /**
     * Position i must match the platform at position i in share.
     */
    private int[] shareLandscapeIcons = {
            R.drawable.share_btn_mometns,
            R.drawable.share_btn_wechat,
            R.drawable.share_btn_weibo,
            R.drawable.share_btn_qq,
            R.drawable.share_btn_qzone
    };

    private String[] share_platform_names;
    /**
     * This order sets the grid order and the loop bound; the icon array and the name resource need
     * at least this many entries, or indexing throws.
     */
    SHARE_MEDIA[] share = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
    };
    GridView mShareGv;
    ArrayList<ShareBean> mShareBeans = new ArrayList<>();
    private ShareCallBack mShareAction;
    private Bitmap mShareBitmap;

    public ShareDialog(Context context, ShareCallBack callBack) {
        super(context, R.style.BottomDialog);
        mShareAction = callBack;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share;
    }

    private void registerShareInterface() {
        // Registered every time onCreate runs, and its callbacks read getContext for the toast
        // strings.
        ThirdShareManager.Companion.getInstance().registerThirdShareInterface(new AbstractThirdBaseInterface() {
            @Override
            public void onCancel(@NonNull SHARE_MEDIA share_media) {
                recycleImg();
                dismiss();
                ToastUtils.getInstance().toast(getContext().getString(R.string.share_cancel));
            }

            @Override
            public void onComplete(@NonNull SHARE_MEDIA share_media, @NonNull Map<String, String> authorizeMessage) {
                recycleImg();
                dismiss();
                ToastUtils.getInstance().toast(getContext().getString(R.string.share_success));
            }

            // Errors only toast; the bitmap is not recycled on this path.
            @Override
            public void onError(@NonNull SHARE_MEDIA share_media) {
                ToastUtils.getInstance().toast(getContext().getString(R.string.share_fail));
            }

            @Override
            public void otherError(@NonNull SHARE_MEDIA share_media) {
                ToastUtils.getInstance().toast(getContext().getString(R.string.share_fail));
            }

            @Override
            public void denied(@NonNull SHARE_MEDIA share_media) {

            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        registerShareInterface();
        mUmShareAPI = UMShareAPI.get(getContext());
        mToastUtils = ToastUtils.getInstance();

        share_platform_names = getContext().getResources().getStringArray(R.array.share_platform_medal_names);

        for (int i = 0; i < share.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.share_icon = shareLandscapeIcons[i];
            shareBean.share_platform_name = share_platform_names[i];
            shareBean.share_media = share[i];
            mShareBeans.add(shareBean);

        }
        ShareAdapter shareAdapter = new ShareAdapter(getContext(), mShareBeans);
        mShareGv = (GridView) findViewById(R.id.share_gv);

        mShareGv.setAdapter(shareAdapter);

        mShareGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mShareBeans in grid order, and share does not use its activity
                // argument.
                share(getOwnerActivity(), mShareBeans.get(position).share_media);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });


    }

    /**
     * Skips a missing or already recycled bitmap. Once recycled, the bitmap the ShareCallBack
     * supplied can no longer be drawn by anyone holding it.
     */
    public void recycleImg() {
        if (mShareBitmap != null && !mShareBitmap.isRecycled()) {
            mShareBitmap.recycle();
        }
    }


    public void share(Activity context, SHARE_MEDIA platform) {


        startShare(platform);

    }

    private void startShare(SHARE_MEDIA platform) {
        // A new bitmap is requested on each tap and replaces the reference that recycleImg acts
        // on.
        mShareBitmap = mShareAction.image();
        ShareData shareData = new ShareData();
        shareData.setShareBitmap(mShareBitmap);
        shareData.shareSource = "img";
        ThirdShareManager.Companion.getInstance().shareStart(platform, shareData);
        dismiss();
    }

    /**
     * Called once per tapped target; the returned bitmap may later be recycled by this dialog.
     */
    public interface ShareCallBack {
        Bitmap image();
    }
}
