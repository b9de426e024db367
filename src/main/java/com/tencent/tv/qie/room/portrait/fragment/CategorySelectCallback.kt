/*
 * Writes the chosen parent and child category names into a text view as "parent/child"; its
 * two-category signature fits the callBack parameter of CategoryListListener.
 */
package com.tencent.tv.qie.room.portrait.fragment

import android.widget.TextView
import com.tencent.tv.qie.room.common.bean.SuperAdminCategory

class CategorySelectCallback(
    private val tvCategory: TextView
) : Function2<SuperAdminCategory, SuperAdminCategory, Unit> {

    override fun invoke(
        adminCategory: SuperAdminCategory,
        subAdminCategory: SuperAdminCategory
    ) {
        // For names Game and MOBA, the text becomes Game/MOBA.
        tvCategory.setText(
            java.lang.String.format(
               "%s/%s",
                adminCategory.name, subAdminCategory.name
            )
        )
    }
}
