/*
 * Shows the user's withdrawal history in three tabs for doing, done and rejected entries. When the
 * base activity calls initData, the screen posts an empty request to the withdraw endpoint. On
 * success, the response's three lists are null-filled and wrapped in tab order into a pager
 * adapter. The tab layout is then linked to the pager and the first tab is selected. On error only
 * the default callback handling runs, so the pager never gets an adapter.
 */
package com.cytatro.inews.task.withdraw;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.cytatro.common.utils.AndroidUtils;
import com.cytatro.common.utils.ResUtils;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.common.http.EmptyRequest;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.task.withdraw.adapter.WithdrawPagerAdapter;
import com.cytatro.inews.task.withdraw.model.WithdrawHistoryResponse;

import java.util.ArrayList;
import java.util.List;

public class WithDrawHistoryActivity extends BaseActivity {

    @BindView(R.id.chv_head_view)
    CommonHeadView mChvHeadView;
    @BindView(R.id.tl_withdraw_tablyout)
    TabLayout mTablayout;
    @BindView(R.id.vp_withdraw_content)
    ViewPager mVpContent;

    /**
     * Resolved when the instance is created; this order must match the page order built in
     * buildPagerAdapter: doing, done, reject.
     */
    String[] tabTitles = new String[]{
            ResUtils.getString(R.string.with_draw_history_doing_title_text),
            ResUtils.getString(R.string.with_draw_history_done_title_text),
            ResUtils.getString(R.string.with_draw_history_reject_title_text),
    };

    /**
     * No extras are put on the intent because the history is fetched after the screen loads.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, WithDrawHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_history;
    }

    @Override
    protected CommonHeadView getHeadView() {
        return mChvHeadView;
    }

    @Override
    protected void initData() {
        super.initData();
        // The request is sent only after the base activity's own data setup has run.
        loadWithdrawHistory();
    }


    private void loadWithdrawHistory() {
        NetManager.getInstance().post("/yuedu/account/api/withdraw",
                EmptyRequest.emptyInstance,
                WithdrawHistoryResponse.class,
                getRequestTag(),
                new DefaultNetCallback<WithdrawHistoryResponse>() {
                    @Override
                    public void onSuccess(String url, WithdrawHistoryResponse response, String desc) {
                        // Building the adapter waits until data arrives, so the tabs and pages
                        // appear only after a successful response.
                        showHistory(response);
                    }

                    @Override
                    public void onError(String url, int code, String desc) {
                        super.onError(url, code, desc);
                    }
                });
    }

    /**
     * 展示提现历史记录列表
     */
    private void showHistory(WithdrawHistoryResponse response) {
        WithdrawPagerAdapter pagerAdapter = buildPagerAdapter(response);
        mVpContent.setAdapter(pagerAdapter);
        mVpContent.setPageMargin(AndroidUtils.dpToPx(2.0F));

        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to run
        // after setAdapter.
        mTablayout.setupWithViewPager(mVpContent);

        // Selecting index 0 opens the doing list first.
        TabLayout.Tab firstTab = mTablayout.getTabAt(0);
        firstTab.select();
    }


    /**
     * 构造tab和内容适配器的对象，同时对各列表判空<br/>
     */
    private WithdrawPagerAdapter buildPagerAdapter(WithdrawHistoryResponse response) {
        // Null lists become empty ones, so the adapter always receives three non-null lists whose
        // positions stay aligned with tabTitles even when the server omits a category.
        if (response.doing == null) {
            response.doing = new ArrayList<>();
        }

        if (response.done == null) {
            response.done = new ArrayList<>();
        }

        if (response.reject == null) {
            response.reject = new ArrayList<>();
        }

        // The three lists are added in this order so that page index 0, 1 and 2 matches the title
        // at the same index.
        List<List<WithdrawHistoryResponse.WithdrawHistoryData>> pageData = new ArrayList<>();
        pageData.add(response.doing);
        pageData.add(response.done);
        pageData.add(response.reject);
        return new WithdrawPagerAdapter(getSupportFragmentManager(), pageData, tabTitles);
    }
}
