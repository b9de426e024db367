/*
 * Runs one identifier request against a remote host in two phases: a GET handshake that gets a
 * random value from the server and sends back its HMAC signature, then a POST of the request
 * packet tagged with that random value. run acts only on REQUEST_TYPE by calling dispatch.
 * dispatch resets the handshake state, runs processMsgVerifyFromServer with type 1, and calls
 * fetchOmgEntityFormServer only if that sets verify. The fields verify, serverRandNum and retryNum
 * are shared across these calls and their recursive re-entries, and retryNum limits re-signing
 * after a ret of 101. A good response is parsed by parserOmgIdEntity, which stores valid ids, and
 * the outcome reaches the app through OMGIDSdk.dispatchOmg2App.
 */
package com.tencent.omgid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.omgid.bean.OmgIdEntity;
import com.tencent.omgid.dencrypt.HRC4;
import com.tencent.omgid.exception.IllegalParamException;
import com.tencent.omgid.http.RequestPacket;
import com.tencent.omgid.store.UnifiedStorage;
import com.tencent.omgid.utils.OmgHelper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceRunnable implements Runnable {
	private Context mContext = null;
	private int mType = 0;

	private String msgHostUrl;

	public static final int REQUEST_TYPE = 1;

	public static final int CHECK_TYPE = 2;

	/**
	 * Payload size threshold in bytes: a request body of 512 bytes or more is gzipped and sent
	 * with Content-Encoding gzip,rc4, so 600 bytes is compressed while 511 bytes goes as is.
	 */
	private int ZIP_VARIANT = 512;

	/**
	 * Both send2Server and processMsgVerifyFromServer use this as their connect timeout, and
	 * send2Server also uses it as its read timeout.
	 */
	public final int conTimeout = 30000;

	/**
	 * Only a type 2 handshake that gets ret 0 sets this to true; dispatch clears it first and
	 * reads it afterwards to decide whether to fetch.
	 */
	public boolean verify = false;

	/**
	 * Holds the random value from the latest handshake or 101 reply; fetchOmgEntityFormServer
	 * appends it as the s query parameter.
	 */
	public String serverRandNum = null;

	/**
	 * Counts re-signing rounds after ret 101 and is shared by the handshake and fetch paths; each
	 * path re-signs only while it is below 3.
	 */
	private int retryNum = 0;

	public final int readMsgTimeout = 20000;

	public final int readOmgTimeout = 30000;

	public ServiceRunnable(Context context, int type) {
		this.mContext = context;
		this.mType = type;
		this.msgHostUrl = "http://omgid.example";
	}

	public ServiceRunnable(Context context, int type, String _msgHostUrl) {
		this.mContext = context;
		this.mType = type;
		// A null or empty host falls back to the same default as the two-argument constructor.
		if (!TextUtils.isEmpty(_msgHostUrl)) {
			this.msgHostUrl = _msgHostUrl;
		} else {
			this.msgHostUrl = "http://omgid.example";
		}
	}

	/**
	 * Parser data from server
	 * 
	 * @param jsonStr
	 * @return The parsed OmgIdEntity
	 * @throws JSONException
	 * @throws IllegalParamException
	 */
	public OmgIdEntity parserOmgIdEntity(String jsonStr) throws JSONException {
		// Stays null, so the caller reports failure, when the string is null, the SDK has no
		// context or OmgHelper.isStringValid rejects it.
		OmgIdEntity entity = null;
		if (jsonStr != null
				&& OMGIDSdk.getContext() != null
				&& OmgHelper.isStringValid(jsonStr)) {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// A missing ret reads as -1, so any reply without ret 0 is logged with code 812 and
			// then thrown as IllegalParamException carrying the server's ret.
			int ret = jsonObject.optInt("ret", -1);
			if (ret != 0) {
				OmgHelper.logErr(new IllegalParamException(812, "返回ret=" + ret));
				throw new IllegalParamException(ret, "server error");
			}
			entity = new OmgIdEntity();
			String appid = jsonObject.optString("ad", "");
			entity.appId = appid;
			boolean m_isNoOmgId = true;
			boolean m_isNoBOmgId = true;
			JSONObject midObj = jsonObject.optJSONObject("oi");
			if (midObj != null) {
				String id = midObj.optString("id", "");
				int ra = midObj.optInt("ra");
				long tm = midObj.optLong("tm");
				if (!TextUtils.isEmpty(id)) {
					// The last argument marks the id kind: 0 for the oi object here, 1 for ohi
					// below. The same kind goes to isMidValid, and the item is written to
					// UnifiedStorage only if that check passes.
					OmgIdEntity.OmgIdItem item = new OmgIdEntity.OmgIdItem(id, ra, tm,
							0);
					m_isNoOmgId = false;
					if (OmgHelper.isMidValid(item.getId(), 0,
							false)) {
						// 保存数据
						UnifiedStorage.getInstance(OMGIDSdk.getContext()).writeMidEntity(
								item);
					}
				}
			}
			JSONObject bizObj = jsonObject.optJSONObject("ohi");
			if (bizObj != null) {
				String id = bizObj.optString("id", "");
				int ra = bizObj.optInt("ra");
				long tm = bizObj.optLong("tm");
				if (!TextUtils.isEmpty(id)) {
					OmgIdEntity.OmgIdItem item = new OmgIdEntity.OmgIdItem(id, ra, tm,
							1);
					m_isNoBOmgId = false;
					if (OmgHelper.isMidValid(item.getId(),
							1, false)) {
						// 保存数据
						UnifiedStorage.getInstance(OMGIDSdk.getContext()).writeMidEntity(
								item);
					}
				}
			}
			// Missing ids are only logged (811 for both, 808 for no oi id, 809 for no ohi id); the
			// entity is still returned non-null, so the caller reports success.
			if (m_isNoBOmgId && m_isNoOmgId) {
				OmgHelper.logErr(new IllegalParamException(811,
						"返回正常请求(ret=0)无OMGID无业务ID"));
			} else if (m_isNoOmgId) {
				OmgHelper.logErr(new IllegalParamException(808,
						"返回正常请求(ret=0)无OMGID"));
			} else if (m_isNoBOmgId) {
				OmgHelper.logErr(new IllegalParamException(809,
						"返回正常请求(ret=0)无业务ID"));
			} 
		}
		return entity;
	}

	/**
	 * fetch value by pre-settings
	 */
	private void dispatch(boolean isNeedFetch) {
		// Without a dispatch callback there is nobody to notify, so no network work is done.
		if (null == OMGIDSdk.gDispatchCallback) {
			return;
		}
		// These are reset before each run because the handshake and fetch methods read and change
		// them.
		verify = false;
		serverRandNum = "";
		retryNum = 0;
		// Type 1 fetches a random value and, on success, makes a nested type 2 call that sets
		// verify.
		processMsgVerifyFromServer(3, msgHostUrl, 1);
		if (!verify) {
			OMGIDSdk.dispatchOmg2App(false);
		} else {
			fetchOmgEntityFormServer(isNeedFetch);
		}
	}

	/**
	 * Load data from net.
	 */
	private void fetchOmgEntityFormServer(boolean isNeedFetch) {
		// Local consistency states for both id kinds (0 and 1) go into the request packet.
		int m_MIdCkState = OmgHelper.checkLocalConsistency(mContext, 0);
		int m_BizIdCkState = OmgHelper.checkLocalConsistency(mContext, 1);
		RequestPacket packet = new RequestPacket(mContext, isNeedFetch);
		String str = packet.toJSONObject(m_MIdCkState, m_BizIdCkState)
				.toString();
		OmgHelper.logInfo("request data:" + str);
		String result;
		try {
			// Up to three POST attempts are made, and the s parameter ties the request to the
			// handshake's random value.
			result = send2Server(3, this.msgHostUrl + "/?s=" + serverRandNum,
					OmgHelper.httpDataEncode(str));
			if (OmgHelper.isStringValid(result)) {
				JSONObject jsonObject = new JSONObject(result);
				int ret = jsonObject.optInt("ret", -1);
				String rand = jsonObject.optString("rand");
				// A ret of 101 with a new rand means the server wants a fresh signature. While
				// fewer than three rounds have run, the rand is signed and a type 3 handshake is
				// made, which on ret 0 calls this method again with true, so this call ends here.
				if (ret == 101 && retryNum < 3 && !TextUtils.isEmpty(rand)) {
					try {
						serverRandNum = rand;
						retryNum++;
						String hMacSignature = HRC4.getHMacSignature(rand
								.getBytes("utf-8"));
						hMacSignature = hMacSignature.trim()
								.replace("\t", "").replace("\n", "")
								.replace("\r", "");
						if (!TextUtils.isEmpty(hMacSignature)) {
							String verifyUrl = this.msgHostUrl + "/?k="
									+ hMacSignature;
							processMsgVerifyFromServer(3, verifyUrl + "&s=" + rand,
									3);
							return;
						}
					} catch (UnsupportedEncodingException e) {
					}
				}
			} 
			// This is also reached when re-signing is not possible; then the non-zero ret makes
			// parserOmgIdEntity throw and the catch below reports failure.
			if (parserOmgIdEntity(result) == null) {
				OMGIDSdk.dispatchOmg2App(false);
				return;
			}
			OMGIDSdk.dispatchOmg2App(true);
		} catch (Exception e) {
			// Any failure in building, sending or parsing, including the error thrown by the
			// parser, is logged as 803 and reported as failure.
			OmgHelper.logErr(new IllegalParamException(803, e != null ? "生成Json异常003"
					+ " msg=" + e.getMessage() : "生成Json异常003"));
			OMGIDSdk.dispatchOmg2App(false);
		}
	}

	/**
	 * Send data.
	 * 
	 * @return The response body
	 * @throws IOException
	 */
	private String send2Server(int tryTime, String urlStr, byte[] databuf)
			throws IOException {
		String body = null;
		// The loop stops once an attempt yields a non-empty body or after tryTime attempts; with
		// tryTime 3 and three failed attempts it returns null.
		int tryCountt = 0;
		while (true) {
			if (!TextUtils.isEmpty(body)) {
				break;
			}
			OmgHelper.logInfo("send2Server");
			URL url = new URL(urlStr);
			HttpURLConnection huc = (HttpURLConnection) url.openConnection();

			// 打开写入属性
			huc.setDoOutput(true);
			huc.setDoInput(true);
			huc.setRequestMethod("POST");
			huc.setRequestProperty("Connection", "Close");
			// Post 请求不能使用缓存
			huc.setUseCaches(false);
			// Header and body must agree: bodies at or above ZIP_VARIANT are gzipped when written
			// below, so the header announces gzip as well.
			if (databuf.length >= ZIP_VARIANT) {
				huc.setRequestProperty("Content-Encoding", "gzip,rc4");
			} else {
				huc.setRequestProperty("Content-Encoding", "rc4");
			}
			huc.setConnectTimeout(conTimeout);// 设置连接超时时间
			huc.setReadTimeout(conTimeout);// 设置读取超时时间
			huc.setInstanceFollowRedirects(true);// 设置重定向功能打开

			huc.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// An IOException from connect is outside the inner try, so it leaves this method
			// instead of counting as a failed attempt.
			huc.connect();
			// 输入数据到服务器
			DataOutputStream out = null;
			InputStream in = null;
			ByteArrayOutputStream baos = null;
			try {
				if (databuf != null) {
					out = new DataOutputStream(huc.getOutputStream());
					if (databuf.length >= ZIP_VARIANT) {
						out.write(OmgHelper.gzip(databuf));
					} else {
						out.write(databuf);
					}
					out.flush();
				}
				// 判断请求结果......
				baos = new ByteArrayOutputStream();
				// The response header decides decoding: gzip unwraps the stream, and rc4 runs the
				// collected bytes through HRC4.httpEncrypt before reading them as UTF-8; otherwise
				// the platform default charset is used.
				String encode = huc.getContentEncoding();
				if (encode != null && encode.contains("gzip")) {
					in = new GZIPInputStream(huc.getInputStream());
				}
				if (in == null) {
					in = huc.getInputStream();
				}
				byte[] buf = new byte[2048];

				int n = 0;
				while ((n = in.read(buf)) != -1) {
					baos.write(buf, 0, n);
				}
				baos.flush();
				if (encode != null && encode.contains("rc4")) {
					body = new String(HRC4.httpEncrypt(baos.toByteArray()),
							"utf-8");
				} else {
					body = new String(baos.toByteArray());
				}
				OmgHelper.logInfo("result=" + body);
			} catch (SocketTimeoutException e) {
				// Timeouts and other errors are only logged, which leaves body null so the loop
				// tries again.
				OmgHelper.logErr(new IllegalParamException(806, "请求无应答(超时)"));
			} catch (Exception e) {
				OmgHelper.logErr(new IllegalParamException(800, e != null ? "OMG 网络请求异常"
						+ " msg=" + e.getMessage() : "OMG 网络请求异常"));
			} finally {
				// 关闭流
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
				if (baos != null) {
					baos.close();
				}
				if (huc != null) {
					huc.disconnect();
				}
			}
			tryCountt++;
			if (tryCountt >= tryTime) {
				break;
			}
		}
		return body;
	}

	@Override
	public void run() {
		OmgHelper.logInfo("request type:" + mType);
		// Only REQUEST_TYPE starts work; every other type, CHECK_TYPE included, is just logged.
		switch (mType) {
		case REQUEST_TYPE:
			dispatch(true);
			break;
		default:
			OmgHelper.logInfo("wrong type:" + mType);
			break;
		}
	}

	/**
	 * Sets process-wide HTTP properties: keep-alive is off below Froyo, and otherwise on with up
	 * to 100 pooled connections.
	 */
	public static void setHttpProPerty() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		} else {
			System.setProperty("http.keepAlive", "true");
			System.setProperty("http.maxConnections", "100");
		}
	}

	/**
	 * Handshake with the server: fetch the random number, then send its
	 * signature back for verification.
	 * 
	 * @param urlStr
	 */
	private void processMsgVerifyFromServer(int tryTime, String urlStr,
			int type) {
		// type selects the step: 1 reads rand and makes a nested type 2 call with its signature, 2
		// sets verify on ret 0, and 3 calls fetchOmgEntityFormServer on ret 0. retcode keeps the
		// status of the last attempt that got one.
		int retcode = 0;
		String retInfo = null;
		int tryCount = 0;
		// Retries the GET up to tryTime times until content is read; each error is logged and the
		// next attempt starts.
		while (true) {
			if (!TextUtils.isEmpty(retInfo)) {
				break;
			}
			OmgHelper.logInfo("processMsgVerifyFromServer");
			HttpURLConnection conn = null;
			try {
				URL url = new URL(urlStr);
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(conTimeout);
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
				conn.setReadTimeout(readMsgTimeout);
				conn.setUseCaches(false);
				conn.setRequestProperty("Connection", "Keep-Alive");
				conn.connect();
				retcode = conn.getResponseCode();
				retInfo = OmgHelper.getContentFromHttpConnection(conn, "utf-8");
				// 断开连接
				conn.disconnect();
			} catch (SocketTimeoutException e) {
				OmgHelper.logErr(new IllegalParamException(806, "请求无应答(超时)"));
			} catch (Exception e) {
				OmgHelper.logErr(new IllegalParamException(800, e != null ? "消息握手网络请求异常"
						+ " msg=" + e.getMessage() : "消息握手网络请求异常"));
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			tryCount++;
			if (tryCount >= tryTime) {
				break;
			}
		}
		try {
			if (TextUtils.isEmpty(retInfo)) {
				return;
			}
			// Only HTTP 200 replies are parsed; other statuses are logged as 800 and the method
			// ends.
			if (retcode == HttpURLConnection.HTTP_OK) {
				JSONObject jsonObject = new JSONObject(retInfo);
				String rand = jsonObject.optString("rand");
				if (1 == type) {
					if (!TextUtils.isEmpty(rand)) {
						serverRandNum = rand;
						// 签名处理
						String hMacSignature = HRC4.getHMacSignature(rand
								.getBytes("utf-8"));
						hMacSignature = hMacSignature.trim()
								.replace("\t", "").replace("\n", "")
								.replace("\r", "");
						if (!TextUtils.isEmpty(hMacSignature)) {
							// urlStr is the host URL here, since type 1 is only called from
							// dispatch with msgHostUrl.
							String verifyUrl = urlStr + "/?k=" + hMacSignature;
							processMsgVerifyFromServer(3, verifyUrl + "&s="
									+ rand, 2);
						}
					} else {
						OmgHelper.logErr(new IllegalParamException(802, "消息随机数异常"));
					}
				} else if (2 == type || 3 == type) {
					int ret = jsonObject.optInt("ret");
					if (ret == 0) {
						if (2 == type) {
							verify = true;
						} else {
							fetchOmgEntityFormServer(true);
						}
						return;
					} else if (ret == 101 && !TextUtils.isEmpty(rand) && retryNum < 3) {
						retryNum++;
						serverRandNum = rand;
						// 签名处理
						String hMacSignature = HRC4.getHMacSignature(rand
								.getBytes("utf-8"));
						hMacSignature = hMacSignature.trim()
								.replace("\t", "").replace("\n", "")
								.replace("\r", "");
						if (!TextUtils.isEmpty(hMacSignature)) {
							String verifyUrl = msgHostUrl + "/?k="
									+ hMacSignature;
							processMsgVerifyFromServer(3, verifyUrl + "&s="
									+ rand, type);
						}
						return;
					}
					// Any other ret, or a 101 once the rounds are used up, ends as 801 without
					// setting verify.
					OmgHelper.logErr(new IllegalParamException(801, "消息鉴权失败 ret=" + ret));
				}
			} else {
				OmgHelper.logErr(new IllegalParamException(800, "消息握手网络异常 retCode="
						+ retcode));
			}
		} catch (JSONException e) {
			OmgHelper.logErr(new IllegalParamException(803, e != null ? "生成Json异常00"
					+ type + " msg=" + e.getMessage() : "生成Json异常00" + type));
		} catch (Exception e) {
			OmgHelper.logErr(new IllegalParamException(813, e != null ? "其他异常"
					+ " msg=" + e.getMessage() : "其他异常"));
		}
	}
}
