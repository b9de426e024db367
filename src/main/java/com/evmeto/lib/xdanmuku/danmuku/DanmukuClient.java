/*
 * Client for a live-room danmaku (bullet-comment) connection that passes every network and crypto
 * call to a native JniDanmu and hands decoded server events to a single registered DanmuListener.
 * All socket work is posted to one private HandlerThread, so start, sending, queries and release
 * run one at a time in the order they were called, and the public methods return before that work
 * happens. Incoming messages come back through MyDanmuListener, which decodes the text with
 * MessageDecode and routes each bean to a listener callback according to its class and the channel
 * type 100 or 101. The instance, the handler thread and the listener stay shared until
 * release(false) clears them on the handler thread.
 */
package com.evmeto.lib.xdanmuku.danmuku;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.evmeto.lib.xdanmuku.bean.AdminBean;
import com.evmeto.lib.xdanmuku.bean.BlackBean;
import com.evmeto.lib.xdanmuku.bean.ChatMsgBean;
import com.evmeto.lib.xdanmuku.bean.ChatResBean;
import com.evmeto.lib.xdanmuku.bean.ChestGetBackBean;
import com.evmeto.lib.xdanmuku.bean.CollectCardEndBean;
import com.evmeto.lib.xdanmuku.bean.CollectionCardStartBean;
import com.evmeto.lib.xdanmuku.bean.DanmuSendResponseBean;
import com.evmeto.lib.xdanmuku.bean.DanmukuBean;
import com.evmeto.lib.xdanmuku.bean.EGanChangeBean;
import com.evmeto.lib.xdanmuku.bean.EggBean;
import com.evmeto.lib.xdanmuku.bean.ErrorBean;
import com.evmeto.lib.xdanmuku.bean.Gbmres;
import com.evmeto.lib.xdanmuku.bean.GiftChest2018GetBean;
import com.evmeto.lib.xdanmuku.bean.GiftChest2018StartBean;
import com.evmeto.lib.xdanmuku.bean.GiftNewBroadcastBean;
import com.evmeto.lib.xdanmuku.bean.GiftSendBackMsgBean;
import com.evmeto.lib.xdanmuku.bean.KeepLiveBean;
import com.evmeto.lib.xdanmuku.bean.LevelUpBean;
import com.evmeto.lib.xdanmuku.bean.LiveStatusBean;
import com.evmeto.lib.xdanmuku.bean.MemberInfoBean;
import com.evmeto.lib.xdanmuku.bean.NbpkStatusBean;
import com.evmeto.lib.xdanmuku.bean.PingFenSocBean;
import com.evmeto.lib.xdanmuku.bean.PkStatusBean;
import com.evmeto.lib.xdanmuku.bean.QieToolsBean;
import com.evmeto.lib.xdanmuku.bean.RafStartBean;
import com.evmeto.lib.xdanmuku.bean.RaffEndBean;
import com.evmeto.lib.xdanmuku.bean.RaffOwnerInfoBean;
import com.evmeto.lib.xdanmuku.bean.RaffStatusChangeBean;
import com.evmeto.lib.xdanmuku.bean.RankBean;
import com.evmeto.lib.xdanmuku.bean.RankUpBean;
import com.evmeto.lib.xdanmuku.bean.RedPacketRainBean;
import com.evmeto.lib.xdanmuku.bean.RoomBean;
import com.evmeto.lib.xdanmuku.bean.RoomChestBean;
import com.evmeto.lib.xdanmuku.bean.RoomGiftMsgBean;
import com.evmeto.lib.xdanmuku.bean.RoomIllegalNotifyBean;
import com.evmeto.lib.xdanmuku.bean.RoomWelcomeMsgBean;
import com.evmeto.lib.xdanmuku.bean.ShareAward;
import com.evmeto.lib.xdanmuku.bean.ToolsRewardBean;
import com.evmeto.lib.xdanmuku.bean.UpdateHotV;
import com.evmeto.lib.xdanmuku.bean.UserEnterBean;
import com.evmeto.lib.xdanmuku.bean.UserGiftTitleBean;
import com.evmeto.lib.xdanmuku.utils.MessageDecode;
import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;
import com.evmeto.lib.xdanmuku.x.JniAvFormat;
import com.evmeto.lib.xdanmuku.x.JniDanmu;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 弹幕核心入口
 */

