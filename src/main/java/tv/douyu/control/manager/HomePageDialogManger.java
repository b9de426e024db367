/*
 * Coordinates the home page's update, activity and recall dialogs so that each later dialog waits
 * for the ones before it. The update dialog comes first; when it closes, its close callback opens
 * the activity dialog if adDialogShow is set, and the activity dialog's recall callback then opens
 * the recall dialog if recallDialogShow is set. Callers pass a context through getInstance and set
 * the ad bean, the flags and the download manager before the show methods run. The check methods
 * decide, from stored per-id time tags, whether an activity or bottom ad was already marked today.
 */
package tv.douyu.control.manager;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

import com.tencent.tv.qie.appupdate.DouyuDownManger;
import tv.douyu.model.bean.InviteAdBean;
import tv.douyu.model.bean.RecoAdBean;
import tv.douyu.view.dialog.HomePageAdDialog;
import tv.douyu.view.dialog.RecallUserDialog;
import tv.douyu.view.dialog.UpdateDialog;
import tv.douyu.base.view.MyImageSpan;

public class HomePageDialogManger {


    /**
     * Holder class: the single instance is created when this class is first loaded, which happens
     * on the first getInstance call.
     */
    private static class DialogManger {
        private static HomePageDialogManger instance = new HomePageDialogManger();
    }

    private Context context;
    private UpdateDialog updateDialog;
    private HomePageAdDialog homePageAdDialog;
    private RecallUserDialog recallUserDialog;
    private boolean recallDialogShow = false;
    private boolean adDialogShow = false;
    private DouyuDownManger qieDownloadManager;
    private RecoAdBean dialogAdBean;


    private HomePageDialogManger() {
    }

    public static HomePageDialogManger getInstance(Context context) {
        // Every call replaces the shared context, so dialogs built afterwards attach to the latest
        // caller.
        DialogManger.instance.context = context;
        return DialogManger.instance;
    }

