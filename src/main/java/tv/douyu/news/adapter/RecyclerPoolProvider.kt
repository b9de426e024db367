/*
 * Each call returns a new RecycledViewPool, so sharing views needs one kept instance.
 */
package tv.douyu.news.adapter

import android.support.v7.widget.RecyclerView

/**
 * RecyclerView复用池
 */
internal object RecyclerPoolProvider : () -> RecyclerView.RecycledViewPool {
    override fun invoke(): RecyclerView.RecycledViewPool {
        return RecyclerView.RecycledViewPool()
    }
}
