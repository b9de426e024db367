/*
 * Bridges download events from TVKDownloadFacade to the app-facing ITVKDownloadListener held by
 * TVKDownloadProxy. Building the singleton registers one ITVKDownloadListenerProxy. Its callbacks
 * split each record ID into a vid and a format with TVKUtils.getVidAndFormat, and log and drop any
 * event whose ID does not give exactly two parts. The rest are forwarded with an operation code: 1
 * start, 2 stop, 3 remove, 4 finish, 5 add. Most callbacks use the listener captured when the
 * bridge was registered, but state changes look the listener up again on each event.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.middleproxy;

import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadRecord;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKUtils;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKCGIManager;
import com.tencent.qqlive.downloadproxy.tvkp2pproxy.TVKDownloadFacade;

import org.json.JSONObject;

public class TVKDownloadTask {
    private static final String FILE_NAME = "TVKDownloadTask.java";
    private static final String TAG = "downloadProxy";
    /**
     * Lazily created by getInstance. Its only effect is that the bridge is registered once per
     * instance.
     */
    private static TVKDownloadTask mDownloadTask = null;

    /**
     * Registration happens here, so the first getInstance call is what connects the facade to the
     * outer listener.
     */
    private TVKDownloadTask() {
        setDownloadLister();
    }

    /**
     * Fetches the listener on every call instead of using a captured one, so it reaches a listener
     * set after registration. It returns quietly when none is set.
     */
    private static void downloadStateChange(String recordID, int statetype, String msgBody) {
        ITVKDownloadListener listener = TVKDownloadProxy.getDownloadListener();
        if (listener == null) {
            return;
        }
        // A record ID that does not split into exactly a vid and a format is logged and dropped.
        // "null" is logged in place of an empty or null ID.
        String[] vidAndFormat = TVKUtils.getVidAndFormat(recordID);
        if (vidAndFormat == null || vidAndFormat.length != 2) {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, new StringBuilder("downloadStateChange, recordId error " +
                    "recordId ").append(TextUtils.isEmpty(recordID) ? "null" : recordID).toString());
            return;
        }
        // Reports the new state with error code 0 and passes the facade's message body through
        // unchanged.
        listener.onDownloadStatusChange(vidAndFormat[0], vidAndFormat[1], statetype, 0, msgBody);
    }

    /**
     * The first call constructs the instance, which registers the facade listener. Later calls
     * return the same object without registering again.
     */
    public static TVKDownloadTask getInstance() {
        if (mDownloadTask == null) {
            mDownloadTask = new TVKDownloadTask();
        }
        return mDownloadTask;
    }

    /**
     * Passes an empty message body, unlike loadOfflineSuccess in the bridge, which forwards the
     * facade's body.
     */
    public static void loadSuccess() {
        ITVKDownloadListener listener = TVKDownloadProxy.getDownloadListener();
        if (listener != null) {
            listener.onLoadOfflineSuccess("");
        }
    }

    /**
     * Public and static, so it can be called again to register a fresh bridge. The outer listener
     * is read once here and stays fixed for this bridge, so a listener set later reaches most
     * callbacks only after another call. If it is null at this point, every callback except
     * onDownloadStateChanged drops its events.
     */
    public static void setDownloadLister() {
        final ITVKDownloadListener downloadListenerOut = TVKDownloadProxy.getDownloadListener();
        TVKDownloadFacade.instance().setDownloadListener(new ITVKDownloadListenerProxy() {
            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void onDownloadProgress(String recordID, long fileSize, int percent, long speed, String msgBody) {
                if (downloadListenerOut != null) {
                    // The ID is split again on every event. In every forwarded call, element 0
                    // goes out as the vid and element 1 as the format.
                    String[] vidAndFormat = TVKUtils.getVidAndFormat(recordID);
                    if (vidAndFormat != null && vidAndFormat.length == 2) {
                        int accerSpeed = 0;
                        String globalId = "";
                        int canPlayDuration = 0;
                        try {
                            // Extra fields come from the recordCallback object of the JSON body.
                            // For example,
                            // {"recordCallback":{"accelerateSpeed":120,"globalId":"g1","canPlayDuration":30}}
                            // yields 120, "g1" and 30, and absent keys give 0 or "" through optInt
                            // and optString.
                            JSONObject msg = new JSONObject(msgBody).getJSONObject("recordCallback");
                            accerSpeed = msg.optInt("accelerateSpeed");
                            globalId = msg.optString("globalId");
                            canPlayDuration = msg.optInt("canPlayDuration");
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        // A body that is not JSON or lacks a recordCallback object is only logged.
                        // The progress is still forwarded, with the defaults 0, "" and 0.
                        downloadListenerOut.onDownloadProgress(vidAndFormat[0], vidAndFormat[1], fileSize, percent,
                                accerSpeed, speed, globalId, canPlayDuration);
                        return;
                    }
                    // Reached only when the ID did not split, because the return above skips this
                    // log on success.
                    TVKUtils.printTag(TVKDownloadTask.FILE_NAME, 0, 6, TVKDownloadTask.TAG, new StringBuilder
                            ("onDownloadProgress error, recordId error recordId ").append(TextUtils.isEmpty
                            (recordID) ? "null" : recordID).toString());
                }
            }

            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void onDownloadStateChanged(String recordID, int newState, String msgBody) {
                // Splits the ID here only to check it. downloadStateChange splits it again to
                // forward it.
                String[] vidAndFormat = TVKUtils.getVidAndFormat(recordID);
                if (vidAndFormat == null || vidAndFormat.length != 2) {
                    TVKUtils.printTag(TVKDownloadTask.FILE_NAME, 0, 6, TVKDownloadTask.TAG, new StringBuilder
                            ("onDownloadStateChanged error, recordId error recordId ").append(TextUtils.isEmpty
                            (recordID) ? "null" : recordID).toString());
                } else if (newState == 0 || newState == 1 || newState == 2 || newState == 3 || newState == 4) {
                    // Only states 0 to 4 are forwarded, and any other value is dropped without a
                    // log. The captured listener is not consulted on this path.
                    TVKDownloadTask.downloadStateChange(recordID, newState, msgBody);
                }
            }

            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void onDownloadError(String recordID, int errorCode, String msgBody) {
                if (downloadListenerOut != null) {
                    String[] vidAndFormat = TVKUtils.getVidAndFormat(recordID);
                    if (vidAndFormat == null || vidAndFormat.length != 2) {
                        TVKUtils.printTag(TVKDownloadTask.FILE_NAME, 0, 6, TVKDownloadTask.TAG, new StringBuilder
                                ("onDownloadError error, recordId error recordId ").append(TextUtils.isEmpty
                                (recordID) ? "null" : recordID).toString());
                        return;
                    }
                    // The CGI request is keyed by the record ID rebuilt from the vid and format,
                    // and it is stopped before the listener hears of the error.
                    TVKCGIManager.getInstance().stopCgiRequest(TVKUtils.makeRecordID(vidAndFormat[0], vidAndFormat[1]));
                    // Errors go through onDownloadStatusChange with state 4 and the facade's error
                    // code, not through onDownloadOperateFinish.
                    downloadListenerOut.onDownloadStatusChange(vidAndFormat[0], vidAndFormat[1], 4, errorCode, msgBody);
                }
            }

            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void onDownloadFinish(String recordID, String msgBody) {
                if (downloadListenerOut != null) {
                    String[] vidAndFormat = TVKUtils.getVidAndFormat(recordID);
                    if (vidAndFormat == null || vidAndFormat.length != 2) {
                        TVKUtils.printTag(TVKDownloadTask.FILE_NAME, 0, 6, TVKDownloadTask.TAG, new StringBuilder
                                ("onDownloadFinish, recordId error recordId ").append(TextUtils.isEmpty
                                (recordID) ? "null" : recordID).toString());
                        return;
                    }
                    TVKCGIManager.getInstance().stopCgiRequest(TVKUtils.makeRecordID(vidAndFormat[0], vidAndFormat[1]));
                    // Finish is reported as operation 4 with code 0, after the same CGI stop as
                    // the error path.
                    downloadListenerOut.onDownloadOperateFinish(vidAndFormat[0], vidAndFormat[1], 4, 0, msgBody);
                }
            }

            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void onDownloadFailedToStart(String recordID, int errorCode, String msgBody) {
                if (downloadListenerOut != null) {
                    String[] vidAndFormat = TVKUtils.getVidAndFormat(recordID);
                    if (vidAndFormat == null || vidAndFormat.length != 2) {
                        TVKUtils.printTag(TVKDownloadTask.FILE_NAME, 0, 6, TVKDownloadTask.TAG, new StringBuilder
                                ("onDownloadFailedToStart error, recordId error recordId ").append(TextUtils.isEmpty
                                (recordID) ? "null" : recordID).toString());
                    } else {
                        // A failed start shares operation code 1 with onDownloadStarted. It
                        // differs by carrying the facade's error code, where a successful start
                        // passes 0.
                        downloadListenerOut.onDownloadOperateFinish(vidAndFormat[0], vidAndFormat[1], 1, errorCode,
                                msgBody);
                    }
                }
            }

            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void onDownloadFailedToStop(String recordID, int errorCode, String msgBody) {
                if (downloadListenerOut != null) {
                    String[] vidAndFormat = TVKUtils.getVidAndFormat(recordID);
                    if (vidAndFormat == null || vidAndFormat.length != 2) {
                        TVKUtils.printTag(TVKDownloadTask.FILE_NAME, 0, 6, TVKDownloadTask.TAG, new StringBuilder
                                ("onDownloadFailedToStop error, recordId error recordId ").append(TextUtils.isEmpty
                                (recordID) ? "null" : recordID).toString());
                    } else {
                        // A failed stop is reported with code 2, as is a successful stop in
                        // onDownloadStoped.
                        downloadListenerOut.onDownloadOperateFinish(vidAndFormat[0], vidAndFormat[1], 2, errorCode,
                                msgBody);
                    }
                }
            }

            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void onDownloadStoped(String recordID, String msgBody) {
                if (downloadListenerOut != null) {
                    String[] vidAndFormat = TVKUtils.getVidAndFormat(recordID);
                    if (vidAndFormat == null || vidAndFormat.length != 2) {
                        TVKUtils.printTag(TVKDownloadTask.FILE_NAME, 0, 6, TVKDownloadTask.TAG, new StringBuilder
                                ("onDownloadStoped, recordId error recordId ").append(TextUtils.isEmpty
                                (recordID) ? "null" : recordID).toString());
                    } else {
                        // A successful stop is operation 2 with error 0.
                        downloadListenerOut.onDownloadOperateFinish(vidAndFormat[0], vidAndFormat[1], 2,
                                0, msgBody);
                    }
                }
            }

            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void onDownloadStarted(String recordID, String msgBody) {
                if (downloadListenerOut != null) {
                    String[] vidAndFormat = TVKUtils.getVidAndFormat(recordID);
                    if (vidAndFormat == null || vidAndFormat.length != 2) {
                        TVKUtils.printTag(TVKDownloadTask.FILE_NAME, 0, 6, TVKDownloadTask.TAG, new StringBuilder
                                ("onDownloadStarted error, recordId error recordId ").append(TextUtils.isEmpty
                                (recordID) ? "null" : recordID).toString());
                    } else {
                        // A successful start is operation 1 with error 0.
                        downloadListenerOut.onDownloadOperateFinish(vidAndFormat[0], vidAndFormat[1], 1, 0, msgBody);
                    }
                }
            }

            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void onDownloadAdded(String recordID, String msgBody) {
                if (downloadListenerOut != null) {
                    String[] vidAndFormat = TVKUtils.getVidAndFormat(recordID);
                    if (vidAndFormat == null || vidAndFormat.length != 2) {
                        TVKUtils.printTag(TVKDownloadTask.FILE_NAME, 0, 6, TVKDownloadTask.TAG, new StringBuilder
                                ("onDownloadAdded, recordId ").append(TextUtils.isEmpty
                                (recordID) ? "null" : recordID).toString());
                    } else {
                        // An add is reported as operation 5 with code 0. onDownloadFailedToAdd
                        // uses the same operation with the facade's code.
                        downloadListenerOut.onDownloadOperateFinish(vidAndFormat[0], vidAndFormat[1], 5, 0, msgBody);
                    }
                }
            }

            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void onDownloadRemoved(String recordID, String msgBody) {
                if (downloadListenerOut != null) {
                    String[] vidAndFormat = TVKUtils.getVidAndFormat(recordID);
                    if (vidAndFormat == null || vidAndFormat.length != 2) {
                        TVKUtils.printTag(TVKDownloadTask.FILE_NAME, 0, 6, TVKDownloadTask.TAG, new StringBuilder
                                ("onDownloadRemoved error, recordId error recordId ").append(TextUtils.isEmpty
                                (recordID) ? "null" : recordID).toString());
                    } else {
                        // A removal is operation 3 with 0. onDownloadFailedToRemove reuses
                        // operation 3 with its error value.
                        downloadListenerOut.onDownloadOperateFinish(vidAndFormat[0], vidAndFormat[1], 3, 0, msgBody);
                    }
                }
            }

            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void onDownloadFailedToAdd(String recordID, int errorCode, String msgBody) {
                if (downloadListenerOut != null) {
                    String[] vidAndFormat = TVKUtils.getVidAndFormat(recordID);
                    if (vidAndFormat == null || vidAndFormat.length != 2) {
                        TVKUtils.printTag(TVKDownloadTask.FILE_NAME, 0, 6, TVKDownloadTask.TAG, new StringBuilder
                                ("onDownloadFailedToAdd error, recordId error recordId ").append(TextUtils.isEmpty
                                (recordID) ? "null" : recordID).toString());
                    } else {
                        // A failed add carries the facade's error code under the same operation 5
                        // as a successful add.
                        downloadListenerOut.onDownloadOperateFinish(vidAndFormat[0], vidAndFormat[1], 5, errorCode,
                                msgBody);
                    }
                }
            }

            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void onDownloadFailedToRemove(String recordID, int error, String msgBody) {
                if (downloadListenerOut != null) {
                    String[] vidAndFormat = TVKUtils.getVidAndFormat(recordID);
                    if (vidAndFormat == null || vidAndFormat.length != 2) {
                        TVKUtils.printTag(TVKDownloadTask.FILE_NAME, 0, 6, TVKDownloadTask.TAG, new StringBuilder
                                ("onDownloadFailedToRemove error, recordId error recordId ").append(
                                TextUtils.isEmpty(recordID) ? "null" : recordID).toString());
                    } else {
                        // A failed removal carries its error value under the same operation 3 as a
                        // successful removal.
                        downloadListenerOut.onDownloadOperateFinish(vidAndFormat[0], vidAndFormat[1], 3, error, msgBody);
                    }
                }
            }

            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void onDownloadFacadeNetworkChange(int newNetWorkType) {
                if (downloadListenerOut != null) {
                    // Network changes carry no record ID, so they are forwarded without any ID
                    // check.
                    downloadListenerOut.onDownloadFacadeNetworkChange(newNetWorkType);
                }
            }

            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void loadOfflineSuccess(String msgBoby) {
                if (downloadListenerOut != null) {
                    // Forwards the facade's body as is, unlike the static loadSuccess, which sends
                    // "".
                    downloadListenerOut.onLoadOfflineSuccess(msgBoby);
                }
            }

            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void onVerifyOfflineFailed(String recordId, int code, long errorCode) {
                if (downloadListenerOut != null) {
                    String[] vidAndFormat = TVKUtils.getVidAndFormat(recordId);
                    if (vidAndFormat == null || vidAndFormat.length != 2) {
                        TVKUtils.printTag(TVKDownloadTask.FILE_NAME, 0, 6, TVKDownloadTask.TAG, new StringBuilder
                                ("onVerifyOfflineFailed error, recordId error recordId ").append(
                                TextUtils.isEmpty(recordId) ? "null" : recordId).toString());
                    } else {
                        // After the ID check, the int code and the long errorCode pass through
                        // unchanged.
                        downloadListenerOut.onVerifyOfflineFailed(vidAndFormat[0], vidAndFormat[1], code, errorCode);
                    }
                }
            }

            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void switchVideoStorageFailded(String recordId, int code) {
                if (downloadListenerOut != null) {
                    // Storage switch events pass the raw record ID without splitting it, and a
                    // failure carries the facade's code.
                    downloadListenerOut.onSwitchVideoStorage(recordId, code);
                }
            }

            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void switchvideoStorageSuccess(String recordId) {
                if (downloadListenerOut != null) {
                    // Success is reported through the same callback as failure, with code 0.
                    downloadListenerOut.onSwitchVideoStorage(recordId, 0);
                }
            }

            @Override // com.tencent.qqlive
            // .downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy
            public void onUpdateProcessChanged(int errorCode, int process, int maxProcess, String msg, ITVKDownloadRecord record) {
                if (downloadListenerOut != null) {
                    // Update progress is forwarded unchanged, including the record object, with no
                    // ID check.
                    downloadListenerOut.onUpdateProcessChanged(errorCode, process, maxProcess, msg, record);
                }
            }
        });
    }
}
