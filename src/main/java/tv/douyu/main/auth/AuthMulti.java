package tv.douyu.main.auth;

import tv.douyu.control.adapter.home.reco.BaseMultiItem;

/**
 * Multi-type list item whose behaviour comes entirely from BaseMultiItem.
 */
public class AuthMulti<T> extends BaseMultiItem<T> {

    /**
     * 实例化多类型 Item
     *
     * @param itemType item 类型
     */
    public AuthMulti(int itemType, T data) {
        super(itemType, data);
    }
}
