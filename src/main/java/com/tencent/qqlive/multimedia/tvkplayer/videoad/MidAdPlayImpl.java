/*
 * Plays mid-roll video ads inside a host player view. Public calls, ad SDK callbacks (adListener),
 * player events (playerCallback) and surface events (videoViewCallback) are all turned into
 * messages for one handler thread. On that thread EventHandler sends each message to a handle*
 * method, and each of those changes the single integer state while holding lock. The normal path
 * is: loadAd posts AD_LOAD_AD, which requests the ad; AD_RECEIVED starts a countdown of 200 ms
 * ticks; when the countdown ends, handleOpenAd opens a player in joint mode (one URL that lists
 * every clip) or single mode (one clip at a time through adClips and clipIndex); PLAYER_PREPARED
 * starts playback and PLAYER_COMPLETION finishes it. When the surface is destroyed the controller
 * sleeps, and when the surface is created again it resumes. closeAd tears down the thread and the
 * views.
 */
package com.tencent.qqlive.multimedia.tvkplayer.videoad;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.view.AdCountView;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdView.SkipCause;
import com.tencent.ads.view.ErrorCode;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKConfigProcess;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ThreadManager;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.TVKPlayerStrategy;
import com.tencent.qqlive.multimedia.tvkplayer.player.ITVKPlayerBase;
import com.tencent.qqlive.multimedia.tvkplayer.player.TVKPlayerBaseFactory;
import com.tencent.qqlive.multimedia.tvkplayer.renderview.TVKPlayerVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every mutable field is read and written under lock. Except for direct queries and setters, the
 * work runs on the handler thread named TVK_VMidAdPlay, which the constructor obtains.
 */
public class MidAdPlayImpl implements MidAdController {

	private static final String TAG = "MediaPlayerMgr[TVKVideoMidAdPlayImpl.java]";
	/**
	 * The order of these values matters: handleOnVolumeChange treats any state at or below
	 * STATE_PLAYER_PREPARING as having no prepared player yet.
	 */
	private static final int STATE_STOP = 1;
	private static final int STATE_LOAD_INFO = 2;
	private static final int STATE_READY = 3;
	private static final int STATE_PLAYER_PREPARING = 4;
	private static final int STATE_PLAYER_PREPARED = 5;
	private static final int STATE_PLAYING = 6;
	private static final int STATE_PAUSED = 7;
	private static final int STATE_FINISH = 8;
	private static final int STATE_DESTROY = 9;
	private static final int STATE_ERROR = 10;
	private static final int STATE_SLEEP = 11;

	/**
	 * selectPlayerType picks one of these from the mid_ad_single_player config value, and
	 * createPlayer builds the matching player.
	 */
	private static final int PLAYER_TYPE_SYSTEM = 1;
	private static final int PLAYER_TYPE_SELF = 2;
	private static final int PLAYER_TYPE_SELF_SOFT = 3;

	// messages sent by the player
	private static final int PLAYER_COMPLETION = 0;
	private static final int PLAYER_SEEK_COMPLETED = 1;
	private static final int PLAYER_PREPARED = 2;
	private static final int PLAYER_SIZE_CHANGED = 3;
	private static final int PLAYER_BASE_PERMISSION_TIMEOUT = 4;
	private static final int PLAYER_INFO_NOMORE_DATA = 26;

	// internal events
	private static final int AD_RECEIVED = 305419897;
	/**
	 * Player callbacks post their raw message codes into the same what space as these events, so
	 * these values must not equal any player code handled in the switch below.
	 */
	private static final int AD_VOL_CHANGE = 305419898;
	private static final int AD_FAILED = 305419900;
	private static final int AD_FULLSCREEN_CLICK = 305419901;
	private static final int AD_LANIDING_CLOSED = 305419902;
	private static final int AD_LANIDING_WILL_PRESENT = 305419903;
	private static final int AD_PAUSE_APPLIED = 305419904;
	private static final int AD_RESUME_APPLIED = 305419905;
	private static final int AD_RETURN_CLICK = 305419906;
	private static final int AD_SKIP_AD_CLICK = 305419907;
	private static final int AD_WARNERTIP_CLICK = 305419908;
	private static final int AD_FORCE_SKIP = 305419911;
	private static final int AD_SEEK = 305419912;
	private static final int AD_LOAD_AD = 305419914;
	private static final int AD_SKIP = 305419916;
	private static final int AD_STOP = 305419918;
	private static final int AD_PAUSE = 305419919;
	private static final int VIDEOVIEW_DESTROY = 305419920;
	private static final int VIDEOVIEW_CREATE = 305419921;
	private static final int AD_TICK = 305420168;
	/**
	 * Countdown step in milliseconds. Each AD_TICK subtracts it from countDownMs and schedules the
	 * next tick after the same delay.
	 */
	private static final int TICK_INTERVAL = 200;

	/**
	 * The only record of lifecycle progress. Nearly every handler checks it first and turns an
	 * unexpected value into an error or a silent return.
	 */
	private int state = STATE_STOP;
	private Context context;

