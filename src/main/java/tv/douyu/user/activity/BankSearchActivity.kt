/*
 * Lets the user pick one bank entry from a server-supplied list by typing part of its name, and
 * hands the chosen entry back to the caller as the activity result. onCreate reads the bank,
 * province and city extras and creates two empty lists. initData asks the server for the matching
 * banks and stores them in allBanks. initView binds the adapter to filteredBanks and attaches two
 * input listeners that rebuild filteredBanks from allBanks in place. Because the adapter holds the
 * same list object, each rebuild only needs notifyDataSetChanged to show the new rows.
 */
package tv.douyu.user.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import tv.douyu.misc.util.DeviceUtils

import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.search.DividerItemDecoration
import tv.douyu.model.bean.BankName
import tv.douyu.user.adapter.BankSearchAdapter

class BankSearchActivity : SoraActivity() {

    private var bankName: String? = null // 银行名称
    private var province: String? = null // 省
    private var city: String? = null // 市
    private var allBanks: MutableList<BankName>? = null // 所有的银行
    private var filteredBanks: MutableList<BankName>? = null // 删选出来的银行
    /**
     * These three views are assigned in initViews, so reading them before initView runs throws an
     * uninitialized-property error.
     */
    lateinit var bankNameInput: EditText
    lateinit var bankListView: RecyclerView
    lateinit var emptyView: TextView
    private var bankAdapter: BankSearchAdapter? = null

    /***
     * 当前选择的银行
     */
    private var selectedBank: BankName? = null

    private var toastUtils: ToastUtils? = null

    private fun initViews() {
        bankNameInput = findViewById(R.id.et_bank_name) as EditText
        bankListView = findViewById(R.id.list_bank) as RecyclerView
        emptyView = findViewById(R.id.tv_empty) as TextView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If any of these extras is missing, initData sends no request and allBanks stays empty,
        // so every search finds nothing.
        bankName = intent.getStringExtra("bank")
        province = intent.getStringExtra("province")
        city = intent.getStringExtra("city")
        allBanks = ArrayList()
        filteredBanks = ArrayList()
        toastUtils = ToastUtils.getInstance()
        setContentView(R.layout.activity_bank_search)
    }

    override fun initData() {
        // Sends nothing unless all three values are present and non-empty.
        if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            return
        }

        QieNetClient.getIns()
                .putToken()
                .put("bank", bankName)
                .put("province",province)
                .put("city",city)
                .POST("app_api/v4/getBankInfoNamelist", object : QieEasyListener<MutableList<BankName>>(this){
                    override fun onQieSuccess(result: QieResult<MutableList<BankName>>) {
                        // Empties the previous list before swapping in the response list, so a
                        // stale reference held elsewhere does not keep old banks.
                        allBanks!!.clear()
                        allBanks = result.data
                    }
                })
    }

    override fun initView() {
        initViews()
        bankAdapter = BankSearchAdapter(this)
        bankListView.adapter = bankAdapter
        // The adapter keeps this exact list, and later filters clear and refill it rather than
        // replace it.
        bankAdapter?.setData(filteredBanks)
        bankListView.layoutManager = LinearLayoutManager(this)
        bankListView.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        // Position indexes filteredBanks, the list the adapter is currently showing.
        bankAdapter?.setOnItemClickListener { view, position ->
            selectedBank = filteredBanks!![position]
            // Setting the text fires afterTextChanged, but the text now equals selectedBank.text,
            // so the watcher keeps the selection and skips refiltering.
            bankNameInput.setText(selectedBank!!.text)
            if (selectedBank != null) {
                // The picked bank goes back under the key "bank" with RESULT_OK, and the screen
                // closes.
                val intent = Intent().putExtra("bank", selectedBank)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        bankNameInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search key is consumed and returns true. Other actions return false, so
                // the default editor handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val searchString = bankNameInput!!.text.toString()
                    DeviceUtils.hideKeyboard(activity)
                    // An empty query only hides the keyboard. The current list and selection stay
                    // as they are.
                    if (!TextUtils.isEmpty(searchString)) {
                        filteredBanks!!.clear()
                        for (bankName in allBanks!!) {
                            // Matching is a case-sensitive substring test on the untrimmed query.
                            // For example, "A" matches "ABC" but not "abc".
                            if (bankName.text!!.contains(searchString)) {
                                filteredBanks!!.add(bankName)
                            }
                        }
                        bankAdapter?.setData(filteredBanks)
                        bankAdapter?.notifyDataSetChanged()
                        if (filteredBanks!!.size == 0) {
                            // Only a search from the keyboard shows a toast on no match. Live
                            // filtering as the user types just swaps in the empty view.
                            toastUtils!!.toast(getString(R.string.recorder_toast_bank_error))
                            emptyView.visibility = View.VISIBLE
                            bankListView.visibility = View.GONE
                        } else if (filteredBanks!!.size > 0) {
                            emptyView.visibility = View.GONE
                            bankListView.visibility = View.VISIBLE
                        }
                    }
                    return true
                }
                return false
            }
        })

        bankNameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Runs after every edit. Any text that differs, after trimming, from the selected
                // bank's name drops the selection and refilters.
                if (s.toString().trim() != selectedBank?.text) {
                    selectedBank = null
                    var searchString = bankNameInput!!.text.toString()
                    // Trimmed, so an input of only spaces becomes "", which every name contains.
                    // Clearing the box therefore lists all banks.
                    searchString = searchString.trim()
                    filteredBanks!!.clear()
                    for (bankName in allBanks!!) {
                        if (bankName.text!!.contains(searchString)) {
                            filteredBanks!!.add(bankName)
                        }
                    }
                    bankAdapter?.setData(filteredBanks)
                    bankAdapter?.notifyDataSetChanged()
                    if (filteredBanks!!.size == 0) {
                        emptyView.visibility = View.VISIBLE
                        bankListView.visibility = View.GONE
                    } else if (filteredBanks!!.size > 0) {
                        emptyView.visibility = View.GONE
                        bankListView.visibility = View.VISIBLE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }
}
