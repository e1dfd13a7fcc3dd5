/*
 * Exercises the task center for signed-in users against the test server. The red-packet chest
 * flips from its ready label to an h:mm:ss countdown after a grab, and the countdown must survive
 * a restart, a return from another screen and a detach and reattach. A failed grab must leave the
 * chest ready, and the reading-streak progress is checked on its detail page. Each test signs in a
 * different number and judges the chest by its text and by whether its button still has a click
 * listener.
 */
package com.cytatro.inews.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytatro.inews.R;
import com.cytatro.inews.Server;
import com.cytatro.inews.Ui;
import com.cytatro.inews.home.HomeActivity;
import com.cytatro.inews.task.read.ContinueReadDetailActivity;
import com.cytatro.inews.user.SpAccountManager;

import example.news.server.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {

    private static TaskCenterActivity taskCenter() {
        HomeActivity home = Ui.me();
        Ui.click(home.findViewById(R.id.si_me_task_center));
        // Opens the task center from the Me tab as a user would and returns the activity that tap
        // started.
        return Ui.next(home, TaskCenterActivity.class);
    }

    private static TextView chest(TaskCenterActivity center) {
        // Text of the chest button: the ready label before a grab, the countdown after one.
        return center.findViewById(R.id.tv_get_red_packet);
    }

    @Test
    public void theChestPaysTheRedPacketAndCountsDownFourHours() throws Exception {
        NewsServer.User user = Ui.signedIn("13900000181");
        TaskCenterActivity center = taskCenter();
        View rule = center.findViewById(R.id.item_task_receive_red_packet_rule);
        assertEquals(View.GONE, rule.getVisibility());
        // The rule block stays hidden until its row is tapped.
        Ui.click(center.findViewById(R.id.tiv_task_item_receive_red_packet_rule));
        assertEquals(View.VISIBLE, rule.getVisibility());
        assertEquals("开宝箱", chest(center).getText().toString());

        Ui.click(center.findViewById(R.id.rl_get_red_packet));
        // A fresh grab counts down from four hours, so the first readings are 3:59 and some
        // seconds.
        Server.await(() -> chest(center).getText().toString().matches("3:59:\\d\\d"));
        assertTrue(user.money > 0);
        assertEquals("签到红包", user.flows.get(0).get("eventInfo"));
        // One day of the streak is marked: day one is selected and day two is not.
        assertTrue(center.findViewById(R.id.tv_red_packet_day01).isSelected());
        assertFalse(center.findViewById(R.id.tv_red_packet_day02).isSelected());
        assertEquals("连续签到1天", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_main_toast_text)).getText().toString());
        Intent service = shadowOf(center).getNextStartedService();
        assertEquals(TaskRedPacketService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void theCountdownGoesOnAcrossARestart() throws Exception {
        NewsServer.User user = Ui.signedIn("13900000182");
        TaskCenterActivity center = taskCenter();
        Ui.click(center.findViewById(R.id.rl_get_red_packet));
        // Waiting for the credit ensures the grab has finished before the screen is closed.
        Server.await(() -> user.money > 0);
        Ui.close(center);

        TaskCenterActivity again = Ui.show(TaskCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), TaskCenterActivity.class));
        Server.await(() -> chest(again).getText().toString().matches("3:59:\\d\\d"));
        assertFalse(again.findViewById(R.id.rl_get_red_packet).hasOnClickListeners());
    }

    @Test
    public void theCountdownGoesOnWhenTheUserComesBackFromAnotherScreen() throws Exception {
        Ui.signedIn("13900000184");
        TaskCenterActivity center = taskCenter();
        Ui.click(center.findViewById(R.id.rl_get_red_packet));
        Server.await(() -> chest(center).getText().toString().matches("3:59:\\d\\d"));
        // Leaving and coming back must neither reset the countdown text nor give the button a
        // listener again.
        Ui.back(center);
        assertTrue(chest(center).getText().toString().matches("3:59:\\d\\d"));
        assertFalse(center.findViewById(R.id.rl_get_red_packet).hasOnClickListeners());
    }

    @Test
    public void aGrabThatFailsLeavesTheChestToOpenOnTheNextVisit() throws Exception {
        Ui.signedIn("13900000185");
        TaskCenterActivity center = taskCenter();
        Server.stop();
        Ui.click(center.findViewById(R.id.rl_get_red_packet));
        Ui.toast("领取红包失败，请稍后再试");
        Ui.close(center);

        // A failed grab must not count as taken, so a new screen shows the ready label and a
        // clickable button.
        TaskCenterActivity again = Ui.show(TaskCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), TaskCenterActivity.class));
        assertEquals("开宝箱", chest(again).getText().toString());
        assertTrue(again.findViewById(R.id.rl_get_red_packet).hasOnClickListeners());
    }

    /** A leftover countdown runs out; the chest is taken off the screen and put back (as a list recycles it); then grabbed. */
    @Test
    public void theGrabAfterALeftoverCountdownCountsDownTheFullFourHours() throws Exception {
        Ui.signedIn("13900000186");
        HomeActivity home = Ui.me();
        // A stored last grab time set to one interval minus 6000 ms ago leaves about six seconds
        // of countdown, for example 0:00:05 just after opening.
        SpAccountManager.put("key_task_center_red_packet_get_last_time", System.currentTimeMillis() - TaskCenterActivity.refreshIntervalMillis + 6000);
        Ui.click(home.findViewById(R.id.si_me_task_center));
        TaskCenterActivity center = Ui.next(home, TaskCenterActivity.class);
        Server.await(() -> chest(center).getText().toString().startsWith("0:00:0"));
        Server.await(() -> "开宝箱".equals(chest(center).getText().toString()));
        // Removing the chest text view and re-adding it at the same index detaches and reattaches
        // it without changing the order.
        View button = chest(center);
        ViewGroup parent = (ViewGroup) button.getParent();
        int index = parent.indexOfChild(button);
        parent.removeView(button);
        parent.addView(button, index);

        Ui.click(center.findViewById(R.id.rl_get_red_packet));
        // The new grab must start from 3:59, not from what was left of the old countdown.
        Server.await(() -> chest(center).getText().toString().matches("3:59:\\d\\d"));
    }

    @Test
    public void theReadingProgressShowsEachRewardAndTheDaysRead() throws Exception {
        NewsServer.User user = Ui.signedIn("13900000183");
        // Five articles read today, keyed by today's date in yyyy-MM-dd form.
        user.readDays.put(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), 5);
        TaskCenterActivity center = taskCenter();
        ViewGroup dayOne = center.findViewById(R.id.tiv_task_item_read_award_day01);
        // The test reads the first child of each day item's second child: visible for day one,
        // gone for day three.
        Server.await(() -> ((ViewGroup) dayOne.getChildAt(1)).getChildAt(0).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ((ViewGroup) ((ViewGroup) center.findViewById(R.id.tiv_task_item_read_award_day03)).getChildAt(1)).getChildAt(0).getVisibility());

        Ui.click(center.findViewById(R.id.tiv_task_item_read_award));
        Ui.click(center.findViewById(R.id.btn_task_item_read_award));
        ContinueReadDetailActivity detail = Ui.next(center, ContinueReadDetailActivity.class);
        View awards = detail.findViewById(R.id.rv_continue_read_award);
        Server.await(() -> Ui.texts(awards).size() > 3);
        // Laying out the whole window lets the award list bind its rows before they are read.
        Ui.layout(detail.getWindow().getDecorView());
        List<String> rows = Ui.texts(awards);
        // Day one is done and day three is not, with amounts of 0.10 and 0.30.
        assertEquals("[连续阅读1天, 已完成, 0.10元, 连续阅读3天, 未完成, 0.30元]", rows.subList(0, 6).toString());
        assertTrue(Ui.texts(detail.findViewById(R.id.rv_continue_read_history)).contains("阅读5篇"));
    }
}
