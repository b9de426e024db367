/*
 * Stand-in for SmoothRefreshLayout's RefreshingListenerAdapter: an OnRefreshListener to override
 * only the callbacks wanted.
 */
package me.dkzwm.widget.srl;

public abstract class RefreshingListenerAdapter implements SmoothRefreshLayout.OnRefreshListener {
}
