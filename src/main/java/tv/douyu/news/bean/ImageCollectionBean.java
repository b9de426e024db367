/*
 * Wraps a list of ImgCommonBean images behind a getter and setter; the list is stored as given,
 * possibly null.
 */
package tv.douyu.news.bean;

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