public class DanmukuClient {

    private static final String TAG = "ZC_DanmukuClient";
    /**
     * Lazily created process-wide instance; set to null again only by release(false), after which
     * getInstance builds a fresh client with a new thread.
     */
    private static DanmukuClient instance = null;
    /**
     * Current receiver of decoded events; may be null, in which case onMessage decodes and logs
     * but delivers nothing.
     */
    private DanmuListener listener = null;
    /**
     * Bound to the private HandlerThread's looper; every posted Runnable runs on that one thread,
     * in the order it was posted.
     */
    private Handler handler = null;
	private JniDanmu jniDanmu;
	private JniAvFormat avFormat;
    /**
     * Starts the worker thread before anything can be posted, then registers MyDanmuListener so
     * native events reach onMessage from the first message on.
     */
    private DanmukuClient(Context context) {
		HandlerThread handlerThread = new HandlerThread("DanmukuClient");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
		jniDanmu = new JniDanmu(context);
		jniDanmu.setOnInfoListener(new MyDanmuListener());
    }


    /**
     * The Context only matters on the first call, the one that builds the instance; later calls
     * return the existing client and ignore the Context they are given.
     */
    public static DanmukuClient getInstance(Context context) {
        if (instance == null) {
            synchronized (DanmukuClient.class) {
                if (instance == null) {
					instance = new DanmukuClient(context);
                }
            }
        }
        return instance;
    }

	public String sc(Context context) {
		return jniDanmu.sc(context);
	}

    public String sk(Context context) {
		return jniDanmu.sk(context);
	}

	/**
	 * Forwards all arguments unchanged to the native URL builder; the two int flags are passed
	 * straight through and are not interpreted here.
	 */
	public String makeUrl(Context context, String url, String[] keys, String[] values, String[] exist_keys, String[] exist_values,int encrypt_type,int lowercase) {
		// For a String parameter this test is false only for null, so makeUrl(ctx, null, ...)
		// returns null without entering native code.
		if (url instanceof String) {
			return jniDanmu.makeUrl(context, url, keys, values, exist_keys, exist_values,encrypt_type,lowercase);
		} else
			return null;
	}

	public String authcodeDecode(Context context, String code, String key) {
		return jniDanmu.authcodeDecode(context, code, key);
    }

	public String authcodeEncode(Context context, String code, String key) {
		return jniDanmu.authcodeEncode(context, code, key);
    }

    public String getOpenGLShader(int type) {
        return jniDanmu.getOpenGLShader(type);
    }

	/**
	 * Runs asynchronously; the native result is compared with 1, but nothing happens on either
	 * outcome, so the caller only learns that the task was queued.
	 */
	public boolean setParaments(final int type,final int id,final int len,final String[] paraments) {
		handler.post(new Runnable() {
			public void run() {
				if(jniDanmu.setParaments(type, id, len,paraments)==1){
					//成功
				}

			}
		});
		// The return value is true even before the native call runs, so it cannot signal success;
		// the same holds for every posted method below.
		return true;

	}

    /**
     * Queues the native connect for the given domain, port and id; later sends are posted to the
     * same thread, so they run after this call has returned.
     */
    public boolean start(final Context context, final String domain, final int port,final long actividid) {
		handler.post(new Runnable() {
			public void run() {

					if(jniDanmu.start(context, domain, port,actividid)==1)
					{
						//成功
					}

			}
		});
		return true;
    }

    /**
     * Posted, not run directly, so any sends queued earlier are still handed to native code before
     * the stop.
     */
    public boolean stop() {
		handler.post(new Runnable() {
			public void run() {
				jniDanmu.stop();
			}
        });
        return true;
    }

    /**
     * Reconnects with new connection parameters on the worker thread, in order with the calls
     * around it.
     */
    public boolean relogin(final String domain,final int port,final long actividid) {
		handler.post(new Runnable() {
			public void run() {
				jniDanmu.relogin(domain,port,actividid);

			}
        });
        return true;
    }

