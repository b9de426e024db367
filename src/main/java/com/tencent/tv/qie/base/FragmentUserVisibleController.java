/*
 * Decides when a fragment is really seen, meaning resumed with its user-visible hint set. The
 * fragment implements UserVisibleCallback and forwards activityCreated, resume, pause and
 * setUserVisibleHint here; changes are reported back through onVisibleToUserChanged, whose second
 * argument is true only on the resume and pause paths. A child whose callback-implementing parent
 * is hidden has its hint cleared and is marked waiting. The parent's setUserVisibleHint later
 * shows those children or sends them back to waiting.
 */
package com.tencent.tv.qie.base;

import androidx.fragment.app.Fragment;

/**
 * Tells a fragment when it really becomes visible to the user: it is resumed and its user-visible
 * hint is set. A child fragment whose parent isn't visible waits, and shows with its parent.
 */
public class FragmentUserVisibleController {

    private final Fragment fragment;
    private final UserVisibleCallback callback;
    private boolean waitingShowToUser;

    public FragmentUserVisibleController(Fragment fragment, UserVisibleCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    public void activityCreated() {
        // A hint set before creation under a hidden parent is cleared, so resume will not report
        // the child as visible.
        if (fragment.getUserVisibleHint() && !parentVisible()) {
            callback.setWaitingShowToUser(true);
            callback.callSuperSetUserVisibleHint(false);
        }
    }

    public void resume() {
        // Only a fragment whose hint is set, such as the current pager page, reports on resume and
        // pause.
        if (fragment.getUserVisibleHint()) {
            callback.onVisibleToUserChanged(true, true);
        }
    }

    public void pause() {
        if (fragment.getUserVisibleHint()) {
            callback.onVisibleToUserChanged(false, true);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && !parentVisible()) {
            callback.setWaitingShowToUser(true);
            callback.callSuperSetUserVisibleHint(false);
            return;
        }
        // A fragment that is not yet resumed gets its report later from resume.
        if (fragment.isResumed()) {
            callback.onVisibleToUserChanged(isVisibleToUser, false);
        }
        // Without a host the fragment has no child fragments to walk.
        if (fragment.getHost() == null) {
            return;
        }
        // Children follow their parent: a waiting child shows with it, a shown child waits again.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (!(child instanceof UserVisibleCallback)) {
                continue;
            }
            UserVisibleCallback childCallback = (UserVisibleCallback) child;
            if (isVisibleToUser && childCallback.isWaitingShowToUser()) {
                childCallback.setWaitingShowToUser(false);
                child.setUserVisibleHint(true);
            } else if (!isVisibleToUser && child.getUserVisibleHint()) {
                child.setUserVisibleHint(false);
                childCallback.setWaitingShowToUser(true);
            }
        }
    }

    public boolean isVisibleToUser() {
        // Both conditions are needed, so a resumed page that is off screen in a pager counts as
        // hidden.
        return fragment.isResumed() && fragment.getUserVisibleHint();
    }

    public boolean isWaitingShowToUser() {
        return waitingShowToUser;
    }

    public void setWaitingShowToUser(boolean waitingShowToUser) {
        this.waitingShowToUser = waitingShowToUser;
    }

    private boolean parentVisible() {
        Fragment parent = fragment.getParentFragment();
        // No parent, or a parent that does not implement the callback, counts as visible.
        return !(parent instanceof UserVisibleCallback) || ((UserVisibleCallback) parent).isVisibleToUser();
    }

    public interface UserVisibleCallback {

        void setWaitingShowToUser(boolean waitingShowToUser);

        boolean isWaitingShowToUser();

        boolean isVisibleToUser();

        void callSuperSetUserVisibleHint(boolean isVisibleToUser);

        void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause);
    }
}
