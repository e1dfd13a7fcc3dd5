/*
 * Binds withdrawal history records to list rows: each record fills one row of the item layout with
 * its title, status and formatted time.
 */
package com.cytatro.inews.task.withdraw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytatro.common.utils.DateUtils;
import com.cytatro.inews.R;
import com.cytatro.inews.task.withdraw.model.WithdrawHistoryResponse;

import java.util.List;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawHistoryResponse.WithdrawHistoryData, BaseViewHolder> {

    public WithdrawAdapter(List<WithdrawHistoryResponse.WithdrawHistoryData> data) {
        super(R.layout.item_withdraw_history, data);
    }

    /**
     * Called for each row being shown; the timestamp is multiplied by 1000 to give milliseconds,
     * so 1500000000 becomes 1500000000000 before DateUtils formats it.
     */
    @Override
    protected void convert(BaseViewHolder vh, WithdrawHistoryResponse.WithdrawHistoryData item) {
        // timestamp is in seconds
        vh.setText(R.id.tv_item_with_draw_money, item.title)
                .setText(R.id.tv_item_with_draw_status, item.status)
                .setText(R.id.tv_item_with_draw_time, DateUtils.formatDateTime(item.timestamp * 1000L));
    }
}
