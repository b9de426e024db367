/*
 * Keeps a HashMap of provider classes to providers, but put stores nothing: it discards both
 * arguments and returns null, so no provider is cached through it. Each Object-typed query first
 * checks the runtime type of its arguments. On a mismatch it returns false, null or the given
 * default. Otherwise it hands off to a typed overload that calls the HashMap method. size, values,
 * keySet and entrySet likewise route through the public getSize, getValues, getKeys and
 * getEntries.
 */
package com.tencent.tv.qie.util;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provider map that never caches: put ignores its arguments.
 */
public final class ARouterNoCacheMap extends HashMap<Class<Object>, IProvider> {
    /**
     * Returns null as though the key had no previous mapping; nothing is written, so a later get
     * for the same class finds no entry from this call.
     */
    @Nullable
    @Override
    public IProvider put(@NotNull Class<Object> key, @NotNull IProvider value) {
        return null;
    }

    @Override
    public final boolean containsKey(Object key){
        if (!(key instanceof Class)) {
            return false;
        }
        // The cast makes Java pick the more specific containsKey(Class<Object>) overload, so this
        // method does not call itself again; the cast is unchecked, so any Class passes.
        return containsKey((Class<Object>) key);
    }

    public boolean containsKey(Class<Object> key){
        return super.containsKey(key);
    }

    @Override
    public final boolean remove(Object key, Object value){
        if (!(key instanceof Class)) {
            return false;
        }
        if (!(value instanceof IProvider)) {
            return false;
        }
        return remove((Class<Object>) key, (IProvider) value);
    }

    public boolean remove(Class<Object> key, IProvider value){
        return super.remove(key, value);
    }

    @Override
    public final boolean containsValue(Object value){
        if (!(value instanceof IProvider)) {
            return false;
        }
        return containsValue((IProvider) value);
    }

    public boolean containsValue(IProvider value){
        return super.containsValue(value);
    }

    @Override
    public final IProvider get(Object key){
        // For example, get("name") returns null here because a String is not a Class, without
        // reaching the HashMap lookup.
        if (!(key instanceof Class)) {
            return null;
        }
        return get((Class<Object>) key);
    }

    public IProvider get(Class<Object> key){
        return super.get(key);
    }

    @Override
    public final IProvider getOrDefault(Object key, IProvider defaultValue){
        if (!(key instanceof Class)) {
            return defaultValue;
        }
        return getOrDefault((Class<Object>) key, defaultValue);
    }

    public IProvider getOrDefault(Class<Object> key, IProvider defaultValue){
        return super.getOrDefault(key, defaultValue);
    }


    @Override
    public final IProvider remove(@Nullable Object obj) {
        if (!(obj instanceof Class)) {
            return null;
        }
        return remove((Class<Object>) obj);
    }

    public IProvider remove(Class<Object> cls){
        return super.remove(cls);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final Collection<IProvider> values() {
        return getValues();
    }

    @Override
    public final Set<Class<Object>> keySet() {
        return getKeys();
    }

    @Override
    public final Set<Map.Entry<Class<Object>, IProvider>> entrySet() {
        return getEntries();

    }
    
    public int getSize() {
        return super.size();
    }

    public Set<Class<Object>> getKeys() {
        return super.keySet();
    }

    public Collection<IProvider> getValues() {
        return super.values();
    }

    public Set<Map.Entry<Class<Object>, IProvider>> getEntries() {
        return super.entrySet();
    }
}
