/*
 * Builds one exception report as a key=value query string and either sends it right away or stores
 * it in the exception database. run hashes the message plus stack trace into md5 and builds
 * reportBody through buildReportData, which subclasses extend. When the scheduler is enabled, run
 * claims the md5 in the manager's sendingMd5s before sending through SendExceptionCallback. A
 * report whose md5 is already claimed, or any report while the scheduler is disabled, is saved
 * instead. SendExceptionCallback reads md5 and reportBody back from this object, so run must set
 * both before any callback fires.
 */
package com.tencent.odk.player.client.exception;

import android.content.Context;
import android.os.Build;

import com.tencent.odk.player.client.repository.AppInfo2;
import com.tencent.odk.player.client.repository.DeviceInfo;
import com.tencent.odk.player.client.service.core.ReportScheduler;
import com.tencent.odk.player.client.util.AppInfoUtils;
import com.tencent.odk.player.client.util.Md5Utils;
import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.util.PlayerUtils;

public class HandleExceptionJob implements Runnable {

    Context context;
    /**
     * Both are filled in by run; buildRecord and SendExceptionCallback read them, so they stay
     * empty until run has computed them.
     */
    String reportBody = "";
    String md5 = "";

    private String threadName;
    private int errorCode;
    private String errorMessage;
    private Throwable throwable;
    private ReportScheduler reportSwitch;
    private ExceptionDatabase database;
    private int reportType;

    public HandleExceptionJob(Context context, Throwable throwable, int errorCode, String threadName, String errorMessage, int reportType) {
        this.context = context;
        this.errorMessage = errorMessage;
        this.threadName = threadName;
        this.errorCode = errorCode;
        this.throwable = throwable;
        reportSwitch = ReportScheduler.getInstance(context);
        database = ExceptionDatabase.getInstance(this.context);
        this.reportType = reportType;

    }

    /**
     * Takes content and md5 from this job's fields and the last occurrence time from the clock.
     */
    ExceptionRecord2 buildRecord(String content) {
        ExceptionRecord2 record = new ExceptionRecord2();
        record.setContent(reportBody);
        record.setLastOccurTime(System.currentTimeMillis());
        record.setMd5(md5);
        return record;
    }

    private void sendReport(String content) {
        // A new callback per send carries this job and the final payload, so success or failure
        // can be traced back to this report.
        SendExceptionCallback callback = new SendExceptionCallback(this, content);
        callback.sendData(content);
    }

