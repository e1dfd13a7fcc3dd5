/*
 * Runs the task-center screen, which has a timed red-packet grab, rows of streak badges,
 * reading-reward task lists and collapsible task entries that open other pages. When data loads,
 * it POSTs to /yuedu/redpacket for the sign-in streak and to /yuedu/yuedutask for reading-task
 * progress, and each response marks the matching views as done. onStart rebuilds the grab
 * countdown from the time saved under key_task_center_red_packet_get_last_time. When the countdown
 * ends, tapping the box sends DELETE /yuedu/redpacket, and a success saves the tap time and
 * restarts the countdown. lastRedPacketTime is shared state: a tap sets it, an error clears it,
 * and onRelease writes it back to storage. userTaskType from the reading response decides which
 * layout the new-task entry expands.
 */
package com.cytatro.inews.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.DateUtils;
import com.cytatro.common.utils.ResUtils;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.common.utils.ScreenUtil;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.common.widget.InewsImageView;
import com.cytatro.common.widget.InewsTextView;
import com.cytatro.common.widget.RedPacketTextView;
import com.cytatro.common.widget.TaskItemView;
import com.cytatro.common.widget.autoverticaltextview.AutoVerticalTextview;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.common.stat.BaiduStat;
import com.cytatro.inews.home.HomeActivity;
import com.cytatro.inews.home.home.HomeManager;
import com.cytatro.inews.splash.SplashActivity;
import com.cytatro.inews.task.disciple.DiscipleAwardActivity;
import com.cytatro.inews.task.invite.EnterInviteActivity;
import com.cytatro.inews.task.model.GetRedPacketRequest;
import com.cytatro.inews.task.model.GetRedPacketResponse;
import com.cytatro.inews.task.model.ReadTaskInfoRequest;
import com.cytatro.inews.task.model.ReadTaskInfoResponse;
import com.cytatro.inews.task.model.RedPacketSignRequest;
import com.cytatro.inews.task.model.SignRedPacketResponse;
import com.cytatro.inews.task.read.ContinueReadDetailActivity;
import com.cytatro.inews.user.SpAccountManager;
import com.cytatro.inews.user.UserCenter;
import com.cytatro.inews.wxapi.WxLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心
 */
public class TaskCenterActivity extends BaseActivity {

    /**
     * Every log call in this class tags its message with this value from LogTag.TASK.
     */
    private static final String logTag = LogTag.TASK.getTag();

    /**
     * 抢红包倒计时时长
     * RunningContext.isInBackground() 为 true 时：2分钟
     * 否则：4小时
     */
    public static final long refreshIntervalMillis = RunningContext.isInBackground()
            ? 2 * 60 * 1000
            : 4 * 60 * 60 * 1000;

