/*
 * Serializable category node for a picker, with id, name and a sub_cate list of child nodes of the
 * same type, so categories nest to any depth. The picker shows name.
 */
package com.tencent.tv.qie.room.common.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class SuperAdminCategory implements IPickerViewData, Serializable {
        public String id;
        public String name;
    public List<SuperAdminCategory> sub_cate;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