    public StringBuilder buildReportData(Context context, String stackTrace, String errorMessage, String threadName, int errorCode, int reportType) {
        StringBuilder sb = new StringBuilder(200);

        // 1: event report, 2: count report, 3: single error report
        switch (reportType) {
            case 1:
                sb.append("BossId=EVENT_BOSS_ID&Pwd=EVENT_BOSS_PWD&appid=");
                break;
            case 2:
                sb.append("BossId=COUNT_BOSS_ID&Pwd=COUNT_BOSS_PWD&appid=");
                break;
            case 3:
                sb.append("BossId=ERROR_BOSS_ID&Pwd=ERROR_BOSS_PWD&appid=");
                break;
            default:
                PlayerLog.logErrorMessage("getBeginReportData unknow type:" + reportType);
                // An unknown type returns the empty builder, so the caller's reportBody becomes
                // empty.
                return sb;
        }

        sb.append(AppInfo2.getAppId(context));
        sb.append("&omgid=" + AppInfo2.getOmgId(context));
        sb.append("&omgbizid=");
        sb.append("&android_id=");
        sb.append(AppInfo2.getAndroidId(context));
        // '&' in free-text device fields is replaced with '-', since a raw '&' would start a new
        // parameter in the payload.
        sb.append("&model=").append(Build.MODEL.replaceAll("&", "-"));
        sb.append("&mf=").append(Build.MANUFACTURER.replaceAll("&", "-"));
        sb.append("&os=2");
        sb.append("&os_ver=").append(Build.VERSION.RELEASE);
        sb.append("&sdk_ver=4.2.7&app_ver=");
        sb.append(AppInfo2.getAppVersion(context));

        // Event reports (type 1) omit db_ver and package_name here, and the memory, thread and
        // process fields below.
        if (reportType != 1) {
            sb.append("&db_ver=1");
            sb.append("&package_name=").append(context.getPackageName());
        }
        sb.append("&rom=").append(Build.FINGERPRINT.replaceAll("&", "-"));
        sb.append("&op=").append(DeviceInfo.getSimOperatorCached(context));
        sb.append("&cn=").append(DeviceInfo.getNetworkType(context));
        sb.append("&ct=").append(DeviceInfo.getNetworkTypeCode(context));
        sb.append("&root=").append(DeviceInfo.getRootFlag(context));
        sb.append("&error_code=").append(errorCode);
        sb.append("&error_msg=").append(errorMessage == null ? "" : errorMessage.replaceAll("&", "-"));
        sb.append("&error_trace=").append(PlayerUtils.getStackTraceText(throwable, 5000));

        if (reportType != 1) {
            sb.append("&ram=").append(DeviceInfo.getAvailMemory(context));
            sb.append("&thread_name=").append(threadName);
            sb.append("&free_ram=").append(DeviceInfo.getFreeMemory());
            sb.append("&free_sd=").append(DeviceInfo.getAvailExternalStorage(context));
            sb.append("&free_rom=").append(DeviceInfo.getAvailStorage());
            sb.append("&process_name=").append(DeviceInfo.getProcessName(context));
        }

        return sb;
    }

    @Override
    public void run() {
        try {
            String stackTrace = PlayerUtils.getStackTraceText(throwable, 5000);
            // errorMessage is concatenated as is, so a null message contributes the text null to
            // the hashed string. Equal message and trace give an equal md5, and thus the same
            // database row.
            String totalErrorMsg = errorMessage + stackTrace;

            md5 = Md5Utils.md5(totalErrorMsg);
            PlayerLog.logDebug("totalErrorMsg = " + totalErrorMsg + ",md5 = " + md5);

            reportBody = buildReportData(context, stackTrace, errorMessage, threadName, errorCode, reportType).toString();
            if (reportSwitch.isEnabled()) {
                ExceptionReportManager exceptionManager = ExceptionReportManager.getInstance(context);
                // Checking and adding under one lock means two jobs with the same md5 cannot both
                // send directly; the second one is only saved.
                synchronized (exceptionManager.sendingMd5s) {
                    if (exceptionManager.sendingMd5s.contains(md5)) {
                        PlayerLog.logDebug("this error has happend , only saved to db");
                        saveRecord(reportBody);
                        return;
                    } else {
                        exceptionManager.sendingMd5s.add(md5);
                    }
                }

                // frequency is 1 for a direct send, and the time is taken now, at send time.
                String dataToSend = appendCommonParams(reportBody, System.currentTimeMillis(), 1);
                sendReport(dataToSend);
            } else {
                // With the scheduler disabled, nothing is sent and the report waits in the
                // database.
                saveRecord(reportBody);
            }

        } catch (Throwable e) {
            PlayerLog.logError("HandleExceptionJob run", e);
        }
    }

    // stores the report in the local database
    private void saveRecord(String dataToSend) {
        ExceptionRecord2 record = buildRecord(dataToSend);
        database.saveException(record);
    }

    /**
     * Adds frequency, the given time as yyyyMMddHHmmss and a _dc value, then passes the whole
     * string through PlayerUtils.sanitize.
     */
    public static String appendCommonParams(String content, long time, int frequency) {
        StringBuilder params = new StringBuilder(content);
        params.append("&frequency=").append(frequency);
        params.append("&time=").append(AppInfoUtils.formatTime(time, "yyyyMMddHHmmss"));
        // Math.random makes the suffix differ on every call, even for identical content and time.
        params.append("&_dc=").append(Math.random());
        return PlayerUtils.sanitize(params.toString());
    }

}
