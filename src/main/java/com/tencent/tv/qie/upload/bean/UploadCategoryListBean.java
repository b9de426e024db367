/*
 * Serializable holder of the upload category list and an upvod_limit_time value that may be null.
 */
package com.tencent.tv.qie.upload.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分区
 */
public class UploadCategoryListBean implements Serializable {

    public Long upvod_limit_time;
    public List<UploadCategoryBean> type_menu;

}
