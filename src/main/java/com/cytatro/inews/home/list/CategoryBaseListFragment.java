/*
 * Shows one category's feed as a paged list. loadData first fills it from the first page saved in
 * NewsCache. It then fetches page 1 again when nothing was cached or HomeManager says the tab is
 * due. load posts one page to the list endpoint: a page-1 result goes through onRefreshed, which
 * puts the new items and a read-history marker above the older rows and rewrites the cache, while
 * later pages are appended and advance page. The adapter shows the data list and the click
 * listener reads it, so it is changed in place and passed to the adapter again after each change;
 * onInitViews must have created adapter and delegate before loadData or load uses them.
 */
package com.cytatro.inews.home.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.ListUtils;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseLazyFragment;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.common.loader.Key;
import com.cytatro.inews.common.loader.NewsCache;
import com.cytatro.inews.home.category.model.TabConfig;
import com.cytatro.inews.home.home.HomeManager;
import com.cytatro.inews.home.list.adapter.CategoryListAdapterDelegate;
import com.cytatro.inews.home.list.adapter.CategoryListBaseAdapter;
import com.cytatro.inews.home.list.model.CategoryListModel;
import com.cytatro.inews.home.list.model.CategoryListReadHistory;
import com.cytatro.inews.home.list.model.CategoryListRequest;
import com.cytatro.inews.home.list.model.HeaderObject;
import com.cytatro.inews.widget.RecyclerListView;

import org.parceler.Parcels;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 一个话题的列表：先显示缓存，下拉（或再点 tab）刷新，滑到底加载更多
 */
public class CategoryBaseListFragment extends BaseLazyFragment {

    private static final String TAG = LogTag.CATEGORY.getTag();
    /**
     * categoryType indexes this array to pick the type string sent with every request, so it must
     * be 0, 1 or 2; any other value makes request throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] TYPES = {"article", "joke", "image"};

    @BindView(R.id.rv_category_list)
    RecyclerListView mRecyclerListView;

    private TabConfig tabConfig;
    private int categoryType;
    /**
     * Holds every row, including CategoryListReadHistory markers; the same instance goes to the
     * click listener, so it is only modified, never replaced.
     */
    private final List<Object> data = new ArrayList<>();
    private final NewsCache newsCache = NewsCache.create(Key.DEFAULT);
    private CategoryListBaseAdapter adapter;
    private CategoryListAdapterDelegate delegate;
    /**
     * Highest page loaded so far: 0 means nothing is shown yet, and load-more always asks for page
     * + 1.
     */
    private int page;

