/*
 * Implementers receive a shown flag plus the keyboard and window heights in one call.
 */
package com.tencent.tv.qie.dynamic.interfaces;

/**
 * 键盘显示隐藏监听
 */
public interface OnKeyBoardStateListener {
    void onSoftKeyBoardState(boolean isShown, int softHeight, int windowHeight);
}
