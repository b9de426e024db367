// Stand-in for the Alimama TUnion (Taobao affiliate) SDK (com.alimama.tunion.sdk): Taobao sign-in
// and trade pages are not rebuilt here; the sign-in service's calls.
package com.alimama.tunion.sdk;

import android.app.Activity;
import android.content.Intent;

public interface ITUnionLoginService {
    void showLogin(Activity activity, TUnionLoginCallback callback);

    void logout(Activity activity, TUnionLogoutCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
