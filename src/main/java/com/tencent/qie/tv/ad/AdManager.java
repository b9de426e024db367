/*
 * Starts the OSET ad SDK, but only when an app key is given and the user has accepted the privacy
 * agreement. The SDK gets the stored user id and a controller that limits which device data it may
 * read. After a successful start, the key is saved.
 */
package com.tencent.qie.tv.ad;

import android.app.Application;
import android.location.Location;
import android.text.TextUtils;

import com.kc.openset.config.OSETSDK;
import com.kc.openset.config.controller.OSETCustomController;
import com.kc.openset.listener.OSETInitListener;
import com.tencent.tv.qie.util.MmkvManager;

import java.util.List;

import com.tencent.tv.qie.util.StringUtil;

public class AdManager {

    /**
     * Each time the SDK asks, this controller refuses location, phone state, storage, OAID,
     * installed packages and MAC address, and it gives back empty or null values for them. Network
     * state and personalized ads are allowed.
     */
    static OSETCustomController osetCustomController = new OSETCustomController() {
        @Override
        public boolean canReadLocation() {
            return false;
        }

        @Override
        public Location getLocation() {
            return null;
        }

        @Override
        public boolean canUseNetworkState() {
            return true;
        }

        public boolean canUseMacAddress() {
            return false;
        }

        public String getMacAddress() {
            return "";
        }

        @Override
        public boolean canUsePersonalizedAd() {
            return true;
        }

        @Override
        public boolean canUsePhoneState() {
            return false;
        }

        @Override
        public String getImei() {
            return "";
        }

        @Override
        public boolean canUseStoragePermission() {
            return false;
        }

        @Override
        public boolean canUseOaid() {
            return false;
        }

        @Override
        public String getAndroidId() {
            return "";
        }

        @Override
        public String getOaid() {
            return "";
        }

        @Override
        public boolean canReadInstalledPackages() {
            return false;
        }

        @Override
        public List<String> getInstalledPackages() {
            return null;
        }
    };

    public static void init(Application application, String appKey) {
        boolean agreePrivacyAgreement = MmkvManager.Companion.getInstance().isAgreePrivacyAgreement();
        // If either condition fails, this returns without starting the SDK, and no listener is
        // called.
        if (!TextUtils.isEmpty(appKey) && agreePrivacyAgreement) {
            OSETSDK sdk = OSETSDK.getInstance();
            // The uid defaults to an empty string and is passed to the SDK only when
            // StringUtil.hasData accepts it.
            String uid = MmkvManager.Companion.getInstance().getUserInfoMMKV().getString("uid", "");
            if (StringUtil.hasData(uid)) {
                sdk.setUserId(uid);
            }

            // The controller is set in the same chain, before init, so it is in place from the
            // start.
            sdk.setCustomController(osetCustomController).init(application, appKey, new OSETInitListener() {
                @Override
                public void onSuccess() {
                    // DSP_APP_KEY is written only on success. onError does nothing, so after a
                    // failure any key stored earlier stays as it was.
                    MmkvManager.Companion.getInstance().getMMKV().putString("DSP_APP_KEY", appKey);
                }

                @Override
                public void onError(String s) {
                }
            });
        }
    }
}
