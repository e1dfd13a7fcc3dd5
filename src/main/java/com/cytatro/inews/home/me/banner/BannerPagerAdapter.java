/*
 * Feeds a ViewPager with one BannerFragment per banner entry, passing each entry's title, link and
 * image URL into the fragment.
 */
package com.cytatro.inews.home.me.banner;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cytatro.common.utils.ListUtils;
import com.cytatro.inews.home.me.banner.model.BannerResponse;

import java.util.List;

public class BannerPagerAdapter extends FragmentPagerAdapter {
    /**
     * Stored as given, so changes to the caller's list show up here; the pager needs
     * notifyDataSetChanged to see them.
     */
    List<BannerResponse> banners;

    public BannerPagerAdapter(FragmentManager fm, List<BannerResponse> banners) {
        super(fm);
        this.banners = banners;
    }

    @Override
    public Fragment getItem(int position) {
        BannerResponse data = banners.get(position);
        return BannerFragment.newInstance(data.title, data.bannerUrl, data.bannerImageUrl);
    }

    @Override
    public int getCount() {
        return ListUtils.size(banners);
    }
}
