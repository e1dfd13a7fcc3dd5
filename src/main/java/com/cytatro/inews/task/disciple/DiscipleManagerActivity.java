/*
 * Lists the user's disciples and what each earned, fetched from the server when loadData runs. The
 * list view shows its empty placeholder while it has no rows. On success each disciple becomes one
 * text row.
 */
package com.cytatro.inews.task.disciple;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cytatro.common.utils.NumberUtil;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.common.http.EmptyRequest;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.task.disciple.model.DiscipleListResponse;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 我的徒弟
 */
public class DiscipleManagerActivity extends BaseActivity {

    @BindView(R.id.chv_head_view)
    CommonHeadView mHeadView;
    @BindView(R.id.lv_disciples)
    ListView mLvDisciples;
    @BindView(R.id.tv_disciples_empty)
    View mTvEmpty;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DiscipleManagerActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disciple_manager;
    }

    @Override
    protected CommonHeadView getHeadView() {
        return mHeadView;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // This is set before the request, so the placeholder shows while loading and also when the
        // response has no disciples.
        mLvDisciples.setEmptyView(mTvEmpty);
        NetManager.getInstance().post("/yuedu/master", EmptyRequest.emptyInstance, DiscipleListResponse.class, getRequestTag(),
                new DefaultNetCallback<DiscipleListResponse>() {
                    @Override
                    public void onSuccess(String url, DiscipleListResponse response, String msg) {
                        // A null disciples list yields an empty adapter, which keeps the empty
                        // view showing.
                        List<String> rows = new ArrayList<>();
                        if (response.disciples != null) {
                            for (DiscipleListResponse.Disciple disciple : response.disciples) {
                                // Each row is the nickname, two spaces, a plus sign, the formatted
                                // money, then the unit string.
                                rows.add(disciple.nickname + "  +" + NumberUtil.formatTwoDecimals(disciple.money) + getString(R.string.common_unit_yuan));
                            }
                        }
                        // Each successful load installs a new adapter in place of any earlier one.
                        mLvDisciples.setAdapter(new ArrayAdapter<>(DiscipleManagerActivity.this, android.R.layout.simple_list_item_1, rows));
                    }
                });
    }
}
