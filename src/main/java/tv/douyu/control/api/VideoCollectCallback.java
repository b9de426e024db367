/*
 * Turns an async HTTP string response into a list of VideoCollectbean objects and routes it to
 * onSuccess or onFailure. Network errors, a nonzero error code and parse failures all end in
 * onFailure. The callback bodies here are empty, so a subclass overrides them to act on the
 * result.
 */
package tv.douyu.control.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;

import java.util.List;

import com.tencent.tv.qie.usercenter.collection.bean.VideoCollectbean;

public class VideoCollectCallback implements FutureCallback<String>, BaseListCallback<VideoCollectbean>{


	@Override
	public void onCompleted(Exception e, String result) {
		if (e == null) {
			try {
				JSONObject object = JSON.parseObject(result);
				// On failure the server's error value becomes the failure code and its data field
				// becomes the message.
				if (object.getInteger("error") != 0) { // 返回 0 才是正常
					onFailure(object.getInteger("error").toString(), object.getString("data"));
				} else if (object.getString("data") == null) {
					onSuccess(null);
				} else {
					List<VideoCollectbean> mMuserCoolectVideos = JSON.parseArray(object.getString("data"), VideoCollectbean.class);
					onSuccess(mMuserCoolectVideos);
				}
			} catch (JSONException e1) {
				onFailure("-12343", "服务器异常 稍后请重新尝试");
			} catch (Throwable throwable) {
				onFailure("-12343", throwable.getMessage());
			}
		} else {
			onFailure("-12343", e.getMessage());
		}
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete() {

	}

	@Override
	public void onFailure(String error_code, String msg) {

	}


	@Override
	public void onSuccess(List<VideoCollectbean> data) {

	}

}
