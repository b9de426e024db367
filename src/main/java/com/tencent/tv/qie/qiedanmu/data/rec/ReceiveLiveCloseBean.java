package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

public class ReceiveLiveCloseBean implements Serializable{
        /**
         * Close notice; close_type defaults to 0, a normal close.
         */
        public int close_type; // 关播类型 0 正常值 1  异地登录顶下线 2  被举报后处理 3  频繁直播打标签 4  质检问题 5 调试状态 6 试驾
        public long time;
}
