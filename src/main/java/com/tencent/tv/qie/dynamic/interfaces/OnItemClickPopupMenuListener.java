/*
 * Four popup-menu action callbacks, each receiving the int position of the item acted on.
 */
package com.tencent.tv.qie.dynamic.interfaces;

public interface OnItemClickPopupMenuListener {
    void onItemClickCollection(int position);

    void onItemClickTranslation(int positon);

    void onItemClickHideTranslation(int position);

    void onItemClickCopy(int positon);
}
