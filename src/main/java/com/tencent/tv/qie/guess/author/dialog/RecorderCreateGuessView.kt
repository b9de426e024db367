/*
 * A form for starting a two-option guess, with a title field, two option fields and a grid of
 * durations in minutes. The constructor inflates the layout and binds the child views.
 * onFinishInflate then fills the grid, wires the selection and text listeners, and makes the
 * button send the form to GuessViewModel.createGuess with the chosen minutes converted to seconds.
 * Shortly after each attach, a guess left on QieBaseEventBus under "GUESS_REUSE" prefills the
 * form, or the form is cleared if there is none.
 */
package com.tencent.tv.qie.guess.author.dialog

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.guess.author.bean.GuessGoingBean
import com.tencent.tv.qie.guess.author.viewmodel.GuessViewModel
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.user.manager.UserInfoManager

class RecorderCreateGuessView : FrameLayout {
    private lateinit var mContext: Context

    private lateinit var et_input_gametitle: EditText
    private lateinit var et_option_one: EditText
    private lateinit var et_option_two: EditText
    private lateinit var tv_timer: TextView
    private lateinit var btn_launch: TextView
    private lateinit var tv_zhuti: TextView
    private lateinit var tv_option_one: TextView
    private lateinit var tv_option_two: TextView
    private lateinit var rv_timer: RecyclerView
    /**
     * Holds the duration list and the selected index; the launch click reads both to get the
     * duration.
     */
    private val mAdapter: TimerAdapter by lazy { TimerAdapter() }

