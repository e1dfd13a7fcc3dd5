/*
 * Fetches banner entries from the server, caches them and hands back the ones that are currently
 * showable. requestBanners posts to the banner endpoint; on success cacheBanners starts an image
 * fetch for each entry's image URL and, on a background task, stores the whole list as JSON in
 * shared preferences. getCachedBanners later reads that JSON back and filters it, so the
 * preference key is the only state shared between the two paths and a request must succeed before
 * any banners are returned.
 */
package com.cytatro.inews.home.me.banner;

import android.graphics.Bitmap;

import bolts.Task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.ListUtils;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.common.utils.SPUtils;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.fresco.FrescoUtlis;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.home.me.banner.model.BannerRequest;
import com.cytatro.inews.home.me.banner.model.BannerResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BannerManager {
    public static final String TAG = LogTag.BANNER.getTag();

    /**
     * Each call builds a new instance; the class keeps no fields, so instances are
     * interchangeable.
     */
    public static BannerManager getInstance() {
        return new BannerManager();
    }

    private BannerManager() {
    }

    /**
     * Returns at once without data; results reach the UI only through getCachedBanners after the
     * callback has saved them.
     */
    public void requestBanners() {
        LogUtil.debug(TAG, "start request banner");
        TypeToken<List<BannerResponse>> token = new TypeToken<List<BannerResponse>>() {
        };
        NetManager.getInstance()
                .post("/yuedutask/banner", BannerRequest.emptyInstance, token,
                        null, new DefaultNetCallback<List<BannerResponse>>() {
                            @Override
                            public void onSuccess(String url, List<BannerResponse> datas, String desc) {
                                cacheBanners(datas);
                            }

                            @Override
                            public void onError(String url, int code, String desc) {
                                super.onError(url, code, desc);
                                LogUtil.error(TAG, "request banner failed：" + code + "，" + desc);
                            }
                        });
    }

    /**
     * An empty or null list returns early, so a previous cache is kept rather than overwritten
     * with nothing.
     */
    private void cacheBanners(final List<BannerResponse> datas) {
        if (ListUtils.isEmpty(datas)) {
            LogUtil.debug(TAG, "request banner success ，but datas is empty");
            return;
        }
        // The fetch callbacks only log, and the save below does not wait for these fetches to
        // finish.
        for (BannerResponse data : datas) {
            final String imageUrl = data.bannerImageUrl;
            LogUtil.debug(TAG, "request banner success ，start download image：" + imageUrl);
            FrescoUtlis.fetchBitmap(RunningContext.getContext(), imageUrl, new FrescoUtlis.ImageCallback() {
                @Override
                public void onSuccess(String imageUrl, Bitmap bitmap) {
                    LogUtil.debug(TAG, "request banner ，download image success：" + imageUrl);
                }

                @Override
                public void onFailure(String imageUrl, String e) {
                    LogUtil.error(TAG, "request banner ，download image failed：" + imageUrl + "，failed：" + e);
                }
            });
        }

        // The JSON write runs off the calling thread; datas is captured by the closure, so callers
        // should not change the list afterwards.
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Gson gson = new Gson();
                TypeToken<List<BannerResponse>> typeToken = new TypeToken<List<BannerResponse>>() {
                };
                Type type = typeToken.getType();
                String banners = gson.toJson(datas, type);
                SPUtils.putValue("key_home_tab_me_banner", banners);
                LogUtil.debug(TAG, "request banner ， save to sp：" + banners);
                return null;
            }
        });

    }

    /**
     * Never returns null: a blank preference, an empty parse result or no qualifying entries each
     * yield an empty list.
     */
    public List<BannerResponse> getCachedBanners() {
        List<BannerResponse> banners = new ArrayList<>();
        String banner = (String) SPUtils.getValue("key_home_tab_me_banner", "");
        if (StringUtils.isEmpty(banner)) {
            LogUtil.debug(TAG, "getBanner failed ，json is blank");
            return banners;
        }
        Gson gson = new Gson();
        banners = gson.fromJson(banner, new TypeToken<List<BannerResponse>>() {
        }.getType());

        if (ListUtils.isEmpty(banners)) {
            LogUtil.debug(TAG, "getBanner failed ，gson to List failed：" + banner);
            return new ArrayList<>();
        }
        List<BannerResponse> results = new ArrayList<BannerResponse>();

        for (BannerResponse data : banners) {
            boolean isClose = data.isClose;
            String bannerImageUrl = data.bannerImageUrl;
            String bannerUrl = data.bannerUrl;
            // Stored times are multiplied by 1000, so they are treated as seconds; a startTime of
            // 1500 becomes 1,500,000 ms.
            long startTime = data.startTime * 1000;
            long endTime = data.endTime * 1000;
            long currentTimeMillis = System.currentTimeMillis();

            // Both ends of the window are inclusive: an entry is kept when currentTimeMillis
            // equals startTime or endTime. An entry with endTime 0 is always dropped, since the
            // current time is greater than 0 ms.
            if (isClose
                    || !StringUtils.isNotBlank(bannerUrl)
                    || !StringUtils.isNotBlank(bannerImageUrl)
                    || currentTimeMillis < startTime || currentTimeMillis > endTime) {//如果banner是否关闭！，或者banner地址有问题，或者banner图片有问题，或者不在时间段之内
                continue;
            }
            results.add(data);
        }

        return results;
    }

}
