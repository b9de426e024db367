// Stand-in for the QQ Connect SDK (com.tencent.tauth, com.tencent.open): QQ sign-in and share are
// not rebuilt here; a request reports back through this listener.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int warningCode);
}
