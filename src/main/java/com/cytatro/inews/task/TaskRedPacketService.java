/*
 * Runs a one-shot countdown in a started service. When the countdown ends, the service posts a
 * local notification that opens TaskCenterActivity and then stops itself. start passes the
 * remaining time in the intent, and each onStartCommand restarts the timer with that value.
 */
package com.cytatro.inews.task;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.NotificationUtil;
import com.cytatro.common.utils.ResUtils;
import com.cytatro.inews.R;
import com.cytatro.inews.common.LogTag;

public final class TaskRedPacketService extends Service {
  private static final String logTag = LogTag.TASK.getTag();

  /**
   * Used when the intent carries no time, and as the starting value for every new service
   * instance.
   */
  private static final long defaultLeftTimemillis = TaskCenterActivity.refreshIntervalMillis;

  private long leftTimemillis = defaultLeftTimemillis;

  private CountDownTimer countDownTimer;

  public static void start(Context context, long leftTimemillis) {
    Intent intent = new Intent(context, TaskRedPacketService.class);
    intent.putExtra("key_left_timemillis", leftTimemillis);
    context.startService(intent);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      leftTimemillis = intent.getLongExtra("key_left_timemillis", defaultLeftTimemillis);
    } else {
      // A sticky restart delivers a null intent, so the countdown reruns with the field's current
      // value; on a fresh instance that value is the default.
      LogUtil.warn(logTag, "TaskRedPacketService 重启了，but intent is null");
    }
    startCountdown();
    LogUtil.debug(logTag, "【TaskRedPacketService】 leftTimemillis：" + leftTimemillis + "，开始定时");
    // Asks the system to recreate the service after it is killed, which leads to the null-intent
    // path above.
    return START_STICKY;
  }

  private void startCountdown() {
    // Cancelling first means repeated start calls leave only one timer, counting from the latest
    // time.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    countDownTimer = new CountDownTimer(leftTimemillis, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
      }

      @Override
      public void onFinish() {
        LogUtil.info(logTag, "【TaskRedPacketService】 定时到了");
        showFinishNotification();
        // Stopping here ends the service once the notification is posted, so it does not stay
        // running after the countdown.
        TaskRedPacketService.this.stopSelf();
      }
    }.start();
  }

  private void showFinishNotification() {
    String title = ResUtils.getString(R.string.task_center_red_packet_title_notification_text);
    String content = ResUtils.getString(R.string.task_center_red_packet_content_notification_text);

    Intent intent = new Intent(getApplicationContext(), TaskCenterActivity.class);
    // Tells TaskCenterActivity where the launch came from; the 10000 below is the notification id.
    intent.putExtra("where_from", 1002);
    NotificationUtil.showNotification(getApplicationContext(), 10000, R.mipmap.ic_launcher, title, content, intent);

    LogUtil.debug(logTag, "【TaskRedPacketService】弹出了本地Notification");
  }
}
