/*
 * A text view that counts down in whole seconds, shows the time as H:MM:SS and stays disabled
 * until the count runs out. start schedules a task on a single-thread executor that fires every
 * second and only posts a message. TimerHandler then subtracts 1000 ms on the handler's thread,
 * reports onTick, updates the text and calls reset at zero. The stopped flag makes any ticks still
 * queued after stop or reset do nothing. Detaching shuts down the executor and drops the handler,
 * and reattaching builds new ones.
 */
package com.cytatro.inews.task;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.widget.InewsTextView;
import com.cytatro.inews.R;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RedPacketTimerButton extends InewsTextView {

	private OnTimerListener timerListener;

	public interface OnTimerListener {

		void onStart();

		void onTick(long millisUntilFinished);

		void onFinish();
	}

	// 总共的毫秒数
	private long countTimeMillis;
	// 剩余的毫秒数
	private long leftTimeMillis;
	// 默认的显示文字
	private String defaultText;

	private ScheduledFuture<?> timerFuture;

	private ScheduledThreadPoolExecutor executor;

	private TimerHandler timerHandler;

	private boolean stopped;

	private boolean counting;

	/**
	 * Runs on the executor thread and only posts to the handler, so the view itself is changed on
	 * the handler's looper thread.
	 */
	private Runnable tickRunnable = new Runnable() {

		@Override
		public void run() {

			timerHandler.sendEmptyMessage(0x01);
		}
	};


	public RedPacketTimerButton(Context context, AttributeSet attrs) {

		super(context, attrs);
		readAttributes(context, attrs);
		initTimer();
	}

	public RedPacketTimerButton(Context context, AttributeSet attrs, int defStyleAttr) {

		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs);
		initTimer();
	}

	private void initTimer() {

		executor = new ScheduledThreadPoolExecutor(1);
		// The no-argument Handler binds to the looper of the thread that constructs the view.
		timerHandler = new TimerHandler();

		setText(TextUtils.isEmpty(defaultText) ? "" : defaultText);

	}

	private void readAttributes(Context context, AttributeSet attrs) {

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RedPacketTimerButton);

		try {
			// The attribute is in seconds, so 30 becomes 30000 ms. When the attribute is absent,
			// the default is 4 hours, or 14,400,000 ms.
			countTimeMillis = a.getInteger(R.styleable.RedPacketTimerButton_countTimeMillis, -1);
			if (countTimeMillis != -1) {
				countTimeMillis = countTimeMillis * 1000; // 这里默认的是秒
			}else {
				countTimeMillis = 60 * 60 * 4 * 1000L; // 4h
			}

			defaultText = a.getString(R.styleable.RedPacketTimerButton_defaultText);

		} finally {
			a.recycle();
		}
	}

	public void setCountTime(long countTimeseconds) {

		this.countTimeMillis = countTimeseconds * 1000;
	}

	public void setCountTimeMillis(long countTimeMillis) {

		this.countTimeMillis = countTimeMillis;
	}

	public void start() {

		// Restarting cancels the running count first, which fires onFinish before the new onStart.
		if (isCounting()) {
			stop();
		}

		stopped = false;
		counting = true;
		setClickable(false);
		setEnabled(false);
		leftTimeMillis = countTimeMillis;
		// With zero initial delay the first tick arrives at once. A 60000 ms count therefore shows
		// 0:00:59 first and reaches zero after 60 ticks.
		timerFuture = executor.scheduleWithFixedDelay(tickRunnable, 0, 1000, TimeUnit.MILLISECONDS);
		if (timerListener != null) {
			timerListener.onStart();
		}

		LogUtil.debug("RedPacketTimerButton", "开始倒计时：" + formatTime(leftTimeMillis));
	}

	/**
	 * Goes through reset, so onFinish fires even when nothing was counting.
	 */
	public void stop() {

		reset();
	}

	public boolean isCounting() {

		return counting;
	}

	private void reset() {

		// Set first so that any tick already posted to the handler is ignored.
		stopped = true;
		counting = false;
		leftTimeMillis = 0;
		setText(defaultText);
		setEnabled(true);
		setClickable(true);
		if (timerFuture != null) {
			// Passing true interrupts the scheduled task if it is running.
			timerFuture.cancel(true);
		}

		if (timerListener != null) {
			timerListener.onFinish();
		}
	}

	/**
	 * 获取当前剩余时间，毫秒为单位
	 * @return 毫秒
	 */
	public long getLeftTimeMillis() {

		return leftTimeMillis;
	}

	private String formatTime(long msTime) {

		// The time wraps at 24 hours and the hour is not padded. For example, 3,661,000 ms gives
		// hour 1, minute 1 and second 1, formatted as 1:01:01.
		long second = (msTime % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000) % (60 * 1000) / 1000;       //秒
		long minute = (msTime % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000) / (60 * 1000);              //分
		long hour = (msTime % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);                              //时

		StringBuilder timeBuilder = new StringBuilder();
		timeBuilder.append(hour + ":");
		if (minute < 10) {
			timeBuilder.append("0");
		}
		timeBuilder.append(minute + ":");
		if (second < 10) {
			timeBuilder.append("0");
		}
		timeBuilder.append(second);

		return timeBuilder.toString();
	}

	private class TimerHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			if (stopped) {
				return;
			}
			// Counts down in fixed 1000 ms steps, not by measured elapsed time.
			leftTimeMillis -= 1000;

			if (timerListener != null) {
				timerListener.onTick(leftTimeMillis);
			}

			String text = formatTime(leftTimeMillis);
			setText(text);
			// reset restores the default text right after the final value is set, so the zero
			// reading is replaced at once.
			if (leftTimeMillis <= 0) {
				LogUtil.debug("RedPacketTimerButton", "倒计时结束");
				reset();
			}

			LogUtil.debug("RedPacketTimerButton", "当前倒计时时间：" + text);
		}
	}

	@Override
	protected void onAttachedToWindow() {

		super.onAttachedToWindow();

		// Detaching shut the executor down, and a shut-down executor cannot be reused, so a
		// reattached view needs a new executor and handler.
		if (executor.isShutdown()) {
			executor = new ScheduledThreadPoolExecutor(1);
			timerHandler = new TimerHandler();
		}
	}

	@Override
	protected void onDetachedFromWindow() {

		super.onDetachedFromWindow();

		shutdownExecutor();

		// Drops ticks that were already posted but not yet handled.
		timerHandler.removeCallbacksAndMessages(null);
		timerHandler = null;
	}

	private void shutdownExecutor() {

		if (!executor.isShutdown()) {
			executor.shutdownNow();
		}
	}

	public void setOnTimerListener(OnTimerListener listener){

		this.timerListener = listener;
	}
}
