// Stand-in for the Alimama TUnion (Taobao affiliate) SDK (com.alimama.tunion.sdk): Taobao sign-in
// and trade pages are not rebuilt here; the answer of a sign-in.
package com.alimama.tunion.sdk;

public interface TUnionLoginCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
