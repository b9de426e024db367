/*
 * Displays a list of comment beans handed over in the launching intent's "comments" extra as a
 * plain vertical list. onCreate sets the layout and binds the list view. initView reads the extra,
 * gives it to a WCommentAdapter and attaches that adapter with dividers between rows. Nothing is
 * fetched or reloaded here.
 */
package tv.douyu.view.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;

import java.util.List;

import tv.douyu.control.adapter.WCommentAdapter;
import tv.douyu.misc.search.DividerItemDecoration;
import com.tencent.tv.qie.demandvideo.player.CommentBean;

public class CommentActivity extends SoraActivity {

    @BindView(R.id.comment_list)
    PtrRecyclerView commentList;

    private List<CommentBean> comments;

    private WCommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {
        // The extra must be present and hold a list of CommentBean; the cast is unchecked, and the
        // log line below dereferences the result, so a missing extra fails there.
        comments = (List<CommentBean>) getIntent().getSerializableExtra("comments");
        Log.i("comment_info", comments.toString());

        adapter = new WCommentAdapter(this);
        adapter.setDatas(comments);
        // Pull gestures are turned off because the list only shows the data passed in.
        commentList.setMode(PullToRefreshBase.Mode.DISABLED);
        commentList.setLayoutManager(new LinearLayoutManager(CommentActivity.this, LinearLayoutManager.VERTICAL, false));
        commentList.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), 1);//添加分割线
        divider.setDividerSize(0.7f);
        divider.setPaddingDistence(10);
        commentList.addItemDecoration(divider);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLogic() {

    }

}
