/*
 * Shows the list of blocked keywords and lets the user add new ones or remove existing ones. Every
 * change goes through RecorderViewModel: the activity calls getBlockWordList, addBlockWord or
 * deleteBlockWord, then reacts to the matching LiveData in the on…Result callbacks. Both a
 * successful add and a successful delete trigger a fresh fetch of the list, which then replaces
 * the adapter data. The adapter's data is also the source used to check for duplicates before an
 * add request is sent.
 */
package com.tencent.tv.qie.live.info.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.info.RecorderViewModel
import com.tencent.tv.qie.live.info.bean.BlockWordBean
import com.tencent.tv.qie.live.info.dialog.RecorderBlockWordAddDialog
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.DefaultConfirmDialog
import tv.douyu.base.util.ToastUtil

/**
 * @Description 屏蔽关键词
 *
 */
class RecorderBlockWordActivity: SoraActivity() {

    /**
     * Nullable because it is only built in initView; calls that go through it with ?. do nothing
     * until then.
     */
    private var adapter: BlockWordAdapter? = null

    /**
     * Created on first access, which is the first fetch or the observer setup, and scoped to this
     * activity through ViewModelProviders.
     */
    private val mViewModel: RecorderViewModel by lazy {
        createViewModel(this)
    }

    /**
     * The rounded top and bottom item backgrounds depend on the adapter position compared with the
     * current data size.
     */
    class BlockWordAdapter(layoutId: Int , data: List<BlockWordBean>?) : BaseQuickAdapter<BlockWordBean, BaseViewHolder>(layoutId, data){
        override fun convert(helper: BaseViewHolder, item: BlockWordBean?) {
            if (item == null) return
            helper.apply {
                // The cases are checked in order, so with a single item, position 0 matches the
                // first case and only gets the start background.
                when(adapterPosition) {
                    //第一个
                    0 -> {
                        itemView.setBackgroundResource(R.drawable.recorder_shape_block_word_item_bg_start)
                    }
                    //最后一个
                    data.size -1 -> {
                        itemView.setBackgroundResource(R.drawable.recorder_shape_block_word_item_bg_end)
                    }
                    //中间的
                    else -> {
                        itemView.setBackgroundColor(Color.WHITE)
                    }
                }
                setText(R.id.tv_item_block_word_name,item.word)
                // Registers the close icon as a child click target, which is handled by the
                // activity's item child click listener to delete the word.
                addOnClickListener(R.id.iv_item_block_word_close)
            }
        }

    }

    private lateinit var tv_block_word_tips: TextView
    private lateinit var rv_block_word_list: RecyclerView
    private lateinit var btn_block_word_add: Button

    /**
     * Requests the list before the observers are attached; LiveData still delivers its latest
     * value when an observer starts, so the first result is not lost.
     */
    override fun initData() {
        //获取屏蔽词列表
        getBlockWordList()
        //绑定监听
        initViewModel()
    }

