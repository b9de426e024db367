/*
 * Hands out SDK services: a preference store is created for each given name against the SDK
 * application context, and system info is looked up through the shared service manager.
 */
package pelmelix.common.dual;

import pelmelix.common.TMDUALSDKContext;

import tmsdkdual.PreferenceService;
import tmsdkdual.PreferenceServiceFactory;
import tmsdkdual.ServiceManager;
import tmsdkdual.SystemInfoService;
import tmsdkdual.SystemInfoServiceImpl;

public final class TMServiceFactory {
  public static PreferenceService getPreferenceService(String name) {
    return PreferenceServiceFactory.create(TMDUALSDKContext.getApplicaionContext(), name);
  }

  public static SystemInfoService getSystemInfoService() {
    return ServiceManager.getService(SystemInfoServiceImpl.class);
  }
}
