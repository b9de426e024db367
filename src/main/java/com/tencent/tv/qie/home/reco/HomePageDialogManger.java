/*
 * Coordinates the home page's update dialog, ad dialog and recall check through one shared
 * instance. It also decides whether the bottom ad and the dialog ad are due, by comparing a stored
 * per-key time tag with today's midnight in UTC+8. Callers set the ad bean, the download manager
 * and the show flags before showing dialogs. When the update dialog closes, its callback shows the
 * ad dialog if mAdDialogShow is set, and the ad dialog's callback runs the recall check if
 * mRecallDialogShow is set. The shared instance keeps the last Context passed to getInstance until
 * release clears it.
 */
package com.tencent.tv.qie.home.reco;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.appupdate.DouyuDownManger;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.home.reco.bean.InviteAdBean;
import com.tencent.tv.qie.home.reco.dialog.HomePageAdDialog;
import com.tencent.tv.qie.home.reco.dialog.UpdateDialog;
import com.tencent.tv.qie.room.model.bean.RecoAdBean;
import com.tencent.tv.qie.teenagers.TeenagerManager;
import com.tencent.tv.qie.util.MmkvManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

import tv.douyu.base.view.MyImageSpan;

/**
 * 主页的各种弹窗的管理者
 */
public class HomePageDialogManger {

    /**
     * Replaced on every getInstance call and set to null by release, so any dialog built later
     * uses the Context that was passed last.
     */
    private Context mContext;

    private HomePageDialogManger() {
    }

    public static class DialogManger {
        /**
         * Created once, when this holder class is first initialized (for example by the first
         * getInstance call); the JVM's class initialization guarantees a single creation.
         */
        private static HomePageDialogManger dialogManger = new HomePageDialogManger();

        private DialogManger() {
        }
    }

    public static HomePageDialogManger getInstance(Context context) {
        // Every caller shares this one instance, so this overwrites the Context for all of them,
        // not just for the current caller.
        DialogManger.dialogManger.mContext = context;
        return DialogManger.dialogManger;
    }

    /*
     * 升级弹窗
     */
    private UpdateDialog mUpdateDialog;
    /*
     * 下载类
     */
    private DouyuDownManger mDouyuDownManger;
    /*
     * 广告弹窗
     */
    private HomePageAdDialog mHomePageAdDialog;

    /**
     * Set through setDialogAdBean; showHomePageAdDialog does nothing while it is null.
     */
    private RecoAdBean mDialogAdBean;
    /*
     * 召回弹窗的展示标记
     */
    private boolean mRecallDialogShow = false;

    /**
     * 广告弹窗的展示标记
     */
    private boolean mAdDialogShow = false;

    /********************* 底部广告部分 **********************/

    /**
     * 获取时间标签
     *
     * @param timeTag
     */
    private String getTimeTag(String timeTag) {
        // isToShowToday parses this value with Long.parseLong, so it must hold a decimal number of
        // milliseconds comparable to getTodayZero.
        return MmkvManager.Companion.getInstance().getTimeTag(timeTag);
    }

    /**
     * 获取今天零点（东八区）的时间戳
     */
    private long getTodayZero() {
        // Only epoch milliseconds and a fixed +8 hour offset are used, so the result does not
        // depend on the device's time zone setting.
        Date startDate = new Date();
        // Example: at 10:00 UTC the UTC+8 time is 18:00, so (now + 28,800,000) % 86400000 is
        // 64,800,000 ms. Subtracting it gives 16:00 UTC of the day before, which is 00:00 in
        // UTC+8.
        return startDate.getTime() - (startDate.getTime() + 8 * 60 * 60 * 1000) % 86400000;
    }

    /**
     * 判断今天是否已经展示过
     *
     * @param timeTag
     */
    private boolean isToShowToday(String timeTag) {
        // True when the stored tag is later than today's UTC+8 midnight, meaning the key was
        // recorded today. For example, a tag from 20:00 today is greater than midnight, so this
        // returns true and checkShowDialogAd returns false.
        return getTodayZero() < Long.parseLong(getTimeTag(timeTag));
    }

    public void saveTimeTag(String timeTag) {
        // Stores the tag that isToShowToday later reads back for the same key; the keys read in
        // this class are the bottom ad's icon and the dialog ad's id.
        MmkvManager.Companion.getInstance().saveTimeTag(timeTag);
    }


