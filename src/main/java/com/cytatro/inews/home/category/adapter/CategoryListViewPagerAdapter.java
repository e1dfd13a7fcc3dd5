/*
 * Feeds a ViewPager with prebuilt CategoryBaseListFragment pages and their tab titles, matched by
 * list position, so titles.get(i) labels fragments.get(i).
 */
package com.cytatro.inews.home.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cytatro.common.utils.ListUtils;
import com.cytatro.inews.home.list.CategoryBaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 资讯列表 viewPager adapter
 * </p>
 */

public final class CategoryListViewPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private ArrayList<CategoryBaseListFragment> fragments;

    public CategoryListViewPagerAdapter(FragmentManager fm,
                                        List<String> titles,
                                        ArrayList<CategoryBaseListFragment> categories) {
        super(fm);
        // Keeps the caller's list reference, not a copy, so later changes to that list show up in
        // getItem.
        this.fragments = categories;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The page count comes from titles, not fragments, so both lists must have the same length;
     * with three titles and two fragments, getItem(2) would go past the end of fragments.
     */
    @Override
    public int getCount() {
        return ListUtils.size(titles);
    }
}
