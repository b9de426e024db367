/*
 * Shows and edits the pay-live settings of one room. The settings are a price held in mEgan, a
 * start and end time chosen from two bottom-sheet time pickers, a yes/no choice made through
 * RecorderPayLiveShikanSelectDialog, and a duration. initView binds the views, builds both
 * pickers, attaches the listeners, then loads the current values with a GET; updateInfo copies
 * that result into the views and the string fields. Text watchers and picker callbacks keep those
 * string fields current, and saveConfig sends them in a PUT to the same path. On success it posts
 * event_refresh_recorder_info and finishes. The end picker needs mStartCalendar, so a start must
 * first be picked or loaded.
 */
package com.tencent.tv.qie.live.info.activity

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.info.bean.RecorderPaySettingBean
import com.tencent.tv.qie.live.info.fragment.RecorderPayLiveShikanSelectDialog
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import tv.douyu.base.util.ToastUtils

class RecorderPaySettingActivity : SoraActivity() {

    /**
     * Read from the "room_id" extra and appended to both the GET and the PUT paths.
     */
    private var mRoomId: String? = null
    /**
     * Set by the start picker or by updateInfo. It gates the end picker and is the base for the
     * one-hour check.
     */
    private var mStartCalendar: Calendar? = null
    /**
     * Cleared whenever a new start is picked, so an end chosen for an older start is not kept.
     */
    private var mEndCalendar: Calendar? = null
    private var mStartTimePicker: TimePickerView? = null
    private var mEndTimePicker: TimePickerView? = null
    private lateinit var tv_ticket: TextView
    private lateinit var et_ticket: EditText
    private lateinit var ll_ticket: LinearLayout
    private lateinit var tv_start_time_select: TextView
    private lateinit var ll_start_time: LinearLayout
    private lateinit var tv_end_time_select: TextView
    private lateinit var ll_end_time: LinearLayout

    /**
     * These are sent as num, start_time and end_time. Picked times use the yyyy-MM-dd HH:mm:ss
     * text from getTime; loaded times use the server's formatted text.
     */
    private var mEgan: String = ""
    private var mStartTime: String = ""
    private var mEndTime: String = ""