    override fun initView() {
        //初始化view
        initViews()
        //设置提示文字的颜色
        val spanString = SpannableStringBuilder(tv_block_word_tips.text.toString())
        val contentColor = ContextCompat.getColor(this,R.color.color_red_FF5655)
        // Colours only the characters from index 21 up to, but not including, index 23 of the tips
        // text.
        spanString.setSpan(
            ForegroundColorSpan(contentColor),
            21,
            23,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv_block_word_tips.text = spanString

        //初始化列表
        rv_block_word_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)

        // Starts with no data, so the empty layout set on the next line shows until the first
        // successful list response arrives.
        adapter = BlockWordAdapter(R.layout.layout_item_block_word, null)
          adapter?.setEmptyView(R.layout.layout_empty_block_word,rv_block_word_list)
         adapter?.bindToRecyclerView(rv_block_word_list)
        val divider = DividerItemDecoration(context,LinearLayoutManager.VERTICAL).apply {
            setDrawable( ContextCompat.getDrawable(context,R.drawable.recorder_shape_block_word_item_divider)!!)
        }
        rv_block_word_list.addItemDecoration(divider)

        // Deletes by word rather than by position, so the request names the keyword that was shown
        // in that row.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            (adapter.getItem(position) as BlockWordBean).apply {
                deleteBlockWord(word)
            }
        }

        btn_block_word_add.setOnClickListener {
            RecorderBlockWordAddDialog().apply {
                show(this@RecorderBlockWordActivity.supportFragmentManager,"RecorderBlockWordAddDialog")
                // On a duplicate the add dialog stays open and a confirmation dialog is shown on
                // top of it; otherwise the add dialog closes and the add request is sent.
                setOnConfirmClickListener {word ->
                    if (checkWordIsExist(word)) {
                        DefaultConfirmDialog.getInstance(
                            "屏蔽关键词已存在",
                            "",
                            "",
                            "确认",
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            0f,
                            119f
                        ).show(
                            this@RecorderBlockWordActivity.supportFragmentManager,
                            "RecorderBlockWordConfirmDialog"
                        )
                    } else {
                        dismiss()
                        addBlockWord(word)
                    }

                }
            }
        }
    }

    private fun initViewModel() {
        mViewModel.apply {
            // Each observer passes this activity into a handler that works on this same instance.
            blockWordListLiveData.observe(this@RecorderBlockWordActivity, Observer { onBlockWordListResult(this@RecorderBlockWordActivity, it) })
            blockWordAddResp.observe(this@RecorderBlockWordActivity, Observer { onAddBlockWordResult(this@RecorderBlockWordActivity, it) })
            blockWordDeleteResp.observe(this@RecorderBlockWordActivity, Observer { onDeleteBlockWordResult(this@RecorderBlockWordActivity, it) })
        }
    }

    private fun initViews() {
        tv_block_word_tips = findViewById(R.id.tv_block_word_tips)
        rv_block_word_list = findViewById(R.id.rv_block_word_list)
        btn_block_word_add = findViewById(R.id.btn_block_word_add)
    }

    private fun getBlockWordList() {
        mViewModel.getBlockWordList()
    }

    /**
     * 添加屏蔽词
     */
    private fun addBlockWord(word: String) {
        mViewModel.addBlockWord(word)
    }

    /**
     * 删除屏蔽词
     */
    private fun deleteBlockWord(word: String) {
        mViewModel.deleteBlockWord(word)
    }

    /**
     * 查看当前屏蔽词是否已经存在
     */
    private fun checkWordIsExist(word: String):Boolean {
        // Compares against the words currently held by the adapter with an exact, case-sensitive
        // match. It returns false when the adapter is not yet built or the list is empty. For
        // example, with words ["abc"], "abc" gives true and "ABC" gives false. It keeps scanning
        // after a match, but the result does not change.
        var isExist = false
        adapter?.data?.apply {
            if (isNotEmpty()) {
                forEach {
                    if (TextUtils.equals(it.word, word)) {
                        isExist = true
                    }
                }
            }
        }
        return isExist
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_block_word)
    }

    fun createViewModel(activity: RecorderBlockWordActivity): RecorderViewModel {
        return ViewModelProviders.of(activity).get(RecorderViewModel::class.java)
    }

    /**
     * Applies the response only when error is 0; on any other code the shown list stays as it was
     * and no message is shown.
     */
    fun onBlockWordListResult(activity: RecorderBlockWordActivity, resp: QieResult<*>) {
        if (resp.error == 0) {
            adapter?.setNewData(resp.data as MutableList<BlockWordBean>?)
        }
    }

    /**
     * On success the whole list is fetched again rather than adding the word to the adapter
     * locally; on failure the server message is shown and nothing is changed.
     */
    fun onAddBlockWordResult(activity: RecorderBlockWordActivity, resp: QieResult<*>) {
        if (resp.error == 0) {
            ToastUtil.getInstance().toast("添加成功")

            activity.getBlockWordList()
        } else {
            ToastUtil.getInstance().toast(resp.msg)
        }
    }

    /**
     * Works like the add handler: success reloads the full list, and failure shows the server
     * message while the list stays as it was.
     */
    fun onDeleteBlockWordResult(activity: RecorderBlockWordActivity, resp: QieResult<*>) {
        if (resp.error == 0) {
            ToastUtil.getInstance().toast("移除成功")

            activity.getBlockWordList()
        } else {
            ToastUtil.getInstance().toast(resp.msg)
        }
    }
}
