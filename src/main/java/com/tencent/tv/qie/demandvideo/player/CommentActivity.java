/*
 * Shows the list of comments passed in the "comments" intent extra. onCreate calls setContentView.
 * initView then builds a WCommentAdapter over the list and attaches it, with a vertical layout and
 * a divider, to the comment_list RecyclerView.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.demandvideo.R;

import java.util.List;

import tv.douyu.misc.search.DividerItemDecoration;

public class CommentActivity extends SoraActivity {
    RecyclerView commentList;
    private WCommentAdapter adapter;
    private List<CommentBean> datas;

    @Override
    public void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void initView() {
        // The "comments" extra must be present and must hold a List of CommentBean. Without it,
        // datas is null and the next line throws.
        datas = (List<CommentBean>) getIntent().getSerializableExtra("comments");
        datas.toString();
        adapter = new WCommentAdapter(this);
        adapter.setDatas(datas);
        // The base runs this hook inside setContentView: look the list up here, before it is used.
        commentList = (RecyclerView) findViewById(R.id.comment_list);
        commentList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commentList.setAdapter(adapter);
        // The divider is added after the adapter is set, and its size and padding are set on it
        // before it is attached.
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), 1);
        divider.setDividerSize(0.7f);//设置分割线高度
        divider.setPaddingDistence(10);
        commentList.addItemDecoration(divider);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initLogic() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_comment);

    }


}
