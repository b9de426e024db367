/*
 * Wraps the JPush SDK in a lazily created singleton that holds the application context and an
 * app-supplied Receiver. init must succeed before alias and tag calls reach the SDK; until then
 * those calls only log an error, and after release they log again. Alias and tag requests store an
 * optional callback under the caller's sequence number. The SDK result, routed in through
 * onTagResult or onAliasResult, looks that callback up by sequence, runs it and removes it.
 * Broadcasts passed to onReceive are forwarded to the Receiver.
 */
package com.torvevia.tv.utils.jupush.lib.util;

import android.content.Context;
import android.content.Intent;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.data.JPushCollectControl;

import logging.ErrorLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JPush implements Receiver {
    public static JPush instance;
    /**
     * Fallback that registrationId() returns while no context is set; nothing in this class
     * assigns it.
     */
    public static String registrationId = "";
    public volatile Context context;
    public volatile Receiver receiver;
    public static final int ERROR_TIME_OUT = 6002;
    public static final int ERROR_CODE_6014 = 6014;
    public static final int ERROR_CODE_98 = 98;
    public static final long ERROR_DELAY_MS = 6000;
    /**
     * Callbacks waiting for an SDK result, keyed by the sequence number the caller passed. A
     * stored null callback leaves an entry that result handling skips, and it stays until the same
     * sequence is reused.
     */
    public final Map<Integer, OnTagCallBack> tagCallbacks = new HashMap<>();
    public final Map<Integer, OnAliasCallBack> aliasCallbacks = new HashMap<>();

    /**
     * Creates the singleton on the first call and checks again inside the lock, so two threads
     * racing here build only one instance.
     */
    public static JPush getInstance() {
        if (instance == null) {
            synchronized (JPush.class) {
                if (instance == null) {
                    instance = new JPush();
                }
            }
        }
        return instance;
    }

    /**
     * Runs only once: a later call while a context is held returns at once without checking its
     * arguments. It keeps the application context rather than the one passed in, so an Activity
     * passed here is not retained.
     */
    public void init(Context context, Receiver receiver) {
        synchronized (JPush.class) {
            if (this.context != null) {
                return;
            }

            if (receiver == null) {
                throw new IllegalArgumentException("Receiver  can't be null.");
            }

            if (context == null) {
                throw new IllegalArgumentException("Context can't be null.");
            }
            this.receiver = receiver;
            this.context = context.getApplicationContext();

            // Turns off IMEI, MAC, IMSI and SSID collection before JPushInterface.init, so these
            // settings already apply when the SDK starts.
            JPushCollectControl.Builder collectBuilder = new JPushCollectControl.Builder();
            collectBuilder.imei(false);
            collectBuilder.mac(false);
            collectBuilder.imsi(false);
            collectBuilder.ssid(false);
            JPushInterface.setCollectControl(this.context, collectBuilder.build());

            JCollectionAuth.enableAutoWakeup(context, false);

            JPushInterface.initCrashHandler(this.context);

            JPushInterface.init(this.context);

            JCollectionAuth.setAuth(context, true);

            // Clears the app icon badge count at startup.
            JPushInterface.setBadgeNumber(context, 0);
        }
    }

    public void stopPush() {
        JPushInterface.stopPush(this.context);
    }

    public void resumePush() {
        JPushInterface.resumePush(this.context);
    }

    public void setAlias(int sequence, final String alias) {
        setAliasWithCallBack(sequence, alias, null);
    }

    public void setAliasWithCallBack(int sequence, final String alias, final OnAliasCallBack callback) {
        // The callback is stored before the init and null checks. On those early returns it stays
        // in the map and no request is sent.
        aliasCallbacks.put(sequence, callback);
        if (this.context == null) {
            ErrorLogger.log("JPush has not init.");
            return;
        }
        if (alias == null) {
            ErrorLogger.log("Tags must have data.");
            return;
        }
        JPushInterface.setAlias(this.context, sequence, alias);
    }

    public void deleteAlias(int sequence) {
        deleteAliasWithCallBack(sequence, null);
    }

    public void deleteAliasWithCallBack(int sequence, OnAliasCallBack callback) {
        aliasCallbacks.put(sequence, callback);
        if (this.context == null) {
            ErrorLogger.log("JPush has not init.");
            return;
        }
        JPushInterface.deleteAlias(this.context, sequence);
    }

    public void addTags(int sequence, final Set<String> tags) {
        addTagsWithCallBack(sequence, tags, null);
    }

    public void addTagsWithCallBack(int sequence, final Set<String> tags, final OnTagCallBack callback) {
        tagCallbacks.put(sequence, callback);
        if (this.context == null) {
            ErrorLogger.log("JPush has not init.");
            return;
        }

        if (tags == null) {
            ErrorLogger.log("Tags must have data.");
            return;
        }

        JPushInterface.addTags(this.context, sequence, tags);
    }

    public void deleteTags(int sequence, final Set<String> tags) {
        deleteTagsWithCallBack(sequence, tags, null);
    }

    public void deleteTagsWithCallBack(int sequence, final Set<String> tags, final OnTagCallBack callback) {
        tagCallbacks.put(sequence, callback);
        if (this.context == null) {
            ErrorLogger.log("JPush has not init.");
            return;
        }
        JPushInterface.deleteTags(this.context, sequence, tags);
    }

    /**
     * Unlike the other tag methods, this takes no callback and stores nothing in tagCallbacks, so
     * onTagResult ignores any result for this sequence.
     */
    public void cleanTags(int sequence) {
        if (this.context == null) {
            ErrorLogger.log("JPush has not init.");
            return;
        }
        JPushInterface.cleanTags(this.context, sequence);
    }

    /**
     * Asks the SDK while a context is set; otherwise returns the static fallback.
     */
    public String registrationId() {
        if (this.context != null) {
            return JPushInterface.getRegistrationID(this.context);
        } else {
            return registrationId;
        }
    }

    /**
     * Uses the context passed in rather than the stored one, so it works before init.
     */
    public void setAuth(Context context, boolean enable) {
        JCollectionAuth.setAuth(context, enable);
    }

    @Override
    public void onReceive(Context context, Intent receiverIntent) {
        // Drops the broadcast when no Receiver is set or context is null; receiver stays null
        // until init runs.
        if (this.receiver != null && context != null) {
            this.receiver.onReceive(context, receiverIntent);
        }
    }

    /**
     * Matches the SDK result to its pending callback by sequence: addTagsWithCallBack(7, ...) is
     * answered by a message whose getSequence() is 7. The entry is removed only after the callback
     * returns, so a callback that throws leaves it in place.
     */
    public void onTagResult(JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        OnTagCallBack callback = tagCallbacks.get(sequence);
        if (callback != null) {
            callback.onResult(jPushMessage);
            tagCallbacks.remove(sequence);
        }
    }

    public void onAliasResult(JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        OnAliasCallBack callback = aliasCallbacks.get(sequence);
        if (callback != null) {
            callback.onResult(jPushMessage);
            aliasCallbacks.remove(sequence);
        }
    }

    /**
     * Clears only the context; the receiver, pending callbacks and singleton remain. Because init
     * checks only the context, it can run again afterwards.
     */
    public void release() {
        synchronized (JPush.class) {
            context = null;
        }
    }
}
