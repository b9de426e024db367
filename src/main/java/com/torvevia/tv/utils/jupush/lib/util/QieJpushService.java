/*
 * Empty subclass of the SDK's JCommonService that adds no behavior of its own.
 */
package com.torvevia.tv.utils.jupush.lib.util;

import cn.jpush.android.service.JCommonService;

public class QieJpushService extends JCommonService {
}
