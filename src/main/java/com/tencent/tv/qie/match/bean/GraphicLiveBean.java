/*
 * Public-field holder for a load direction and its list of BaseMultiItem rows.
 */
package com.tencent.tv.qie.match.bean;

import java.io.Serializable;
import java.util.List;

import tv.douyu.control.adapter.home.reco.BaseMultiItem;

public class GraphicLiveBean implements Serializable {
    public String direction;
    public List<BaseMultiItem> itemList;
}
