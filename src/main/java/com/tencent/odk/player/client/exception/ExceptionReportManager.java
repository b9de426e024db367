/*
 * Process-wide entry point for exception reporting. Each public report or database method wraps
 * its work in a task and submits it to reportHandler. The constructor submits DelayedLoadTask
 * first; that task loads exceptionDb and registers sendCallback with the scheduler. Until it has
 * run, the insert, delete and send-failed tasks see a null database and return.
 */
package com.tencent.odk.player.client.exception;

import android.content.Context;

import com.tencent.odk.player.client.service.core.ContextProvider;
import com.tencent.odk.player.client.service.core.StoredExceptionListener;
import com.tencent.odk.player.client.util.AppInfoUtils;
import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.util.SingleThreadExecutor;

import java.util.HashSet;
import java.util.Set;

public class ExceptionReportManager {

    private volatile static ExceptionReportManager instance;
    Context context;
    private SingleThreadExecutor reportHandler = new SingleThreadExecutor("player_odk_error_report_handler", false);
    ExceptionDatabase exceptionDb;

    /**
     * Holds the md5s of reports HandleExceptionJob is sending directly. Access is guarded by
     * synchronizing on the set itself, and SendExceptionCallback removes an md5 when its send
     * fails.
     */
    protected Set sendingMd5s = new HashSet();

    /**
     * A null context falls back to ContextProvider; otherwise the application context is kept, or
     * the given context if that is null.
     */
    private ExceptionReportManager(Context context) {
        if (context == null) {
            this.context = ContextProvider.getContext();
            if (this.context == null) {
                AppInfoUtils.throwException("ExceptionReportManager init context can not be null");
                throw null;
            }
        } else {
            this.context = context.getApplicationContext();
            if (this.context == null) {
                this.context = context;
            }
        }
        try {
            // Field initializers, including reportHandler and sendCallback, have already run here
            // even though sendCallback is declared further down, so the queued task can use both.
            reportHandler.execute(new DelayedLoadTask(this));
        } catch (Throwable e) {
            PlayerLog.logError("ExceptionReportManager init", e);
        }

    }

    public static ExceptionReportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ExceptionReportManager.class) {
                if (instance == null) {
                    instance = new ExceptionReportManager(context);
                }
            }
        }
        return instance;
    }

    public void saveException(ExceptionRecord2 record) {
        reportHandler.execute(new InsertExceptionTask(this, record));
    }

    StoredExceptionListener sendCallback = new ExceptionManagerAdapter(this);

    public void onSendFailed(ExceptionRecord2 record) {
        reportHandler.execute(new SendFailedTask(this, record));
    }

    /**
     * The calling thread's name is captured now, because the job runs later as a queued task.
     */
    public void reportEvent(Throwable throwable, int errorCode, String errorMessage, int eventCount) {
        reportHandler.execute(new ExceptionEventJob(context, throwable, errorCode, Thread.currentThread().getName(),
                errorMessage, eventCount));
    }

    public void reportCount(Throwable throwable, int errorCode, String errorMessage, long count) {
        reportHandler.execute(new ExceptionCountJob(context, throwable, errorCode, Thread.currentThread().getName(),
                errorMessage, count));
    }

    public void reportError(Throwable throwable, int errorCode, String errorMessage) {
        reportHandler.execute(new HandleExceptionJob(context, throwable, errorCode, Thread.currentThread().getName(),
                errorMessage, 3));
    }

    public void sendStoredExceptions() {
        try {
            // exceptionDb is read when this method is called, not when the task runs.
            reportHandler.execute(new StoredExceptionSender(exceptionDb));
        } catch (Throwable e) {
            PlayerLog.logError("sendStoredException", e);
        }
    }

    public void deleteException(ExceptionRecord2 record) {
        reportHandler.execute(new DeleteExceptionTask(this, record));
    }

}
