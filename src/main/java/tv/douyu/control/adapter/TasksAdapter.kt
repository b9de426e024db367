/*
 * Shows a list of tasks, each with icon, progress title, description, reward and an action button
 * whose label and state follow the task's status. setDatas replaces the whole list and rebinds
 * every row. Pressing the button logs an analytics event and claims the reward, through a
 * TasksAwardDialog for daily tasks or a direct getEgg request otherwise. Either path sets the bean
 * to status 3 on success and rebinds all rows, so the row then shows as done.
 */
package tv.douyu.control.adapter

import android.content.Context
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.torvevia.task.TaskAwardInfoBean
import com.torvevia.task.TaskChildBean
import com.torvevia.task.TasksAwardDialog
import com.tencent.tv.qie.R
import com.umeng.analytics.MobclickAgent
import tv.douyu.base.BaseViewHolder
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultCallback

class TasksAdapter(val context: Context) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Chooses the claim path in the button handler; it is read at click time, so the host may set
     * it after binding.
     */
    var isDailyTask = false
    private val datas = ArrayList<TaskChildBean>()

    fun setDatas(list: List<TaskChildBean>) {
        if (!this.datas.isEmpty()) {
            this.datas.clear()
        }
        this.datas.addAll(list)
        notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_child_tasks, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = datas[position]
        holder.itemView?.findViewById<SimpleDraweeView>(R.id.iv_task_icon)?.setImageURI(bean.taskPic)
        // Progress follows in brackets: title "Watch", complete 1, total 3 gives "Watch(1/3)".
        holder.itemView?.findViewById<TextView>(R.id.tv_task_name)?.text =
                bean.taskTitle + "(" + bean.taskComplete + "/" + bean.taskTotal + ")"
        holder.itemView?.findViewById<TextView>(R.id.tv_task_info)?.text = bean.taskDesc
        holder.itemView?.findViewById<TextView>(R.id.tv_task_reward)?.text = bean.taskAward

        // Status 3 is done and 2 is ready to claim; any other value shows as not done. Only status
        // 2 leaves the button enabled, so in practice the click handler below fires only for
        // claimable rows.
        if (bean.taskStatus == 3) {
            holder.itemView?.findViewById<TextView>(R.id.tv_execute)?.text = "已完成"
            holder.itemView?.findViewById<TextView>(R.id.tv_execute)?.background = null
            holder.itemView?.findViewById<TextView>(R.id.tv_execute)?.setTextColor(context.resources.getColor(com.torvevia.task.R.color.text_color_grey))
            holder.itemView?.findViewById<TextView>(R.id.tv_execute)?.isEnabled = false
        } else if (bean.taskStatus == 2) {
            holder.itemView?.findViewById<TextView>(R.id.tv_execute)?.text = "领取"
            holder.itemView?.findViewById<TextView>(R.id.tv_execute)?.background =
                    context.resources.getDrawable(R.drawable.selector_oval_pink_bg)
            holder.itemView?.findViewById<TextView>(R.id.tv_execute)?.setTextColor(context.resources.getColor(R.color.white))
            holder.itemView?.findViewById<TextView>(R.id.tv_execute)?.isEnabled = true
        } else {
            holder.itemView?.findViewById<TextView>(R.id.tv_execute)?.text = "未完成"
            holder.itemView?.findViewById<TextView>(R.id.tv_execute)?.background = null
            holder.itemView?.findViewById<TextView>(R.id.tv_execute)?.setTextColor(context.resources.getColor(com.torvevia.task.R.color.text_color_grey))
            holder.itemView?.findViewById<TextView>(R.id.tv_execute)?.isEnabled = false
        }
        holder.itemView?.findViewById<TextView>(R.id.tv_execute)?.setOnClickListener {
            // bean.roomClick serves as the analytics event id and is logged before either claim
            // path.
            MobclickAgent.onEvent(context, bean.roomClick)
            if (isDailyTask) {
                // Daily rewards are claimed through the dialog with its bind option hidden; the
                // row changes only if the dialog reports the award gained.
                val dialog = TasksAwardDialog(context)
                dialog.showBind = false
                dialog.taskTitle = bean.taskTitle
                dialog.taskParams = bean.taskGainParam
                dialog.listener = object : TasksAwardDialog.OnAwardGainedListener {
                    override fun onAwardGained() {
                        // Marks the bean bound to this row; status 3 rebinds the row as
                        // done.
                        bean.taskStatus = 3
                        notifyDataSetChanged()
                    }
                }
                dialog.show()
            } else {
                receiveAward(position)
            }
        }
    }

    /**
     * Claims the reward for the row at position by sending its taskGainParam; success marks the
     * task done and rebinds all rows, while failure only shows a toast.
     */
    private fun receiveAward(position: Int) {
        val bean = datas[position]
        APIHelper.getSingleton().getEgg(this, bean.taskGainParam, object : DefaultCallback<TaskAwardInfoBean>() {

            override fun onSuccess(data: TaskAwardInfoBean?) {
                super.onSuccess(data)
                ToastUtils.getInstance().toast("领取成功")
                bean.taskStatus = 3
                notifyDataSetChanged()
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                // Error code "2" gets the bind-mobile hint; every other code, null included, gets
                // the generic failure message.
                if (errorCode == "2") {
                    ToastUtils.getInstance().toast(context.getString(R.string.dialog_bind_mobile_tip))
                } else {
                    ToastUtils.getInstance().toast(context.getString(R.string.award_edan_fail))
                }
            }

        })
    }

    /**
     * Diffs the given list, as the new list, against datas, as the old one, and dispatches the
     * resulting insert, remove and change notifications to this adapter.
     */
    private fun dispatchDiffUpdates(datas: List<TaskChildBean>) {
        DiffUtil.calculateDiff(DiffCallBack(datas, this.datas))
                .dispatchUpdatesTo(this)
    }

    private inner class DiffCallBack(val newDatas: List<TaskChildBean>, val oldDatas: List<TaskChildBean>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldDatas.size
        }

        override fun getNewListSize(): Int {
            return newDatas.size
        }

        /**
         * Any old row counts as the same item as any new row, so only areContentsTheSame decides
         * whether a matched row is marked changed.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldBean = oldDatas[oldItemPosition]
            val newBean = newDatas[newItemPosition]

            // Two rows count as unchanged whenever their taskGainParam strings are equal, both
            // null included, whatever their other fields.
            return TextUtils.equals(oldBean.taskGainParam, newBean.taskGainParam)
        }
    }
}
