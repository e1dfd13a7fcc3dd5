/*
 * Renders each IncomeDetailResponse.Flow as an item_income_detail row showing its event text,
 * formatted time and a signed amount.
 */
package com.cytatro.inews.user.incomedetail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytatro.common.utils.DateUtils;
import com.cytatro.common.utils.NumberUtil;
import com.cytatro.inews.R;
import com.cytatro.inews.user.incomedetail.model.IncomeDetailResponse;

import java.util.List;

/**
 * 收益明细适配器
 */
public final class IncomeDetailAdapter extends
		BaseQuickAdapter<IncomeDetailResponse.Flow, BaseViewHolder> {
	/**
	 * BaseQuickAdapter inflates the row layout and calls convert for each bound item.
	 */
	public IncomeDetailAdapter(List<IncomeDetailResponse.Flow> data) {
		super(R.layout.item_income_detail, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, IncomeDetailResponse.Flow item) {
		double money = item.money;
		// Sign and magnitude are split, so 0.0 gives "+ " plus formatTwoDecimals(0.0), and -3.5
		// gives "- " plus formatTwoDecimals(3.5).
		String text = money >= 0.0 ? "+ " + NumberUtil.formatTwoDecimals(Math.abs(money)) :
				"- " + NumberUtil.formatTwoDecimals(Math.abs(money));
		// The 1000L literal makes the timestamp scaling run in long arithmetic before formatting.
		helper.setText(R.id.tv_income_detail_title, item.eventInfo).setText(R.id.tv_incomde_detail_time,
		                                                        DateUtils.formatDateTime(item.timestamp * 1000L)).setText(R.id.tv_income_detail_money, text);
	}
}
