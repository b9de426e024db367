/*
 * Hands out a distinct integer id for each Class through one shared lazily created instance. The
 * first request for a class takes the next counter value, and later requests return the stored
 * value. Removing one or all mappings means a removed class gets a new, higher id on its next
 * request, because the counter never goes back.
 */
package com.renrilix.xxhander;

import java.util.Hashtable;

/**
 * Handler的Id不能重复
 */
public class BaseHandlerFactoryId {
    private static BaseHandlerFactoryId instance;
    /**
     * Because nextFactoryId increments before it reads, the first id handed out is 9.
     */
    private int factoryIdCounter = 8;
    /**
     * 用哈希表来保存映射关系
     */
    private Hashtable<Class<?>, Integer> classIdMap = null;
    /**
     * 私有构造
     */
    private BaseHandlerFactoryId(){
        if (classIdMap == null){
            classIdMap = new Hashtable<>();
        }
    }

    /**
     * 单例模式
     */
    public synchronized static BaseHandlerFactoryId getBaseHandlerFactoryId(){
        if (instance==null){
            instance = new BaseHandlerFactoryId();
        }
        return instance;
    }

    /**
     * 工厂内部数据移除
     */
    public void removeKeyData(Class<?> putClass){
        // Only the mapping is dropped, and the counter keeps its value.
        classIdMap.remove(putClass);
    }

    /**
     * 工厂数据全部移除
     */
    public void removeAll(){
        classIdMap.clear();
        // The map is left empty, so getFactoryId and removeKeyData can still be used on this
        // instance afterwards.
    }

    /**
     * 获取唯一标识
     */
    public int getFactoryId(Class<?> putClass) {
        // This fast-path lookup runs outside any lock, so registerClass checks the map again
        // before it assigns an id.
        if (classIdMap.containsKey(putClass)){
            return classIdMap.get(putClass);
        }
        return registerClass(putClass);
    }

    /**
     * 注册单例 维护数据 保证不重复
     */
    private int registerClass(Class<?> putClass) {
        int factoryId;
        synchronized (this){
            // Two threads can both miss in getFactoryId. The one that enters second finds the
            // first one's id here and returns it, so a class never ends up with two ids.
            Integer existing = classIdMap.get(putClass);
            if (existing != null){
                return existing;
            }
            factoryId = nextFactoryId();
            synchronized (this){
                classIdMap.put(putClass, factoryId);
            }
        }
        return factoryId;
    }

    /**
     * 安全递增计数
     */
    private synchronized int nextFactoryId(){
        // Counter values already stored in the map are skipped. The recursive call advances the
        // field itself, so its return value is not needed and the final read picks up the advanced
        // value.
        if (classIdMap.containsValue(++factoryIdCounter)){
            nextFactoryId();
        }
        return factoryIdCounter;
    }
}