    @JvmOverloads
    constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach reads and then clears the bus entry, so a later attach with nothing posted
        // resets the form.
        postDelayed(this::fillReusedGuess, 20)
    }

    // Takes a guess handed over for reuse, then clears it from the bus
    private fun fillReusedGuess() {
        fillData(QieBaseEventBus.getData("GUESS_REUSE") as GuessGoingBean?)
        // Posting null means the same reused guess is not applied twice.
        QieBaseEventBus.post("GUESS_REUSE", null)
    }

    private fun fillData(reuseData: GuessGoingBean?) {
        if (reuseData != null) {
            // setText fires the watchers added in addTextChange, so the launch button's state
            // follows the prefilled text.
            et_input_gametitle.setText(reuseData.subjectTitle)
            // Expects odds to hold at least two entries; fewer would throw here.
            et_option_one.setText(reuseData.odds[0].optionName)
            et_option_two.setText(reuseData.odds[1].optionName)
            // duration is in seconds and is matched as whole minutes, so 600 becomes 10 and
            // selects index 3; a value not in the list falls back to the first duration.
            mAdapter.setSelectPos(mAdapter.data.indexOf(reuseData.duration/60).coerceAtLeast(0))
        } else {
            et_input_gametitle.setText("")
            et_option_one.setText("")
            et_option_two.setText("")
            // Uses the default index 0, the 1-minute entry.
            mAdapter.setSelectPos()
        }
    }


    private fun initView(context: Context) {
        mContext = context
        val root = LayoutInflater.from(context).inflate(R.layout.record_create_guess_view, this)
        initViews(root)
    }

    private fun initViews(root: View?) {
        // Inflating with this view as parent returns the view itself, so root is not null here.
        et_input_gametitle = root!!.findViewById(R.id.et_zhuti)
        tv_zhuti = root.findViewById(R.id.tv_zhuti)
        et_option_one = root.findViewById(R.id.et_option_one)
        tv_option_one = root.findViewById(R.id.tv_option_one)
        et_option_two = root.findViewById(R.id.et_option_two)
        tv_option_two = root.findViewById(R.id.tv_option_two)
        tv_timer = root.findViewById(R.id.tv_timer)
        rv_timer = root.findViewById(R.id.rv_timer)
        btn_launch = root.findViewById(R.id.btn_launch)
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Three columns lay the six durations out as two rows.
        rv_timer.layoutManager = GridLayoutManager(context, 3)
        val itemWidth = Util.dip2px(context, 87f).toInt()
        // Spreads the three 87dp columns over the screen's upright width (its shorter side) minus
        // 90dp; at 1080px and density 3 that is (1080 - 270 - 261*3) / 2 = 13px, sideways too.
        val space = (minOf(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()) - Util.dip2px(context, 90f).toInt() - itemWidth * 3) / 2
        // The decoration reads column 3 to pick the middle column for the extra spacing.
        rv_timer.addItemDecoration(SpaceItemDecoration(column = 3, space = space))
        mAdapter.bindToRecyclerView(rv_timer)
        // Values are minutes. fillData maps a duration to its index with indexOf, and launch reads
        // data[mPos], so both depend on this order.
        mAdapter.setNewData(mutableListOf(1, 3, 5, 10, 15, 60))
        mAdapter.setSelectPos(0)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.setSelectPos(position)
        }
        // Starts disabled because all three fields are empty until text is typed or prefilled.
        btn_launch.isEnabled = false
        addTextChange()
        btn_launch.setOnClickListener {
            // mContext must be a FragmentActivity for this cast, and the view model is fetched for
            // that activity.
            val guessViewModel = ViewModelProviders.of(mContext as FragmentActivity).get(GuessViewModel::class.java)
            // The duration is sent in seconds: with index 3 selected, 10 * 60 = 600.
            guessViewModel.createGuess(
                    UserInfoManager.instance.roomId,
                    et_input_gametitle.text.toString(),
                    et_option_one.text.toString(),
                    et_option_two.text.toString(),
                    mAdapter.data[mAdapter.mPos] * 60)
        }
    }

    /**
     * Only checks for zero length, so a field holding only spaces counts as filled.
     */
    fun canLanuch(): Boolean {
        return !TextUtils.isEmpty(et_input_gametitle.text.toString())
                && !TextUtils.isEmpty(et_option_one.text.toString())
                && !TextUtils.isEmpty(et_option_two.text.toString())

    }

    private fun addTextChange() {
        et_input_gametitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Rechecks all three fields on every edit, so clearing any one of them disables
                // launch again.
                btn_launch.isEnabled = canLanuch()
            }

        })
        et_option_one.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                btn_launch.isEnabled = canLanuch()
            }

        })
        et_option_two.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                btn_launch.isEnabled = canLanuch()
            }

        })

    }

    /**
     * Shows each duration as "N分钟" and highlights the row whose adapter position equals mPos;
     * every other row gets the border background.
     */
    class TimerAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.guess_item_timer_select) {
        var mPos = 0
        override fun convert(helper: BaseViewHolder?, item: Int?) {
            val pos: Int? = helper?.adapterPosition
            // A holder not yet bound to a position reports -1 and is left unchanged.
            if (pos == -1) {
                return
            }
            helper?.setText(R.id.tv_timer, "${item}分钟")
            if (mPos == pos) {
                helper?.getView<TextView>(R.id.tv_timer)?.setBackgroundResource(R.drawable.guess_btn_bg_ffd800_r_4)
            } else {
                helper?.getView<TextView>(R.id.tv_timer)?.setBackgroundResource(R.drawable.guess_input_border)
            }
        }

        /**
         * Rebinds every item, because both the old and the new selection change background.
         */
        fun setSelectPos(selPos: Int = 0) {
            mPos = selPos
            notifyDataSetChanged()
        }
    }

    /**
     * Adds horizontal space only around the middle column and a 10dp gap above every item.
     */
    class SpaceItemDecoration(private var column: Int = 0, private var space: Int = 0) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val pos = parent.getChildAdapterPosition(view)
            // With three columns, positions 1 and 4 give mod 1 and get space on both sides.
            // Positions 0, 2, 3 and 5 get no side offset.
            val mod = pos % column
            if (mod == 1) {
                outRect.right = space
                outRect.left = space
            }
            outRect.top = Util.dip2px(parent.context, 10f).toInt()
        }
    }
}