	/**
	 * Set in handleLoadAd as play_mid_ad_countdown_time multiplied by 1000. For example, 5 becomes
	 * 5000, which reaches 0 after 25 ticks; the 26th tick (about 5200 ms after receipt) reports
	 * the end and opens the ad.
	 */
	private int countDownMs;
	private int sourceType;
	private ITVKPlayerBase player;
	private TVKPlayerVideoView videoView;
	private HandlerThread adThread;
	private Handler handler;
	private AdViewWrapper adView;
	private MidRollAdListener callback;
	private boolean muted = false;
	private float volume = 1.0f;
	private AdCountView countView;
	/**
	 * Total duration of all ad items. handleOpenAd resets it and sums it again, and it is reported
	 * through onAdReceived and onAdPrepared.
	 */
	private long adDurationMs = 0;
	private TVKPlayerVideoInfo videoInfo;
	private String videoId;
	private TVKUserInfo userInfo;
	/**
	 * Filled from the AD_RECEIVED message. handleOpenAd reads it to build the play URLs.
	 */
	private AdVideoItem[] adItems;
	/**
	 * Starts true. handleOpenAd only ever clears it, which switches playback to one player open
	 * per clip.
	 */
	private boolean jointPlay = true;
	private boolean fatalError = false;
	/**
	 * Used only in single mode. clipIndex is the clip now open and also the number of clips
	 * already played; getPlayPosition adds up the durations of the clips before it.
	 */
	private ArrayList<AdItem2> adClips;
	private int clipIndex = 0;
	/**
	 * Set when the player is reopened after sleep. The next successful prepare calls onTimerStop
	 * once and then clears it.
	 */
	private boolean needRestart = false;
	private int playerType = PLAYER_TYPE_SYSTEM;
	/**
	 * Last URL passed to openPlayerByURL. handleResumeFromSleep reopens it at resumePositionMs.
	 */
	private String currentUrl = null;
	/**
	 * State saved by enterSleep and restored by handleResumeFromSleep. It is reset to STATE_STOP
	 * after use.
	 */
	private int resumeState = STATE_STOP;
	private long resumePositionMs = 0;
	/**
	 * Guards all fields. It is shared by the handler thread, player callbacks and the host's calls
	 * on the public methods.
	 */
	final private Object lock = new Object();
	/**
	 * Most ad SDK callbacks only post an event, so their effects run later on the handler thread.
	 * reportPlayPosition, onCustomCommand and getDevice instead answer at once on the caller's
	 * thread.
	 */
	private AdListener adListener = new AdListener() {

        @Override
        public void onReceiveAd(AdVideoItem[] items, int vtype) {
            sendEvent(AD_RECEIVED, vtype, 0, items);
        }

        @Override
        public void onReceiveAdSelector(int status) {

        }

        @Override
        public void onGetTickerInfoList(List<AdTickerInfo> list) {
        }
        @Override
        public void onFailed(ErrorCode errorCode) {
        	sendEvent(AD_FAILED, 0, 0, errorCode);
        }

        @Override
        public void onVolumnChange(float i) {
            sendEvent(AD_VOL_CHANGE, 0, 0, Float.valueOf(i));
        }

        @Override
        public void onLandingViewWillPresent() {
        	sendEvent(AD_LANIDING_WILL_PRESENT, 0, 0, null);
        }

        @Override
        public void onLandingViewPresented() {

        }

        @Override
        public void onLandingViewClosed() {
        	sendEvent(AD_LANIDING_CLOSED, 0, 0, null);
        }

        @Override
        public void onPauseApplied() {
        	sendEvent(AD_PAUSE_APPLIED, 0, 0, null);
        }

        @Override
        public void onResumeApplied() {
        	sendEvent(AD_RESUME_APPLIED, 0, 0, null);
        }

        @Override
        public void onReturnClicked() {
        	sendEvent(AD_RETURN_CLICK, 0, 0, null);
        }

        @Override
        public void onSkipAdClicked() {
        	sendEvent(AD_SKIP_AD_CLICK, 0, 0, null);
        }

        @Override
        public void onIvbDestoryed() {

        }

        @Override
        public void onFullScreenClicked() {
        	sendEvent(AD_FULLSCREEN_CLICK, 0, 0, null);
        }

        @Override
        public int reportPlayPosition() {
			// Answers synchronously; getPlayPosition takes the lock itself and returns 0 outside
			// the playing, paused or finished states.
			int pos = getPlayPosition();
			Logger2.warn(TAG, "reportPlayPosition, pos: " + pos);
			return pos;
        }

        @Override
        public void onWarnerTipClick() {
			sendEvent(AD_WARNERTIP_CLICK, 0, 0, null);
        }

        @Override
        public Object onCustomCommand(String method, Object parameter) {
			// Forwarded directly without going through the handler. It returns null when no
			// callback is set, for example after closeAd.
			if (callback != null) {
				return callback.onCustomCommand(method, parameter);
			} else {
				return null;
			}
        }

        @Override
        public void onForceSkipAd(boolean skipAll) {
        	sendEvent(AD_FORCE_SKIP, 0, 0, Boolean.valueOf(skipAll));
        }

        @Override
        public int getDevice() {
            return DeviceUtils2.getDeviceType();
        }

        @Override
        public void onSeekAd(int pos) {
            // The position goes in arg1, and the 2 in arg2 is passed unchanged by handleSeekTo as
            // the second argument of player.seekTo.
            sendEvent(AD_SEEK, pos, 2, null);
        }
    };

	/**
	 * Surface loss puts the controller to sleep and surface creation wakes it. Registration
	 * happens in the constructor and in setVideoView.
	 */
	private ITVKVideoViewBase.IVideoViewCallBack videoViewCallback =
			new ITVKVideoViewBase.IVideoViewCallBack() {

		@Override
		public void onSurfaceDestroy(Object surface) {
			sendEvent(VIDEOVIEW_DESTROY, 0, 0, null);
		}

		@Override
		public void onSurfaceCreated(Object surface) {
			sendEvent(VIDEOVIEW_CREATE, 0, 0, null);
		}

		@Override
		public void onSurfaceChanged(Object surface) {
		}

	};

	/**
	 * Player events are reposted with the player's own code as msg.what, so the dispatch switch
	 * matches player codes and internal events alike.
	 */
	private ITVKPlayerBase.IPlayerBaseCallBack playerCallback =
			new ITVKPlayerBase.IPlayerBaseCallBack() {

		@Override
		public void onEvent(int message, int param1, int param2, Object object) {

			// Reads handler under the same lock that closeAd holds when it clears the handler.
			synchronized(lock) {
				TVKThreadPool.sendMessage(
						handler, message, param1, param2, object);
			}
		}
	};

	/**
	 * Runs on adThread's looper. Each handle* method takes the lock itself, so the switch below
	 * runs outside it.
	 */
	public class EventHandler extends Handler {

		public EventHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {

			Logger2.info(TAG, "TVKVideoMidAdPlayImpl, EventHandler, msg.what: "
					+ msg.what);

			synchronized(lock) {
				// While asleep, only the ad response (received or failed) and surface re-creation
				// are processed. Player events, ticks and commands that arrive meanwhile are
				// dropped, not queued.
				if (state == STATE_SLEEP) {

					if (msg.what != AD_RECEIVED && msg.what != AD_FAILED &&
					    msg.what != VIDEOVIEW_CREATE) {
						Logger2.info(TAG, "mid ad sleeping, no response, msg.what: " + msg.what);
						return;
					}
				}
			}

			switch (msg.what){

			case PLAYER_BASE_PERMISSION_TIMEOUT: {
				Logger2.info(TAG, "TVKVideoMidAdPlayImpl Ad "
						+ "PLAYER_BASE_PERMISSION_TIMEOUT arrives: " + msg.what);
				break;
			}

			case PLAYER_SIZE_CHANGED:{
				Logger2.info(TAG, "TVKVideoMidAdPlayImpl Ad PLAYER_"
						+ "SIZE_CHANGE arrives: " + msg.what);
				break;
			}

			// handleAdPrepared returns 0 only for joint play or the first single-mode clip. Later
			// clips are started inside handleAdPrepared itself.
			case PLAYER_PREPARED: {
				if (handleAdPrepared(msg) == 0) {
					handleStartPlay();
				}
				break;
			}

			case PLAYER_COMPLETION: {
				handleOnComplete(msg);
				break;
			}

			case PLAYER_SEEK_COMPLETED: {
				Logger2.info(TAG, "TVKVideoMidAdPlayImpl Ad "
						+ "PLAYER_SEEK_COMPLETED arrives: " + msg.what);
				break;
			}

			case PLAYER_INFO_NOMORE_DATA: {
				Logger2.info(TAG, "TVKVideoMidAdPlayImpl Ad"
						+ " PLAYER_INFO_NOMORE_DATA arrive, ");
				break;
			}

			// player info messages
			case 20:
			case 21:
			case 22:
			case 23: {
				Logger2.info(TAG, "TVKVideoMidAdPlayImpl Ad Info arrives: "
						+ msg.what);
				break;
			}

			// player error messages
			case 112100:
			case 112101:
			case 112105:
			case 112106:
			case 112107:
			case 112111:
			case 112112:
			case 112113:
			case 112141:
			case 112142:
			case 113000:
			case 113001:
			case 113002:
			case 113003:
			case 113004:
			case 113005:
			case 113006:
			case 113007:
			case 113008:
			case 113009:
			case 113010:
			case 113011:
			case 113012:
			case 113013:
			case 113014:
			case 113016:
				// handlePlayerError reports a subset of these codes as a stuck playback and the
				// rest as a failure.
				handlePlayerError(msg);
				break;

			case AD_PAUSE: {
				handlePause();
				break;
			}

			case AD_FAILED: {
				handleOnFailed(msg);
				break;
			}

			// On success, tickCountDown(true) shows the count view and schedules the first AD_TICK
			// without subtracting anything.
			case AD_RECEIVED: {

				if (handleOnReceiveAd(msg) == 0) {
					tickCountDown(true);
				}
				break;
			}

			case AD_VOL_CHANGE: {
				handleOnVolumeChange(msg);
				break;
			}

			case AD_LANIDING_WILL_PRESENT: {
				handleOnLandingViewWillPresent(msg);
				break;
			}

			case AD_LANIDING_CLOSED: {
				handleOnLandingViewClosed(msg);
				break;
			}

			case AD_PAUSE_APPLIED: {
				handleOnPauseApplied(msg);
				break;
			}

			case AD_RESUME_APPLIED: {
				handleOnResumeApplied(msg);
				break;
			}

			case AD_FULLSCREEN_CLICK: {
				handleOnFullScreenClicked(msg);
				break;
			}

			case AD_RETURN_CLICK: {
				handleOnReturnClicked(msg);
				break;
			}

			case AD_SKIP_AD_CLICK: {
				handleOnSkipAdClicked(msg);
				break;
			}

			case AD_WARNERTIP_CLICK: {
				handleOnWarnerTipClick(msg);
				break;
			}

			case AD_FORCE_SKIP: {
				handleOnForceSkipAd(msg);
				break;
			}

			case AD_SEEK: {
				handleSeekTo(msg);
				break;
			}

			case AD_LOAD_AD: {
				handleLoadAd(msg);
				break;
			}

			case AD_SKIP: {
				handleSkipAd(msg);
				break;
			}

			// Ends any active ad, but unlike completion it does not call onAdEnded.
			case AD_STOP: {
				synchronized(lock) {
					if (state != STATE_STOP) {
						state = STATE_FINISH;
						closeAdView(SkipCause.OTHER_REASON);
					}
				}
				break;
			}

			case AD_TICK: {
				// tickCountDown returns 1 only once the countdown has already reached zero;
				// earlier ticks just reschedule.
				if (tickCountDown(false) > 0) {
					handleOpenAd();
				}
				break;
			}

			case VIDEOVIEW_DESTROY: {
				enterSleep(msg);
				break;
			}

			case VIDEOVIEW_CREATE: {
				handleResumeFromSleep(msg);
				break;
			}
			}

			synchronized(lock) {
				if (state == STATE_SLEEP) {
					if (msg.what == AD_RECEIVED ||
							msg.what == AD_FAILED ||
							msg.what == VIDEOVIEW_CREATE) {
						resumeState = state;
					}
				}
			}

		}
	}

