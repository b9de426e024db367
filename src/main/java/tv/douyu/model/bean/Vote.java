/*
 * Wraps a list of VoteShare entries; the list is null until set and the getter returns the same
 * list object without copying.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 投票结果与分享图
 */
public class Vote implements Serializable {

    private List<VoteShare> list;

    public List<VoteShare> getList() {
        return list;
    }

    public void setList(List<VoteShare> list) {
        this.list = list;
    }
}
