/*
 * Stand-in for SplitEditTextView's OnInputListener: told when every box is filled.
 */
package com.al.open;

public interface OnInputListener {
    void onInputFinished(String content);
}
