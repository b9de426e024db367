/*
 * Stand-in for SafelyAndroid's SupportFragmentTransactionBuilder: builds a fragment transaction
 * (AndroidX, or support library through its Legacy builder) for SupportFragmentTransactionDelegate.
 */
package com.github.piasy.safelyandroid.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Begins one transaction on the given manager at creation and only adds fragments to it; build
 * returns that same transaction uncommitted, and Legacy does the same for support-library
 * fragments.
 */
public final class SupportFragmentTransactionBuilder {
    private final FragmentTransaction mTransaction;

    private SupportFragmentTransactionBuilder(FragmentManager fragmentManager) {
        mTransaction = fragmentManager.beginTransaction();
    }

    public static SupportFragmentTransactionBuilder transaction(FragmentManager fragmentManager) {
        return new SupportFragmentTransactionBuilder(fragmentManager);
    }

    public static Legacy transaction(android.support.v4.app.FragmentManager fragmentManager) {
        return new Legacy(fragmentManager);
    }

    public SupportFragmentTransactionBuilder add(int containerViewId, Fragment fragment, String tag) {
        mTransaction.add(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction build() {
        return mTransaction;
    }

    /** The same builder for the support library's fragments. */
    public static final class Legacy {
        private final android.support.v4.app.FragmentTransaction mTransaction;

        private Legacy(android.support.v4.app.FragmentManager fragmentManager) {
            mTransaction = fragmentManager.beginTransaction();
        }

        public Legacy add(int containerViewId, android.support.v4.app.Fragment fragment, String tag) {
            mTransaction.add(containerViewId, fragment, tag);
            return this;
        }

        public android.support.v4.app.FragmentTransaction build() {
            return mTransaction;
        }
    }
}
