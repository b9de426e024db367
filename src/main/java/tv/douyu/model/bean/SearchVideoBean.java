/*
 * Same shape as SearchChildBean but typed to SearchVideoListBean rows; count defaults to 0 and
 * list to null when unset, and neither is checked against the other.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果中的视频分组：总数和本页视频
 */
public class SearchVideoBean implements Serializable {

    private int count;
    private List<SearchVideoListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<SearchVideoListBean> getList() {
        return list;
    }

    public void setList(List<SearchVideoListBean> list) {
        this.list = list;
    }
}
