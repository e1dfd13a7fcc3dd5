/*
 * Stores category lists on disk as JSON in one DiskLruCache shared by every instance. Entries are
 * keyed by applying a per-instance Key strategy to a Request. Lists are wrapped in a
 * CategoryListResponse before writing and unwrapped on read. If the cache cannot be opened, the
 * shared field stays null: writes then silently return and reads return null.
 */
package com.cytatro.inews.common.loader;

import android.text.TextUtils;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.inews.base.App;
import com.cytatro.inews.home.list.model.CategoryListModel;
import com.cytatro.inews.home.list.model.CategoryListResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NewsCache {
    private Key key;
    private static File cacheDir = new File(RunningContext.getContext().getCacheDir().getAbsolutePath() + File.separatorChar
            + "news");
    private static DiskLruCache diskLruCache;

    static {
        try {
            // App version 1, one value per entry, capped at 20 * 1024 * 1024 = 20,971,520 bytes in
            // the news folder under the app cache directory.
            diskLruCache = DiskLruCache.open(cacheDir, 1, 1, 20 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private NewsCache() {
    }

    public static NewsCache create(Key key) {
        NewsCache newsCache = new NewsCache();
        newsCache.key = key;
        return newsCache;
    }

    public String getCacheKey(Request request) {
        // Without a Key, Key.DEFAULT builds the cache key, so instances created with null still
        // work.
        return key != null ? key.generate(request) : Key.DEFAULT.generate(request);
    }

    public void setKey(Key key) {
        this.key = key;
    }

    public void putRaw(Request request, String json) throws IOException {
        if (diskLruCache == null) {
            return;
        }
        final String cacheKey = getCacheKey(request);
        DiskLruCache.Editor edit = null;
        try {
            edit = diskLruCache.edit(cacheKey);
            // edit returns null while the entry is already being edited, and the write is then
            // skipped without error.
            if (edit != null) {
                edit.set(0, json);
                edit.commit();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (edit != null) {
                // A failed write aborts the open edit so the entry is not left locked, and the
                // exception still reaches the caller.
                edit.abortUnlessCommitted();
            }
            throw e;
        }
    }

    public void putCategoryList(Request request, ArrayList<CategoryListModel> list) throws IOException {
        if (diskLruCache == null) {
            return;
        }
        // Null or empty lists are not stored, so an earlier cached list for the same request stays
        // in place.
        if (list == null || list.size() == 0) {
            return;
        }
        CategoryListResponse response = new CategoryListResponse();
        response.err = 0;
        response.data = list;
        response.data_length = list.size();
        putRaw(request, App.gson.toJson(response));
    }

    public List<CategoryListModel> getCategoryList(Request request) {
        if (diskLruCache == null) {
            return null;
        }
        final String cacheKey = getCacheKey(request);
        try {
            DiskLruCache.Value value = diskLruCache.get(cacheKey);
            // A missing entry, an empty value, a null parse result or an IOException all give
            // null, so callers must treat null as no cache.
            if (value == null) {
                return null;
            }
            String json = value.getString(0);
            if (TextUtils.isEmpty(json)) {
                return null;
            }

            CategoryListResponse response = App.gson.fromJson(json, CategoryListResponse.class);
            if (response != null) {
                return response.data;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
