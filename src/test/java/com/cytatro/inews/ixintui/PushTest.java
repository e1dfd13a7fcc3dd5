/*
 * Covers the push path from a notification-click broadcast to the screen it opens. It also covers
 * the parser that turns the message JSON into a model whose extra may arrive as an object or as a
 * string holding JSON.
 */
package com.cytatro.inews.ixintui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cytatro.inews.home.article.ArticleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void tappingAnArticlePushOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://test.news.example/yuedu/details/article/7.html";
        app.sendBroadcast(new Intent("com.ixintui.action.notification.CLICK").putExtra("com.ixintui.MESSAGE",
                "{\"title\":\"头条\",\"content\":\"新闻\",\"extra\":{\"type\":\"article\",\"url\":\"" + url + "\"}}"));
        // Idling the main looper delivers the broadcast to its receiver, which is expected to
        // start the article page with the pushed url as the key_url extra.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("key_url"));
    }

    @Test
    public void theExtraIsReadAsAnObjectOrAsAStringHoldingOne() {
        IXintuiModel<IXintuiExtra> object = IXintuiParser.parse("{\"title\":\"t\",\"extra\":{\"type\":\"img\",\"url\":\"u?cate=img&id=3\"}}");
        // The same extra, escaped and wrapped in quotes, must parse to the same type and url.
        IXintuiModel<IXintuiExtra> string = IXintuiParser.parse("{\"title\":\"t\",\"extra\":\"{\\\"type\\\":\\\"img\\\",\\\"url\\\":\\\"u?cate=img&id=3\\\"}\"}");
        assertEquals("img", object.extra.type);
        assertEquals("u?cate=img&id=3", object.extra.url);
        assertEquals("img", string.extra.type);
        assertEquals("u?cate=img&id=3", string.extra.url);
        // Input that is not JSON still yields a model, only with a null extra.
        assertNull(IXintuiParser.parse("not json").extra);
    }
}
