/*
 * Callback for a FilpView counting down past 0 and wrapping.
 */
package com.tencent.tv.qie.worldcup.data

interface FlipListener {
    fun onFlipCompleted(view: FilpView)
}
