/*
 * Shows the account balance and a list of income and expense flows. loadData posts the empty
 * account request. On success, the balance is formatted into a string resource and the flows go to
 * an adapter that binds itself to the list.
 */
package com.cytatro.inews.user.incomedetail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cytatro.common.utils.NumberUtil;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.user.incomedetail.adapter.IncomeDetailAdapter;
import com.cytatro.inews.user.incomedetail.model.IncomeDetailRequest;
import com.cytatro.inews.user.incomedetail.model.IncomeDetailResponse;

import butterknife.BindView;

/**
 * 收入明细：余额和收支流水
 */
public class IncomeDetailActivity extends BaseActivity {

    @BindView(R.id.chv_head_view)
    CommonHeadView mHeadView;
    @BindView(R.id.tv_income_detail_balance)
    TextView mTvBalance;
    @BindView(R.id.rv_income_detail)
    RecyclerView mRecyclerView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IncomeDetailActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected CommonHeadView getHeadView() {
        return mHeadView;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The layout manager is set before the request, so the list can lay out rows once the
        // reply's adapter is bound.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        NetManager.getInstance().post("/yuedu/account/api/account_info", IncomeDetailRequest.emptyInstance,
                IncomeDetailResponse.class, getRequestTag(), new DefaultNetCallback<IncomeDetailResponse>() {
                    @Override
                    public void onSuccess(String url, IncomeDetailResponse response, String msg) {
                        // The balance is a double in yuan; it is formatted to two decimals and
                        // placed into the resource's format slot.
                        mTvBalance.setText(String.format(getString(R.string.me_item_my_balance), NumberUtil.formatTwoDecimals(response.curMoney)));
                        IncomeDetailAdapter adapter = new IncomeDetailAdapter(response.flows);
                        adapter.bindToRecyclerView(mRecyclerView);
                        // Reuses the withdraw-history empty layout for when there are no flows.
                        adapter.setEmptyView(R.layout.item_withdraw_history_empty);
                    }
                });
    }
}