    private lateinit var line1: View
    private lateinit var line2: View
    private lateinit var line3: View
    private lateinit var line4: View
    private lateinit var tv_desc: TextView
    private lateinit var btn_save: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recorder_pay_setting)
    }

    /**
     * Views must be bound before the pickers and listeners refer to them. When paySetEditable is
     * false, the inputs, both time rows, the choice row and save are disabled, so the loaded
     * values are read-only.
     */
    override fun initView() {
        initViews()
        initStartPickerView()
        initEndPickerView()
        initListener()
        mRoomId = intent?.extras?.getString("room_id")
        mPaySetEditable = intent?.extras?.getBoolean("paySetEditable")!!
        if (!mPaySetEditable) {
            et_ticket.isEnabled = false
            et_duration.isEnabled = false
            ll_start_time.isEnabled = false
            ll_end_time.isEnabled = false
            ll_shikan.isEnabled = false
            btn_save.isEnabled = false
        }
        // Runs last, so updateInfo writes into views that are already bound.
        getPayInfo(mRoomId)
    }

    private fun getPayInfo(roomId: String?) {
        QieNetClient2.getIns()
            .put()
            .GET(
                "v1/pay_live/anchor/" + roomId,
                object : QieEasyListener2<RecorderPaySettingBean>(this) {
                    override fun onFailure(result: QieResult<RecorderPaySettingBean>) {
                        ToastUtils.getInstance().toast(result.msg)
                        // Disables save after a failed load, so the form cannot be sent with
                        // fields that were never filled.
                        btn_save.isEnabled = false
                    }

                    override fun onQieSuccess(result: QieResult<RecorderPaySettingBean>) {
                        // The result is applied only when endTimeTormat is non-empty; otherwise
                        // the form stays blank and the fields keep their defaults.
                        if (!result.data?.endTimeTormat.isNullOrEmpty()) {
                            updateInfo(result.data!!)
                        }
                    }
                })
    }

    private fun initViews() {
        tv_ticket = findViewById(R.id.tv_ticket)
        et_ticket = findViewById(R.id.et_ticket)
        ll_ticket = findViewById(R.id.ll_ticket)
        line1 = findViewById(R.id.line1)
        tv_start_time_select = findViewById(R.id.tv_start_time_select)
        ll_start_time = findViewById(R.id.ll_start_time)
        line2 = findViewById(R.id.line2)
        tv_end_time_select = findViewById(R.id.tv_end_time_select)
        ll_end_time = findViewById(R.id.ll_end_time)
        line3 = findViewById(R.id.line3)
        tv_shikan = findViewById(R.id.tv_shikan)
        ll_shikan = findViewById(R.id.ll_shikan)
        line4 = findViewById(R.id.line4)
        et_duration = findViewById(R.id.et_duration)
        ll_duration = findViewById(R.id.ll_duration)
        line5 = findViewById(R.id.line5)
        tv_desc = findViewById(R.id.tv_desc)
        btn_save = findViewById(R.id.btn_save)

    }


    /**
     * The range starts one minute after now. Calendar.set rolls minute overflow forward, so
     * 10:59:30 gives 11:00:30.
     */
    private fun initStartPickerView() {
        val startCalendar = Calendar.getInstance()
        startCalendar.set(
            startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
            startCalendar.get(Calendar.DATE), startCalendar.get(Calendar.HOUR_OF_DAY),
            startCalendar.get(Calendar.MINUTE) + 1, startCalendar.get(Calendar.SECOND)
        )
        val endCalendar = Calendar.getInstance()
        endCalendar.set(2040, 3, 14)
        mStartTimePicker = TimePickerBuilder(
            this
        ) { date, v -> //选中事件回调
            mStartCalendar = Calendar.getInstance()
            mStartCalendar?.time = date
            mStartTime = getTime(date)
            tv_start_time_select.text = getTime(date)
            tv_end_time_select.text = "请选择"
            mEndTime = ""
            mEndCalendar = null
        }
            .setTimeSelectChangeListener {
            }
            .setType(booleanArrayOf(true, true, true, true, true, true)) // 默认全部显示
            .isDialog(true)
            .addOnCancelClickListener {

            }
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.0f)
            .setRangDate(startCalendar, endCalendar)
            .isAlphaGradient(true)
            .build()
        // With isDialog(true) the built picker owns a Dialog, whose container and window are
        // restyled below.
        val mDialog: Dialog = mStartTimePicker?.dialog!!

        if (mDialog != null) {
            // Full width, anchored to the bottom, with no side margins, so the picker sits as a
            // bottom sheet.
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            mStartTimePicker?.dialogContainerLayout?.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                // Dims the activity behind the sheet to 30 percent.
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    /**
     * Holds the et_duration text and is sent as allow_time.
     */
    private var mTime: String = ""
    /**
     * The range here only starts at the current time; the one-hour rule relative to the start is
     * enforced in the callback.
     */
    private fun initEndPickerView() {
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        endCalendar.set(2040, 3, 14)
        mEndTimePicker = TimePickerBuilder(
            this
        ) { date, v -> //选中事件回调
            val endTime = date.time
            // The ll_end_time listener refuses to show this picker until mStartCalendar is set.
            val startTime = mStartCalendar?.time?.time!!
            // The end must be at least 3,600,000 ms after the start. With a start of 20:00, an end
            // of 20:59 is rejected with a toast and nothing changes; 21:00 is accepted, because
            // equality is not less than the limit.
            if (endTime - startTime < 1 * 60 * 60 * 1000) { //开始时间与结束时间间隔必须大于1个小时
                ToastUtils.getInstance().toast("直播时常必须大于一小时")
                return@TimePickerBuilder
            }
            mEndCalendar = Calendar.getInstance()
            mEndCalendar?.time = date
            mEndTime = getTime(date)
            tv_end_time_select.text = getTime(date)
        }
            .setTimeSelectChangeListener {

            }
            .setType(booleanArrayOf(true, true, true, true, true, true)) // 默认全部显示
            .isDialog(true)
            .addOnCancelClickListener {

            }
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.0f)
            .setRangDate(startCalendar, endCalendar)
            .isAlphaGradient(true)
            .build()

        val mDialog: Dialog = mEndTimePicker?.dialog!!
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            mEndTimePicker?.dialogContainerLayout?.layoutParams = params

            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    private fun initListener() {
        ll_start_time.setOnClickListener {
            mStartTimePicker?.show(it)
        }
        ll_end_time.setOnClickListener {
            if (null == mStartCalendar) {
                ToastUtils.getInstance().toast("请先选择开始时间")
                return@setOnClickListener
            }
            // The indexing form is Calendar.set(year, month, date, hour, minute) = second. It
            // opens the end picker at start plus one hour, which the lenient calendar rolls over:
            // 23:30 becomes 00:30 the next day.
            val startDate = Calendar.getInstance()
            startDate[mStartCalendar!!.get(Calendar.YEAR), mStartCalendar!!.get(Calendar.MONTH), mStartCalendar!!.get(
                Calendar.DATE
            ), mStartCalendar!!.get(Calendar.HOUR_OF_DAY) + 1, mStartCalendar!!.get(Calendar.MINUTE)] =
                mStartCalendar!!.get(Calendar.SECOND)
            mEndTimePicker?.setDate(startDate)
            mEndTimePicker?.show(it)


        }
        // A result of 1 stores "1" and shows the duration row and line5. Any other result stores
        // "2" and hides them.
        ll_shikan.setOnClickListener {
            val modelSelectDialog = RecorderPayLiveShikanSelectDialog()
            modelSelectDialog.setModelSelectListener(object : RecorderPayLiveShikanSelectDialog.ModelSelectListener {
                override fun onModelSelect(result: Int) {
                    if (result == 1) {
                        mAllow = "1"
                        tv_shikan.text = "是"
                        ll_duration.visibility = View.VISIBLE
                        line5.visibility = View.VISIBLE
                    } else {
                        mAllow = "2"
                        tv_shikan.text = "否"
                        ll_duration.visibility = View.GONE
                        line5.visibility = View.GONE
                    }
                }
            })
            // Passes 1 when the label currently reads 是 and 2 otherwise, so the dialog can open on
            // the current choice.
            val bundle: Bundle = Bundle()
            bundle.putInt(
                "current_model", if (tv_shikan.text.toString() == "是")
                    1
                else
                    2
            )
            modelSelectDialog.arguments = bundle
            modelSelectDialog.show(supportFragmentManager, "recorder_pay_live_select")
        }

        btn_save.setOnClickListener {
            saveConfig()
        }

        et_ticket.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Copies the whole text on every change, so mEgan always matches the field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mEgan = s.toString()
            }

        })

        et_duration.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Same as the ticket field: mTime always holds the full current duration text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mTime = s.toString()
            }

        })
    }

    /**
     * Sends the fields as they stand, without checks of its own, so untouched fields go as empty
     * strings and mAllow goes as its default "1".
     */
    private fun saveConfig() {
        QieNetClient2.getIns()
            .put("num", mEgan)
            .put("start_time", mStartTime)
            .put("end_time", mEndTime)
            .put("is_allow", mAllow)
            .put("allow_time", mTime)
            .PUT(
                "v1/pay_live/anchor/" + mRoomId,
                object : QieEasyListener2<String>(this) {
                    override fun onFailure(result: QieResult<String>) {
                        ToastUtils.getInstance().toast(result.msg)
                    }

                    override fun onQieSuccess(result: QieResult<String>) {
                        ToastUtils.getInstance().toast("保存成功")
                        // The null payload is only a signal for observers of this key to reload.
                        LiveEventBus.get<Any>("event_refresh_recorder_info").post(null)
                        finish()
                    }
                })
    }

    /**
     * Fills the views from the server data, then overwrites every string field with that data, so
     * saving without edits resends the loaded values.
     */
    private fun updateInfo(data: RecorderPaySettingBean) {
        et_ticket.setText(data.num)
        et_duration.setText(data.time)
        tv_start_time_select.setText(data.startTimeFormat)
        tv_end_time_select.setText(data.endTimeTormat)
        // For allow == 1 only the label is set, and the duration row keeps whatever visibility the
        // layout gives it. Any other value also hides that row and line5.
        if (data.allow == 1) {
            tv_shikan.text = "是"
        } else {
            tv_shikan.text = "否"
            ll_duration.visibility = View.GONE
            line5.visibility = View.GONE
        }

        // startTime and endTime are multiplied by 1000 into milliseconds, e.g. 3600 becomes
        // 3,600,000 ms, which Date expects.
        val tmpStart = Date(data.startTime * 1000.toLong())
        val tmpEnd = Date(data.endTime * 1000.toLong())
        mStartCalendar = Calendar.getInstance()
        mStartCalendar?.time = tmpStart
        mEndCalendar = Calendar.getInstance()
        mEndCalendar?.time = tmpEnd
        mStartTime = data.startTimeFormat!!
        mEndTime = data.endTimeTormat!!
        mEgan = data.num!!
        mTime = data.time!!
        mAllow = data.allow.toString()
    }

    /**
     * Formats with the default locale and a 24-hour clock including seconds. The same text is
     * shown in the view and sent to the server.
     */
    private fun getTime(date: Date): String { //可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(date)
    }

    /**
     * Defaults to true and is replaced in initView by the paySetEditable extra.
     */
    private var mPaySetEditable: Boolean =true
    /**
     * Holds "1" or "2" and is sent as is_allow. It starts at "1" until the dialog or updateInfo
     * changes it.
     */
    internal var mAllow: String = "1"
    internal lateinit var tv_shikan: TextView
    private lateinit var ll_shikan: LinearLayout
    private lateinit var et_duration: EditText
    internal lateinit var ll_duration: LinearLayout
    internal lateinit var line5: View


}
