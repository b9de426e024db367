/*
 * Holds two rank lists of RankListBean, list and list_all, each with plain accessors. Either list
 * is null until it is set.
 */
package tv.douyu.model.bean;

import com.evmeto.lib.xdanmuku.bean.RankListBean;

import java.io.Serializable;
import java.util.List;

public class RecorderRankBean implements Serializable {

    private List<RankListBean> list;
    private List<RankListBean> list_all;

    public List<RankListBean> getList() {
        return list;
    }

    public List<RankListBean> getList_all() {
        return list_all;
    }

    public void setList(List<RankListBean> list) {
        this.list = list;
    }

    public void setList_all(List<RankListBean> list_all) {
        this.list_all = list_all;
    }
}
