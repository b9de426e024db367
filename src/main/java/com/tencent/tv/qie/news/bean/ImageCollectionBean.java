/*
 * Wraps a list of ImgCommonBean images behind a getter and setter. The list is null until
 * setImgList is called, and no JSONField mapping is declared.
 */
package com.tencent.tv.qie.news.bean;

import com.tencent.tv.qie.room.common.bean.ImgCommonBean;

import java.io.Serializable;
import java.util.List;

public class ImageCollectionBean implements Serializable {
    private List<ImgCommonBean> mImgList;

    public List<ImgCommonBean> getImgList() {
        return mImgList;
    }

    public void setImgList(List<ImgCommonBean> imgList) {
        mImgList = imgList;
    }
}
