/*
 * Activity that shows the classify-guess layout when created. It keeps fields for a title and a
 * fragment manager and transaction. A private helper reads the "title" string extra from the
 * launching intent and hands it to the base class's title setter.
 */
package tv.douyu.guess.mvc.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseBackActivity;

public class ClassifyGuessActivity extends BaseBackActivity {
    private String title;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        setContentView(R.layout.activity_classify_guess);

    }

    /**
     * 加载标题
     */
    private void loadTitle() {
        title = getIntent().getStringExtra("title");
        setTxtTitle(title);
    }

    @Override
    protected void initView() {

    }

}
