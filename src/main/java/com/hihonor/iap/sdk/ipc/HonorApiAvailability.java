/*
 * Finds the purchase service in the package chosen by HostPackageResolver and fills a
 * RemoteServiceBean with the package name, service class name and certificate fingerprint of the
 * first service the PackageManager returns. If no service matches, the bean is returned without
 * any of its setters called.
 */
package com.hihonor.iap.sdk.ipc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.HostPackageResolver;
import com.hihonor.iap.sdk.ipc.bean.RemoteServiceBean;
import com.hihonor.iap.sdk.utils.ConfigUtil;

import java.util.List;

public final class HonorApiAvailability {
    public static RemoteServiceBean getRemoteServiceBean(Context context) {
        RemoteServiceBean remoteServiceBean = new RemoteServiceBean();
        Intent intent = new Intent();
        try {
        	// A failure to set the package is only logged; the explicit class name set next still
        	// names the same package.
        	intent.setPackage(HostPackageResolver.getServicePackageName(context));
		} catch (IllegalArgumentException ex) {
			IapLogUtils.printlnError("HonorApiAvailability",ex.toString());
		}
        intent.setClassName(HostPackageResolver.getServicePackageName(context),
             "com.hihonor.iap.core.service.PurchaseService");
        PackageManager pm = context.getPackageManager();
        // The query returns an empty list, not null, when the service is not installed, so the
        // size check below is enough.
        List<ResolveInfo> list = pm.queryIntentServices(intent, PackageManager.GET_META_DATA);
        if (list.size() > 0) {
            // only the first resolved service is used
            for (ResolveInfo resolveInfo : list) {
                ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                String curPackageName = serviceInfo.applicationInfo.packageName;
                // The fingerprint is taken for the package that actually answered the query, so
                // the bean describes the service that was found.
                String curShaValue = ConfigUtil.getCertFingerprint(context,curPackageName);
                remoteServiceBean.setPackageName(curPackageName);
                remoteServiceBean.setPackageServiceName(serviceInfo.name);
                remoteServiceBean.setPackageSignature(curShaValue);
                break;
            }
        }
        return remoteServiceBean;
    }

    /**
     * Describes the state of a package on this device.
     */
    public enum PackageStates {
        ENABLED,
        DISABLED,
        NOT_INSTALLED;
    }
}
