/*
 * Stores, reads and removes single values in one private SharedPreferences file named after the
 * package. putValue picks the typed editor method from the runtime type of the value, and getValue
 * picks the typed getter from the runtime type of the default. Writes and removals go through a
 * nested helper that calls Editor.apply, found by reflection, and falls back to commit when the
 * lookup or the call fails. The file name is fixed when the class loads, so RunningContext must
 * hold a context before then.
 */
package com.cytatro.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SPUtils {

    private static final String prefsName;
    static {
        // For example, a package named com.example.app gives a preferences file named
        // com.example.app.sp.
        prefsName = RunningContext.getContext().getPackageName() + ".sp";
    }

    /**
     * A value of any other type is stored as its toString() text, so it can only be read back as a
     * String. A null value matches no instanceof test, reaches the else branch and throws
     * NullPointerException.
     */
    public static <T> void putValue(String key, T value) {
        SharedPreferences.Editor editor = RunningContext.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        SharedPreferencesCompat.applyEditor(editor);
    }

    /**
     * The default's type decides which getter runs, so getValue("n", 0) returns an Integer. A null
     * default, or one of an unlisted type such as Double, returns null without reading the file.
     */
    public static Object getValue(String key, Object defaultValue) {
        SharedPreferences sharedPreferences = RunningContext.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }

        return null;
    }

    public static void removeValue(String key) {
        SharedPreferences.Editor editor = RunningContext.getContext().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).edit();
        editor.remove(key);
        SharedPreferencesCompat.applyEditor(editor);
    }

    /**
     * Resolves Editor.apply once and keeps the Method in a static field, so later writes skip the
     * reflective lookup.
     */
    private static class SharedPreferencesCompat {
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException ignored) {
            }

            return null;
        }

        /**
         * apply writes to disk asynchronously. If the method was not found, or invoking it throws
         * one of the caught exceptions, commit writes synchronously instead.
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }

            editor.commit();
        }
    }
}