    /**
     * The bundle keys written here must match the ones initArguments reads back; the tab config is
     * wrapped with Parceler so it can travel in the bundle.
     */
    public static CategoryBaseListFragment newInstance(TabConfig tabConfig, int categoryType) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("key_tab_config", Parcels.wrap(tabConfig));
        arguments.putInt("key_category_type", categoryType);
        CategoryBaseListFragment fragment = new CategoryBaseListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_category_list;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        tabConfig = Parcels.unwrap(arguments.getParcelable("key_tab_config"));
        categoryType = arguments.getInt("key_category_type");
    }

    @Override
    protected void onInitViews(View rootView, Bundle savedInstanceState) {
        super.onInitViews(rootView, savedInstanceState);
        if (adapter != null) {
            // rootView 是保留的（BaseFragment）：列表和它的监听已经装好
            return;
        }
        mRecyclerListView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CategoryListBaseAdapter();
        delegate = new CategoryListAdapterDelegate(mRecyclerListView, adapter);
        mRecyclerListView.setAdapter(delegate);
        // Load-more and retry both ask for the page after the last one that succeeded; page only
        // moves on after a non-empty result, so retrying a failed page requests that same page
        // again.
        delegate.setOnLoadListener(new CategoryListAdapterDelegate.OnLoadListener() {
            @Override
            public void onLoadMore() {
                load(page + 1);
            }

            @Override
            public void onRetry() {
                load(page + 1);
            }
        });
        // The listener gets the same data list the adapter shows, plus the delegate's header count
        // as it is at this moment.
        CategoryListOnItemClickListener clickListener = new CategoryListOnItemClickListener(this, data);
        clickListener.setHeaderCount(delegate.getHeaderCount());
        mRecyclerListView.setOnItemClickListener(clickListener);
    }

    /**
     * Page 1 of this request is also the key for reading the cache in loadData and writing it in
     * onRefreshed, so both sides build it through this one method.
     */
    private CategoryListRequest request(int page) {
        return new CategoryListRequest(TYPES[categoryType], tabConfig.cate, page);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // page above zero means rows are already in data, so a repeated call does not add the
        // cached rows a second time.
        if (page > 0) {
            return;
        }
        List<CategoryListModel> cached = newsCache.getCategoryList(request(1));
        if (!ListUtils.isEmpty(cached)) {
            data.addAll(cached);
            page = 1;
            adapter.setData(data);
        }
        // For example, with a cached list and shouldRefresh true, the cached rows show at once and
        // page 1 is fetched on top of them; with an empty cache page 1 is fetched whatever
        // HomeManager says.
        if (ListUtils.isEmpty(cached) || HomeManager.shouldRefresh(tabConfig)) {
            refresh();
        }
    }

    /**
     * 刷新：取第一页放在最前面，旧的内容前加一行 "上次看到这里"
     */
    public void refresh() {
        load(1);
    }

    /**
     * Scrolls to the top first because a refresh inserts the new items at index 0.
     */
    public void openReadHistory(String from) {
        LogUtil.debug(TAG, "点击上次看到这里刷新：" + from);
        mRecyclerListView.scrollToPosition(0);
        refresh();
    }

    /**
     * The success branch depends on requestPage: page 1 always goes to onRefreshed; an empty later
     * page only shows the no-more footer and leaves page unchanged; a non-empty later page is
     * appended and sets page, e.g. page 2 with 10 items adds 10 rows, and the next load-more asks
     * for page 3.
     */
    private void load(final int requestPage) {
        NetManager.getInstance().post("/yuedu/api/list", request(requestPage),
                new TypeToken<List<CategoryListModel>>() {
                }, generateRequestTag(), new DefaultNetCallback<List<CategoryListModel>>() {
                    @Override
                    public void onSuccess(String url, List<CategoryListModel> list, String msg) {
                        if (requestPage == 1) {
                            onRefreshed(list);
                        } else if (ListUtils.isEmpty(list)) {
                            delegate.showNoMore();
                        } else {
                            page = requestPage;
                            data.addAll(list);
                            adapter.setData(data);
                            delegate.showLoading();
                        }
                    }

                    @Override
                    public void onError(String url, int errorCode, String errorMessage) {
                        super.onError(url, errorCode, errorMessage);
                        LogUtil.warn(TAG, "列表加载失败：" + tabConfig.getCateTitle() + "，page：" + requestPage + "，" + errorMessage);
                        // A failed refresh keeps the rows already shown and only shows a header
                        // message; a failed later page shows the failed footer, from which onRetry
                        // asks for the same page.
                        if (requestPage == 1) {
                            delegate.showHeader(new HeaderObject(1, "网络不给力，请稍后再试"));
                        } else {
                            delegate.showLoadFailed();
                        }
                    }
                });
    }

    private void onRefreshed(List<CategoryListModel> list) {
        int size = ListUtils.size(list);
        // Walking backwards lets rows be removed by index without skipping the next row to check,
        // and it clears every old marker, so at most one marker exists after this call.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i) instanceof CategoryListReadHistory) {
                data.remove(i);
            }
        }
        // The marker goes in at index 0 before the new page is inserted in front of it, so it sits
        // between fresh and older rows: 5 old rows plus 3 new give 3 new, the marker, then the 5
        // old. No marker is added when either side is empty.
        if (size > 0 && !data.isEmpty()) {
            data.add(0, new CategoryListReadHistory());
        }
        // An empty result leaves data and the cache untouched. Only a copy of the new page is
        // cached, and a failed write is just logged while the list still updates.
        if (size > 0) {
            data.addAll(0, list);
            try {
                newsCache.putCategoryList(request(1), new ArrayList<>(list));
            } catch (IOException e) {
                LogUtil.error(TAG, e);
            }
        }
        // page is kept, not reset, so load-more after a refresh continues after the older pages;
        // it becomes 1 when the list was empty before.
        page = Math.max(page, 1);
        adapter.setData(data);
        delegate.showHeader(new HeaderObject(0, size > 0 ? "为您推荐了" + size + "条新内容" : "暂无新内容"));
        // Records the refresh of this tab with HomeManager, the same manager loadData asks through
        // shouldRefresh.
        HomeManager.setRefreshState(tabConfig, true);
    }
}
