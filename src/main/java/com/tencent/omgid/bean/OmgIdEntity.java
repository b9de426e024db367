/*
 * Models one stored identifier record and converts it to and from JSON. parse reads a JSON string
 * into an OmgIdItem, and it fills ra, tm and type only when an id is present. encode and toString
 * write the four fields back under the same keys, so text from toString can be read again by
 * parse. Validity comes from OmgHelper.isMidValid on the id and type, and compairTo builds on that
 * check to rank two records by validity, id equality and timestamp. The outer class adds only a
 * public appId field and the two type constants that choose which record a storage slot holds.
 */
package com.tencent.omgid.bean;

import com.tencent.omgid.utils.OmgHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OMGID数据结构定义
 */
public class OmgIdEntity {

    /**
     * 类型
     */
    public static final int TAG_TYPE_OMGID = 0;
    /**
     * These two values are passed as idType to the storage classes, which use them to keep the two
     * kinds of record under separate keys.
     */
    public static final int TAG_TYPE_OTHERID = 1;

    /**
     * A plain mutable record with public fields, so parse can fill it directly.
     */
    public static class OmgIdItem {
        /*
         * 平台分配的ID
         */
        public String id;

        /*
         * 随机准入数
         */
        public int ra;

        /*
         * 生成时间戳
         */
        public long tm = 0l;

        /*
         * ID类型 0:omgid, 1:otherid
         */
        public int type;

        /*
         * json对应的字段
         */
        public final static String TAG_OMGID = "id";
        public final static String TAG_RA = "ra";
        public final static String TAG_TM = "tm";
        public final static String TAG_TYPE = "type";

        /**
         * Leaves id null, ra and tm 0, and type 0, which equals TAG_TYPE_OMGID. parse relies on
         * these defaults for keys that are missing.
         */
        public OmgIdItem() {
            ;
        }

        public OmgIdItem(String id, int ra, long tm, int type) {
            this.id = id;
            this.ra = ra;
            this.tm = tm;
            this.type = type;
        }

        /**
         * 获取omgid
         * 
         * @return
         */
        public String getId() {
            return id;
        }

        /**
         * 获取ra
         * 
         * @return
         */
        public int getRa() {
            return ra;
        }

        /**
         * 获取生成/刷新时间
         * 
         * @return
         */
        public long getTm() {
            return tm;
        }

        /**
         * 获取OMGID的类型
         * 
         * @return
         */
        public int getType() {
            return type;
        }

        /**
         * 检测omgid是否合法
         * 
         * @return
         */
        public boolean isMidValid() {
            // A record with a null id, as left by the no-argument constructor, is judged here by
            // OmgHelper together with its type.
            return OmgHelper.isMidValid(id, type, true);
        }

        /**
         * 解析字符串
         * 
         * @param json
         * @return
         */
        public static OmgIdItem parse(String json) {
            // Stays null unless the JSON holds a non-null id, so an empty string, bad JSON or a
            // record without an id all give null.
            OmgIdItem item = null;
            if (OmgHelper.isStringValid(json)) {
                try {
                    JSONObject tmp = new JSONObject(json);
                    // isNull is true both for an absent key and an explicit JSON null, so either
                    // case skips the id and every later key.
                    if (!tmp.isNull(TAG_OMGID)) {
                        item = new OmgIdItem();
                        item.id = tmp.getString(TAG_OMGID);
                    }

                    // The item != null guards skip ra, tm and type once the id was missing.
                    if (item != null && !tmp.isNull(TAG_RA)) {
                        item.ra = tmp.getInt(TAG_RA);
                    }

                    if (item != null && !tmp.isNull(TAG_TM)) {
                        item.tm = tmp.getLong(TAG_TM);
                    }

                    if (item != null && !tmp.isNull(TAG_TYPE)) {
                        item.type = tmp.getInt(TAG_TYPE);
                    }
                } catch (JSONException e) {
                    // If a later field fails to convert, the item already holds an id and is still
                    // returned. For example, {"id":"x","ra":"abc"} returns an item with id "x" and
                    // ra 0.
                    OmgHelper.logWarn("parse", e);
                }
            }

            return item;
        }

        /**
         * 比较
         * 
         * @param b
         * @return 0 两者都合法且id相同
         *         当前对象生成时间较早或当前对象不合法则返回负数
         *         其它返回正数
         */
        public int compairTo(OmgIdItem b) {
            // Worked cases: b null gives 1. Both valid with equal ids gives 0. Both valid with
            // different ids and this.tm 100 against b.tm 200 gives -1, while equal or later tm
            // gives 1. This invalid gives -1 whatever b is. This valid and b invalid gives 1.
            int ret = 1;
            if (b != null) {
                if (isMidValid() && b.isMidValid()) {
                    if (id.equals(b.id)) {
                        ret = 0;
                    } else if (tm < b.tm) {
                        ret = -1;
                    }
                } else if (!isMidValid()) {
                    ret = -1;
                }
            }

            return ret;
        }

        @Override
        public String toString() {
            // The JSON text uses the same keys parse reads, so toString output can be parsed back.
            return encode().toString();
        }

        /**
         * 打包成jsonobject
         * 
         * @return
         */
        JSONObject encode() {
            // Package-private helper for toString. A JSONException is logged, and the object is
            // returned with whatever fields were already put.
            JSONObject jsonObject = new JSONObject();
            try {
                OmgHelper.jsonPut(jsonObject, TAG_OMGID, id); // 将omgid 打包入json字符串

                OmgHelper.jsonPutInt(jsonObject, TAG_RA, ra); // 将ra 打包入json字符串

                OmgHelper.jsonPutLong(jsonObject, TAG_TM, tm); // 将tm 打包入json字符串

                OmgHelper.jsonPutInt(jsonObject, TAG_TYPE, type); // 将type
                                                                  // 打包入json字符串
            } catch (JSONException e) {
                OmgHelper.logWarn("encode", e);
            }
            return jsonObject;
        }
    }

    /**
     * 业务标识
     */
    public String appId;

}
