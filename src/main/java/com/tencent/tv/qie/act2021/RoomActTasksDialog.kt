/*
 * A dialog fragment that lazily creates a view model scoped to itself and a task adapter, and
 * exposes a TAG string for callers.
 */
package com.tencent.tv.qie.act2021

import com.tencent.tv.qie.util.ViewModelProviders

import tv.douyu.base.BaseDialogFragment

class RoomActTasksDialog : BaseDialogFragment() {
    override fun setLayoutId(): Int {
        return 0
    }

    /**
     * Built on first access by passing this dialog to ViewModelProviders.of, so the dialog itself
     * is the view model's owner.
     */
    private val mViewModel: ActTasksViewModel by lazy { createViewModel(this) }
    /**
     * Created on first access, not when the dialog is constructed.
     */
    private val mAdapter: ActTasksAdapter by lazy { createAdapter() }

    companion object{
        private fun createViewModel(actTasksDialog: RoomActTasksDialog):ActTasksViewModel {
            return ViewModelProviders.of(actTasksDialog).get(ActTasksViewModel::class.java)
        }
        private fun createAdapter():ActTasksAdapter{
            return ActTasksAdapter()
        }

        val TAG = "ROOM_ACT_TASKS"

    }



}