	/**
	 * When skipAll is true, the whole ad ends with onAdEnded(0). Otherwise only the current clip
	 * is skipped: single mode moves to the next clip, and joint mode asks the player to seek to
	 * its next clip. For example, with 3 clips and clipIndex 1, the index becomes 2 and that clip
	 * is opened; from index 2 it becomes 3, which equals the size, so the ad ends with the played
	 * duration.
	 */
	private void handleOnForceSkipAd(Message msg) {

		synchronized(lock) {
			if (state == STATE_STOP) {
				Logger2.warn(TAG, "handleOnForceSkipAd, state: " + state);
				return;
			}

			boolean skipAll = ((Boolean)msg.obj).booleanValue();

			Logger2.info(TAG, "handleOnForceSkipAd: skipAll: " + skipAll);

			if (skipAll == true) {

				if (state == STATE_PLAYING) {
					try {
						player.pause();
					} catch (Exception e) {
						Logger2.printException(TAG, e);
					}
				}

				state = STATE_FINISH;
				closeAdView(SkipCause.FORCE_SKIP);
				if (callback != null) {
					callback.onAdEnded(0);
				}

			} else if (jointPlay == false) {

				int cb = 0;
				++clipIndex;
				if (clipIndex == adClips.size()) {

					if (adView != null) {
						cb = adView.getAdPlayedDuration();
						adView.notifyAdFinished();
					}
					state = STATE_FINISH;
					closeAdView(SkipCause.FORCE_SKIP);
					if (callback != null) {
						callback.onAdEnded(cb);
					}
				} else {
					// doPlayForSinglePlay accepts only STATE_READY, so the state is reset here
					// before the next clip is opened.
					state = STATE_READY;
					doPlayForSinglePlay();
				}
			} else if (player != null) {
				try {
					player.seekToNextClip();
				} catch (Exception e) {
					Logger2.printException(TAG, e);
				}
			}
		}
	}

