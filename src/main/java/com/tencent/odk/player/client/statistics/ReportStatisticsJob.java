/*
 * Turns one statistics store into a query string of device, app and counter fields and hands the
 * HTTP post to the normal thread pool. StoreDeleteJob calls run directly on the statistics handler
 * thread, so only the query building runs there; ReportCallback later reads the context and store
 * back through the static accessors.
 */
package com.tencent.odk.player.client.statistics;

import android.content.Context;
import android.os.Build;

import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.util.PlayerUtils;
import com.tencent.odk.player.client.util.ThreadPoolManager;
import com.tencent.odk.player.client.repository.AppInfo2;
import com.tencent.odk.player.client.repository.DeviceInfo;

/**
 * 上报用户统计信息到BOSS系统中
 */
public class ReportStatisticsJob implements Runnable {
	private Context context = null;
	private StatisticsStore statistics;

	public ReportStatisticsJob(Context context, StatisticsStore statistics) {
		this.context = context;
		this.statistics = statistics;
	}

	/**
	 * Builds the query in fixed field order; only model, manufacturer and the build fingerprint
	 * pass through PlayerUtils.sanitize, other values are appended as they are.
	 */
	private String buildReportQuery() {
		StringBuilder builder = new StringBuilder(200);
		builder.append("BossId=YOUR_BOSS_ID&Pwd=YOUR_BOSS_PWD&");
		builder.append("appkey=").append(AppInfo2.getAppKey(context));
		builder.append("&omgid=" + AppInfo2.getOmgId(context));
		builder.append("&omgbizid=");
		builder.append("&android_id=").append(AppInfo2.getAndroidId(context));
		builder.append("&model=").append(
				PlayerUtils.sanitize(DeviceInfo.getModel(context)));
		builder.append("&mf=").append(
				PlayerUtils.sanitize(DeviceInfo.getManufacturer(context)));
		builder.append("&os_ver=").append(Build.VERSION.RELEASE);
		builder.append("&sdk_ver=4.2.7");
		builder.append("&app_ver=").append(AppInfo2.getAppVersion(context));
		builder.append("&rom=").append(PlayerUtils.sanitize(Build.FINGERPRINT));
		builder.append("&op_date=").append(this.statistics.getDate());
		int connect = this.statistics.getConnectedCount();
		int disconnect = this.statistics.getDisconnectedCount();
		// Total is the sum of both counters, e.g. 3 connected and 2 disconnected give
		// vv_total_count=5.
		builder.append("&vv_total_count=").append(connect + disconnect);
		builder.append("&vv_con_count=").append(connect);
		builder.append("&vv_discon_count=").append(disconnect);
		int realtimeUpload = this.statistics.getRealtimeUploadCount();
		builder.append("&realtime_upload_count=").append(realtimeUpload);
		int batchUpload = this.statistics.getBatchUploadCount();
		builder.append("&bath_upload_count=").append(batchUpload);
		// Upload total is realtime plus batch, e.g. 4 and 6 give vv_upload_count=10.
		builder.append("&vv_upload_count=").append(realtimeUpload + batchUpload);
		int rejectServer = this.statistics.getRejectCount();
		int lostServer = this.statistics.getLostByServerCount();
		int lostDb = this.statistics.getLostByDbCount();
		// Lost total adds server rejects, server losses and database losses, e.g. 1, 2 and 0 give
		// 3.
		builder.append("&vv_lost_total_count=").append(rejectServer + lostServer + lostDb);
		builder.append("&local_count=").append(statistics.getLocalCount());
		builder.append("&vv_reject_count=").append(rejectServer);
		builder.append("&vv_lost_by_db_count=").append(lostDb);
		builder.append("&vv_lost_by_server_count=").append(lostServer);
		builder.append("&db_rebuild=").append(this.statistics.getDbRebuild());
		builder.append("&next_init_date=").append(this.statistics.getNextInitDate());
		builder.append("&next_init_local_count=").append(this.statistics.getNextInitLocalCount());
		// A fresh random number is appended to every query, so two reports of the same store never
		// produce identical text.
		builder.append("&_dc=" + Math.random());
		return builder.toString();
	}

	public void run() {
		try {
			String query = this.buildReportQuery();
			Runnable job = new ReportSendJob(this, query);
			// The post runs on the normal pool, so the handler thread is not blocked by network
			// I/O.
			ThreadPoolManager.executeNormal(job);
		} catch (Throwable error) {
			PlayerLog.logError("ReportStatisticsInfoJob", error);
		}
	}

	/**
	 * Static accessors used by ReportCallback to reach this job's context and store.
	 */
	public static Context getContext(ReportStatisticsJob param) {
		return param.context;
	}

	public static StatisticsStore getStatistics(ReportStatisticsJob param) {
		return param.statistics;
	}
}
