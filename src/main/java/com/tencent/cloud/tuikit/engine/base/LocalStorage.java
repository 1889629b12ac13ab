/*
 * Persists booleans, strings and 64-bit integers for native code in a private SharedPreferences
 * file, with every key namespaced by a fixed prefix. Each accessor treats a null key as absent:
 * getters return the default, isKeyExists returns false and writers do nothing. Writes use apply,
 * so the in-memory value changes at once and the disk write happens in the background.
 */
package com.tencent.cloud.tuikit.engine.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.liteav.base.ContextUtils;
import com.tencent.liteav.base.annotations.CalledByNative;
import com.tencent.liteav.base.annotations.JNINamespace;

@JNINamespace("tuikit::engine::basic")
public class LocalStorage {
    private static final String PREFERENCE_FILE_NAME = "tuikit_room_engine_settings";
    private final static String LOCAL_STORAGE_KEY_PREFIX = "__tuikit_room_engine__";

    private final SharedPreferences mPreferences;
    /**
     * Native handle passed at construction; destroy sets it to zero, and no other method here
     * reads it.
     */
    private       long              mNativeLocalStorage;

    @CalledByNative
    public LocalStorage(long pointer) {
        this.mPreferences = ContextUtils.getApplicationContext()
                                     .getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        this.mNativeLocalStorage = pointer;
    }

    @CalledByNative
    public void destroy() {
        this.mNativeLocalStorage = 0;
    }

    @CalledByNative
    public boolean	getBool(String key, boolean defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        // Key "mode", for example, is stored as "__tuikit_room_engine__mode", which keeps these
        // entries apart from unprefixed ones in the same file.
        String targetKey = LOCAL_STORAGE_KEY_PREFIX + key;
        // SharedPreferences throws ClassCastException if the value stored under this key is not a
        // boolean.
        return mPreferences.getBoolean(targetKey, defaultValue);
    }

    @CalledByNative
    public String getString(String key, String defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        String targetKey = LOCAL_STORAGE_KEY_PREFIX + key;
        return mPreferences.getString(targetKey, defaultValue);
    }

    @CalledByNative
    public long	getUInt64(String key, long defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        String targetKey = LOCAL_STORAGE_KEY_PREFIX + key;
        // As with getBool, a value of another type under this key makes SharedPreferences throw
        // ClassCastException.
        return mPreferences.getLong(targetKey, defaultValue);
    }

    @CalledByNative
    public boolean	isKeyExists(String key) {
        if (key == null) {
            return false;
        }
        String targetKey = LOCAL_STORAGE_KEY_PREFIX + key;
        return mPreferences.contains(targetKey);
    }

    @CalledByNative
    public void	removeKey(String key) {
        if (key == null) {
            return;
        }
        String targetKey = LOCAL_STORAGE_KEY_PREFIX + key;
        mPreferences.edit().remove(targetKey).apply();
    }

    @CalledByNative
    public void	setBool(String key, boolean value) {
        if (key == null) {
            return;
        }
        String targetKey = LOCAL_STORAGE_KEY_PREFIX + key;
        mPreferences.edit().putBoolean(targetKey, value).apply();
    }

    @CalledByNative
    public void	setString(String key, String value) {
        if (key == null) {
            return;
        }
        String targetKey = LOCAL_STORAGE_KEY_PREFIX + key;
        // A null value removes the key, because SharedPreferences treats putString with null like
        // remove.
        mPreferences.edit().putString(targetKey, value).apply();
    }

    @CalledByNative
    public void	setUInt64(String key, long value) {
        if (key == null) {
            return;
        }
        String targetKey = LOCAL_STORAGE_KEY_PREFIX + key;
        mPreferences.edit().putLong(targetKey, value).apply();
    }
}
