package com.tencent.tv.qie.redpacket.bean;

import java.io.Serializable;

/**
 * Answer of v1/user_packs/send; the sender only needs to know it succeeded.
 */
public class SendHongbaoBean implements Serializable {
}