	/**
	 * Sends a chat danmaku; color and mode are turned into decimal strings and the optional font
	 * and team ids go into a nested "extend" record.
	 */
	public boolean sendDanmu(final String text,final int color,final int mode,final String fontId,final String teamId) {
		handler.post(new Runnable() {
			public void run() {
				// Built inside the Runnable so the lists belong to this one send; empty or null
				// ids are skipped, so with both missing the extend record is encoded from two
				// empty arrays.
				ArrayList<String> extKeys = new ArrayList<String>();
				ArrayList<String> extValues = new ArrayList<String>();
				if (!TextUtils.isEmpty(fontId)) {
					extKeys.add("fz_fontid");
					extValues.add(fontId);
				}

				if (!TextUtils.isEmpty(teamId)) {
					extKeys.add("team_id");
					extValues.add(teamId);
				}
				// The inner GeneralMsgEncoder call builds the extend value first; for example text
				// "hi", color 16777215, mode 1, no font id and team id "7" gives keys
				// type,content,col,pid,extend with values chatmessage,hi,16777215,1 and the
				// encoding of the single pair team_id=7, and GeneralMsgTx sends the result.
				jniDanmu.GeneralMsgTx(jniDanmu.GeneralMsgEncoder(new String[]{"type","content","col","pid","extend"}, new String[]{"chatmessage",text,""+color,""+mode,jniDanmu.GeneralMsgEncoder(extKeys.toArray(new String[0]),extValues.toArray(new String[0]))}));
			}
        });
        return true;
    }

	/**
	 * Hands the payload string to native code unchanged on the worker thread.
	 */
	public boolean sendYuWan(final String data) {
		handler.post(new Runnable() {
			public void run() {
				jniDanmu.sendYuWan(data);
			}
        });
        return true;
    }


    /**
     * Calls grabRedPacket with the two ids and the constant mode 2; the outcome arrives later as
     * an event such as ChestGetBackBean.
     */
    public boolean getChest(final String rid,final String id) {
		handler.post(new Runnable() {
			public void run() {
				jniDanmu.grabRedPacket(rid,id,2);
			}
        });
        return true;
    }

	/**
	 * The array is read when the Runnable runs, not when the method is called, so the caller
	 * should not change it after calling.
	 */
	public boolean sendPlayPoint(final String[] data) {
		handler.post(new Runnable() {
			public void run() {
				jniDanmu.sendPlayPoint(data);
			}
		});
		return true;
	}

	/**
	 * Only issues the native query; any reply comes back through onMessage as a decoded bean.
	 */
	public boolean queryTaskTime(final String taskName) {
		handler.post(new Runnable() {
			public void run() {
				jniDanmu.queryTaskTime(taskName);
			}
        });
        return true;
    }

	/**
	 * The reply comes back as a RankBean on channel 100, which onMessage passes to
	 * onRankListReceived.
	 */
	public boolean queryRankList(final String rid, final int rankType) {
		handler.post(new Runnable() {
			public void run() {
				if(jniDanmu.queryRankList(rid, rankType)==1)
				{
					//发送成功;
				}
			}
        });
        return true;
    }

	/**
	 * Unlike the plain fire-and-forget methods, the native int result reaches the caller through
	 * callback.onCompleted, which runs on the worker thread, not on the caller's thread; a null
	 * callback simply drops the code.
	 */
	public boolean setAdmin(final String uid, final int oper, final ResponseListener callback) {
		handler.post(new Runnable() {
			public void run() {
				int code = jniDanmu.setAdmin(uid, oper);
				if (callback != null) {
					callback.onCompleted(code);
				}
			}
		});
		return true;
	}

	/**
	 * Passes the fixed second argument "2" to the native shield call and reports its int result to
	 * the callback on the worker thread.
	 */
	public boolean danmaShield(final String rid, final String uid, final ResponseListener callback) {
		handler.post(new Runnable() {
			public void run() {
				int code = jniDanmu.danma_shield(rid, "2", uid);
				if (callback != null) {
					callback.onCompleted(code);
				}
			}
        });
        return true;
    }

	/**
	 * Same pattern as danmaShield: the native result code is delivered to the optional callback
	 * from the worker thread.
	 */
	public boolean danmaReport(final String rid, final String mid, final int type, final ResponseListener callback) {
		handler.post(new Runnable() {
			public void run() {
				int code = jniDanmu.danma_report(rid, mid, type);
				if (callback != null) {
					callback.onCompleted(code);
				}
			}
        });
		return true;
	}

	/**
	 * Synchronous native call on the caller's thread, like sc, sk, makeUrl, the authcode methods
	 * and getOpenGLShader.
	 */
	public String danmaVersion() {
		return jniDanmu.danmaVersion();
	}

