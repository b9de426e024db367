/*
 * Turns result codes from four payment channels into Chinese messages for display. The methods are
 * static and share no state. getChinaPayByCode and getAlipayPayErrorByCode take string codes,
 * while getWechatPayErrorByCode and getQQPayErrorByCode take ints. Each returns a fixed fallback
 * message for a code it has no entry for.
 */
package com.tencent.tv.qie.usercenter.wallet.utils;

import org.jetbrains.annotations.NotNull;

public final class PayResultCodeUtilKt {
	 @NotNull
	 public static final String getChinaPayByCode(@NotNull String code) {
		  // The hash picks a case and equals confirms it, since different strings can share a
		  // hash. For example "1002" hashes to 1507425 and returns its message, while a hash hit
		  // that fails equals breaks to the fallback. A null code throws NullPointerException
		  // here.
		  switch(code.hashCode()) {
		  case 1477632:
			   if (code.equals("0000")) {
					return "交易成功";
			   }
			   break;
		  case 1507425:
			   if (code.equals("1002")) {
					return "签名验证失败";
			   }
			   break;
		  case 1507426:
			   if (code.equals("1003")) {
					return "插件不支持此业务类型";
			   }
			   break;
		  case 1507427:
			   if (code.equals("1004")) {
					return "业务处理失败";
			   }
			   break;
		  case 1507428:
			   if (code.equals("1005")) {
					return "订单重复";
			   }
			   break;
		  case 1507429:
			   if (code.equals("1006")) {
					return "查询订单失败";
			   }
			   break;
		  case 1507430:
			   if (code.equals("1007")) {
					return "订单已支付";
			   }
			   break;
		  case 1507431:
			   if (code.equals("1008")) {
					return "下单失败";
			   }
			   break;
		  case 1507455:
			   if (code.equals("1011")) {
					return "无此订单";
			   }
			   break;
		  case 1507462:
			   if (code.equals("1018")) {
			        return "下单成功，待支付";
			   }
			   break;
		  case 1745752:
			   if (code.equals("9001")) {
					return "参数错误";
			   }
			   break;
		  case 1753440:
			   if (code.equals("9801")) {
					return "客户端网络连接错误";
			   }
			   break;
		  case 1753441:
			   if (code.equals("9802")) {
					return "取消支付";
			   }
			   break;
		  case 1753442:
			   if (code.equals("9803")) {
					return "报文解析错误";
			   }
			   break;
		  case 1753443:
			   code.equals("9804");
			   break;
		  case 1753444:
			   if (code.equals("9805")) {
					return "调用参数不正确";
			   }
			   break;
		  case 1753445:
			   if (code.equals("9806")) {
			        return "状态未知，请到后台查询";
			   }
			   break;
		  case 1753446:
			   if (code.equals("9807")) {
					return "订单下单失败";
			   }
			   break;
		  case 1753719:
			   if (code.equals("9891")) {
					return "交易失败";
			   }
		  }
		  return "未知错误";
	 }
	 @NotNull
	 public static final String getWechatPayErrorByCode(int code) {
		  // Only -2, -1 and 0 have messages; any other value gets the generic error text.
		  switch(code) {
		  case -2:
				return "用户取消支付";
		  case -1:
			   return "签名或APPID错误";
		  case 0:
			   return "支付成功";
		  default:
			   return "其它支付错误";
		  }
	 }
	 
	 @NotNull
	 public static final String getQQPayErrorByCode(int code) {
		  // default sits among the cases, but Java matches labels regardless of their order, so
		  // -101 and -100 still get their own messages and only unmatched codes break to the
		  // fallback.
		  switch(code) {
		  case -6:
				return "支付密码输入错误次数超过上限";
		  case -5:
			   return "账户被冻结";
		  case -4:
			   return "快速注册用户手机号不一致";
		  case -3:
			   return "重复提交订单";
		  case -2:
			   return "登录态超时";
		  case -1:
			   return "用户主动放弃支付";
		  case 0:
			   return "成功";
		  default:
			   break;
		  case -101:
			   return "参数错误";
		  case -100:
			   return "网络异常错误";
		  }
		  return "未知错误";
	 }
	 
	 
	 @NotNull
	 public static final String getAlipayPayErrorByCode(@NotNull String code) {
		  // Matching is by equals, so codes must match exactly; " 9000" with a leading space falls
		  // to the fallback, and a null code throws NullPointerException.
		  switch(code) {
		  case "4000":
			   return "订单支付失败";
		  case "5000":
			   return "重复请求";
		  case "6001":
			   return "用户中途取消";
		  case "6002":
			   return "网络连接出错";
		  case "6004":
			   return "支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
		  case "8000":
			   return "正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
		  case "9000":
			   return "订单支付成功";
		  default:
			   break;
		  }
		  return "其它支付错误";
	 }
}
