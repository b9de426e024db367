/*
 * Exposes the static module-update operations of UpdateLibHelper through one lazily created
 * instance; each method passes its arguments straight through and returns the helper's result.
 * Rules such as calling initUpdateLib before loads that should use updated copies therefore come
 * from the helper.
 */
package com.tencent.qqlive.moduleupdate;

import android.content.Context;

public class ModuleUpdateFacade
{
  private static volatile ModuleUpdateFacade instance;
  
  private ModuleUpdateFacade() {}
  
  /**
   * Creates the instance on the first call and returns that same object on every later call; the
   * method-level lock and the inner null check both serialize creation.
   */
  public static synchronized ModuleUpdateFacade getInstance()
  {
    if (instance == null) {
      synchronized (ModuleUpdateFacade.class)
      {
        if (instance == null) {
          instance = new ModuleUpdateFacade();
        }
      }
    }
    return instance;
  }
  
  public void applyServerConfig(String json, Context context)
  {
    UpdateLibHelper.applyServerConfig(json, context);
  }
  
  public void checkModuleUpdate(String moduleName, String version)
  {
    UpdateLibHelper.checkModuleUpdate(moduleName, version);
  }
  
  public String getModulePath(String moduleName, String fileName)
  {
    return UpdateLibHelper.getModulePath(moduleName, fileName);
  }
  
  public String getModuleVersion(String moduleName)
  {
    return UpdateLibHelper.getModuleVersion(moduleName);
  }
  
  public void initUpdateLib(Context context)
  {
    UpdateLibHelper.initUpdateLib(context);
  }
  
  public boolean loadLibrary(String moduleName)
  {
    return UpdateLibHelper.loadLibrary(moduleName);
  }
  
  public boolean loadLibraryEx(String moduleName)
  {
    return UpdateLibHelper.loadLibraryEx(moduleName);
  }
}
