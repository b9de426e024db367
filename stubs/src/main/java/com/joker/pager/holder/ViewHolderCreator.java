/*
 * Stand-in for BannerPager's ViewHolderCreator: makes a new ViewHolder for each page.
 */
package com.joker.pager.holder;

public interface ViewHolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
