/*
 * Shows each reading-history entry as a list row with its date and a formatted amount, and colors
 * the amount digits red when the amount is 8 or more. BaseQuickAdapter calls convert once per row.
 * convert sets both texts before highlighting, because the link builder styles text that is
 * already in the TextView.
 */
package com.cytatro.inews.task.read;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.inews.R;
import com.cytatro.inews.task.model.ReadTaskInfoResponse;

import java.util.List;

/**
 * 连续阅读历史详情列表适配器
 */
public final class ContinueReadHistoryDetailAdapter extends BaseQuickAdapter<ReadTaskInfoResponse.ReadedHistory, BaseViewHolder> {

    public ContinueReadHistoryDetailAdapter(List<ReadTaskInfoResponse.ReadedHistory> data) {
        // Every row inflates item_contiue_read_history_detail, and the data list goes to the base
        // adapter, which calls convert for each item.
        super(R.layout.item_contiue_read_history_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadTaskInfoResponse.ReadedHistory item) {
        final String amountText = StringUtils.formatResource(R.string.task_center_continue_read_history_xxx_text,
                item.amount);
        helper.setText(R.id.tv_read_history_detail_date, item.date)
                .setText(R.id.tv_read_history_detail_amount, amountText);

        // For example, amount 12 applies red to the substring "12" inside the formatted amount
        // text, while amount 7 leaves the row in its default color.
        if (item.amount >= 8) { // 数量达到 8 时高亮显示
            final TextView amountTextView = helper.getView(R.id.tv_read_history_detail_amount);
            highlightAmount(amountTextView, String.valueOf(item.amount));
        }
    }

    /**
     * 高亮显示文本内容
     *
     * @param textView    显示文本的TextView
     * @param highlight   需要高亮显示的文本
     */
    private void highlightAmount(TextView textView, String highlight) {
        // The link has no underline and no click handler, so it only recolors the matching digits.
        Link normalAmount = new Link(highlight)
                .setUnderlined(false)
                .setTextColor(Color.parseColor("#FF2D2D")); // 红色高亮
        LinkBuilder.on(textView)
                .addLink(normalAmount)
                .build();
    }
}
