/*
 * Prepares a WebView before use by removing three named JavaScript bridge objects, turning off
 * password saving and all file-URL access, and then turning JavaScript on. Only secureWebView is
 * public: it does nothing for a null view, and it skips the settings changes when getSettings
 * returns null.
 */
package com.tencent.open.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.open.log.SLog;

public class WebViewUtils
{
  private static void applySecuritySettings(WebSettings settings)
  {
    // If any setter throws, the exception is logged and the setters after it are not run.
    try
    {
      settings.setSavePassword(false);
      settings.setAllowFileAccess(false);
      settings.setAllowFileAccessFromFileURLs(false);
      settings.setAllowUniversalAccessFromFileURLs(false);
      return;
    }
    catch (Exception e)
    {
      SLog.e("WebViewUtils", "Exception", e);
    }
  }
  
  private static void removeJavascriptInterfaces(WebView webView)
  {
    webView.removeJavascriptInterface("searchBoxJavaBridge_");
    webView.removeJavascriptInterface("accessibility");
    webView.removeJavascriptInterface("accessibilityTraversal");
  }
  
  private static void enableJavaScript(WebSettings settings)
  {
    settings.setJavaScriptEnabled(true);
  }
  
  public static void secureWebView(WebView webView)
  {
    if (webView != null)
    {
      removeJavascriptInterfaces(webView);
      WebSettings settings = webView.getSettings();
      if (settings != null)
      {
        applySecuritySettings(settings);
        enableJavaScript(settings);
      }
    }
  }
}
