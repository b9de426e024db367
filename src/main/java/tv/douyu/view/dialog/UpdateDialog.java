/*
 * Dialog that shows a version and update notes, with an update button and a cancel icon. The
 * constructor sets the content view and finds the views at once, so setVersion, setContent and
 * setForceUpdate can run before show. onCreate runs when the dialog is first shown; it attaches
 * the shared click listener and makes the window wrap its content. An update click logs an event,
 * dismisses, then runs the update callback followed by the close callback. A cancel click logs
 * another event, stores the current time in preferences, dismisses and runs only the close
 * callback.
 */
package tv.douyu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.Date;

import tv.douyu.base.R;

/**
 * Description : 版本更新
 */

public class UpdateDialog extends Dialog{

    private TextView versionTxt;
    private TextView contentTxt;
    private TextView updateBtn;
    private AppCompatImageView cancelBtn;
    private EventCallBack eventCallBack;
    private CloseCallBack closeCallBack;
    private Context context;

    public UpdateDialog(Context context) {
        this(context, R.style.error_dialog);
        this.context = context;
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    /**更新回调接口*/
    public interface EventCallBack{
        void update();
    }

    /**关闭回调接口*/
    public interface CloseCallBack{
        void next();
    }

    public void setEventCallBack(EventCallBack callBack){
        this.eventCallBack = callBack;
    }

    public void setClossCallBack(CloseCallBack callBack){
        this.closeCallBack = callBack;
    }

    /**设置版本号*/
    public void setVersion(String version){
        versionTxt.setText(version);
    }

    /**设置内容*/
    public void setContent(String content){
        // Each img tag's src must be a decimal drawable resource id; any other value makes
        // parseInt throw NumberFormatException while the HTML is parsed.
        contentTxt.setText(Html.fromHtml(content, new Html.ImageGetter() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public Drawable getDrawable(String resId) {

                int id = Integer.parseInt(resId);  //resId保存的是图片的id
                // The two-argument getDrawable needs API 21, which the RequiresApi annotation
                // marks.
                Drawable d= context.getResources().getDrawable(id,null);//获取图片
                // Without bounds the drawable has a zero-size rectangle and the image draws
                // nothing; intrinsic bounds show it at its natural size.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        }, null));
    }

    /**设置内容*/
    public void setContent(SpannableStringBuilder stringBuilder){
        contentTxt.setText(stringBuilder);
    }

    /**设置强制升级*/
    public void setForceUpdate(){
        // Hiding the cancel icon leaves the update button as the only control in this class that
        // dismisses the dialog and runs the callbacks.
        cancelBtn.setVisibility(View.GONE);
        updateBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OnClickListener listener = new OnClickListener();
        updateBtn.setOnClickListener(listener);
        cancelBtn.setOnClickListener(listener);
        // The size is set after super.onCreate, so wrap-content replaces whatever window size the
        // theme gave.
        this.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        Window window = getWindow();
        window.setContentView(com.tencent.tv.qie.R.layout.new_updata_dialog);
        versionTxt = (TextView) window.findViewById(com.tencent.tv.qie.R.id.version_txt);
        contentTxt = (TextView) window.findViewById(com.tencent.tv.qie.R.id.content_txt);
        contentTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
        updateBtn = (TextView) window.findViewById(com.tencent.tv.qie.R.id.update_btn);
        cancelBtn = (AppCompatImageView)window.findViewById(com.tencent.tv.qie.R.id.cancel_btn);
    }

    private class OnClickListener implements View.OnClickListener{

        /**点击事件*/
        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case com.tencent.tv.qie.R.id.update_btn:
                    MobclickAgent.onEvent(context, "home_click_update_update");
                    // Dismiss runs before the callbacks, so they run with the dialog already
                    // closed; when both are set, update always comes before next.
                    dismiss();
                    if(eventCallBack!=null){
                        eventCallBack.update();
                    }
                    if(closeCallBack!=null){
                        closeCallBack.next();
                    }

                    break;
                case com.tencent.tv.qie.R.id.cancel_btn:
                    MobclickAgent.onEvent(context, "home_click_update_lateron");
                    // The time is saved before dismissing, so the close callback that follows can
                    // already read it.
                    saveUpdateDate();
                    dismiss();
                    if(closeCallBack!=null){
                        closeCallBack.next();
                    }
                    break;
            }
        }
    }

    /**保存更新日期*/
    private void saveUpdateDate(){
        SharedPreferences preferences = context.getSharedPreferences("updateDateS", Context.MODE_PRIVATE);
        Date date = new Date();
        // Milliseconds since the epoch are stored as a decimal string under updateDateKey. commit
        // writes on the calling thread and overwrites any earlier value.
        preferences.edit().putString("updateDateKey",date.getTime()+"").commit();
    }
}
