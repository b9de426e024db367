/*
 * Guides a user whose chat is restricted through two dialogs to sending an SMS, then asks the
 * server to lift the restriction. showReportDialog explains the restriction with the bound phone
 * number and its positive button opens showNoticeDialog, whose positive button launches the SMS
 * app with a prefilled body. The owning activity must forward onActivityResult here, since the
 * verify request is made only when the request code equals REQUEST_SEND_SMS.
 */
package tv.douyu.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import tv.douyu.misc.util.LogUtil;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.misc.util.StrUtils;
import tv.douyu.user.manager.UserInfoManger;

/**
 * 弹幕发言受限时，引导用户发送短信解除
 */
public class SMSWindow {

	private Activity activity;

	private MyAlertDialog reportDialog;

	private MyAlertDialog noticeDialog;

	/**
	 * Request code that lets onActivityResult recognise the return from the SMS app; it must
	 * differ from the activity's other request codes.
	 */
	public static final int REQUEST_SEND_SMS = 0x1234;

	public SMSWindow(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 被举报过多,Dialog
	 */
	public void showReportDialog() {
		// A new dialog is built only when none is showing, so repeated calls do not stack dialogs.
		if (reportDialog == null || !reportDialog.isShowing()) {
			reportDialog = new MyAlertDialog(activity);
			// The bound phone number is passed through encryptMobilePhone before it is placed in
			// the message.
			String msg = String.format("您的账号被举报过多,已被限制弹幕发言。请使用该账号绑定的手机号(%s)发送短信danmu至13800000000解除。",
					StrUtils.encryptMobilePhone(UserInfoManger.getInstance().getUserInfoElemS("mobile_phone")));
			reportDialog.setMessage(msg);
			reportDialog.setPositiveBtn("去解除");
			reportDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
				@Override
				public void positiveEvent() {
					showNoticeDialog();
				}
				@Override
				public void negativeEvent() {
				}
			});
			reportDialog.show();
		}
	}

	public void showNoticeDialog() {
		if (noticeDialog == null || !noticeDialog.isShowing()) {
			noticeDialog = new MyAlertDialog(activity);
			noticeDialog.setMessage("短信费用由运营商收取,一般为0.1元。\n(请勿修改即将发送的短信内容)");
			noticeDialog.setPositiveBtn("确定");
			noticeDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
				@Override
				public void positiveEvent() {
					sendSmsTo("13800000000", "danmu");
				}
				@Override
				public void negativeEvent() {
				}
			});
			noticeDialog.show();
		}
	}

	/**
	 * ACTION_SENDTO with a smsto: URI opens a messaging app addressed to the number, and sms_body
	 * prefills the text.
	 */
	private void sendSmsTo(String mobile, String message) {
		Uri uri = Uri.parse("smsto:" + mobile);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", message);
		activity.startActivityForResult(intent, REQUEST_SEND_SMS);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode and data are ignored, so verification is requested whether or not the message
		// was actually sent.
		if (REQUEST_SEND_SMS == requestCode) {
			// 短信发送界面返回后，解除发言验证
			APIHelper.getSingleton().chatVerify(activity, createVerifyCallback());
			LogUtil.d("tag", "12356775");
		}
	}

	/**
	 * On failure the server message is toasted only when non-empty; on success the returned data
	 * is toasted as is.
	 */
	private DefaultStringCallback createVerifyCallback() {
		return new DefaultStringCallback() {
			@Override
			public void onFailure(String code, String msg) {
				super.onFailure(code, msg);
				if (!TextUtils.isEmpty(msg)) {
					ToastUtils.getInstance().toast(msg);
				}
			}

			@Override
			public void onSuccess(String data) {
				super.onSuccess(data);
				ToastUtils.getInstance().toast(data);
			}
		};
	}
}
