/*
 * Stand-in for SafelyAndroid's SupportFragmentTransactionDelegate: commits a fragment transaction
 * now if its host is resumed, otherwise keeps it and commits it when onResumed is called. Takes
 * AndroidX and support-library transactions.
 */
package com.github.piasy.safelyandroid.fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportFragmentTransactionDelegate {
    private final List<Runnable> mPendingTransactions = new ArrayList<>();

    /** True if committed now, false if kept for onResumed. */
    public boolean safeCommit(TransactionCommitter committer, androidx.fragment.app.FragmentTransaction transaction) {
        return safeCommit(committer, (Runnable) transaction::commit);
    }

    public boolean safeCommit(TransactionCommitter committer, android.support.v4.app.FragmentTransaction transaction) {
        return safeCommit(committer, (Runnable) transaction::commit);
    }

    private boolean safeCommit(TransactionCommitter committer, Runnable commit) {
        if (committer.isCommitterResumed()) {
            commit.run();
            return true;
        }
        mPendingTransactions.add(commit);
        return false;
    }

    /** Commits the transactions kept while the host was not resumed. */
    public boolean onResumed() {
        boolean committed = !mPendingTransactions.isEmpty();
        for (Runnable commit : mPendingTransactions) {
            commit.run();
        }
        mPendingTransactions.clear();
        return committed;
    }
}
