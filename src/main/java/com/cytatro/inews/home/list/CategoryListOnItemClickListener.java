/*
 * Routes taps on list rows to actions chosen by the type of the backing item: article models open
 * a web page, read-history rows open the fragment's history view, and anything else is only
 * logged. The adapter position is shifted by the header count before indexing the shared data
 * list, so setHeaderCount must match the rows placed above the data.
 */
package com.cytatro.inews.home.list;

import android.view.View;

import com.cytatro.common.log.LogUtil;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.home.LauncherWeb;
import com.cytatro.inews.home.list.model.CategoryListModel;
import com.cytatro.inews.home.list.model.CategoryListReadHistory;
import com.cytatro.inews.widget.RecyclerListView;

import java.util.List;

/**
 * 分类列表条目点击监听
 */
public class CategoryListOnItemClickListener implements RecyclerListView.OnItemClickListener {

    private static final String TAG = LogTag.CATEGORY.getTag();
    private final CategoryBaseListFragment mFragment;
    private int headerCount;
    private final List<Object> mData;

    public CategoryListOnItemClickListener(CategoryBaseListFragment fragment, List<Object> data) {
        mFragment = fragment;
        mData = data;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Converts an adapter position to a data index; with one header row, a tap at position 3
        // reads mData.get(2). headerCount stays 0 until it is set.
        int i = position - headerCount;

        // Negative indexes (taps on rows above the data) and indexes past the end of the list go
        // to the warning branch instead of throwing.
        if (mData != null && mData.size() > i && i >= 0) {
            Object o = mData.get(i);

            if (o instanceof CategoryListModel) {
                LauncherWeb.launchWebFromList(mFragment.getContext(), (CategoryListModel) o);
            } else if (o instanceof CategoryListReadHistory) {
                mFragment.openReadHistory("1");
            } else {
                LogUtil.warn(TAG, "Object instanceof Article -> " + o);
            }

            LogUtil.debug(TAG, " position-> " + position + " ,data-> " + o);
        } else {
            LogUtil.warn(TAG, String.format("onItemClick unknown position %s, view %s", position, view));
        }
    }
}
