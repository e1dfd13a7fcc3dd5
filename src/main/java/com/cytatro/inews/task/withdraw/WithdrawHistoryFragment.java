/*
 * Lists past withdrawal records in a vertical list. The factory wraps each record with Parceler
 * into a Parcelable array in the fragment arguments. initArguments then unwraps them into a list
 * in the same order. onActivityCreatedHook hands that list to WithdrawAdapter together with an
 * empty-state layout. The records therefore travel only through the arguments Bundle, never
 * through a direct field set by the caller.
 */
package com.cytatro.inews.task.withdraw;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cytatro.common.utils.ListUtils;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseFragment;
import com.cytatro.inews.task.withdraw.adapter.WithdrawAdapter;
import com.cytatro.inews.task.withdraw.model.WithdrawHistoryResponse.WithdrawHistoryData;
import com.cytatro.inews.widget.RecyclerListView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * 提现历史记录
 */
public class WithdrawHistoryFragment extends BaseFragment {
    private static final String KEY_DATA = "key_data";

    @BindView(R.id.rv_withdraw_history)
    RecyclerListView mRecyclerListView;

    private List<WithdrawHistoryData> withdrawData;

    public static WithdrawHistoryFragment newInstance(List<WithdrawHistoryData> data) {
        Bundle arguments = new Bundle();
        WithdrawHistoryFragment historyFragment = new WithdrawHistoryFragment();

        // The array length and the loop bound both come from ListUtils.size, so slot i always
        // holds the wrapped data.get(i).
        Parcelable[] dataHistoryParcelArr = new Parcelable[ListUtils.size(data)];
        for (int i = 0; i < ListUtils.size(data); i++) {
            dataHistoryParcelArr[i] = Parcels.wrap(data.get(i));
        }
        arguments.putParcelableArray(KEY_DATA, dataHistoryParcelArr);

        historyFragment.setArguments(arguments);

        return historyFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_withdraw_history;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);

        Parcelable[] dataHistoryParcelArr = arguments.getParcelableArray(KEY_DATA);
        // The list is sized to the stored array, and the loop keeps the order that newInstance
        // wrote.
        withdrawData = new ArrayList<>(dataHistoryParcelArr.length);

        for (Parcelable parcelable : dataHistoryParcelArr) {
            // The cast holds because newInstance only ever wraps WithdrawHistoryData records under
            // KEY_DATA.
            withdrawData.add((WithdrawHistoryData) Parcels.unwrap(parcelable));
        }
    }

    @Override
    protected void onActivityCreatedHook() {
        super.onActivityCreatedHook();
        mRecyclerListView.setLayoutManager(new LinearLayoutManager(getContext()));

        WithdrawAdapter adapter = new WithdrawAdapter(withdrawData);
        adapter.bindToRecyclerView(mRecyclerListView);
        // When withdrawData holds no records, this layout is shown instead of rows.
        adapter.setEmptyView(R.layout.item_withdraw_history_empty);

        mRecyclerListView.setAdapter(adapter);
    }
}
