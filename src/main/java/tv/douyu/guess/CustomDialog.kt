/*
 * Confirmation dialog fragment that takes a message and a confirm callback on the instance before
 * it is shown. onViewCreated then wires the buttons and fills in the message text. Both buttons
 * dismiss the dialog, and only the positive one runs the callback first.
 */
package tv.douyu.guess

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.tv.qie.R

class CustomDialog : DialogFragment() {
    private var listener: (() -> Unit)? = null
    private var message: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_fragment_custom, container)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view?.findViewById<View>(R.id.negative_btn)?.setOnClickListener { dismiss() }
        view?.findViewById<View>(R.id.positive_btn)?.setOnClickListener {
            listener?.invoke()
            dismiss()
        }
        view?.findViewById<TextView>(tv.douyu.base.R.id.message)?.text = message
    }

    /**
     * This must be called before the view is created, because the text is read only in
     * onViewCreated.
     */
    fun setMessage(message: String) {
        this.message = message
    }

    fun setConfirmListener(listener: () -> Unit) {
        this.listener = listener
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
