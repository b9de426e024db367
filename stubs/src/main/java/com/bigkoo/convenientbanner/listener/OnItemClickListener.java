/*
 * Stand-in for ConvenientBanner's OnItemClickListener: the position of the clicked page's data.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
