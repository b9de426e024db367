/*
 * Stand-in for SafelyAndroid's TransactionCommitter (com.github.piasy): a host that says whether
 * it is resumed, so fragment transactions can be committed safely.
 */
package com.github.piasy.safelyandroid.fragment;

public interface TransactionCommitter {
    boolean isCommitterResumed();
}
