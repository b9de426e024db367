/*
 * Callback that forwards an activity result's request code, result code and Intent.
 */
package tv.douyu.pay.utils;

import android.content.Intent;

public interface OnFragmentResultListener {
    public void OnFragmentResult(int requestCode, int resultCode, Intent data);
}
