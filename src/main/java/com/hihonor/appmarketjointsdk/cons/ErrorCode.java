/*
 * Lists the SDK's error and status codes, each pairing a numeric code with a message. The
 * constants are grouped by code range: five-digit codes for SDK init, GRS and privacy checks, and
 * six-digit codes for region, agreement, login, token and general interface results. Both values
 * are set once by the constructor and read through getCode, getMessage or toString.
 */
package com.hihonor.appmarketjointsdk.cons;

import com.hihonor.appmarketjointsdk.androidx.annotation.Keep;
import com.hihonor.appmarketjointsdk.androidx.annotation.NonNull;

/**
 * ErrorCode 错误码
 */
@Keep
public enum ErrorCode {
	// 10008-10009 接口调用错误码
	@Keep
	SDK_INIT_FAILED(10008, "sdk初始化失败"),
	@Keep
	SDK_LOAD_FAILED(10009, "sdk加载插件失败"),


	// 10010-10011 GRS初始化结果
	/**
	 * GRS初始化成功
	 */
	@Keep
	GRS_INIT_SUCCESS(10010, "grs初始化成功"),
	/**
	 * Success results such as GRS_INIT_SUCCESS and PROTOCOL_INIT_SUCCESS are members too, so
	 * holding an ErrorCode does not by itself mean a failure.
	 */
	@Keep
	GRS_INIT_FAILD(10011, "grs初始化失败"),


	// 10020-10029 隐私协议初始化错误码
	/**
	 * 隐私协议已签署
	 */
	@Keep
	PROTOCOL_INIT_SUCCESS(10020, "隐私协议初始化成功，已同意协议签署"),
	/**
	 * 未签署
	 */
	@Keep
	PROTOCOL_INIT_FAILD(10021, "隐私协议初始化失败，隐私协议未签署"),
	/**
	 * IPC调用无权限
	 */
	@Keep
	PROTOCOL_INIT_NO_PERMISSION(10022, "/隐私协议签署，ipc调用无权限"),
	/**
	 * 签署失败
	 */
	@Keep
	PROTOCOL_INIT_SIGIN_ERROR(10023, "/隐私协议签署失败"),

	// 10030-10039 用户隐私服务协议错误码
	/**
	 * 用户未同意用户隐私服协议
	 */
	@Keep
	USER_PRIVACY_NOT_AGREE(10030,"User agreement not agreed"),

	/**
	 * 校验更新用户隐私服协议任务已存在
	 */
	@Keep
	USER_PRIVACY_CHECKING_TASK(10031,"no need to repeat check"),

	/**
	 * 应用市场隐私协议服务异常
	 */
	@Keep
	USER_PRIVACY_MARKET_PRIVACY_ERROR(10032,"market agreement error"),

	/**
	 * 当前地区不支持该服务
	 */
	@Keep
	SDK_STATE_NO_SUPPORT(107006,"The current region does not support this service"),
	/**
	 * 用户不同意联运隐私协议
	 */
	@Keep
	GAME_STATE_DISAGREE_PROTOCOL(107014, "用户不同意联运隐私协议。"),

	/**
	 * 登录鉴权
	 */
	@Keep
	SIGN_IN_AUTH(202002,""),
	/**
	 * 未登录荣耀账号
	 */
	@Keep
	USER_ACCOUNT_NOT_LOGIN(207013, "Not login in the Honor account"),

	/**
	 * 已授权的荣耀账号已被删除
	 */
	@Keep
	REMOVE_ACCOUNT(207014, "remove Honor account"),

	/**
	 * 荣耀SDK未安装
	 */
	@Keep
	NOT_INSTALLED_HONHORID(207016, "not installed honorid"),

	/**
	 * 未授权登录鉴权
	 */
	@Keep
	USER_ACCOUNT_NOT_AUTH(207017, "login auth has not been approved, please doLogin first"),

	/**
	 * SDK Token非法
	 */
	@Keep
	SDK_TOKEN_INVALID(307001, "sdk token is invalid"),

	/**
	 * SDK Token过期
	 */
	@Keep
	SDK_TOKEN_EXPIRED(307002, "sdk token has expired"),

	/**
	 * 账号未授权或者授权已过期
	 */
	@Keep
	SDK_TOKEN_LOGIN_INVALID(307003, "sdk login status invalid"),

	/**
	 * 通用接口失败
	 */
	@Keep
	GAME_STATE_FAILED(307005,"Common sdk interface failure return code."),

	/**
	 * 返回数据为空
	 */
	@Keep
	GAME_STATE_CALLBACK_NULL(307013,"Data returns empty"),

	/**
	 * 应用尚未审批通过
	 */
	@Keep
	GAME_STATE_NOT_APPROVED(307007,"The current application has not been approved");

	/**
	 * Codes are distinct across all constants but are not listed in numeric order; for example,
	 * 307013 comes before 307007.
	 */
	public int code;

	public String message;

	/**
	 * ErrorCode constructor
	 * @param code code
	 * @param des des
	 */
	ErrorCode(int code, String des) {
		// Each constant passes its code and description here once, when the enum class is
		// initialized.
		this.code = code;
		this.message = des;
	}

	/**
	 * getCode
	 * @return code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * getMessage
	 * @return message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * to string
	 * @return string
	 */
	@NonNull
	@Override
	public String toString() {
		// Renders the code and message; for example, SDK_INIT_FAILED gives ErrorCode{code=10008,
		// message='sdk初始化失败'}. The constant name itself is not included.
		return "ErrorCode{" +
				"code=" + code +
				", message='" + message + '\'' +
				'}';
	}
}
