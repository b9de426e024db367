/*
 * Wraps an item view as a plain RecyclerView holder with no extra behavior.
 */
package tv.douyu.base

import android.support.v7.widget.RecyclerView
import android.view.View

class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
