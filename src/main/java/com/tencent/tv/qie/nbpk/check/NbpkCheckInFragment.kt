/*
 * A dialog for checking in to a line, either by scanning a QR code or by typing a six-digit code.
 * On view creation it reads `url` and `line_id` from the arguments and wires the close buttons and
 * the two panel switches. It then draws the QR from the URL plus the current user's uid and starts
 * observing the view model's `distinguishCode` result. The grid listener keeps `mPsw` set only
 * while six characters are entered. Confirm sends `mPsw` and `mLineId` to the view model, and the
 * observer either dismisses the dialog on error 0 or toasts the returned `msg`.
 */
package com.tencent.tv.qie.nbpk.check

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.graphics.Paint
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jungly.gridpasswordview.GridPasswordView
import com.tencent.tv.qie.base.BaseDialogFragment
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.util.UriUtil

import java.nio.charset.StandardCharsets

import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.misc.util.ZxingUtil

@Route(path = "/check/nbpk_check_in")
class NbpkCheckInFragment : BaseDialogFragment() {
    /**
     * Created in onViewCreated; its distinguishCode LiveData delivers the check-in result handled
     * by the observer below.
     */
    private var mCheckViewModel: CheckViewModel? = null
    /**
     * Holds the typed code only while exactly six characters are present, otherwise null; the
     * confirm button reads it.
     */
    private var mPsw: String? = null
    override fun startBusiness() {
    }

    @Autowired(name = "url")
    lateinit var mUrl: String
    @Autowired(name = "line_id")
    lateinit var mLineId: String
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both keys must be in the arguments or the `!!` throws; mUrl has to be set here before
        // showQr runs.
        mUrl = arguments!!.getString("url")!!
        mLineId = arguments!!.getString("line_id")!!
        requireView().findViewById<ImageView>(R.id.mClose).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                dialog?.dismiss()
            }
        })
        requireView().findViewById<ImageView>(R.id.mInputClose).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                dialog?.dismiss()
            }
        })
        // Underlines the text that switches to manual code entry.
        requireView().findViewById<TextView>(R.id.mToInput)?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG;
        requireView().findViewById<TextView>(R.id.mToInput)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // The input and QR panels are kept exclusive: showing one sets the other to GONE.
                requireView().findViewById<ConstraintLayout>(R.id.mInputContent)?.visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.mQrContent)?.visibility = View.GONE
            }
        })
        requireView().findViewById<TextView>(R.id.mToScan).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                requireView().findViewById<ConstraintLayout>(R.id.mInputContent)?.visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.mQrContent)?.visibility = View.VISIBLE
            }
        })
        // Called once at setup, so the grid starts in the opposite masking state to its default.
        requireView().findViewById<GridPasswordView>(R.id.mInput).togglePasswordVisibility()
        requireView().findViewById<GridPasswordView>(R.id.mInput).setOnPasswordChangedListener(object : GridPasswordView.OnPasswordChangedListener{
            override fun onTextChanged(psw: String) {
                Log.d("passwordChange--->", "onTextChanged:" + psw)
                // "12345" leaves mPsw null and "123456" sets it; deleting a digit afterwards
                // resets it to null.
                if(psw.length==6){
                    mPsw = psw
                }else{
                    mPsw = null
                }
            }

            override fun onInputFinish(psw: String) {
                Log.d("passwordChange--->", "onInputFinish:" + psw)
            }
        })
        showQr()
        mCheckViewModel = ViewModelProviders.of(this).get(CheckViewModel::class.java)
        mCheckViewModel?.distinguishCode?.observe(this, Observer {
            // A null result shows a toast built from a null message; any nonzero error shows the
            // server's msg and keeps the dialog open.
            if(it == null || it.error!=0){
                ToastUtils.getInstance().showNewToast(it?.msg)
            }else{
                dialog?.dismiss()
            }
        })

        requireView().findViewById<TextView>(R.id.mSure)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if(mPsw==null){
                    ToastUtils.getInstance().showNewToast("请填写正确的检录码")
                }else{
                    // The request result comes back asynchronously through the observer registered
                    // above.
                    mCheckViewModel?.distinguishCode(mPsw!!,mLineId)
                }
            }
        })


    }

    private fun showQr() {
        val size = resources.getDimensionPixelSize(R.dimen.dp_200)
        StandardCharsets.UTF_8.toString()
        // The uid is appended with "&", so mUrl is expected to already carry a query string; the
        // whole joined URL is then encoded, e.g. "…?a=1&call_id=42".
        val s = UriUtil.urlEncode("$mUrl&call_id=${UserInfoManager.getInstance().uid}")
        // The QR bitmap is a dp_200 square in pixels.
        requireView().findViewById<ImageView>(R.id.mImag).setImageBitmap(ZxingUtil.createImage(
                s
            ,size, size))
    }

    /**
     * The width and height overrides fix the dialog size from dimension resources.
     */
    override fun getWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.dp_270)
    }

    override fun getHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.dp_303_5)
    }


    override fun getLayoutRes(): Int {
        return R.layout.dialog_check
    }
}
