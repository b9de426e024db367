/*
 * Sign task that either opens a sign verification dialog or asks the server for sign status and
 * shows the reply in a dialog. doTask sends a bean whose text equals "签到" to the verification
 * fragment and other beans with times 0 to perform. perform keeps one request in flight at a time,
 * and its callbacks post the text to a Handler that shows the reused dialog. The Handler is
 * created in the constructor, so the task must be built on a thread with a Looper, normally the
 * main thread.
 */
package tv.douyu.control.manager.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.misc.util.DateUtils;
import tv.douyu.misc.util.DeviceUtils;
import tv.douyu.misc.util.RandomGUID;
import tv.douyu.misc.util.ToastUtils;
import tv.douyu.model.bean.SignResponseBean;
import tv.douyu.model.bean.TaskBean;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.fragment.dialog.SignVerificationFragment;

public class SignTask extends CommonTask {

    /**
     * Marks handler messages that carry dialog text; handleMessage ignores any other code.
     */
    private final int msgWhat = 0x00011123;
    private MyAlertDialog dialog;
    private Handler handler;
    /**
     * True while a status request is in flight. Both callbacks clear it, so a second perform
     * during a request sends nothing.
     */
    private boolean requesting;

    public SignTask(Activity activity, TaskBean bean) {
        super(activity, bean);
        dialog = new MyAlertDialog(activity);
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case msgWhat:

                        dialog.setNegativeBtn("确定");
                        dialog.setMessage(msg.obj.toString());
                        dialog.show();

                        break;

                    default:
                        break;
                }
            }

        };
    }

    @Override
    public void doTask() {
        if (bean.times == 0) {
            if ("签到".equals(bean.text)) {
                showSignVerification();
            } else {
                perform();
            }
        } else {
            if (bean.reward_times > 0) {
                showVerification();
            } else {
                showClaimedDialog();
            }
        }
    }

    private void showSignVerification() {
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            new ToastUtils(activity).toast("网络未连接");
        } else {
            SignVerificationFragment fragment = new SignVerificationFragment();
            // The fragment gets an MD5-based device id. Both casts throw unless the activity is a
            // FragmentActivity that implements SignCallBack.
            fragment.setKeyMD5(DeviceUtils.getMD5UUID(activity));
            fragment.setSignCallBack((SignVerificationFragment.SignCallBack) activity);
            fragment.show(((FragmentActivity) activity).getSupportFragmentManager(),
                    "SignVerificationFragment");
        }
    }

    @Override
    protected void perform() {
        if (!requesting) {
            requesting = true;
            // Each request carries a freshly generated random GUID hash.
            APIHelper.getSingleton().obtainSignStatus(activity,
                    new RandomGUID().valueAfterMD5, getCheckSignCallback());
        }
    }

    public DefaultCallback getCheckSignCallback() {
        return new DefaultCallback<SignResponseBean>() {

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                requesting = false;
                Message msg = new Message();
                msg.what = msgWhat;
                msg.obj = "获取观看视频时间错误";
                // Sending through the handler shows the dialog on the handler's thread, whatever
                // thread this callback runs on.
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(SignResponseBean obj) {
                requesting = false;
                Message msg = new Message();
                msg.what = msgWhat;
                // DateUtils.getMinsStr formats online_time as the remaining watch time given in
                // the tip.
                String tip = String.format("您还需要持续观看视频%s,可领取150鱼丸奖励",
                        DateUtils.getMinsStr(obj.online_time));
                msg.obj = tip;
                handler.sendMessage(msg);
            }
        };
    }

}
