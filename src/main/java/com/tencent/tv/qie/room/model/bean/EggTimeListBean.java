/*
 * Serializable wrapper whose data field holds a list of EggLevelBean entries.
 */
package com.tencent.tv.qie.room.model.bean;

import java.io.Serializable;
import java.util.List;

public class EggTimeListBean implements Serializable {

    public List<EggLevelBean> data;
}
