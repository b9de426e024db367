/*
 * Drives a PlayerAnchorPKWidget by hand for testing. onCreate inflates the layout and binds the
 * views through initViews. onPostCreate posts false on the screen-orientation event and then
 * attaches click handlers that call the widget's start, gift, result and end methods directly. The
 * gift button keeps running totals in left and right, so each tap sends larger scores. The views
 * must be bound before onPostCreate runs, because the handlers read the lateinit fields.
 */
package tv.douyu.giftpk

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.live.R

/**
 * 主播PK控件的调试页面，各字段为模拟的 socket 消息
 */
class PlayerAnchorPKUIDebugAcitivty : AppCompatActivity() {
    private lateinit var widget: PlayerAnchorPKWidget
    private lateinit var debugLayout:RelativeLayout
    private lateinit var showDialog:TextView
    private lateinit var start:TextView
    private lateinit var gift: TextView
    private lateinit var a_win:TextView
    private lateinit var b_win: TextView
    private lateinit var ping: TextView
    private lateinit var end: TextView
    val inviateMsg = "{\"micpk_type\":1,\"send_room\":1000000144,\"uid\":1000000966,\"rec_room\":1000000078,\"rec_uid\":1000000187,\"link_pk_id\":2351,\"nickname\":\"sponsor\",\"rec_nickname\":\"responder\",\"invalid_time\":30}"
    val handleMsg = "{\"micpk_type\":2,\"send_room\":1000000144,\"uid\":1000000966,\"rec_room\":1000000078,\"rec_uid\":1000000187,\"link_pk_id\":1000000966,\"micpk_res\":1,\"pk_status\":30,\"invalid_time\":20,\"win_uid\":0}"
    val startMsg = "{\"micpk_type\":3,\"send_room\":1000000144,\"uid\":1000000966,\"nickname\":\"sponsor\",\"rec_room\":1000000078,\"rec_uid\":1000000187,\"rec_nickname\":\"responder\",\"link_pk_id\":0,\"pk_sup_time\":360,\"pk_status\":1}\n"
    val giftMsg = "{\"micpk_type\":5,\"send_room\":1000000144,\"uid\":1000000966,\"nickname\":\"\",\"rec_room\":1000000078,\"rec_uid\":1000000187,\"rec_nickname\":\"\",\"link_pk_id\":2133,\"send_score\":0,\"rec_score\":0}\n"
    val endMsg = "{\"micpk_type\":4,\"send_room\":1000000144,\"uid\":1000000966,\"rec_room\":1000000078,\"rec_uid\":1000000187,\"link_pk_id\":2351,\"win_uid\":0,\"micpk_status\":0,\"send_score\":0,\"rec_score\":0,\"pk_end_time\":0}\n"
    val finish = "{\"micpk_type\":7,\"pk_status\":3}"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_anchor_pkuidebug_acitivty)
        initViews()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Posts false on the "event_change_player_screen_orientation" key each time the activity
        // finishes creating, so any observer of that key receives the value before a button can be
        // tapped.
        LiveEventBus.get<Boolean>("event_change_player_screen_orientation").post(false)
        start.setOnClickListener {
            widget.pkStart("", "", "60")
        }
        a_win.setOnClickListener {
            // The a_win, b_win and ping buttons pass 1, 2 and 3 as the first argument to
            // showPkResult, and each passes 300 as the second.
            widget.showPkResult(1, 300)
        }
        b_win.setOnClickListener {
            widget.showPkResult(2, 300)
        }
        ping.setOnClickListener {
            widget.showPkResult(3, 300)
        }
        end.setOnClickListener {
            widget.pkEnd()
        }
        gift.setOnClickListener {
            // Each tap adds 100 to left and 50 to right, so after three taps the widget receives
            // "300" and "150". The totals are never reset, not even by the end button.
            left += 100;
            right += 50
            widget.onReciviedGift(left.toString(), right.toString())
        }
        showDialog.setOnClickListener {

        }
    }
    /**
     * Running gift scores kept for the life of this activity instance, both starting at 0.
     */
    var left = 0
    var right = 0
    /**
     * Must run after setContentView, because findViewById only searches the layout that has
     * already been inflated.
     */
    private fun initViews() {
        widget = findViewById(R.id.widget)
        debugLayout = findViewById(R.id.mDebugLayout)
        showDialog = findViewById(R.id.showDialog)
        start = findViewById(R.id.start)
        gift = findViewById(R.id.gift)
        a_win = findViewById(R.id.a_win)
        b_win = findViewById(R.id.b_win)
        ping = findViewById(R.id.ping)
        end = findViewById(R.id.end)
    }

}
