/*
 * Sends results with request code 35 to the fragment's requestImg and reports them as handled; any
 * other code returns false.
 */
package tv.douyu.features.report;

import android.content.Intent;

import onactivityresult.internal.IOnActivityResult;

public class ReportFragment$$OnActivityResult<T extends ReportFragment> implements IOnActivityResult<T> {

  @Override
  public boolean onResult(T instance, int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 35:
        instance.requestImg(resultCode, data);
        return true;
      default:
        return false;
    }
  }
}
