/*
 * Shows one of four red-packet animation views in a transparent full-screen dialog, chosen by a
 * string tag passed in the fragment arguments. onCreate reads the tag, and onViewCreated builds
 * all four views into a map keyed by the companion constants. It then adds the view whose key
 * matches the tag to the root container. Each view gets this fragment as its
 * RedPackageDialogInterface, so calling closeRedPackage on it dismisses the dialog.
 */
package com.tencent.tv.qie.redpacket.animatorview

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.tencent.tv.qie.redpacket.R

class NewRedPackageDialogFragment : DialogFragment(), RedPackageDialogInterface {

    private var redPackageTag: String? = null

    /**
     * Maps each tag constant to its view; it is cleared and rebuilt on every onViewCreated.
     */
    private val listView = HashMap<String, View>()

    private lateinit var view_root: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
        // requireArguments throws if the fragment has no arguments; the tag is null if the key is
        // absent.
        redPackageTag = requireArguments().getString(
            RED_PACKAGE_PARAMS
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.new_red_package_dialog_layout, container)
    }


    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            if (dialog?.window != null) {
                // The transparent background, full-screen size and zero dim leave only the chosen
                // animation view visible over the screen behind.
                dialog?.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                dialog?.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                dialog?.window!!.attributes.dimAmount = 0.0f // 设置完全透明度
            }
        }
    }


    private lateinit var tv_next_animation: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        tv_next_animation.visibility = View.GONE
        initAnimationView()
        setViewInRootView()
    }

    private fun initViews(view: View) {
        tv_next_animation = view.findViewById(R.id.tv_next_animation)
        view_root = view.findViewById(R.id.view_root)
    }

    private fun initAnimationView() {
        listView.clear()
        // Views are built only while a context is attached.
        context?.apply {
            val openSingleHalf = OpenSinglePackageHalfView(requireContext()).apply {
                setRedPackageDialogInterface(this@NewRedPackageDialogFragment)
            }
            val openSingleFull = OpenSinglePackageFullView(requireContext()).apply {
                setRedPackageDialogInterface(this@NewRedPackageDialogFragment)
            }

            val listAwardHalf = ListRedPackageHalfAwardView(requireContext()).apply {
                setRedPackageDialogInterface(this@NewRedPackageDialogFragment)
            }

            val listAwardFull = ListRedPackageFullAwardView(requireContext()).apply {
                setRedPackageDialogInterface(this@NewRedPackageDialogFragment)
            }

            listView[SINGLE_HALF] = openSingleHalf
            listView[SINGLE_FULLF] = openSingleFull
            listView[LIST_HALF] = listAwardHalf
            listView[LIST_FULL] = listAwardFull
        }

    }

    override fun closeRedPackage(tag: String) {
        Log.e("yd", "$tag: 红包关闭了")
        // Checking isShowing means a repeated close call after the dialog is hidden does nothing.
        if (dialog?.isShowing == true) {
            dismiss()
        }
    }


    private fun setViewInRootView() {
        // Removes any earlier child, so the container holds only the view chosen for the current
        // tag.
        if (view_root.childCount > 0) {
            view_root.removeAllViews()
        }
        // For example, the tag "ListRedPackageFullAwardView" (LIST_FULL) selects the
        // ListRedPackageFullAwardView built above.
        view_root.addView(listView[redPackageTag])
    }


    companion object{
        /**
         * This key carries the tag in the arguments; the other four constants are both the
         * accepted tag values and the map keys.
         */
        const val RED_PACKAGE_PARAMS= "RED_PACKAGE_PARAMS"
        const val SINGLE_HALF = "OpenSinglePackageHalfView"
        const val SINGLE_FULLF = "OpenSinglePackageFullView"
        const val LIST_HALF = "ListRedPackageHalfAwardView"
        const val LIST_FULL = "ListRedPackageFullAwardView"
    }
}