    /**
     * 是否展示底部广告
     *
     * @param inviteAdBean
     */
    public boolean checkShowBottomAd(InviteAdBean inviteAdBean) {
        // Without lowestAd or its icon there is no bottom ad. The icon string is the key for both
        // stored flags and for the daily tag below.
        if (inviteAdBean.lowestAd == null || TextUtils.isEmpty(inviteAdBean.lowestAd.icon)) {
            return false;
        }
        boolean needAd = MmkvManager.Companion.getInstance().getRecoBottomAdFlag(inviteAdBean.lowestAd.icon);
        boolean isGone = MmkvManager.Companion.getInstance().getRecoBottomAdGone(inviteAdBean.lowestAd.icon);
        // Branch for a key already recorded today.
        if (isToShowToday(inviteAdBean.lowestAd.icon)) {
            // Without the stored ad flag, the ad is shown whether or not it was recorded today.
            if (!needAd) {
                return true;
            } else if (needAd && isGone) {
                return false;
            } else if (needAd && !isGone) {
                // Recorded today, flagged and not hidden: the ad shows only when isOne is exactly
                // "0"; any other value, including null, hides it.
                if ("0".equals(inviteAdBean.lowestAd.isOne)) {
                    return true;
                } else {
                    return false;
                }

            }
        } else {
            // Not recorded today: the ad is hidden only when it is both flagged and marked gone,
            // and shown in every other combination.
            if (needAd && isGone) {
                return false;
            } else if (needAd && !isGone) {
                return true;
            } else if (!needAd) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断广告是否每天第一次
     *
     * @param dialogAdBean
     * @return true 需要弹窗 ，false不需要弹窗
     */
    public boolean checkShowDialogAd(RecoAdBean dialogAdBean) {
        // A null bean or an empty id never shows the dialog; the id is the key for the daily
        // check.
        if (dialogAdBean == null || TextUtils.isEmpty(dialogAdBean.id)) {
            return false;
        }
        // Limits the dialog to once per UTC+8 day: it returns false when a tag for this id was
        // stored after today's midnight.
        if (isToShowToday(dialogAdBean.id)) {
            return false;
        } else {
            return true;
        }

    }

    /********************* 底部广告部分 **********************/


    public void release() {
        // Dismisses any dialog still on screen and drops the Context, so the shared instance no
        // longer holds it. Call getInstance again with a live Context before showing any more
        // dialogs.
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
        if (mHomePageAdDialog != null && mHomePageAdDialog.isShowing()) {
            mHomePageAdDialog.dismiss();
        }
        DialogManger.dialogManger.mContext = null;
    }

    /**
     * 展示召回弹窗被管理
     */
    public void setRecallDialogShow(boolean recallDialogShow) {
        // Read by the ad dialog's recall callback, which runs the recall check only when this is
        // true.
        this.mRecallDialogShow = recallDialogShow;
    }

    public void setAdDialogShow(boolean adDialogShow) {
        // Read by the update dialog's close callback, and cleared once the ad dialog has been
        // shown.
        this.mAdDialogShow = adDialogShow;
    }

    public void setDialogAdBean(RecoAdBean dialogAdBean) {
        this.mDialogAdBean = dialogAdBean;
    }

    public void setQieDownloadManager(DouyuDownManger douyuDownloadManager){
        // Used by the update dialog's confirm callback; it must be set before the user confirms,
        // or the downFile call dereferences null.
        this.mDouyuDownManger = douyuDownloadManager;
    }

    public void showHomePageAdDialog() {
        // In teenager mode the ad dialog is never shown.
        if (!TeenagerManager.Companion.getInstance().isTeenagersModeOpen()){
            // The update dialog takes priority. The ad dialog is skipped for now, and the update
            // dialog's close callback can show it later if mAdDialogShow is set.
            if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
                return;
            }
            if (mDialogAdBean != null) {
                // A new dialog is built on each call and replaces the previous reference.
                mHomePageAdDialog = new HomePageAdDialog(mContext, mDialogAdBean);
                mHomePageAdDialog.setRecallBack(() -> {
                    if (mRecallDialogShow) {
                        showRecallDialog();
                    }
                });
                if (mHomePageAdDialog != null && !mHomePageAdDialog.isShowing()) {
                    MobclickAgent.onEvent(mContext, "home_dialog_show");
                    mHomePageAdDialog.show();
                    // Cleared so that a later close of the update dialog does not show the ad
                    // dialog a second time.
                    mAdDialogShow = false;
                }
            }
        }
    }

    public void showRecallDialog() {
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            return;
        }
        if (mHomePageAdDialog != null && mHomePageAdDialog.isShowing()) {
            return;
        }
    }


    public void showUpdateDialog(String version, String versionRule, String address, String isMustUpdate) {
        // A new dialog is built on each call, replacing the reference that release and the
        // ad-dialog checks look at.
        mUpdateDialog = new UpdateDialog(mContext);
        mUpdateDialog.setVersion(version + "新版上线");
        // Each line of the rule text becomes a bullet entry. For example, "A\nB" becomes "  A\n"
        // followed by "  B", and each entry carries an image span on its first character.
        String[] contentArr = versionRule.split("\n");
        SpannableStringBuilder spanStrTotal = new SpannableStringBuilder();
        for (int i = 0, length = contentArr.length; i < length; i++) {
            SpannableStringBuilder spannableString;
            // The last entry gets no trailing newline, so the content does not end with an empty
            // line.
            if (i == contentArr.length - 1) {
                spannableString = new SpannableStringBuilder("  " + contentArr[i]);
            } else {
                spannableString = new SpannableStringBuilder("  " + contentArr[i] + "\n");
            }
            // The span covers only the first of the two leading spaces and draws the yellow circle
            // there; the second space stays as a gap before the text.
            spannableString.setSpan(
                    new MyImageSpan(mContext, R.drawable.circle_yellow),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStrTotal.append(spannableString);
        }
        mUpdateDialog.setContent(spanStrTotal);
        mUpdateDialog.setEventCallBack(() -> {
            // Sets the application-wide updating flag before the download is started.
            SoraApplication.getInstance().mIsUpdateing = true;
            mDouyuDownManger.downFile(address, 1072, "示例应用");
        });
        mUpdateDialog.setClossCallBack(() -> {
            // On close, the pending ad dialog is shown only if the update dialog is really gone
            // and mAdDialogShow is still set.
            if (mUpdateDialog != null && !mUpdateDialog.isShowing()) {
                if (mAdDialogShow) {
                    showHomePageAdDialog();
                }
            }
        });
        // The dialog cannot be dismissed with back or an outside tap; it closes only through its
        // own callbacks.
        mUpdateDialog.setCancelable(false);
        // Only "1" forces the update; any other value, including null, leaves it optional.
        if ("1".equals(isMustUpdate)) {
            mUpdateDialog.setForceUpdate();
        }
        MobclickAgent.onEvent(mContext, "home_update");
        if (mUpdateDialog != null && !mUpdateDialog.isShowing()) {
            mUpdateDialog.show();
        }
    }
}
