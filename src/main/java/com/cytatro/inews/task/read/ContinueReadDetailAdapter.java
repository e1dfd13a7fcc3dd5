/*
 * Binds each ContinueReadItem in a list to a list row by writing its title, time and money strings
 * into three text views of that row.
 */
package com.cytatro.inews.task.read;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytatro.inews.task.read.model.ContinueReadItem;

import java.util.List;

/**
 * 连续阅读明细适配器
 */
public final class ContinueReadDetailAdapter extends BaseQuickAdapter<ContinueReadItem, BaseViewHolder> {

    public ContinueReadDetailAdapter(List<ContinueReadItem> data) {
        super(2130968681, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContinueReadItem item) {
        // BaseQuickAdapter calls this for each row it binds; the chained setters return the same
        // holder, so all three values land in that row.
        helper.setText(2131689888, item.title)
                .setText(2131689889, item.time)
                .setText(2131689657, item.money);
    }
}