    @BindView(R.id.com_head_view)
    CommonHeadView mCommonHeadView;
    @BindView(R.id.tiv_task_item_read_news)
    TaskItemView mItemReadNews;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.layout_view_read_news)
    View mLayoutViewReadNews;
    @BindView(R.id.iv_red_packet_icon)
    InewsImageView mIvRedPacketIcon;
    @BindView(R.id.tv_task_center_red_packet_next_time)
    InewsTextView mTvNextTime;
    @BindView(R.id.view_get_red_packet)
    View mViewGetRedPacket;
    /**
     * Countdown button. Its listener callbacks switch mViewGetRedPacket between a disabled state
     * with the icon shown and a clickable state that grabs the packet.
     */
    @BindView(R.id.btn_red_packet_get_packet)
    RedPacketTimerButton mBtnGetPacket;
    /**
     * These seven badges stand for streak days 1 to 7. updateRedPacketViews lights the first N of
     * them with setState(1).
     */
    @BindView(R.id.tv_red_packet_01)
    RedPacketTextView mTvRedPacket01;
    @BindView(R.id.tv_red_packet_02)
    RedPacketTextView mTvRedPacket02;
    @BindView(R.id.tv_red_packet_03)
    RedPacketTextView mTvRedPacket03;
    @BindView(R.id.tv_red_packet_04)
    RedPacketTextView mTvRedPacket04;
    @BindView(R.id.tv_red_packet_05)
    RedPacketTextView mTvRedPacket05;
    @BindView(R.id.tv_red_packet_06)
    RedPacketTextView mTvRedPacket06;
    @BindView(R.id.tv_red_packet_07)
    RedPacketTextView mTvRedPacket07;
    @BindView(R.id.tiv_task_item_receive_red_packet_rule)
    TaskItemView mItemRedPacketRule;
    @BindView(R.id.layout_view_red_packet_rule)
    View mLayoutRedPacketRule;
    /**
     * Its visibility and description depend on userTaskType in updateReadAwardUi.
     */
    @BindView(R.id.tiv_task_item_read_award)
    TaskItemView mItemReadAwardOld;
    @BindView(R.id.layout_view_read_award)
    View mLayoutViewReadAward;
    @BindView(R.id.tiv_task_item_read_award_new_task)
    TaskItemView mItemReadAwardNewTask;
    @BindView(R.id.layout_view_read_award_new)
    View mLayoutViewReadAwardNewTask;
    /**
     * The new-task entry expands this lock layout instead of mLayoutViewReadAwardNewTask when
     * userTaskType is 4.
     */
    @BindView(R.id.layout_view_read_award_new_lock)
    View mLayoutViewReadAwardNewTaskLock;
    @BindView(R.id.tiv_task_item_invite_pupil)
    TaskItemView mItemInvitePupil;
    @BindView(R.id.layout_view_invite_pupil)
    View mLayoutViewInvitePupil;
    @BindView(R.id.tv_broadcast_info)
    InewsTextView mTvBroadcastInfo;
    @BindView(R.id.av_task_center_title_zone)
    AutoVerticalTextview mAutoVerticalTextview;
    @BindView(R.id.tiv_task_item_bind_wx)
    TaskItemView mItemBindWx;
    @BindView(R.id.layout_view_bind_wx)
    View mLayoutViewBindWx;
    @BindView(R.id.tiv_task_item_enter_invitation_code)
    TaskItemView mItemEnterInvitationCode;
    @BindView(R.id.layout_view_enter_invitation_code)
    View mLayoutViewInviteCode;
    /**
     * markNewTaskFinished marks these seven items in order: task 101011 marks item 1, and so on up
     * to task 101017 for item 7.
     */
    @BindView(R.id.tiv_task_item_read_award_new_task_1)
    TaskItemView mItemReadAwardNewTask1;
    @BindView(R.id.tiv_task_item_read_award_new_task_2)
    TaskItemView mItemReadAwardNewTask2;
    @BindView(R.id.tiv_task_item_read_award_new_task_3)
    TaskItemView mItemReadAwardNewTask3;
    @BindView(R.id.tiv_task_item_read_award_new_task_4)
    TaskItemView mItemReadAwardNewTask4;
    @BindView(R.id.tiv_task_item_read_award_new_task_5)
    TaskItemView mItemReadAwardNewTask5;
    @BindView(R.id.tiv_task_item_read_award_new_task_6)
    TaskItemView mItemReadAwardNewTask6;
    @BindView(R.id.tiv_task_item_read_award_new_task_7)
    TaskItemView mItemReadAwardNewTask7;

    /**
     * 连续阅读奖励
     */
    @BindView(R.id.tiv_task_item_read_award_01d)
    TaskItemView mItemReadAwardDay01;
    /**
     * These items and the day-1 item above are marked by markDayTaskFinished: task 10001 marks day
     * 1, 10002 marks day 3, and so on up to 10009 for day 30.
     */
    @BindView(R.id.tiv_task_item_read_award_03d)
    TaskItemView mItemReadAwardDay03;
    @BindView(R.id.tiv_task_item_read_award_06d)
    TaskItemView mItemReadAwardDay06;
    @BindView(R.id.tiv_task_item_read_award_09d)
    TaskItemView mItemReadAwardDay09;
    @BindView(R.id.tiv_task_item_read_award_12d)
    TaskItemView mItemReadAwardDay12;
    @BindView(R.id.tiv_task_item_read_award_15d)
    TaskItemView mItemReadAwardDay15;
    @BindView(R.id.tiv_task_item_read_award_18d)
    TaskItemView mItemReadAwardDay18;
    @BindView(R.id.tiv_task_item_read_award_21d)
    TaskItemView mItemReadAwardDay21;
    @BindView(R.id.tiv_task_item_read_award_30d)
    TaskItemView mItemReadAwardDay30;

    /**
     * 上次抢红包时间
     * 0:默认值，表示从未点击过抢红包按钮
     */
    private long lastRedPacketTime;

    /**
     * Origin code read from the "where_from" extra, 1000 when absent. The values 1003 and 1004
     * show the bind-WeChat toasts, and 1002 makes finish() relaunch SplashActivity.
     */
    private int whereFrom;

    /**
     * 1：新手
     * 2：连续阅读中断
     * 3：已完成新手阅读任务
     * 4：老用户
     */
    private int userTaskType;

    /**
     * The origin code goes into the "where_from" extra, which handleIntent reads back into
     * whereFrom.
     */
    public static void start(Context context, int whereFrom) {
        Intent intent = new Intent(context, TaskCenterActivity.class);
        intent.putExtra("where_from", whereFrom);
        context.startActivity(intent);
    }

    /**
     * Each time the screen becomes visible, the countdown is rebuilt from the stored grab time, so
     * time that passed while the screen was away is taken into account.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initRedPacketTimer();
    }

    /**
     * The invite-code entry stays shown only while the stored key_enter_invite_code flag (default
     * true) is true and the user can still seek a master. Because this runs on every resume, it
     * overrides the canSeekMaster-only choice made in initView.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 显示/隐藏输入邀请号码
        setEnterInvitationCodeVisible((boolean) SpAccountManager.get("key_enter_invite_code", true)
                && UserCenter.getInstance().canSeekMaster());

        // 更新微信绑定状态
        updateBindWxStatus();

        // 开启轮询
        mAutoVerticalTextview.startAutoScroll();
    }

    /**
     * 获取当前用户的微信绑定状态，如果绑定成功，隐藏提现绑定微信提示入口
     */
    private void updateBindWxStatus() {
        // The bound state is read from UserCenter again on each call, so returning from the WeChat
        // login flow updates the entry.
        final boolean hasWeixin = UserCenter.getInstance().isHasWeixin();
        mItemBindWx.setVisibility(!hasWeixin ? View.VISIBLE : View.GONE);
        if (hasWeixin) {
            // Hiding only the header would leave a previously expanded detail layout on screen, so
            // that layout is hidden too. When the user is not bound, the layout is left as it is.
            mLayoutViewBindWx.setVisibility(View.GONE);
        }

        LogUtil.debug(logTag, "任务中心，是否绑定了微信：" + hasWeixin);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the title carousel that onResume started, so it runs only while the screen is in
        // the foreground.
        mAutoVerticalTextview.stopAutoScroll();
    }

    /**
     * 输入邀请码的显示与隐藏
     *
     * @param visible true：显示，false：隐藏
     */
    private void setEnterInvitationCodeVisible(boolean visible) {
        mItemEnterInvitationCode.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Showing the entry does not expand its content. Hiding the entry also hides any expanded
        // content, so no orphan panel stays visible.
        if (!visible) {
            mLayoutViewInviteCode.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected CommonHeadView getHeadView() {
        return mCommonHeadView;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // The default 1000 matches none of the codes this class checks (1002, 1003, 1004), so a
        // plain launch shows no toast and finishes normally.
        whereFrom = intent.getIntExtra("where_from", 1000);

        handleBindWxResult(whereFrom);
    }

    /**
     * 处理微信绑定结果
     */
    private void handleBindWxResult(int whereFrom) {
        // Only 1003 and 1004 produce a toast. Any other origin passes through silently.
        switch (whereFrom) {
            case 1003:
                ToastUtil.showLong(R.string.with_draw_bind_wx_success_toast_text);
                LogUtil.debug(logTag, "任务中心，绑定微信成功");
                break;
            case 1004:
                ToastUtil.showLong(R.string.with_draw_bind_wx_failed_toast_text);
                LogUtil.debug(logTag, "任务中心，绑定微信失败");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // The two requests below are independent and their callbacks may arrive in either order.
        // Until the reading-info response sets userTaskType, it keeps its default 0, which the
        // click handler treats like a new user.
        super.initData();

        // 获取用户连续签到天数
        requestSignRedPacket();

        // 获取用户连续阅读信息
        requestReadTaskInfo();
    }

    /**
     * 请求获取阅读任务信息
     */
    private void requestReadTaskInfo() {
        // Sends an empty body. The response goes through updateReadAwardUi, which stores
        // userTaskType and marks finished items.
        NetManager.getInstance().post("/yuedu/yuedutask",
                ReadTaskInfoRequest.emptyInstance,
                ReadTaskInfoResponse.class,
                getRequestTag(),
                new DefaultNetCallback<ReadTaskInfoResponse>() {
                    @Override
                    public void onSuccess(String url, ReadTaskInfoResponse data, String desc) {
                        updateReadAwardUi(data);
                        LogUtil.debug(logTag, "获取用户阅读信息成功，url:" + url);
                    }

                    @Override
                    public void onError(String url, int code, String desc) {
                        // After the base error handling, only a warning is logged, so userTaskType
                        // and the task items keep their current state.
                        super.onError(url, code, desc);
                        LogUtil.warn(logTag, "获取用户阅读信息失败，url:" + url + "，code:" + code + "，desc:" + desc);
                    }
                });
    }

    private void requestSignRedPacket() {
        NetManager.getInstance().post("/yuedu/redpacket",
                RedPacketSignRequest.emptyInstance,
                SignRedPacketResponse.class,
                getRequestTag(),
                new DefaultNetCallback<SignRedPacketResponse>() {
                    @Override
                    public void onSuccess(String url, SignRedPacketResponse data, String desc) {
                        // Streak length in days. updateRedPacketViews lights badges for 1 to 6
                        // directly, caps any larger value at all seven, and ignores 0 or negative
                        // values.
                        int result = data.signInUninterruptedDay;
                        // 更新"连续签到x天"徽章
                        updateRedPacketViews(result);
                        LogUtil.debug(logTag, "获取用户红包连续签到天数成功，" + result + "，url:" + url);
                    }

                    @Override
                    public void onError(String url, int code, String desc) {
                        // On failure the badges stay as they were.
                        super.onError(url, code, desc);
                        LogUtil.info(logTag, "获取用户红包连续签到天数失败，" + code + ":"
                                + desc + ":" + url);
                    }
                });
    }

    /**
     * 初始化抢红包倒计时
     */
    private void initRedPacketTimer() {
        // refreshIntervalMillis is a static final, fixed once when the class loaded, using the
        // background state at that moment. This branch instead checks the state now.
        if (RunningContext.isInBackground()) {
            mBtnGetPacket.setCountTimeMillis(refreshIntervalMillis);
        }

        // The listener must be set before start() or stop() is called below, so the first state
        // change already updates the box.
        mBtnGetPacket.setOnTimerListener(new RedPacketTimerButton.OnTimerListener() {

            @Override
            public void onStart() {
                mIvRedPacketIcon.setVisibility(View.VISIBLE);
                // The click listener is removed and the box disabled, so taps during the countdown
                // do nothing.
                mViewGetRedPacket.setClickable(false);
                mViewGetRedPacket.setOnClickListener(null);
                mViewGetRedPacket.setEnabled(false);
                mViewGetRedPacket.setBackgroundResource(R.drawable.shape_red_packet_btn_bg_disable);
            }

            @Override
            public void onFinish() {
                mIvRedPacketIcon.setVisibility(View.GONE);
                mViewGetRedPacket.setEnabled(true);
                mViewGetRedPacket.setClickable(true);
                mViewGetRedPacket.setBackgroundResource(R.drawable.shape_red_packet_btn_bg_normal);
                // A grab listener is installed only when the countdown finishes, so the box can be
                // tapped only in that state.
                mViewGetRedPacket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 可以抢红包时，点击：向服务器同步签到领取红包
                        v.setEnabled(false);
                        requestGetRedPacket();

                        // 记录当前抢红包时间
                        lastRedPacketTime = System.currentTimeMillis();
                    }
                });
            }

            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.debug(logTag, "剩余时间：" + millisUntilFinished);
            }
        });

        // 读取上次抢红包时间
        final long lastTime = (long) SpAccountManager.get("key_task_center_red_packet_get_last_time", 0L) + 1000;

        // 获取当前时间
        final long now = System.currentTimeMillis();
        // 时间差
        final long duration = Math.max(now - lastTime, 0);
        // Example with a 4-hour interval: stored 10:00:00, now 12:00:00. lastTime is 10:00:01 and
        // duration is 1h59m59s, so the countdown is set to 2h00m01s.
        if (duration < refreshIntervalMillis) {
            LogUtil.debug(logTag, "抢红包倒计时未到，上次抢红包时间："
                    + DateUtils.formatDateTime(lastTime)
                    + "，当前时间："
                    + DateUtils.formatDateTime(now)
                    + "，还剩余："
                    + DateUtils.formatDuration(refreshIntervalMillis - duration)
                    + "，开启抢红包倒计时");

            // 记录上次抢红包时间
            lastRedPacketTime = lastTime;
            // Only the remaining part of the interval is counted down, not the full interval.
            mBtnGetPacket.setCountTimeMillis(refreshIntervalMillis - duration);
            mBtnGetPacket.start();
        } else {
            LogUtil.debug(logTag, "抢红包倒计时完毕，可以抢红包，上次抢红包时间："
                    + DateUtils.formatDateTime(lastTime));
            // In this branch lastRedPacketTime is not changed. On a fresh screen it stays 0 until
            // a tap sets it.
            mBtnGetPacket.stop();
        }
    }

    @Override
    protected void initView() {
        // Invite-entry visibility here uses canSeekMaster alone. onResume then also applies the
        // stored preference flag.
        super.initView();

        // 刷新时间描述
        setupNextTimeText();

        // 初始化轮显的标题
        setupBroadcast();

        // 显示/隐藏邀请码输入入口
        setEnterInvitationCodeVisible(UserCenter.getInstance().canSeekMaster());

        // 更新连续阅读为新徽章
        mItemReadAwardNewTask.setTitleBadge("新");

        // Counts one statistics event each time this view setup runs.
        BaiduStat.event("task_center_click");
    }

    private void setupBroadcast() {
        // The carousel only starts scrolling in onResume.
        TaskCenterHelper.showTopTitles(mAutoVerticalTextview);
    }

    private void setupNextTimeText() {
        // The text always uses the 4-hour resource string, whatever value refreshIntervalMillis
        // has.
        final String hourStr = ResUtils.getString(R.string.task_center_red_packet_refresh_time_4h_text);
        String desc =
                String.format(ResUtils.getString(R.string.task_center_red_packet_refresh_time_text),
                        hourStr);
        mTvNextTime.setText(desc);

        // 设置高亮部分
        final Link link = new Link(hourStr).setUnderlined(false).setTextColor(Color.parseColor("#FF966D"));
        List<Link> linkList = new ArrayList<>();
        linkList.add(link);

        LinkBuilder.on(mTvNextTime)
                .addLinks(linkList)
                .build();
    }

    /**
     * 根据用户请求数据，更新UI
     */
    private void updateReadAwardUi(ReadTaskInfoResponse response) {
        // Kept in a field because onViewClicked reads it later to choose which layout the new-task
        // entry expands.
        userTaskType = response.userTaskType;

        // Case 1 hides the old reading-award item. Cases 2 and 3 show it with a status text, a
        // smaller text size and no desc icon. Case 4 shows it unchanged. Any other value leaves
        // the layout's own visibility.
        switch (userTaskType) {
            case 1:
                // 新手专享
                mItemReadAwardOld.setVisibility(View.GONE);
                break;
            case 2:
                // 连续阅读中断
                mItemReadAwardOld.setVisibility(View.VISIBLE);
                mItemReadAwardOld.setDesc("连续阅读已中断");
                mItemReadAwardOld.setDescTextSize(ResUtils.getDimensionSize
                        (R.dimen.text_size_12));
                mItemReadAwardOld.setDescIconVisible(false);
                break;
            case 3:
                // 已完成新手阅读任务
                mItemReadAwardOld.setVisibility(View.VISIBLE);
                mItemReadAwardOld.setDesc("任务已完成");
                mItemReadAwardOld.setDescTextSize(ResUtils.getDimensionSize
                        (R.dimen.text_size_12));
                mItemReadAwardOld.setDescIconVisible(false);
                break;
            case 4:
                // 老用户
                mItemReadAwardOld.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // 处理已完成的天任务
        markDayTaskFinished(response);

        // 处理已完成的新任务
        markNewTaskFinished(response);

        LogUtil.debug(logTag, "用户类型：" + userTaskType);
    }

    /**
     * 标记已完成的新任务
     */
    private void markNewTaskFinished(ReadTaskInfoResponse data) {
        // Each check marks a different item and nothing is ever unmarked, so the order of checks
        // has no effect and repeated responses are harmless.
        if (data.isTask101017Finished()) {
            markItemSigned(mItemReadAwardNewTask7);
        }
        if (data.isTask101016Finished()) {
            markItemSigned(mItemReadAwardNewTask6);
        }
        if (data.isTask101015Finished()) {
            markItemSigned(mItemReadAwardNewTask5);
        }
        if (data.isTask101014Finished()) {
            markItemSigned(mItemReadAwardNewTask4);
        }
        if (data.isTask101013Finished()) {
            markItemSigned(mItemReadAwardNewTask3);
        }
        if (data.isTask101012Finished()) {
            markItemSigned(mItemReadAwardNewTask2);
        }
        if (data.isTask101011Finished()) {
            markItemSigned(mItemReadAwardNewTask1);
        }
    }

    /**
     * 标记已完成的任务item
     */
    private void markDayTaskFinished(ReadTaskInfoResponse data) {
        // The task numbers run 10001 to 10009, while the items jump 1, 3, 6, …, 30 days. The
        // mapping is positional, not numeric.
        if (data.isTask10001Finished()) {
            markItemSigned(mItemReadAwardDay01);
        }
        if (data.isTask10002Finished()) {
            markItemSigned(mItemReadAwardDay03);
        }
        if (data.isTask10003Finished()) {
            markItemSigned(mItemReadAwardDay06);
        }
        if (data.isTask10004Finished()) {
            markItemSigned(mItemReadAwardDay09);
        }
        if (data.isTask10005Finished()) {
            markItemSigned(mItemReadAwardDay12);
        }
        if (data.isTask10006Finished()) {
            markItemSigned(mItemReadAwardDay15);
        }
        if (data.isTask10007Finished()) {
            markItemSigned(mItemReadAwardDay18);
        }
        if (data.isTask10008Finished()) {
            markItemSigned(mItemReadAwardDay21);
        }
        if (data.isTask10009Finished()) {
            markItemSigned(mItemReadAwardDay30);
        }
    }

    /**
     * 签到/任务完成
     */
    public void markItemSigned(TaskItemView cardSign) {
        // Shows the signed icon and turns both the title and the description grey (#969FA5). No
        // method here resets these styles.
        cardSign.setDescIcon(R.drawable.ic_red_packet_signed);
        cardSign.setDescColor(Color.parseColor("#969FA5"));
        cardSign.setTitleColor(Color.parseColor("#969FA5"));
    }

    /**
     * 更新`连续签到`徽章
     */
    private void updateRedPacketViews(int result) {
        // Example: a result of 3 sets badges 01 to 03 to state 1 and leaves 04 to 07 untouched.
        // Badges are never set back, so a lower later value does not clear any.
        if (result > 0) {
            if (result == 1) {
                mTvRedPacket01.setState(1);
            } else if (result == 2) {
                mTvRedPacket01.setState(1);
                mTvRedPacket02.setState(1);
            } else if (result == 3) {
                mTvRedPacket01.setState(1);
                mTvRedPacket02.setState(1);
                mTvRedPacket03.setState(1);
            } else if (result == 4) {
                mTvRedPacket01.setState(1);
                mTvRedPacket02.setState(1);
                mTvRedPacket03.setState(1);
                mTvRedPacket04.setState(1);
            } else if (result == 5) {
                mTvRedPacket01.setState(1);
                mTvRedPacket02.setState(1);
                mTvRedPacket03.setState(1);
                mTvRedPacket04.setState(1);
                mTvRedPacket05.setState(1);
            } else if (result == 6) {
                mTvRedPacket01.setState(1);
                mTvRedPacket02.setState(1);
                mTvRedPacket03.setState(1);
                mTvRedPacket04.setState(1);
                mTvRedPacket05.setState(1);
                mTvRedPacket06.setState(1);
            } else {
                mTvRedPacket01.setState(1);
                mTvRedPacket02.setState(1);
                mTvRedPacket03.setState(1);
                mTvRedPacket04.setState(1);
                mTvRedPacket05.setState(1);
                mTvRedPacket06.setState(1);
                mTvRedPacket07.setState(1);
            }
        }
    }


    /**
     * 折叠、展开 每一项任务的「问题详情」，或打开对应任务页面
     *
     * @param view 被点击的view
     */
    @OnClick({R.id.tiv_task_item_receive_red_packet_rule, R.id.tiv_task_item_bind_wx,
            R.id.tiv_task_item_read_award, R.id.tiv_task_item_read_award_new_task,
            R.id.tiv_task_item_invite_pupil, R.id.tiv_task_item_read_news,
            R.id.tiv_task_item_enter_invitation_code, R.id.btn_task_item_bind_wx,
            R.id.btn_task_item_enter_invitation_code, R.id.btn_task_item_invite_pupil,
            R.id.btn_task_item_read_award, R.id.btn_task_item_read_award_new_task,
            R.id.btn_task_item_read_news})
    public void onViewClicked(View view) {
        // IDs starting with tiv_ are entry headers that expand or collapse their detail layouts.
        // IDs starting with btn_ open the matching page.
        switch (view.getId()) {
            case R.id.tiv_task_item_receive_red_packet_rule:
                toggleLayout(mLayoutRedPacketRule);
                break;
            case R.id.tiv_task_item_bind_wx:
                toggleLayout(mLayoutViewBindWx);
                break;
            case R.id.tiv_task_item_read_award:
                toggleLayout(mLayoutViewReadAward);
                break;
            case R.id.tiv_task_item_read_award_new_task:
                // 根据新手/老手，显示/隐藏 对应的任务
                switch (userTaskType) {
                    case 1:
                        toggleLayout(mLayoutViewReadAwardNewTask);
                        break;
                    case 2:
                        toggleLayout(mLayoutViewReadAwardNewTask);
                        break;
                    case 3:
                        toggleLayout(mLayoutViewReadAwardNewTask);
                        break;
                    case 4:
                        toggleLayout(mLayoutViewReadAwardNewTaskLock);
                        break;
                    default:
                        toggleLayout(mLayoutViewReadAwardNewTask);
                        break;
                }

                break;
            case R.id.tiv_task_item_invite_pupil:
                toggleLayout(mLayoutViewInvitePupil);
                break;
            case R.id.tiv_task_item_read_news:
                toggleLayout(mLayoutViewReadNews);
                break;
            case R.id.tiv_task_item_enter_invitation_code:
                toggleLayout(mLayoutViewInviteCode);
                break;
            case R.id.btn_task_item_bind_wx:
                openBindWx();
                break;
            case R.id.btn_task_item_enter_invitation_code:
                openEnterInviteCode();
                break;
            case R.id.btn_task_item_invite_pupil:
                openInvitePupil();
                break;
            case R.id.btn_task_item_read_award:
                openContinueRead();
                break;
            case R.id.btn_task_item_read_award_new_task:
                openContinueReadNewTask();
                break;
            case R.id.btn_task_item_read_news:
                openReadNews();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到新手连续阅读页面
     */
    private void openContinueReadNewTask() {
        // Passes true, where openContinueRead passes false for the other reading-award entry.
        ContinueReadDetailActivity.start(this, true);
    }

    /**
     * 打开绑定微信页面
     */
    private void openBindWx() {
        // A new WxLogin is created on each tap and its login flow is started at once.
        final WxLogin wxLogin = WxLogin.create(this);
        wxLogin.login();
    }

    /**
     * 打开连续阅读页面
     */
    private void openContinueRead() {
        ContinueReadDetailActivity.start(this, false);
    }

    /**
     * 打开"去收徒弟"页面
     */
    private void openInvitePupil() {
        DiscipleAwardActivity.start(this);
    }

    /**
     * 打开首页阅读新闻
     */
    private void openReadNews() {
        // Opens the home screen with 1006 as its origin code.
        HomeActivity.start(this, 1006);
    }

    /**
     * 跳转至 输入师父邀请码 页面
     */
    private void openEnterInviteCode() {
        EnterInviteActivity.start(this);
    }

    /**
     * 切换折叠内容布局(显示->隐藏，隐藏->显示)
     */
    private void toggleLayout(View layout) {
        // Only expanding scrolls. Collapsing leaves the scroll position where it is.
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);

            scrollToView(mScrollView, layout);
        }
    }

    private void scrollToView(final ScrollView scrollView, final View view) {
        // The scroll is posted to this thread's looper instead of run inline, so the position is
        // read after the current click handling returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // A null view or scroll view is skipped quietly.
                if (scrollView == null || view == null) {
                    return;
                }

                // getTop is relative to the view's direct parent, so the target is correct only
                // when the layout sits directly inside the scroll content.
                int top = view.getTop();

                // 排除状态栏
                top -= ScreenUtil.getStatusBarHeight(getApplicationContext());

                // 排除标题栏
                top -= ResUtils.getDimensionSize(R.dimen.toolbar_bar_height_size);

                scrollView.smoothScrollTo(0, top);

                LogUtil.debug(logTag, "滚动到top，并排除状态栏：" + top);
            }
        });
    }

    /**
     * 向服务器同步签到领取红包数
     */
    private void requestGetRedPacket() {
        // The DELETE call claims the packet. The response gives the amount won and the new streak
        // length.
        NetManager.getInstance().delete("/yuedu/redpacket",
                GetRedPacketRequest.emptyInstance,
                GetRedPacketResponse.class,
                getRequestTag(),
                new DefaultNetCallback<GetRedPacketResponse>() {
                    @Override
                    public void onSuccess(String url, GetRedPacketResponse data, String desc) {
                        final double money = data.money;
                        final int continueDay = data.continueDay;

                        // 抢到了，记录抢红包时间
                        SpAccountManager.put("key_task_center_red_packet_get_last_time", lastRedPacketTime);

                        // 重新开始倒计时
                        mBtnGetPacket.setCountTimeMillis(refreshIntervalMillis);
                        mBtnGetPacket.start();

                        // 启动抢红包定时服务
                        TaskRedPacketService.start(TaskCenterActivity.this, refreshIntervalMillis);

                        // The streak length from the grab response updates the badges without
                        // another request.
                        updateRedPacketViews(continueDay);

                        // 抢红包成功后，立即切换为倒计时状态的宝箱背景
                        updateRedPacketBackground(false);

                        ToastUtil.showSignedSuccess(
                                StringUtils.formatResource(R.string.task_center_red_packet_get_main_toast_text,
                                        continueDay),
                                StringUtils.formatResource(R.string.task_center_red_packet_get_sub_toast_text,
                                        money));

                        BaiduStat.eventLabel("task_center_get_red_packet", "get_success");

                        LogUtil.debug(logTag, "向服务器同步签到领取红包成功，领取金额："
                                + money
                                + "，连续签到天数："
                                + continueDay);
                    }

                    @Override
                    public void onError(String url, int code, String desc) {
                        super.onError(url, code, desc);
                        // The box can be tapped again. With lastRedPacketTime at 0, onRelease
                        // writes 0, and the next initRedPacketTimer treats the packet as
                        // available.
                        mViewGetRedPacket.setEnabled(true);
                        lastRedPacketTime = 0; // 没抢到，不记录时间

                        // 11001 gets a "too early" toast, and every other error code gets a
                        // generic failure toast.
                        if (code == 11001) {
                            // 当前时间未到，不能领取，显示错误文字提示
                            ToastUtil.showShort(R.string.task_center_red_packet_get_no_4h_toast_text);

                            LogUtil.warn(logTag, "向服务器同步签到领取红包失败，还在时限范围内，不能领取红包：" + url
                                    + ",desc:" + desc + ",code:" + code);
                        } else {
                            ToastUtil.showShort(R.string.task_center_red_packet_get_failed_toast_text);

                            LogUtil.warn(logTag, "向服务器同步签到领取红包失败：" + url
                                    + ",desc:" + desc + ",code:" + code);
                        }

                        // Failures are counted under the same event name as successes, with a
                        // different label.
                        BaiduStat.eventLabel("task_center_get_red_packet", "get_failed");
                    }
                });
    }

    /**
     * 更新红包宝箱的背景图
     *
     * @param canGetRedPacket true：可以点击抢红包状态，false：倒计时状态
     */
    private void updateRedPacketBackground(boolean canGetRedPacket) {
        // true hides the icon and uses the normal background. false shows the icon with the
        // disabled background, matching the listener's onStart look.
        if (canGetRedPacket) {
            mIvRedPacketIcon.setVisibility(View.GONE);
            mViewGetRedPacket.setBackground(ResUtils.getDrawable(R
                    .drawable.shape_red_packet_btn_bg_normal));
        } else {
            mIvRedPacketIcon.setVisibility(View.VISIBLE);
            mViewGetRedPacket.setBackground(ResUtils.getDrawable(R
                    .drawable.shape_red_packet_btn_bg_disable));
        }
    }

    @Override
    protected void onRelease() {
        // lastRedPacketTime is written back even when no tap happened. If the countdown had
        // already expired at start, it is still 0, and 0 is stored, which reads as never grabbed.
        super.onRelease();

        // 记录当前抢红包时间
        SpAccountManager.put("key_task_center_red_packet_get_last_time", lastRedPacketTime);

        // 打印距离下次可以抢红包的时间
        if (RunningContext.isInBackground()) {
            // Used only for logging: the time elapsed since the last grab, and the interval minus
            // that time as the remaining wait.
            final long now = System.currentTimeMillis();
            final long duration = now - lastRedPacketTime;
            LogUtil.debug(logTag, "退出TaskCenterActivity，保存当前抢红包时间："
                    + DateUtils.formatDateTime(lastRedPacketTime)
                    + "，退出时刻时间："
                    + DateUtils.formatDateTime(now)
                    + "，还差多久可以再次抢红包："
                    + duration
                    + "("
                    + DateUtils.formatDuration(refreshIntervalMillis - duration)
                    + ")");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // For origin 1002, closing the screen also starts SplashActivity, unless HomeManager
        // reports a dialog showing.
        if (whereFrom == 1002
                && !HomeManager.dialogShowing) {
            SplashActivity.start(this);
            LogUtil.debug(logTag, "从本地Notification启动，finish后回到SplashActivity");
        }
    }
}
