/*
 * Callback that passes an activity result on as request code, result code and Intent.
 */
package com.tencent.tv.qie.hmspay;

import android.content.Intent;

// 实现Activity与Fragment之间的传值
interface OnFragmentResultListener {
    void OnFragmentResult(int requestCode, int resultCode, Intent data);

}