	/**
	 * Valid only from STATE_STOP. A second load while an ad is active closes it and reports 1001
	 * through onErrorFlag. The ad response later comes back through adListener as AD_RECEIVED or
	 * AD_FAILED.
	 */
	private void handleLoadAd(Message msg) {

		synchronized (lock) {
			if (state != STATE_STOP) {
				Logger2.warn(TAG, "handleLoadAd, state: " + state);
				closeAdView(SkipCause.OTHER_REASON);
				state = STATE_ERROR;

				if (callback != null) {
					callback.onErrorFlag(1001, false);
				}
				return;
			}

			state = STATE_LOAD_INFO;
			// Converts configured seconds to milliseconds, for example 5 to 5000.
			countDownMs = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid()).play_mid_ad_countdown_time * 1000;
			adView.requestAd(sourceType, videoInfo, videoId, userInfo);
		}
	}

	/**
	 * Runs when the countdown ends, and only from STATE_READY. It sums the durations, checks
	 * whether every item is cached, decides between joint and single mode, and routes URLs through
	 * the download proxy when the conditions below hold.
	 */
	private void handleOpenAd() {

		synchronized (lock) {

			if (state != STATE_READY) {
				Logger2.warn(TAG, "handleOpenAd, state: " + state);
				closeAdView(SkipCause.OTHER_REASON);
				state = STATE_ERROR;

				if (callback != null) {
					callback.onError(1001, 0);
				}
				return;
			}


			List<String> pUrlList = new ArrayList<String>();
			int i = 0;
			boolean allCached = true;
			// Reset because handleOnReceiveAd already added the durations once; without this the
			// total would be counted twice.
			adDurationMs = 0;
			for (i = 0; i < adItems.length; ++i) {
				adDurationMs += adItems[i].getDuration();
				// Only the first URL of each item is used.
				pUrlList.add(adItems[i].getUrlList().get(0));
				if (adItems[i].isCache() == false) {
					allCached = false;
				}
			}


			boolean singleStreaming = false;
			// A lone streaming item can only be played in single mode.
			if (adItems.length == 1 && adItems[0].isStreaming() == true) {
				singleStreaming = true;
			}

			TVKMediaPlayerConfig.AdConfig config = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid());


			// Joint play needs four things: mid_ad_player set to self, a self player available,
			// use_joint_play on, and not a single streaming item. If any fails, single mode is
			// used.
			if (TVKMediaPlayerConfig.AdConfigStore.adConfig.mid_ad_player.equalsIgnoreCase("self") == false ||
					TVKPlayerStrategy.isSelfPlayerAvailable(context) == false ||
					TVKMediaPlayerConfig.AdConfigStore.adConfig.use_joint_play == false ||
					singleStreaming == true) {

				jointPlay = false;
			}

			try {
				// The proxy path is taken only when some item is uncached, downloads are allowed
				// for this cid, the proxy is enabled and the play manager reports P2P. If the
				// manager returns empty XML, the direct item URLs are used instead of merging in
				// the parsed play info.
				if (allCached == false && config.is_use_download == true &&
						TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue() == true &&
						TVKFactoryManager.getPlayManager() != null &&
						TVKFactoryManager.getPlayManager().isExistP2P() == true) {
					Logger2.info(TAG, "use download local proxy ");
					if (TVKFactoryManager.getPlayManager() != null) {
						TVKFactoryManager.getPlayManager().setCookie(userInfo.getLoginCookie());
						TVKFactoryManager.getPlayManager().pushEvent(6);
						String initXml = AdRequestHelper.buildPlayInfoXml(adItems);
						String playXml = TVKFactoryManager.getPlayManager().startAdvPlay(initXml);
						if (jointPlay == true) {
							String url = null;
							if (TextUtils.isEmpty(playXml) == true) {
								url = AdRequestHelper.buildSingleClipsXml(adItems);
							} else {
								ArrayList<AdRequestHelper.PlayInfo> playInfo =
										AdRequestHelper.parsePlayInfoXml(playXml);
								url = AdRequestHelper.buildClipsXml(adItems, playInfo);
							}
							doPlayForJointPlay(url);
						} else {
							if (TextUtils.isEmpty(playXml) == true) {
								adClips = AdRequestHelper.buildSinglePlayInfos(adItems);
							} else {
								ArrayList<AdRequestHelper.PlayInfo> playInfo =
										AdRequestHelper.parsePlayInfoXml(playXml);
								adClips = AdRequestHelper.buildFileInfos(adItems, playInfo);
							}
							doPlayForSinglePlay();
						}
					}
				} else if (jointPlay == true) {
					String url = AdRequestHelper.buildSingleClipsXml(adItems);
					doPlayForJointPlay(url);
					return;
				} else {
					adClips = AdRequestHelper.buildSinglePlayInfos(adItems);
					doPlayForSinglePlay();
					return;
				}
			} catch (Exception e) {
				Logger2.warn(TAG, "onReceiveAd, pack Exception");
				closeAdView(SkipCause.PLAY_FAILED);
				state = STATE_ERROR;
				if (callback != null) {
					callback.onError(999, 0);
				}
			}
		}
		Logger2.info(TAG, "handleOpenAd, finish.");
	}

	/**
	 * Opens one player on a URL that covers all clips. It reports error 1000 for an empty URL,
	 * 1001 for a wrong state and 1002 when the open throws, each with the played duration.
	 */
	private void doPlayForJointPlay(String surl) {

		if (TextUtils.isEmpty(surl) == true || state != STATE_READY) {
			Logger2.warn(TAG, "doPlayForJointPlay, adstate:" + state);
			int cb = adView.getAdPlayedDuration();
			closeAdView(SkipCause.OTHER_REASON);
			state = STATE_ERROR;

			if (callback != null) {
				if (TextUtils.isEmpty(surl) == true) {
					callback.onError(1000, cb);
				} else {
					callback.onError(1001, cb);
				}
			}
			return;
		}

		// Stored before opening so a resume after sleep can reopen the same URL.
		currentUrl = surl;

		try{
			Logger2.info(TAG, "doPlayForJointPlay, Ad doPlay");
			selectPlayerType();
			// handleAdPrepared accepts only this state, so it must be set before the player can
			// report prepared.
			state = STATE_PLAYER_PREPARING;
			player.openPlayerByURL(surl, null, 0, 0);
		} catch (Exception ex) {
			Logger2.printException(TAG, ex);
			Logger2.info(TAG, "doPlayForJointPlay, exception happed "
					+ ex.toString());
			int cb = adView.getAdPlayedDuration();
			closeAdView(SkipCause.PLAY_FAILED);
			state = STATE_ERROR;
			if (callback != null) {
				callback.onError(1002, cb);
			}
		}
	}

	/**
	 * Opens adClips[clipIndex]. Callers must set STATE_READY first. A missing or out-of-range clip
	 * gives error 1000, a wrong state 1001, and an empty clip URL is thrown into the catch and
	 * reported as 1002.
	 */
	private void doPlayForSinglePlay() {

		if (state != STATE_READY || adClips == null || clipIndex >= adClips.size()) {
			Logger2.warn(TAG, "doPlayForSinglePlay, adstate:" + state
					+ ", index:" + clipIndex);
			closeAdView(SkipCause.PLAY_FAILED);
			state = STATE_ERROR;
			if (callback != null) {
				if (adClips == null || clipIndex >= adClips.size()) {
					callback.onError(1000, 0);
				} else {
					callback.onError(1001, 0);
				}
			}
			return;
		}

		try{
			Logger2.info(TAG, "doPlayForSinglePlay, Ad doPlay");

			if (TextUtils.isEmpty(adClips.get(clipIndex).getUrl()) == true) {
				throw new Exception("url is NULL");
			}

			selectPlayerType();
			state = STATE_PLAYER_PREPARING;
			currentUrl = adClips.get(clipIndex).getUrl();

			player.openPlayerByURL(adClips.get(clipIndex).getUrl(), null, 0, 0);
		} catch (Exception ex) {
			Logger2.printException(TAG, ex);
			Logger2.warn(TAG, "doPlayForSinglePlay, exception happed "
					+ ex.toString());

			int cb = adView.getAdPlayedDuration();
			closeAdView(SkipCause.PLAY_FAILED);
			state = STATE_ERROR;
			if (callback != null) {
				callback.onError(1002, cb);
			}
		}
	}

	/**
	 * Stops the current player, then chooses a type: system when the self player is unavailable or
	 * the config says system, soft when it says soft_self, and self for self or any other value.
	 * It then creates a new player of that type.
	 */
	private void selectPlayerType() {

		try {
			if (player != null) {
				player.stop();
			}
		} catch (Exception ex) {
		}

		if (TVKPlayerStrategy.isSelfPlayerAvailable(context) == false ||
				"system".equalsIgnoreCase(
						TVKMediaPlayerConfig.AdConfigStore.adConfig.mid_ad_single_player)) {

			playerType = PLAYER_TYPE_SYSTEM;

		} else if ("self".equalsIgnoreCase(
				TVKMediaPlayerConfig.AdConfigStore.adConfig.mid_ad_single_player)) {

			playerType = PLAYER_TYPE_SELF;

		} else if ("soft_self".equalsIgnoreCase(
				TVKMediaPlayerConfig.AdConfigStore.adConfig.mid_ad_single_player)) {

			playerType = PLAYER_TYPE_SELF_SOFT;

		} else {

			playerType = PLAYER_TYPE_SELF;

		}

		createPlayer(playerType);
	}

	/**
	 * Returns 0 when the caller should go on to handleStartPlay, and -1 otherwise. Any state other
	 * than preparing is treated as an error 1002.
	 */
	private int handleAdPrepared(Message msg) {

		synchronized(lock) {
			if (state != STATE_PLAYER_PREPARING) {
				Logger2.warn(TAG, "handleAdOnPrepared, state: " + state);
				int cb = adView.getAdPlayedDuration();
				closeAdView(SkipCause.PLAY_FAILED);
				state = STATE_ERROR;
				if (callback != null) {
					callback.onError(1002, cb);
				}
				return -1;
			}

			state = STATE_PLAYER_PREPARED;

			// The player was reopened after sleep, so the callback is told once that the timer
			// stopped.
			if (needRestart == true && callback != null) {
				callback.onTimerStop();
				needRestart = false;
			}

			// For a later single-mode clip, the ad view and callback were already told when the
			// first clip was prepared, so the player starts here directly.
			if (jointPlay == false && clipIndex != 0) {

				try {
					player.updateRenderSurface(videoView);
					player.start();
					state = STATE_PLAYING;
				} catch (Exception ex) {
					Logger2.warn(TAG, "Ad start exception! " + ex.toString());
					int cb = adView.getAdPlayedDuration();

					closeAdView(SkipCause.PLAY_FAILED);
					state = STATE_ERROR;
					if (callback != null) {
						callback.onError(1002, cb);
					}
				}
				return -1;
			}

			adView.notifyAdPrepared();

			if (callback != null) {
				callback.onAdPrepared(0, adDurationMs);
			}
			return 0;
		}
	}

	/**
	 * Does nothing if already playing, and accepts only the prepared or paused state. The ad view
	 * is attached on the UI thread using local copies, so the runnable uses the view and wrapper
	 * as they are now.
	 */
	private void handleStartPlay() {

		synchronized(lock) {
			if (state == STATE_PLAYING) {
				return;
			}

			if (state != STATE_PLAYER_PREPARED && state != STATE_PAUSED) {
				Logger2.warn(TAG, "handleStartPlay, state: " + state);
				closeAdView(SkipCause.OTHER_REASON);
				state = STATE_ERROR;
				if (callback != null) {
					callback.onError(1001, 0);
				}
				return;
			}

			ITVKVideoViewBase viewBase = videoView;
			if (viewBase != null) {

				final AdViewWrapper wrapper = adView;
				TVKThreadPool.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						try {
							wrapper.attachToView((ViewGroup)viewBase);
							((ViewGroup)viewBase).setBackgroundColor(0xFF000000);
						} catch (Exception ex) {

						}
					}
				});
			}

			// State is set to playing before start; a start failure is only logged.
			state = STATE_PLAYING;
			try {
				player.updateRenderSurface(videoView);
				player.start();
			} catch (Exception ex) {
				Logger2.printException(TAG, ex);
			}
			callback.onPlayStarted();
		}
	}

	/**
	 * Reached through the public pause(). It acts only while playing.
	 */
	private void handlePause() {

		synchronized(lock) {
			if( state != STATE_PLAYING){
				Logger2.warn(TAG, "handlePause, state: " + state);
				return;
			}
			state = STATE_PAUSED;
			try {
				player.pause();
			} catch (Exception ex) {
				Logger2.printException(TAG, ex);
			}
		}
	}

	/**
	 * Returns -1 and drops the event when handler is null, which happens if the constructor could
	 * not get a thread or after closeAd.
	 */
	private int sendEvent(int type, int arg1, int arg2, Object object) {

		synchronized(lock) {
			if (handler != null) {

				TVKThreadPool.sendMessage(
						handler, type, arg1, arg2, object);
				return 0;
			}
			return -1;
		}
	}

	/**
	 * A response that arrives in the wrong state or with no items ends the ad through onAdEnded(0)
	 * rather than an error. Otherwise the state becomes ready and the callback gets the first URL
	 * of each item, the total duration and the countdown in milliseconds.
	 */
	private int handleOnReceiveAd(Message msg) {

		synchronized(lock) {
			adItems = (AdVideoItem[])msg.obj;

			if (state != STATE_LOAD_INFO ||
					adItems == null || adItems.length <= 0) {
				Logger2.warn(TAG, "handleOnReceiveAd, state: " + state);
				closeAdView(SkipCause.OTHER_REASON);
				state = STATE_FINISH;
				if (callback != null) {
					callback.onAdEnded(0);
				}
				return -1;
			}
			state = STATE_READY;
			List<String> pUrlList = new ArrayList<String>();
			int i = 0;
			for (i = 0; i < adItems.length; ++i) {
				adDurationMs += adItems[i].getDuration();
				pUrlList.add(adItems[i].getUrlList().get(0));
			}

			if (callback != null) {
				TVKMediaPlayerConfig.AdConfig config = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid());
				int timeout = config.play_mid_ad_countdown_time * 1000;
				callback.onAdReceived(pUrlList, adDurationMs, timeout);
			}
		}

		Logger2.info(TAG, "handleOnReceiveAd, finish.");
		return 0;
	}

	/**
	 * Acts only from paused. The render surface is bound again before start because it may have
	 * changed while paused.
	 */
	private void handleOnResumeApplied(Message msg) {

		synchronized(lock) {
			if (state == STATE_STOP) {
				Logger2.warn(TAG, "handleOnResumeApplied, state: " + state);
				return;
			}

			if (state != STATE_PAUSED) {
				return;
			}
			state = STATE_PLAYING;

			try {
				player.updateRenderSurface(videoView);
				player.start();
			} catch (Exception ex) {
				Logger2.printException(TAG, ex);
			}
		}
	}

	/**
	 * Acts only while playing; the log line above covers every other state.
	 */
	private void handleOnPauseApplied(Message msg) {

		synchronized(lock) {
			if( state == STATE_STOP) {
				Logger2.warn(TAG, "handleOnPauseApplied, state: " + state);
				return;
			}

			Logger2.info(TAG, "handleOnPauseApplied, state:" + state);

			if (state != STATE_PLAYING) {
				return;
			}
			state = STATE_PAUSED;

			try {
				player.pause();
			} catch (Exception ex) {
				Logger2.printException(TAG, ex);
			}
		}
	}

	/**
	 * The callback is told in every state except stop, but the player is paused only if it is
	 * playing.
	 */
	private void handleOnLandingViewWillPresent(Message msg) {

		synchronized(lock) {
			if( state == STATE_STOP) {
				Logger2.warn(TAG, "handleOnLandingViewWillPresent, state: " + state);
				return;
			}

			if (callback != null) {
				callback.onLandingWillPresent();
			}

			Logger2.info(TAG, "handleOnLandingViewWillPresent, state:" + state);
			if (state != STATE_PLAYING) {
				return;
			}
			state = STATE_PAUSED;

			try {
				player.pause();
			} catch (Exception ex) {
				Logger2.printException(TAG, ex);
			}
		}
	}

	/**
	 * Any paused state resumes here, whatever caused the pause, and the callback is told
	 * afterwards.
	 */
	private void handleOnLandingViewClosed(Message msg) {

		synchronized(lock) {
			if (state == STATE_STOP) {
				Logger2.warn(TAG, "handleOnLandingViewClosed, state: " + state);
				return;
			}
			Logger2.info(TAG, "handleOnLandingViewClosed, state:" + state);
			if (state == STATE_PAUSED) {
				state = STATE_PLAYING;
				try {
					player.updateRenderSurface(videoView);
					player.start();
				} catch (Exception ex) {
					Logger2.printException(TAG, ex);
				}
			}

			if (callback != null) {
				callback.onLandingClosed();
			}
		}
	}

	/**
	 * In landscape this asks the host to leave fullscreen. Otherwise onReturn is called with the
	 * played duration, which stays 0 if reading it throws, because the call sits in finally.
	 */
	private void handleOnReturnClicked(Message msg) {

		synchronized(lock) {
			if (state == STATE_STOP) {
				Logger2.warn(TAG, "handleOnResumeApplied, state: " + state);
				return;
			}

			if (null != context && null != context.getResources() &&
					context.getResources().getConfiguration().orientation ==
					Configuration.ORIENTATION_LANDSCAPE) {
				Logger2.info(TAG, "handleOnReturnClicked ORIENTATION_LANDSCAPE, exit fullscreen");
				if (callback != null) {
					callback.onExitFullScreen();
				}
			} else {
				Logger2.info(TAG, "handleOnReturnClicked, return");

				int played = 0;
				try{
					played = adView.getAdPlayedDuration();
				} catch (Exception e) {
					Logger2.printException(TAG, e);
				} finally {

					if (callback != null) {
						callback.onReturn(played);
					}
				}
			}
		}
	}

	/**
	 * In single mode any clip except the last moves clipIndex forward and opens the next clip. The
	 * last clip, or joint mode, finishes the ad. For example, with 3 clips, completion at index 0
	 * opens index 1, and completion at index 2 finishes.
	 */
	private void handleOnComplete(Message msg) {

		synchronized(lock) {
			if (state == STATE_STOP) {
				Logger2.warn(TAG, "handleOnComplete, state: " + state);
				return;
			}

			if (jointPlay == false) {
				if (jointPlay == false && clipIndex == adClips.size() - 1) {
					;
				} else {
					++clipIndex;
					state = STATE_READY;
					doPlayForSinglePlay();
					return;
				}
			}

			int cb = 0;
			if (adView != null) {
				cb = adView.getAdPlayedDuration();
				adView.notifyAdFinished();
			}

			// A null cause makes closeAdView skip notifyAdSkipped, since notifyAdFinished was
			// already sent.
			closeAdView((SkipCause) null);
			state = STATE_FINISH;
			if (callback != null) {
				callback.onAdEnded(cb);
			}
		}
	}

	private void handleOnFullScreenClicked(Message msg) {

		synchronized(lock) {
			if (state == STATE_STOP) {
				Logger2.warn(TAG, "handleOnFullScreenClicked, state: " + state);
				return;
			}

			if (callback != null) {
				callback.onFullScreenClicked();
			}
		}
	}

	/**
	 * Skipping is allowed only when the ad view's video duration is below
	 * min_videosize_for_can_skip_video. A warner video under the special config is reported with
	 * false and keeps playing. Otherwise the view is told USER_SKIP, the player pauses, and true
	 * is reported. The state is left unchanged here.
	 */
	private void handleOnSkipAdClicked(Message msg) {

		synchronized(lock) {
			if (state == STATE_STOP) {
				Logger2.warn(TAG, "handleOnSkipAdClicked, state: " + state);
				return;
			}

			TVKMediaPlayerConfig.AdConfig config = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid());
			if (config == null) {
				Logger2.warn(TAG, "handleOnSkipAdClicked, config is null ");
				return;
			}
			int videoDuration = 0;
			if (adView != null) {
				videoDuration = adView.getVideoDuration();
			}

			Logger2.info(TAG, "handleOnSkipAdClicked, videoDuration: " +
					videoDuration + "minvideosize_skip: " + config.min_videosize_for_can_skip_video);

			int played = 0;
			if (adView != null) {
				played = adView.getAdPlayedDuration();
			}

			if (videoDuration < config.min_videosize_for_can_skip_video) {

				if (adView != null && adView.isWarnerVideo() == true &&
				 config.isSpecielDealForSkipWarner == true) {

					if (callback != null) {
						callback.onSkipClicked(played, false, adView.isWarnerVideo());
					}
				} else {

					if (adView != null) {
						adView.notifyAdSkipped(SkipCause.USER_SKIP);
					}

					try {
						player.pause();
					} catch (Exception ex) {
					}

					if (callback != null && adView != null) {
						callback.onSkipClicked(played, true, adView.isWarnerVideo());
					}
				}
				return;
			}

			if (callback != null && adView != null) {
				callback.onSkipClicked(played, false, adView.isWarnerVideo());
			}
		}
	}

	private void handleOnWarnerTipClick(Message msg) {

		synchronized(lock) {
			if (state == STATE_STOP) {
				Logger2.warn(TAG, "handleOnWarnerTipClick, state: " + state);
				return;
			}

			Logger2.info(TAG, "handleOnWarnerTipClick.");

			if (callback != null) {
				callback.onWarnerTipClick();
			}
		}
	}

	/**
	 * Seeks only once a player is prepared; earlier requests are dropped.
	 */
	private void handleSeekTo(Message msg) {

		synchronized (lock) {
			if (state != STATE_PLAYER_PREPARED &&
					state != STATE_PLAYING &&
					state != STATE_PAUSED) {

				Logger2.warn(TAG, "handleSeekTo, state: " + state);
				return;
			}

			try {
				player.seekTo(msg.arg1, msg.arg2);
			} catch (Exception ex) {
				Logger2.printException(TAG, ex);
			}
		}
	}

	/**
	 * Reached through the public skipAd. It ends the ad with USER_SKIP but does not call
	 * onAdEnded.
	 */
	private void handleSkipAd(Message msg) {

		synchronized(lock) {

			if (state != STATE_STOP) {
				state = STATE_FINISH;
				closeAdView(SkipCause.USER_SKIP);
			} else {
				Logger2.warn(TAG, "handleSkipAd, state: " + state);
			}
		}
	}

	/**
	 * The volume is saved even before a player exists, so createPlayer applies it later. It is
	 * applied at once only in states numbered above STATE_PLAYER_PREPARING.
	 */
	private void handleOnVolumeChange(Message msg) {

		synchronized(lock) {
			if (state == STATE_STOP) {
				Logger2.warn(TAG, "handleOnVolumeChange, state: " + state);
				return;
			}

			volume = ((Float)msg.obj).floatValue();


			if (state <= STATE_PLAYER_PREPARING) {
				Logger2.warn(TAG, "handlePause, state: " + state);
				return;
			}

			if (player != null) {
				player.setAudioGainRatio(volume);
			}
		}
	}

	/**
	 * An ad SDK failure ends the ad. Codes 101 and 200 set fatalError, and onErrorFlag gets true
	 * as its second argument only for 200.
	 */
	private void handleOnFailed(Message msg) {

		synchronized(lock) {
			if (state == STATE_STOP) {
				Logger2.warn(TAG, "handleOnFailed, state: " + state);
				return;
			}

			ErrorCode errCode = (ErrorCode) msg.obj;
			if (errCode.getCode() == 101
					|| errCode.getCode() == 200) {
				fatalError = true;
			}

			closeAdView(SkipCause.OTHER_REASON);
			state = STATE_ERROR;
			if (callback != null) {
				callback
						.onErrorFlag(errCode.getCode(),
								errCode.getCode() == 200);
			}
		}
	}

	/**
	 * Codes 112141, 112142, 113009, 113010, 113011 and 113016 are reported to the ad view as
	 * PLAY_STUCK, and the rest as PLAY_FAILED. The callback gets the player's last error number,
	 * not the message code.
	 */
	private void handlePlayerError(Message msg) {
		synchronized(lock) {
			if (state == STATE_STOP) {
				Logger2.warn(TAG, "handlePlayerError, state: " + state);
				return;
			}
			int cb = 0;
			if (adView != null) {
				cb = adView.getAdPlayedDuration();
				if (112142 == msg.what ||
						112141 == msg.what ||
						113011 == msg.what ||
						113010 == msg.what ||
						113009 == msg.what ||
						113016 == msg.what) {
					adView.notifyAdSkipped(SkipCause.PLAY_STUCK);
				} else {
					adView.notifyAdSkipped(SkipCause.PLAY_FAILED);
				}
			}

			if (callback != null) {
				int errCode = 0;
				if (player != null) {
					errCode = player.getLastErrNO();
				}
				callback.onError(errCode, cb);
			}
			closeAdView(SkipCause.PLAY_FAILED);
			state = STATE_ERROR;
		}
	}

	/**
	 * Restores the state saved by enterSleep. In ready, the tick chain restarts with the remaining
	 * countDownMs. For any player state, a new player of the same type reopens currentUrl at
	 * resumePositionMs in preparing, so the usual PLAYER_PREPARED path continues.
	 */
	private void handleResumeFromSleep(Message msg) {
		synchronized(lock) {
			if (state != STATE_SLEEP){
				return;
			}

			state = resumeState;
			resumeState = STATE_STOP;

			switch (state) {
			case STATE_STOP:
			case STATE_FINISH:
			case STATE_ERROR:
			case STATE_DESTROY:
				break;
			case STATE_READY:
				if (countDownMs > 0) {
					TVKThreadPool.sendMessageDelayed(
							handler, AD_TICK, 0, 0, null,
							TICK_INTERVAL);
				}
				break;
			case STATE_PLAYING:
			case STATE_PAUSED:
			case STATE_PLAYER_PREPARING:
			case STATE_PLAYER_PREPARED:
				needRestart = true;
				try {
					stopPlayer();
					createPlayer(playerType);
					state = STATE_PLAYER_PREPARING;
					player.openPlayerByURL(currentUrl, null, resumePositionMs, 0);
				} catch (Exception ex) {
					Logger2.printException(TAG, ex);
					Logger2.info(TAG, "doPlayForJointPlay, exception happed "
							+ ex.toString());
					int cb = adView.getAdPlayedDuration();
					closeAdView(SkipCause.PLAY_FAILED);
					state = STATE_ERROR;
					if (callback != null) {
						callback.onError(1002, cb);
					}
				}
				break;
			}
		}
	}

	/**
	 * Saves the current state and sleeps. In ready, the pending tick is removed while countDownMs
	 * is kept. In playing or paused, the position is recorded. In preparing or prepared, the
	 * player is stopped. In LOAD_INFO nothing changes, since the ad response is still processed
	 * while asleep.
	 */
	private void enterSleep(Message msg) {
		synchronized(lock) {
			resumeState = state;
			state = STATE_SLEEP;
			switch (resumeState) {
				case STATE_STOP:
				case STATE_LOAD_INFO:
				case STATE_FINISH:
				case STATE_ERROR:
				case STATE_DESTROY:
					break;
				case STATE_READY:
					if (handler != null) {
						handler.removeMessages(AD_TICK);
					}
					break;
				case STATE_PLAYING:
				case STATE_PAUSED:
					if (player != null) {
						resumePositionMs = player.getCurrentPositionMs();
					}
					break;
				case STATE_PLAYER_PREPARING:
				case STATE_PLAYER_PREPARED:
					stopPlayer();
					break;
				default:
					break;
			}
		}
	}

	// returns 1 once the countdown has run out, 0 while it is still running
	private int tickCountDown(boolean check) {

		// check true shows the count view and reports the current value without subtracting. check
		// false is one tick. The view never shows less than 1000, so 300 ms left is displayed as
		// 1000.
		synchronized (lock) {
			if (check == true) {
				if (countView != null) {
					countView.setCountDown(countDownMs >= 1000 ? countDownMs : 1000);
					countView.attachTo(videoView);
				}
				if (callback != null) {
					callback.onCountDownTick(countDownMs);
				}
			} else {
				// Already at or below zero: close the view, stop the timer and return without
				// rescheduling, which ends the tick chain.
				if (countDownMs <= 0) {
					if (countView != null) {
						countView.close();
						countView = null;
					}
					if (callback != null) {
						callback.onTimerStop();
					}
					return 1;
				}
				countDownMs -= TICK_INTERVAL;
				if (countView != null) {
					countView.setCountDown(countDownMs >= 1000 ? countDownMs : 1000);
				}
				if (callback != null) {
					callback.onCountDownTick(countDownMs);
				}
			}
			// The chain continues only through this self-post. enterSleep removing AD_TICK or a
			// null handler also stops it.
			if (handler != null) {
				TVKThreadPool.sendMessageDelayed(
						handler, AD_TICK, 0, 0, null,
						TICK_INTERVAL);
			}
			return 0;
		}
	}

	/**
	 * Exceptions are logged. The player reference is kept, so selectPlayerType and createPlayer
	 * later replace it.
	 */
	private void stopPlayer() {
		if (player != null) {
			try {
				player.stop();
			} catch (Exception e) {
				Logger2.printException(TAG, e);
			}
		}
	}

	/**
	 * Builds a player of the given type. Software decoding is forced for the soft type, when
	 * hardware decoding is disabled, or when is_mid_ad_use_ha is off. The same max_adplay_timeout
	 * is passed under two keys, scaled by 1000 and by 1000000, so 10 gives 10000 and 10000000.
	 * Mute and volume are applied again so a replacement player keeps them.
	 */
	private void createPlayer(int type) {
		synchronized(lock) {
			if (PLAYER_TYPE_SYSTEM == type) {
				Logger2.info(TAG, "createPlayer, create system player");
				player = TVKPlayerBaseFactory.CreateSystemMediaPlayer(context, videoView);
			} else if (PLAYER_TYPE_SELF_SOFT == type) {
				player = TVKPlayerBaseFactory.CreateSelfDevelopedMediaPlayer(context);
				player.forcedToSoftwareDecoder();
			} else {
				Logger2.info(TAG, "createPlayer, create self player");
				player = TVKPlayerBaseFactory.CreateSelfDevelopedMediaPlayer(context);
			}
			player.setPlayerCallBack(playerCallback);
			if (TVKPlayerStrategy.isEnabledHWDec(context) == false ){
				player.forcedToSoftwareDecoder();
			}

			if (!TVKMediaPlayerConfig.PlayerConfig.
					is_mid_ad_use_ha.getValue().booleanValue()) {
				player.forcedToSoftwareDecoder();
			}

			TVKMediaPlayerConfig.AdConfig config = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid());


			player.setExtraParameters(14,
					TVKMediaPlayerConfig.PlayerConfig.buffer_pool_ad.getValue().intValue());
			player.setExtraParameters(45,
					config.max_adplay_timeout * 1000,
					config.max_adretry_times, 0L);
			player.setExtraParameters(44,
					config.max_adplay_timeout * 1000000);
			player.setExtraParameters(46,
					config.max_adloading_timeout * 1000);
			player.setExtraParameters(3, 99);

			player.setExtraParameters(1,
					TVKMediaPlayerConfig.PlayerConfig.min_buffering_time.getValue().intValue());
			player.setExtraParameters(2,
					TVKMediaPlayerConfig.PlayerConfig.max_buffering_time.getValue().intValue());
			player.setExtraParameters(6,
					TVKMediaPlayerConfig.PlayerConfig.ad_primary_url_retry_times.getValue().intValue());
			player.setExtraParameters(7,
					TVKMediaPlayerConfig.PlayerConfig.ad_bak_url_retry_times.getValue().intValue());
			player.setExtraParameters(8,
					TVKMediaPlayerConfig.PlayerConfig.ad_max_retry_times_once.getValue().intValue());
			if (TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue() > 0) {
				player.setExtraParameters(21,
						TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue().intValue());
			}
			if (TVKMediaPlayerConfig.PlayerConfig.hls_keep_alive.getValue() == true) {
				player.setExtraParameters(31, 1);
			}
			if (TVKMediaPlayerConfig.PlayerConfig.is_calculate_sample_diff.getValue() == true) {
				player.setExtraParameters(40, 1);
			}


			if (muted == true) {
				player.setOutputMute(muted);
			}
			if (volume != 1.0f) {
				player.setAudioGainRatio(volume);
			}
		}
	}

	/**
	 * Tells the ad view the skip cause when there is one, releases it and stops the player. It
	 * never changes state; each caller sets that.
	 */
	private void closeAdView(SkipCause cause) {

		if (adView != null) {
			if (cause != null) {
				adView.notifyAdSkipped(cause);
			}
			adView.release();
		}

		stopPlayer();
	}

	@Override
	public void setCallback(MidRollAdListener callback) {

		synchronized(lock) {
			this.callback = callback;
		}
	}

	/**
	 * Only stores the request parameters and posts AD_LOAD_AD. handleLoadAd reads these fields
	 * later on the handler thread.
	 */
	@Override
	public void loadAd(int sourceType, TVKPlayerVideoInfo videoInfo, String videoId,
			TVKUserInfo userInfo, Object playVer) {

		synchronized(lock) {
			this.videoId = videoId;
			this.sourceType = sourceType;
			this.videoInfo = videoInfo;
			this.userInfo = userInfo;
			sendEvent(AD_LOAD_AD, 0, 0, null);
		}
	}

	@Override
	public void resume() {

		return;
	}

	@Override
	public void setEnableClick(boolean enable) {

		synchronized(lock) {
			if (adView != null) {
				adView.setEnableClick(enable);
			}
		}
	}

	@Override
	public void pause() {

		sendEvent(AD_PAUSE, 0, 0, null);
	}

	@Override
	public void setUserInfo(TVKUserInfo userInfo) {

		synchronized(lock) {
			this.userInfo = userInfo;
		}
	}

	/**
	 * The surface argument is ignored; the stored videoView is bound again instead.
	 */
	@Override
	public void updateSurface(Object surface) {

		synchronized(lock) {
			if (player != null) {
				player.updateRenderSurface(videoView);
			}
		}
	}

	@Override
	public void triggerInstantUIStrategy(Map<String, Object> extraInfo) {

		synchronized(lock) {
			if (adView != null) {
				adView.triggerInstantUIStrategy(extraInfo);
			}
		}
	}

	/**
	 * Registers the surface callback and creates the ad wrapper and handler thread. If the thread
	 * cannot be obtained, the handler stays null, every sendEvent returns -1, and no count view is
	 * created.
	 */
	public MidAdPlayImpl(Context context, ITVKVideoViewBase videoView) {


		this.context = context;
		this.videoView = (TVKPlayerVideoView)videoView;
		if (this.videoView != null) {
			this.videoView.addViewCallBack(videoViewCallback);
		}
		adView = new AdViewWrapper(this.context, adListener);
		state = STATE_STOP;
		try {
			adThread = ThreadManager.getInstance().obtainHandlerThread("TVK_VMidAdPlay");
			handler = new EventHandler(adThread.getLooper());
		} catch (Throwable tr) {
			Logger2.info(TAG, "thread start failed ");
			return;
		}
		countView = new AdCountView(context);
	}

	/**
	 * These capability queries, like switchMute below, always return false and change nothing.
	 */
	@Override
	public boolean isLive() {

		return false;
	}

	@Override
	public boolean isSeekable() {

		return false;
	}

	@Override
	public boolean isInteractive() {

		return false;
	}

	/**
	 * A view that is not a TVKPlayerVideoView clears the stored view. The callback is removed
	 * before it is added so the same view never holds it twice.
	 */
	@Override
	public void setVideoView(ITVKVideoViewBase videoView) {

		synchronized(lock) {
			if (videoView != null
					&& (videoView instanceof TVKPlayerVideoView) == true) {
				this.videoView = (TVKPlayerVideoView) videoView;
			} else {
				this.videoView = null;
			}

			if (this.videoView != null) {
				this.videoView.removeViewCallBack(videoViewCallback);
				this.videoView.addViewCallBack(videoViewCallback);

				if (player != null) {
					player.updateRenderSurface(this.videoView);
				}
			}
		}
	}

	@Override
	public boolean switchMute(boolean mute) {
		return false;
	}

	/**
	 * Ignored. Volume reaches the player only through the ad SDK's onVolumnChange event.
	 */
	@Override
	public void setVolume(float volume1) {
	}

	@Override
	public void stop() {

		sendEvent(AD_STOP, 0, 0, null);
	}

	/**
	 * STOP is turned into DESTROY so that closeAd, which returns early in stop, still quits the
	 * thread. closeAd sets the state back to stop at the end.
	 */
	@Override
	public void release() {

		synchronized(lock) {
			if (state == STATE_STOP && adThread != null) {
				state = STATE_DESTROY;
			}
			closeAd();
		}
	}

	/**
	 * Does nothing in stop. Otherwise it closes the ad, drops the callback and quits the thread.
	 * Because the handler is cleared, later loadAd, pause, stop and skipAd calls are dropped by
	 * sendEvent.
	 */
	@Override
	public void closeAd() {

		synchronized(lock) {
			if (state == STATE_STOP) {
				Logger2.warn(TAG, "closeAd, state: " + state);
				return;
			}
			closeAdView(SkipCause.OTHER_REASON);
			callback = null;
			try {
				if (adThread != null) {
					ThreadManager.getInstance().quitHandlerThread(adThread, handler);
					adThread = null;
				}
				if (handler != null) {
					handler.removeCallbacksAndMessages(null);
					handler = null;
				}
			} catch (Throwable tr) {
				;
			}
			context = null;
			if (videoView != null) {
				videoView.removeViewCallBack(videoViewCallback);
			}
			videoView = null;

			if (countView != null) {
				countView.close();
				countView = null;
			}
			state = STATE_STOP;
		}
	}

	/**
	 * A snapshot under lock. It can lag behind commands that are still queued on the handler.
	 */
	@Override
	public boolean isPlaying() {

		synchronized(lock) {
			return state == STATE_PLAYING;
		}
	}

	@Override
	public boolean isPaused() {

		synchronized(lock) {
			return state == STATE_PAUSED;
		}
	}

	@Override
	public boolean isWarnerVideo() {

		synchronized(lock) {
			if(adView == null){
				return false;
			}
			return adView.isWarnerVideo();
		}
	}

	@Override
	public long getAdDurationMs() {

		synchronized(lock) {
			return adDurationMs;
		}
	}

	@Override
	public long getPlayPositionMs() {

		return getPlayPosition();
	}

	/**
	 * Forwarded synchronously to the ad view on the caller's thread.
	 */
	@Override
	public boolean handleKeyEvent(KeyEvent event) {
		Logger2.info(TAG, "onKeyEvent");
		synchronized(lock) {
			if (adView != null) {
		    	return adView.handleKeyEvent(event);
		    } else {
		    	Logger2.info(TAG, "mAdView is null");
		    	return false;
		    }
		}
	}

	@Override
	public int notifyEvent(int what, int arg) {
		return 0;
	}

	/**
	 * Returns 0 unless the ad is playing, paused or finished and a player exists. In single mode
	 * the durations of earlier clips are added to the player's position: with clips of 5000 and
	 * 8000 ms, clipIndex 1 and the player at 3000, the result is 8000.
	 */
	private int getPlayPosition() {

		synchronized (lock) {
			if (state != STATE_PLAYING
					&& state != STATE_PAUSED
					&& state != STATE_FINISH) {
				return 0;
			}

			if (player == null) {
				return 0;
			}

			if (jointPlay == true) {
				return (int)player.getCurrentPositionMs();
			}

			if (jointPlay == false) {
				int dr = 0;
				int i = 0;
				for (i = 0; i < clipIndex; ++i) {
					dr += adClips.get(i).getDuration();
				}
				return dr + (int)player.getCurrentPositionMs();
			}
		}
		return 0;
	}

	/**
	 * handleSkipAd processes this on the handler thread.
	 */
	@Override
	public void skipAd() {

		sendEvent(AD_SKIP, 0, 0, null);
	}

	@Override
	public void onAdPresented() {

	}

	@Override
	public void onAdResumed() {

	}

	@Override
	public void onAdDetached() {

	}
}
