/*
 * Runs the image gallery screen against the in-process server as a signed-in user. It checks that
 * reading a gallery to its last picture pays a reading award once, that a comment is posted and
 * counted and its praise survives reopening, and that a reply refreshes the comment detail.
 * Helpers open a gallery by id and wait for its 1/3 indicator, type into a CommentBoxView, and
 * find comment rows by laying out the RecyclerView and counting only children that hold a civ_item
 * view. Award and reading state is read straight from NewsServer.User fields such as read, money,
 * flows and readDays.
 */
package com.cytatro.inews.home.image.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cytatro.inews.R;
import com.cytatro.inews.Server;
import com.cytatro.inews.Ui;
import com.cytatro.inews.comment.CommentDetailActivity;
import com.cytatro.inews.comment.ReplyCommentDetailActivity;
import com.cytatro.inews.comment.view.CommentBoxView;
import com.cytatro.inews.comment.view.CommentItemView;
import com.cytatro.inews.home.HomeActivity;

import example.news.server.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Opens the gallery by id with the img category, made visible, and returns it only once
     * loaded.
     */
    private static ImageDetailGalleryActivity gallery(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailGalleryActivity.class)
                .putExtra("key_gallery_id", id).putExtra("key_gallery_db_cate", "img");
        return loaded(Robolectric.buildActivity(ImageDetailGalleryActivity.class, intent).setup().visible().get());
    }

    private static ImageDetailGalleryActivity loaded(ImageDetailGalleryActivity gallery) throws Exception {
        TextView indicator = gallery.findViewById(R.id.text_page);
        // Waits up to 15 seconds for the indicator to read 1/3, which is how the tests tell the
        // gallery has loaded; each gallery used here has three pictures.
        Server.await(() -> "1/3".equals(indicator.getText().toString()));
        return gallery;
    }

    private static void write(CommentBoxView box, String text) {
        // Both the placeholder and the send button are found by their visible text, so each must
        // be shown when it is searched for, or the click gets null.
        Ui.click(Ui.find(box, "写评论..."));
        box.getEtSendComment().setText(text);
        Ui.click(Ui.find(box, "发送"));
    }

    /** The praise count of a comment row: the last view of its head. */
    private static TextView praise(CommentItemView item) {
        // Relies on the row's layout: the first child is the head, and the head's last child is
        // the praise count.
        ViewGroup head = (ViewGroup) item.getChildAt(0);
        return (TextView) head.getChildAt(head.getChildCount() - 1);
    }

    /** Opens the comment detail from the gallery's count, once it reads one comment. */
    private static CommentDetailActivity commentDetail(ImageDetailGalleryActivity gallery) throws Exception {
        CommentBoxView box = gallery.findViewById(R.id.comment_box);
        // The count is found by its exact text, so the gallery must have exactly one comment by
        // now.
        Server.await(() -> Ui.find(box, "评论 1") != null);
        Ui.click(Ui.find(box, "评论 1"));
        return Ui.next(gallery, CommentDetailActivity.class);
    }

    /** Opens the first comment's reply screen, which the detail starts for its result. */
    private static ReplyCommentDetailActivity replies(CommentDetailActivity detail) {
        Ui.click(Ui.find(commentRow(detail, 0), "查看全部回复"));
        // The detail starts the reply screen for a result, so its intent comes from
        // getNextStartedActivityForResult; the screen is set up but not made visible.
        return Robolectric.buildActivity(ReplyCommentDetailActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
    }

    private static CommentItemView commentRow(CommentDetailActivity detail, int index) {
        RecyclerView list = detail.findViewById(R.id.rv_comment_list);
        // RecyclerView creates its child views only during layout, so the list is laid out at
        // phone size before its children are counted.
        Ui.layout(list);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            CommentItemView row = list.getChildAt(i).findViewById(R.id.civ_item);
            // Only children holding a civ_item count, and rows is increased after the comparison,
            // so index 0 is the first such child.
            if (row != null && rows++ == index) {
                return row;
            }
        }
        throw new AssertionError("no comment row " + index);
    }

    @Test
    public void aGalleryReadToItsLastPicturePaysItsReadingAwardOnce() throws Exception {
        // The signed-in account's server record is kept so its reads, money and flows can be
        // checked directly.
        NewsServer.User user = Ui.signedIn("13900000061");
        HomeActivity home = Ui.home();
        Ui.tab(home, "image");
        RecyclerView list = home.findViewById(R.id.rv_category_list);
        // The adapter can still be null right after the tab switch, hence the null check before
        // counting.
        Server.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        Ui.click(list.getChildAt(1));
        ImageDetailGalleryActivity gallery = loaded(Ui.next(home, ImageDetailGalleryActivity.class));
        assertTrue(((TextView) gallery.findViewById(R.id.text_tittle)).getText().toString().startsWith("图集 "));
        // The id is kept to check the server's read set and to open the same gallery again later.
        int id = gallery.getIntent().getIntExtra("key_gallery_id", 0);

        // the last picture loads the next gallery ahead
        ViewPager pager = gallery.findViewById(R.id.image_detail_viewpager);
        // Reaching the third and last picture starts loading the next gallery.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        // back and to the last picture again before the next gallery is in: it is loaded once
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        Server.await(() -> pager.getAdapter().getCount() > 3);
        read(user);
        assertEquals(6, pager.getAdapter().getCount());
        Server.await(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        // The award toast carries its own view with a tv_main_toast_text field.
        assertEquals("阅读奖励", ((TextView) toast.getView().findViewById(R.id.tv_main_toast_text)).getText().toString());
        // The server recorded exactly one read, keyed img/ plus the id, and paid 0.01.
        assertEquals(Collections.singleton("img/" + id), user.read);
        assertEquals(0.01, user.money, 0);

        // Reading the same gallery again makes the app log an award of 0, and the server still
        // holds a single flow entry.
        Ui.close(gallery);
        gallery(id);
        read(user);
        Server.await(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("领取阅读奖励0元")));
        assertEquals(1, user.flows.size());
    }

    private static int readings(NewsServer.User user) {
        // The total of all per-day reading counts the server has recorded for the user.
        return user.readDays.values().stream().mapToInt(Integer::intValue).sum();
    }

    /** Stays the reading time until the reading is uploaded, then the award's delay. */
    private static void read(NewsServer.User user) throws Exception {
        // Moves the main looper 61 seconds ahead so the reading timer can fire, waits for the
        // server's total to grow, then moves it 5 seconds more for the award's delay.
        int readings = readings(user);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Server.await(() -> readings(user) > readings);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void aCommentIsStoredAndCountedAndItsPraiseIsRemembered() throws Exception {
        Ui.signedIn("13900000062");
        ImageDetailGalleryActivity gallery = gallery(9101);
        CommentBoxView box = gallery.findViewById(R.id.comment_box);
        write(box, "这组图真好看");
        // Waits for the toast that confirms the comment was posted.
        Ui.toast("评论成功");

        CommentDetailActivity detail = commentDetail(gallery);
        // Taps the first row's praise count and waits until the server's answer shows as 1.
        Ui.click(praise(commentRow(detail, 0)));
        Server.await(() -> "1".equals(praise(commentRow(detail, 0)).getText().toString()));

        // the gallery opened again loads the comments anew
        CommentDetailActivity reopened = commentDetail(gallery(9101));
        TextView remembered = praise(commentRow(reopened, 0));
        assertEquals("1", remembered.getText().toString());
        // The praised count is shown selected and has no click listener, so it takes no further
        // taps.
        assertTrue(remembered.isSelected());
        assertTrue(!remembered.hasOnClickListeners());
    }

    @Test
    public void aReplyRefreshesTheDetailAndItsPraiseIsRemembered() throws Exception {
        // Signing in as a second account first gives its token for a request sent straight to the
        // server's comment url; the request has to be answered with 200.
        NewsServer.User other = Ui.signedIn("13900000064");
        HttpURLConnection byOther = (HttpURLConnection) new URL("http://test.news.example/yuedu/comment?id=9102&cate=img&commentId=0"
                + "&content=%E7%AC%AC%E4%B8%80%E6%9D%A1%E8%AF%84%E8%AE%BA&token=" + other.token).openConnection();
        byOther.setRequestMethod("DELETE");
        assertEquals(200, byOther.getResponseCode());
        // Signing in again replaces the user held by UserCenter, so the app now acts as a
        // different account from the one behind the direct request.
        Ui.signedIn("13900000063");
        CommentDetailActivity detail = commentDetail(gallery(9102));
        ReplyCommentDetailActivity reply = replies(detail);
        write(reply.findViewById(R.id.comment_box), "回复第一条");
        // The reply screen finishes itself once the reply has been sent.
        Server.await(reply::isFinishing);
        // The reply screen was built separately, so its result is handed to the detail by hand:
        // the request intent, the result code and the result data.
        shadowOf(detail).receiveResult(reply.getIntent(), shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        // The detail's first row then shows the reply text, which proves the detail reloaded.
        Server.await(() -> Ui.find(commentRow(detail, 0), "回复第一条") != null);

        ReplyCommentDetailActivity replies = replies(detail);
        // Index 1 counts only civ_item rows, so this is the second comment row on the reply
        // screen.
        Ui.click(praise(commentRow(replies, 1)));
        Server.await(() -> "1".equals(praise(commentRow(replies, 1)).getText().toString()));

        // the reply screen opened again from a gallery opened again
        CommentDetailActivity reopened = commentDetail(gallery(9102));
        Server.await(() -> Ui.find(commentRow(reopened, 0), "回复第一条") != null);
        ReplyCommentDetailActivity repliesAgain = replies(reopened);
        TextView remembered = praise(commentRow(repliesAgain, 1));
        assertEquals("1", remembered.getText().toString());
        assertTrue(remembered.isSelected());
    }
}
