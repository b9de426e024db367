package com.tencent.open.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.open.log.SLog;

public class WebViewUtils
{
  private static void applySecuritySettings(WebSettings paramWebSettings)
  {
    // If any setter throws, the error is logged and the setters after it are skipped. Earlier ones
    // stay applied.
    try
    {
      paramWebSettings.setSavePassword(false);
      paramWebSettings.setAllowFileAccess(false);
      paramWebSettings.setAllowFileAccessFromFileURLs(false);
      paramWebSettings.setAllowUniversalAccessFromFileURLs(false);
      return;
    }
    catch (Exception e)
    {
      SLog.e("WebViewUtils", "Exception", e);
    }
  }
  
  private static void removeJavascriptInterfaces(WebView paramWebView)
  {
    paramWebView.removeJavascriptInterface("searchBoxJavaBridge_");
    paramWebView.removeJavascriptInterface("accessibility");
    paramWebView.removeJavascriptInterface("accessibilityTraversal");
  }
  
  private static void enableJavaScript(WebSettings paramWebSettings)
  {
    paramWebSettings.setJavaScriptEnabled(true);
  }
  
  /**
   * Does nothing for a null view or null settings. JavaScript is switched on only after the three
   * named bridges are removed and file access is turned off.
   */
  public static void secureWebView(WebView paramWebView)
  {
    if (paramWebView != null)
    {
      removeJavascriptInterfaces(paramWebView);
      WebSettings settings = paramWebView.getSettings();
      if (settings != null)
      {
        applySecuritySettings(settings);
        enableJavaScript(settings);
      }
    }
  }
}
