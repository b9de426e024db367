// Stand-in for the OSET adapter glue to the GDT ad SDK (no registry serves either): builds the bid
// reports and writes them as JSON.
package com.kc.openset.advertisers.gdt;

import com.kc.openset.ad.base.bridge.WinAdData;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GDTInitAdapter {
    public static HashMap<String, Object> getBidSuccessExtraInfo(int price) {
        HashMap<String, Object> info = new HashMap<>();
        info.put("price", price);
        return info;
    }

    public static Map<String, Object> getBidFailExtraInfo(boolean isLoadFail, WinAdData winAdData) {
        Map<String, Object> info = new HashMap<>();
        info.put("isLoadFail", isLoadFail);
        return info;
    }

    public static String getBidSendInfo(Map<String, Object> info) {
        return new JSONObject(info).toString();
    }
}
