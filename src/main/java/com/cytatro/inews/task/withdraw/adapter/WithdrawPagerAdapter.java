/*
 * Supplies one withdrawal-history fragment per tab, pairing the list at each index of historyLists
 * with the title at the same index of titles.
 */
package com.cytatro.inews.task.withdraw.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cytatro.inews.task.withdraw.WithdrawHistoryFragment;
import com.cytatro.inews.task.withdraw.model.WithdrawHistoryResponse;

import java.util.List;

/**
 * 提现记录 ViewPager Adapter
 */

public final class WithdrawPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed in step with titles; it needs at least as many entries as titles has, or getItem
     * throws for the higher positions.
     */
    private List<List<WithdrawHistoryResponse.WithdrawHistoryData>> historyLists;
    private String[] titles;

    public WithdrawPagerAdapter(FragmentManager fm,
                                List<List<WithdrawHistoryResponse.WithdrawHistoryData>> historyLists,
                                String[] titles) {
        super(fm);
        this.historyLists = historyLists;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // each list is handed over once per page.
        return WithdrawHistoryFragment.newInstance(historyLists.get(position));
    }

    @Override
    public int getCount() {
        // The tab count comes from titles alone, so positions run from 0 to titles.length - 1.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
