package tv.douyu.model.bean;

import com.tencent.tv.qie.search.bean.SearchListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果里的一组（房间或主播）
 */
public class SearchChildBean implements Serializable {

    private List<SearchListBean> list;

    public List<SearchListBean> getList() {
        return list;
    }

    public void setList(List<SearchListBean> list) {
        this.list = list;
    }
}
