/*
 * Shows the user's equipment for one room in a horizontal list and shares the current selection
 * with other screens over EventBus. onCreateView inflates the layout, and initFragment then reads
 * the room id, registers for events, builds the presenter and adapter, and requests the list.
 * Tapping an item toggles the adapter's selected pid and posts a HorEquipEvent with that
 * selection, or with null when nothing is selected. A HorEquipSendEvent or SendEquipEvent asks the
 * presenter to send an item. The presenter answers through the EquipView callbacks, which switch
 * between the list and the empty view and reset the selection when it is no longer valid.
 */
package tv.douyu.view.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.tv.qie.R
import com.trello.rxlifecycle2.components.support.RxFragment
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import tv.douyu.base.util.ToastUtils
import com.tencent.tv.qie.room.normal.bean.HorEquip
import com.tencent.tv.qie.room.common.bean.EquipBean
import com.tencent.tv.qie.room.normal.event.HorEquipEvent
import com.tencent.tv.qie.room.normal.event.HorEquipSendEvent
import tv.douyu.portraitlive.event.SendEquipEvent
import tv.douyu.portraitlive.presenter.EquipPresenter
import tv.douyu.portraitlive.ui.adapter.EquipBoardItemAdapter
import tv.douyu.portraitlive.view.EquipView

/**
 * 个人装备列表，横屏。
 */
class HorizontalEquipFragment : RxFragment(), EquipView {


    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: View
    private lateinit var adapter: EquipBoardItemAdapter
    private lateinit var presenter: EquipPresenter
    private lateinit var roomId: String
    private lateinit var views: ArrayList<View>
    private lateinit var toastUtils: ToastUtils

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.horizontal_recyclerview, container, false);
        recyclerView = view.findViewById(R.id.horizontal_list)
        emptyView = view.findViewById(com.torvevia.task.R.id.ll_no_data);
        initFragment();
        return view;
    }


    private fun initFragment() {
        // The "room_id" argument must be set; if it is missing, the !! throws while the view is
        // being created.
        roomId = arguments!!.getString("room_id")!!
        toastUtils = ToastUtils.getInstance()
        // initFragment runs on every onCreateView, but unregistering happens only in onDestroy, so
        // the fragment can still be registered when its view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        presenter = EquipPresenter(this, this);
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        adapter = EquipBoardItemAdapter(context);
        adapter.setPlayerMode(2);
        recyclerView.adapter = adapter;

        // The first fetch; the result comes back through updateEquipList, showEmptyView or
        // showError.
        presenter.getUserEquipInfo(roomId);

        views = arrayListOf()
        adapter.setOnEquipClickListener(object : EquipBoardItemAdapter.OnEquipClickListener {

            override fun onEquipClick(itemView: View, position: Int, equipBean: EquipBean) {
                // Items of type "1" only show a toast, and the selection stays as it was.
                if (TextUtils.equals("1", equipBean.info.type)) {
                    toastUtils.toast(getString(R.string.this_equip_can_not_send));
                    return;
                }
                // Tapping the selected item clears the selection, and tapping any other item
                // selects it. For example, with mPid "a", tapping "a" gives null and tapping "b"
                // gives "b".
                if (null != adapter.mPid) {
                    if (adapter.mPid == equipBean.pid) {
                        adapter.mPid = null;
                    } else {
                        adapter.mPid = equipBean.pid;
                    }
                } else {
                    adapter.mPid = equipBean.pid;
                }


                // All rows are redrawn so the highlight also disappears from the row that was
                // selected before.
                adapter.notifyDataSetChanged();
                views.add(itemView);

                // A null event tells listeners there is no selection. Otherwise HorEquip carries
                // the bean, its adapter position, its pid and the room so a listener can send it
                // later.
                if (adapter.mPid == null) {
                    EventBus.getDefault().post(HorEquipEvent(null));
                } else {
                    EventBus.getDefault().post(HorEquipEvent(HorEquip(equipBean, position, equipBean.pid, roomId)))
                }
            }
        })
    }


    //赠送礼物,确定消费 发送礼物
    fun onEventMainThread(event: HorEquipSendEvent) {
        // Sends only when the event carries a selection, and passes that item's list position to
        // the presenter.
        var horEquip = event.horEquip;
        if (null != horEquip)
            presenter.sendEquip(horEquip.pid, roomId, horEquip.position)
    }


    fun onEventMainThread(event: SendEquipEvent) {
        // This event carries only a pid, so -1 is passed as the position.
        presenter.sendEquip(event.pid, roomId,-1);
    }


    override fun showLoading() {
    }

    /**
     * An error is shown the same way as an empty list: the placeholder appears and the list is
     * hidden.
     */
    override fun showError(msg: String?) {
        Log.i("eauip_info", msg);
        emptyView.visibility = View.VISIBLE;
        recyclerView.visibility = View.GONE;
    }

    override fun showSendNoData() {
        // Clears the selection and tells listeners that nothing is selected.
        adapter.mPid = "";
        EventBus.getDefault().post(HorEquipEvent(null));
    }

    override fun updateEquipList(equipList: MutableList<EquipBean>?) {
        emptyView.visibility = View.GONE;
        recyclerView.visibility = View.VISIBLE;
        adapter.setDatas(equipList);
    }

    override fun showEmptyView() {
        emptyView.visibility = View.VISIBLE;
        recyclerView.visibility = View.GONE;
    }




    override fun sendEquipSuccess(equipList: List<EquipBean>, position: Int) {
        Log.i("equip_info", "sendEquipSuccess" + equipList);
        // The selection is kept only if its pid is still in the returned list. For example, if the
        // selected pid "a" is missing from the new list, mPid becomes "" and a null HorEquipEvent
        // is posted before the list is refreshed.
        var b = true;
        for (bean in equipList) {
            if (bean.pid.equals(adapter.mPid))
                b = false;
        }
        if (b) {
            adapter.mPid = ""
            EventBus.getDefault().post(HorEquipEvent(null));
        }
        adapter.setDatas(equipList);
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the page becomes visible, it records an analytics event and fetches the list
        // again.
        if (isVisibleToUser) {
            // may be called before the view and presenter are created
            if (::presenter.isInitialized) {
                MobclickAgent.onEvent(context,"player_bag_open")
                presenter.getUserEquipInfo(roomId);
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in initFragment, so events keep arriving between
        // onDestroyView and onDestroy.
        EventBus.getDefault().unregister(this);
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