    public void release() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }

        if (homePageAdDialog != null && homePageAdDialog.isShowing()) {
            homePageAdDialog.dismiss();
        }

        if (recallUserDialog != null && recallUserDialog.isShowing()) {
            recallUserDialog.dismiss();
        }

        // After release, getInstance has to supply a context again before any dialog is built.
        DialogManger.instance.context = null;
    }

    public void setDialogAdBean(RecoAdBean dialogAdBean) {
        this.dialogAdBean = dialogAdBean;
    }

    public void setAdDialogShow(boolean adDialogShow) {
        this.adDialogShow = adDialogShow;
    }

    public void setRecallDialogShow(boolean recallDialogShow) {
        this.recallDialogShow = recallDialogShow;
    }

    public void setQieDownloadManager(DouyuDownManger qieDownloadManager) {
        this.qieDownloadManager = qieDownloadManager;
    }

    public void showUpdateDialog(String version, String info, String url, String forceTag) {
        updateDialog = new UpdateDialog(context);
        updateDialog.setVersion(version + "新版上线");

        //设置更新log内容
        String[] splitLogs = info.split("\n");
        // Each log line becomes two spaces plus the line, with a newline between lines, and the
        // first space is drawn as a bullet image, so "a\nb" yields a bullet and " a", a newline,
        // then a bullet and " b".
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < splitLogs.length; i++) {
            SpannableStringBuilder spannableStringBuilder1;
            if (i == splitLogs.length - 1) {
                spannableStringBuilder1 = new SpannableStringBuilder("  " + splitLogs[i]);
            } else {
                spannableStringBuilder1 = new SpannableStringBuilder("  " + splitLogs[i] + "\n");
            }
            MyImageSpan imageSpan = new MyImageSpan(context, R.drawable.circle_yellow);
            spannableStringBuilder1.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableStringBuilder1);
        }
        updateDialog.setContent(spannableStringBuilder);


        // Confirming sets the application-wide updating flag and starts the download, so
        // qieDownloadManager must be set before the user confirms.
        updateDialog.setEventCallBack(() -> {
            SoraApplication.getInstance().mIsUpdateing = true;
            qieDownloadManager.downFile(url, 1072, "企鹅体育");
        });

        // Runs when the dialog closes and hands over to the activity dialog only if one is still
        // pending.
        updateDialog.setClossCallBack(() -> {
            if (updateDialog != null && !updateDialog.isShowing()) {
                if (adDialogShow) {
                    showHomePageAdDialog();
                }
            }
        });

        updateDialog.setCancelable(false);
        // Only the string "1" makes the update forced; null or any other value leaves it optional.
        if ("1".equals(forceTag)) {
            updateDialog.setForceUpdate();
        }

        MobclickAgent.onEvent(context, "home_update");
        if (updateDialog != null && !updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    //首页活动弹窗
    public void showHomePageAdDialog() {

        // A fresh activity dialog is built on each call, and only when the update dialog is not on
        // screen and an ad bean has been set.
        if ((updateDialog == null || !updateDialog.isShowing()) && dialogAdBean != null) {
            homePageAdDialog = new HomePageAdDialog(context, dialogAdBean);
            homePageAdDialog.setRecallBack(() -> {
                if (recallDialogShow) {
                    showRecallDialog();
                }
            });
            if (homePageAdDialog != null && !homePageAdDialog.isShowing()) {
                MobclickAgent.onEvent(context, "home_dialog_show");
                homePageAdDialog.show();
                // Clearing the flag keeps the update dialog's close callback from showing the same
                // activity again.
                adDialogShow = false;//弹出广告弹窗后直接等于false

            }
        }
    }


    //召回弹窗
    public void showRecallDialog() {
        // The recall dialog waits until neither the update nor the activity dialog is on screen.
        // One instance is reused until the context changes.
        if ((updateDialog == null || !updateDialog.isShowing()) && (homePageAdDialog == null || !homePageAdDialog.isShowing())) {
            // When context is null, an existing dialog is kept rather than rebuilt.
            if (recallUserDialog == null || (context != null && recallUserDialog.getMContext() != context)) {
                recallUserDialog = new RecallUserDialog(context);
            }
            if (recallUserDialog != null && !recallUserDialog.isShowing()) {
                recallUserDialog.showAward();
            }
        }
    }

    public boolean checkShowDialogAd(RecoAdBean adBean) {
        String id = null;
        if (adBean!=null){
            id = adBean.id;
        }
        // True only for a non-null bean with a non-empty id whose stored time tag is not later
        // than today's start, that is, one not yet marked today.
        return adBean != null && !TextUtils.isEmpty(id) && !isTimeTagToday(id);
    }

    public boolean checkShowBottomAd(InviteAdBean inviteAdBean) {
        String tag;
        Boolean isOne = false;
        if (inviteAdBean.lowest_ad == null || TextUtils.isEmpty(inviteAdBean.lowest_ad.icon)) {
            return false;
        }
        // The icon string is the key for this ad's flag, its gone state and its time tag.
        tag = inviteAdBean.lowest_ad.icon;
        boolean recoBottomAdFlag = MmkvManager.Companion.getInstance().getRecoBottomAdFlag(tag);
        boolean recoBottomAdGone = MmkvManager.Companion.getInstance().getRecoBottomAdGone(tag);

        // On a day already tagged, the ad shows when no flag is stored, hides when flagged and
        // gone, and when flagged but not gone shows only if is_one is "0"; on any other day it
        // hides only when flagged and gone.
        if (isTimeTagToday(tag)) {
            //是今天
            if (!recoBottomAdFlag) {

                return true;
            } else {
                //记录了，是否显示过了
                if (recoBottomAdFlag && recoBottomAdGone) {
                    //显示过了
                    return false;
                }
                if (recoBottomAdFlag && !recoBottomAdGone) {
                    //存了，但是还没显示过
                    //判断是否只显示一次
                    isOne = inviteAdBean.lowest_ad.is_one.equals("0") ? false : true;
                    return !isOne;
                }
            }

        } else {
            //不是当天
            if (recoBottomAdFlag && recoBottomAdGone) {

                return false;
            } else if (recoBottomAdFlag && !recoBottomAdGone) {
                return true;
            } else if (!recoBottomAdFlag) {
                return true;
            }
        }
        return true;
    }

    /**
     * Writes the time tag for the given key; isTimeTagToday later compares it with today's start.
     */
    public void saveTimeTag(String timeTag) {
        MmkvManager.Companion.getInstance().saveTimeTag(timeTag);
    }

    private String getTimeTag2(String timeTag) {
        return MmkvManager.Companion.getInstance().getTimeTag(timeTag);
    }


    private boolean isTimeTagToday(String timeTag) {
        long todayTimeStart = getTodayStartMillis();
        // The stored tag must parse as a long and is compared as milliseconds.
        long tmpTime = Long.parseLong(getTimeTag2(timeTag));
        // Only a tag strictly later than today's start counts as today; a tag equal to the start
        // does not.
        if (todayTimeStart < tmpTime) {
            return true;
        } else {
            return false;
        }
    }

    private long getTodayStartMillis() {
        Date d = new Date();
        // The remainder is taken of the UTC+8 time. At 10:00 UTC+8 (02:00 UTC), this gives 16:00
        // UTC of the previous day, which is 00:00 UTC+8 today.
        return d.getTime() - (d.getTime() + 8 * 60 * 60 * 1000) % (24 * 60 * 60 * 1000);
    }
}
