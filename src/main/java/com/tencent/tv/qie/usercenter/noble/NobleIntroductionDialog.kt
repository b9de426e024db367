/*
 * Shows the noble rules web page in a bottom sheet that opens fully expanded at 72% of screen
 * height. onCreateView inflates the layout and starts loading the page. onStart then sizes the
 * sheet and attaches mBottomSheetCallback. The web view's scroll listener keeps isScrollToTop
 * current, and the callback reads it so that a drag only moves the sheet while the page is at its
 * top.
 */
package com.tencent.tv.qie.usercenter.noble

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.tv.qie.R
import com.tencent.tv.qie.net.QieNetClient

class NobleIntroductionDialog:BottomSheetDialogFragment() {
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private lateinit var rootView:View
    private lateinit var webView: ScrollWebView
    /**
     * Starts true because the page opens at its top. Only onPageTop sets it back to true; any
     * other scroll event, including reaching the page end, sets it false.
     */
    private var isScrollToTop = true
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.dialog_noble_introduction,container,false)
        initView()
        initData()
        return rootView
    }




    private val mBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(view: View, i: Int) {
            // While the page is scrolled down, dragging must not collapse the sheet
            if (i == BottomSheetBehavior.STATE_DRAGGING) {
                if (!isScrollToTop){
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            if (i == BottomSheetBehavior.STATE_HIDDEN) {
                // A hidden sheet dismisses the fragment itself.
                dismiss()
            }
        }

        override fun onSlide(view: View, v: Float) {
        }
    }

    private fun initData() {
        val url = QieNetClient.BASE_H5_URL+"/promotion/2020/noblerule"
        webView.loadUrl(url)
        JSHookAop.loadUrl(webView, url);
        webView.setOnScrollChangeListener(object : ScrollWebView.OnScrollChangeListener {
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                isScrollToTop = false
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                isScrollToTop = true
            }

            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                isScrollToTop = false
            }

        })
    }

    private fun initView() {
        webView = rootView.findViewById(R.id.wv_noble_dialog)
        // Tapping the line view closes the dialog.
        rootView.findViewById<View>(R.id.view_noble_dialog_line).setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog window exists, which is when the design_bottom_sheet container can
        // be found and resized.
        val dialog = dialog as BottomSheetDialog?
        dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)?.background = ColorDrawable(Color.TRANSPARENT)
        val bottomSheet = dialog?.delegate?.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            // For example, a screen 1920 pixels tall gives int(1382.4) = 1382 pixels.
            val bottomSheetHeight = (resources.displayMetrics.heightPixels * 0.72).toInt()
            val layoutParams = bottomSheet.layoutParams
            (layoutParams as CoordinatorLayout.LayoutParams).height = bottomSheetHeight
            bottomSheet.layoutParams = layoutParams
            // Kept in a field so the callback can force the sheet back to expanded while the page
            // is scrolled down.
            bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheet)
            // The peek height equals the full height, so even the collapsed state shows the whole
            // sheet.
            bottomSheetBehavior?.peekHeight = bottomSheetHeight
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior?.setBottomSheetCallback(mBottomSheetCallback)
        }
    }
}
