/*
 * Pairs an int count with a page of SearchListBean rows; count is stored as given, not derived
 * from list.size(), and nothing keeps the two in step.
 */
package tv.douyu.model.bean;

import com.tencent.tv.qie.search.bean.SearchListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果里的一组（房间或主播）
 */
public class SearchChildBean implements Serializable {

    private int count;
    private List<SearchListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<SearchListBean> getList() {
        return list;
    }

    public void setList(List<SearchListBean> list) {
        this.list = list;
    }
}
