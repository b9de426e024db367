/*
 * Restyles one live-list item from a LiveBean. When the bean is themed and its theme carries both
 * auxiliary colors, the room name, anchor name and view count take those colors, the background
 * view loads the theme image, and the view-count icon becomes a tinted themed drawable. In every
 * other case the views are reset to the default black and grey colors, a hidden background and the
 * plain icon. Each branch sets all four views, so a recycled item never keeps styling from an
 * earlier bean.
 */
package com.tencent.tv.qie.theme

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.ui.R
import com.tencent.tv.qie.ui.theme.RoomThemeManager

import tv.douyu.model.bean.LiveBean

class RoomThemeUtils {
    companion object {
        fun updateLiveList(
            liveBean: LiveBean?,
            context: Context,
            tvRoomName: TextView,
            tvAnchorName: TextView,
            ivBg: SimpleDraweeView,
            tvViewCount: TextView
        ) {
            // A null bean returns at once and leaves every view untouched. Otherwise the
            // background is shown only for hasTheme == 1, and it is hidden again below if the
            // theme lacks either color.
            liveBean?.let {
                ivBg.visibility = if (liveBean.hasTheme == 1) View.VISIBLE else View.GONE
            } ?: return

            //有主题
            if (liveBean!!.hasTheme == 1 && liveBean!!.themeInfo != null) {
                if (liveBean.themeInfo!!.theme_auxiliary_color1 != null && liveBean.themeInfo!!.theme_auxiliary_color2 != null) {

                    tvRoomName.setTextColor(
                        RoomThemeManager.parseColor(liveBean.themeInfo!!.theme_auxiliary_color1)
                    )

                    tvAnchorName.setTextColor(
                        RoomThemeManager.parseColor(liveBean.themeInfo!!.theme_auxiliary_color2)
                    )

                    ivBg?.setImageURI(
                        liveBean.themeInfo!!.background_3x
                    )
                    tvViewCount.setTextColor(
                        RoomThemeManager.parseColor(liveBean.themeInfo!!.theme_auxiliary_color2)
                    )

                    val icHotTheme: Drawable? =
                        ContextCompat.getDrawable(context, R.drawable.ic_main_home_reco_people_theme)
                    // The themed icon is tinted with the same second auxiliary color as the
                    // view-count text, so the icon and the number match.
                    icHotTheme?.setTint(
                        RoomThemeManager.parseColor(liveBean.themeInfo!!.theme_auxiliary_color2)
                    )
                    tvViewCount?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        icHotTheme,
                        null,
                        null,
                        null
                    )
                    return
                }
            }

            ivBg.visibility = View.GONE
            // The cast selects the String overload of setImageURI, which clears any theme image
            // left from a previous bean.
            ivBg.setImageURI(null as String?)
            tvRoomName.setTextColor(
                ContextCompat.getColor(context, R.color.text_color_black))

            tvAnchorName?.setTextColor(
                    ContextCompat.getColor(context, R.color.text_color_grey))

            tvViewCount?.setTextColor(
                ContextCompat.getColor(context, R.color.text_color_grey))

            val icHot = ContextCompat.getDrawable(context, R.drawable.ic_main_home_reco_people)
            tvViewCount?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                icHot,
                null,
                null,
                null
            )
        }

    }
}