	/**
	 * With keepInstance true nothing is done and the client stays usable; with false the teardown
	 * is queued behind any pending work.
	 */
	public boolean release(final boolean keepInstance) {
		if (!keepInstance) {
			handler.post(new Runnable() {
				public void run() {
					jniDanmu.release();
					listener = null;
					// Cleared on the worker thread, so a getInstance call that arrives before this
					// Runnable runs still returns the old client, and anything it posts may never
					// run once the looper quits.
					instance = null;
					// Ends the HandlerThread after this Runnable finishes; posts made after the
					// quit are not run.
					handler.getLooper().quit();
				}
			});
		}
		return true;
	}

	// 超管禁言
	public void danmaSuperBann(String type, String msg) {
		// Runs directly on the caller's thread rather than through the handler, so it is not
		// ordered with the posted calls.
		jniDanmu.danma_super_bann(type, msg);
	}

    /**
     * Plain field write with no locking; onMessage reads the field once per message, so a change
     * takes effect from the next message.
     */
    public void setListener(DanmuListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the posted admin, shield and report calls; param is the raw int the native call
     * returned.
     */
    public static interface ResponseListener {
        public void onCompleted(int param);
    }

    /**
     * Bridge from native events to DanmuListener; the int type picks the routing table (101 and
     * 100 are handled, other types are dropped unless the message decodes to an ErrorBean).
     */
    class MyDanmuListener implements JniDanmu.DanmuInfoListener {
        public void onMessage(int type, String msg) {
            // Read once into a local, so every callback for one message goes to the same listener
            // even if setListener or release changes the field meanwhile.
            final DanmuListener listener = DanmukuClient.this.listener;
            Object objBean = null;
            try {
                Log.i("socket_info", "type:" + type + ",  " + msg);
                Log.i(TAG,"msg = "+msg);
                // Turns the raw text into a typed bean; an IOException here skips all dispatch and
                // is only printed.
                objBean = MessageDecode.decode(msg);
                Log.i(TAG, "[onMessage] type:" + type + ",msg:" + msg + ",obj:" + objBean + ",RecvListener:" + listener);
                // Checked before the type switch, so errors reach onError on any channel, stamped
                // with the channel type so the listener can tell where they came from.
                if (objBean instanceof ErrorBean) {
                    if (listener != null) {
                        ErrorBean error = (ErrorBean) objBean;
                        error.setType(type);
                        listener.onError(error);
                    }
                } else if (type == 101) {
                    // Channel 101 is an if-else chain on the bean class, so one message leads to
                    // at most one branch; classes with no branch here are ignored.
                    if(objBean instanceof DanmukuBean){
                        if (listener != null) {
                            listener.onDanmakuReceived((DanmukuBean) objBean); // 收到弹幕时回调
                        }
                    }
                    else if (objBean instanceof ChatMsgBean && listener != null) {
                        // ChatMsgBean is converted to the DanmukuBean shape, and both
                        // onRoomSendDanmuRetrun and onDanmakuReceived get the converted bean.
                        DanmukuBean danmuBean = MessagePack.getOldDanmukuBean((ChatMsgBean) objBean);
                        listener.onRoomSendDanmuRetrun(danmuBean);
                        listener.onDanmakuReceived(danmuBean);// 收到弹幕时回调
                    } else if (objBean instanceof LiveStatusBean && listener != null) {
                        listener.onLiveStatusReceived((LiveStatusBean)objBean);

					} else if (objBean instanceof RoomGiftMsgBean && listener != null) {
                        listener.onRoomGiftMsgRecevied((RoomGiftMsgBean)objBean);

                    } else if (objBean instanceof UpdateHotV && listener != null) {
                        listener.onRoomHotvReceived((UpdateHotV)objBean);

					} else if (objBean instanceof RoomWelcomeMsgBean && listener != null) {
						listener.onRcvRoomWelcomeMsgReceived((RoomWelcomeMsgBean)objBean);

					} else if (objBean instanceof UserEnterBean && listener != null) {
						// ENTERBEAN往上层回调 用RoomWelcomeMsgBean回调
						RoomWelcomeMsgBean roomWelcomeMsgBean = MessagePack.getOldRoomWelcomeMsgBean((UserEnterBean)objBean);
						// UserEnterBean is adapted to RoomWelcomeMsgBean, so the listener sees
						// user entries through the same callback as welcome messages.
						listener.onRcvRoomWelcomeMsgReceived(roomWelcomeMsgBean);

					} else if (objBean instanceof RoomBean && listener != null) {
                        // A RoomBean on either channel is reported as onConnect, with the channel
                        // type passed along.
                        listener.onConnect(type, (RoomBean)objBean);

                    } else if (objBean instanceof RoomIllegalNotifyBean && listener != null) {
						listener.onRcvRiiReceived((RoomIllegalNotifyBean)objBean, true);

					} else if (objBean instanceof GiftSendBackMsgBean && listener != null) {
						listener.onGiftSendBackMsgBean((GiftSendBackMsgBean)objBean);

					} else if (objBean instanceof MemberInfoBean && listener != null) {
						listener.onMemberInfo((MemberInfoBean)objBean);

					} else if (objBean instanceof GiftNewBroadcastBean && listener != null) {
						listener.onGiftNewBroadcast((GiftNewBroadcastBean)objBean);
					} else if (objBean instanceof UserGiftTitleBean && listener != null) {
						listener.onUserGiftTitle((UserGiftTitleBean) objBean);
					} else if (objBean instanceof LevelUpBean && listener != null) {
						listener.onLevelUpBean((LevelUpBean) objBean);
					} else if (objBean instanceof RankUpBean && listener != null) {
						listener.onRankUpBean((RankUpBean) objBean);
					} else if (objBean instanceof AdminBean && listener != null) {
						listener.onAdminBean((AdminBean) objBean);
					} else if (objBean instanceof BlackBean && listener != null) {
						listener.onBlackBean((BlackBean) objBean);
					} else if (objBean instanceof ShareAward && listener != null) {
						listener.onShareAward((ShareAward) objBean);
					} else if (objBean instanceof ChestGetBackBean && listener != null) {
						listener.ChestGetBackBean((ChestGetBackBean) objBean);
					} else if (objBean instanceof RoomChestBean && listener != null) {
						listener.onRoomChestBean((RoomChestBean) objBean);
					} else if (objBean instanceof QieToolsBean && listener != null) {
						listener.brodcastUserReceivedTools((QieToolsBean) objBean);
					} else if (objBean instanceof RaffStatusChangeBean && listener != null) {
						listener.onRaffStatusChagneReceive((RaffStatusChangeBean) objBean);
					} else if (objBean instanceof RaffEndBean && listener != null) {
						listener.onRaffEndReceive((RaffEndBean) objBean);
					} else if (objBean instanceof RafStartBean && listener != null) {
						listener.onRafStart((RafStartBean) objBean);
					}  else if (objBean instanceof CollectCardEndBean && listener != null) {
						listener.onCollectCardEndReceive((CollectCardEndBean) objBean);
					} else if (objBean instanceof CollectionCardStartBean && listener != null) {
						listener.onCollectCardStartReceive((CollectionCardStartBean) objBean);
					} else if (objBean instanceof RedPacketRainBean && listener != null) {
						listener.onRedPacketStart((RedPacketRainBean) objBean);
					} else if (objBean instanceof PingFenSocBean && listener != null) {
						listener.onPingFenBean((PingFenSocBean) objBean);
					} else if (objBean instanceof GiftChest2018StartBean && listener != null) {
						listener.onGiftChest2018Start((GiftChest2018StartBean) objBean);
					} else if (objBean instanceof GiftChest2018GetBean && listener != null) {
						listener.onGiftChest2018Get((GiftChest2018GetBean) objBean);
					}else if (objBean instanceof PkStatusBean && listener != null) {
						listener.onPkStatusChange((PkStatusBean) objBean);
					}else if (objBean instanceof NbpkStatusBean && listener != null) {
						listener.onNbpkStatusChange((NbpkStatusBean) objBean);
					} else if (objBean instanceof Response && listener != null) {
						listener.onModuleEventReceive((Response) objBean);
					}

				} else if (type == 100) {
                    // On channel 100 this DanmukuBean test is a separate if, not part of the chain
                    // below; a DanmukuBean gets both the echo and the received callbacks, and the
                    // chain that follows is still evaluated.
                    if(objBean instanceof DanmukuBean){
                        if (listener != null) {
                            listener.onRoomSendDanmuRetrun((DanmukuBean)objBean);
                            listener.onDanmakuReceived((DanmukuBean) objBean); // 收到弹幕时回调
                        }
                    }
                    // Start of the channel-100 if-else chain; ChatMsgBean is converted and
                    // delivered the same way as on channel 101.
                    if (objBean instanceof ChatMsgBean && listener != null) {
                        DanmukuBean danmuBean = MessagePack.getOldDanmukuBean((ChatMsgBean) objBean);
                        listener.onRoomSendDanmuRetrun(danmuBean);
                        listener.onDanmakuReceived(danmuBean);// 收到弹幕时回调
                    }
					else if (objBean instanceof DanmuSendResponseBean && listener != null) {
                        listener.onRoomSendResponse((DanmuSendResponseBean)objBean);

                    } else if (objBean instanceof ChatResBean && listener != null) {
                        // ChatResBean is a send result: its cd and len values are copied into a
                        // new DanmuSendResponseBean so the listener sees the same response type as
                        // for DanmuSendResponseBean messages.
                        ChatResBean chatResBean = (ChatResBean) objBean;
                        DanmuSendResponseBean danmuSendResponseBean = new DanmuSendResponseBean();
                        danmuSendResponseBean.setCdtime(chatResBean.getCd());
                        danmuSendResponseBean.setMaxlength(chatResBean.getLen());
                        listener.onRoomSendResponse(danmuSendResponseBean);
                        // Only a result code other than "0" also turns the result into a displayed
                        // danmaku; for example getResCode() "0" gives only onRoomSendResponse,
                        // while "1" also calls onRoomSendDanmuRetrun and onDanmakuReceived.
                        if (!"0".equals(chatResBean.getResCode())) {
                            DanmukuBean danmuBean = MessagePack.getOldDanmukuBean(chatResBean);
                            listener.onRoomSendDanmuRetrun(danmuBean);
                            listener.onDanmakuReceived(danmuBean);// 收到弹幕时回调
                        }

                    } else if (objBean instanceof RoomBean && listener != null) {
                        listener.onConnect(type, (RoomBean)objBean);

                    } else if (objBean instanceof KeepLiveBean && listener != null) {
						listener.onRcvRoomKeepLiveReceived((KeepLiveBean) objBean);
					} else if (objBean instanceof RankBean && listener != null) {
						listener.onRankListReceived((RankBean) objBean);
					} else if (objBean instanceof EggBean && listener != null) {
						listener.onEggResponse((EggBean) objBean);
					} else if (objBean instanceof GiftNewBroadcastBean && listener != null) {
						listener.onGiftNewBroadcast((GiftNewBroadcastBean) objBean);
					} else if (objBean instanceof UserGiftTitleBean && listener != null) {
						listener.onUserGiftTitle((UserGiftTitleBean) objBean);
					} else if (objBean instanceof LevelUpBean && listener != null) {
						listener.onLevelUpBean((LevelUpBean) objBean);
					} else if (objBean instanceof RankUpBean && listener != null) {
						listener.onRankUpBean((RankUpBean) objBean);
					} else if (objBean instanceof MemberInfoBean && listener != null) {
						listener.onMemberInfo((MemberInfoBean) objBean);
					} else if (objBean instanceof GiftSendBackMsgBean && listener != null) {
						listener.onGiftSendBackMsgBean((GiftSendBackMsgBean) objBean);
					} else if (objBean instanceof ChestGetBackBean && listener != null) {
						listener.ChestGetBackBean((ChestGetBackBean) objBean);
					} else if (objBean instanceof EGanChangeBean && listener != null) {
						listener.onEGanChange((EGanChangeBean) objBean);
					} else if (objBean instanceof ToolsRewardBean && listener != null) {
						listener.onReceivedToolsReward((ToolsRewardBean) objBean);
					} else if (objBean instanceof Gbmres && listener != null) {
						listener.onGbmres((Gbmres) objBean);
					} else if (objBean instanceof RaffOwnerInfoBean && listener != null) {
						listener.onRaffOwnerInfoReceive((RaffOwnerInfoBean) objBean);
					} else if (objBean instanceof Response && listener != null) {
						listener.onModuleEventReceive((Response) objBean);
					}
				}
			} catch (IOException e) {
				// The exception is printed and no listener callback is made, so a message that
				// fails to decode is lost to the listener.
				e.printStackTrace();
			}
        }
    }
}
