/*
 * Shows the reading-reward tiers and the reading history. loadData posts the empty reading-task
 * request. On success, awardItems turns the reply's tier fields into rows for one list, and the
 * history goes straight to a second list. The isNewUserTask flag, read from the launch intent,
 * decides whether newcomer days or consecutive-reading streaks are shown.
 */
package com.cytatro.inews.task.read;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cytatro.common.utils.NumberUtil;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.task.model.ReadTaskInfoRequest;
import com.cytatro.inews.task.model.ReadTaskInfoResponse;
import com.cytatro.inews.task.read.model.ContinueReadItem;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 连续阅读明细：每一档奖励和它是否完成，以及每天的阅读记录
 */
public class ContinueReadDetailActivity extends BaseActivity {

    /**
     * Streak lengths for the nine consecutive tiers, in the same order as the streak array in
     * awardItems; the two must keep the same length.
     */
    private static final int[] DAYS = {1, 3, 6, 9, 12, 15, 18, 21, 30};

    @BindView(R.id.chv_head_view)
    CommonHeadView mHeadView;
    @BindView(R.id.rv_continue_read_award)
    RecyclerView mRvAward;
    @BindView(R.id.rv_continue_read_history)
    RecyclerView mRvHistory;

    private boolean isNewUserTask;

    public static void start(Context context, boolean isNewUserTask) {
        context.startActivity(new Intent(context, ContinueReadDetailActivity.class).putExtra("key_new_user_task", isNewUserTask));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_continue_read_detail;
    }

    @Override
    protected CommonHeadView getHeadView() {
        return mHeadView;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Defaults to false, so a launch without the extra shows the streak tiers.
        isNewUserTask = intent.getBooleanExtra("key_new_user_task", false);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Both lists get a layout manager here, before the asynchronous reply attaches their
        // adapters.
        mRvAward.setLayoutManager(new LinearLayoutManager(this));
        mRvHistory.setLayoutManager(new LinearLayoutManager(this));
        NetManager.getInstance().post("/yuedu/yuedutask", ReadTaskInfoRequest.emptyInstance, ReadTaskInfoResponse.class,
                getRequestTag(), new DefaultNetCallback<ReadTaskInfoResponse>() {
                    @Override
                    public void onSuccess(String url, ReadTaskInfoResponse response, String msg) {
                        mRvAward.setAdapter(new ContinueReadDetailAdapter(awardItems(response)));
                        // The history is passed as received, null included, and the adapter
                        // attaches itself through bindToRecyclerView rather than setAdapter.
                        new ContinueReadHistoryDetailAdapter(response.history).bindToRecyclerView(mRvHistory);
                    }
                });
    }

    private List<ContinueReadItem> awardItems(ReadTaskInfoResponse response) {
        // Picks the seven newcomer tiers or the nine streak tiers; element order sets row order
        // and, for streaks, which DAYS entry labels each row.
        ReadTaskInfoResponse.ReadTask[] tasks = isNewUserTask
                ? new ReadTaskInfoResponse.ReadTask[]{response.task101011, response.task101012, response.task101013,
                response.task101014, response.task101015, response.task101016, response.task101017}
                : new ReadTaskInfoResponse.ReadTask[]{response.task10001, response.task10002, response.task10003,
                response.task10004, response.task10005, response.task10006, response.task10007, response.task10008, response.task10009};
        List<ContinueReadItem> items = new ArrayList<>();
        for (int i = 0; i < tasks.length; i++) {
            ContinueReadItem item = new ContinueReadItem();
            // Newcomer rows are numbered from i, so i = 2 gives day 3; streak rows take DAYS[i],
            // so i = 2 gives 6 days.
            item.title = isNewUserTask ? "第" + (i + 1) + "天" : "连续阅读" + DAYS[i] + "天";
            // A missing tier shows as unfinished, the same rule ReadTaskInfoResponse.isFinished
            // applies.
            item.time = tasks[i] != null && tasks[i].isFinished ? "已完成" : "未完成";
            // A missing tier leaves the amount blank; otherwise the amount goes through
            // formatTwoDecimals with 元 appended.
            item.money = tasks[i] == null ? "" : NumberUtil.formatTwoDecimals(tasks[i].money) + "元";
            items.add(item);
        }
        return items;
    }
}
