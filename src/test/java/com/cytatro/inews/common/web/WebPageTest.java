/*
 * Tests ArticleDetailActivity's web page against the in-process server. It covers a list row
 * opening its article, the script bridge the page reaches through a JS prompt, how UrlHandler
 * routes different urls, and copying the share link. A bridge call is made by calling the web
 * chrome client's onJsPrompt directly. The reply is read as the last url the WebView loaded,
 * because the native side answers the script by loading a javascript: url.
 */
package com.cytatro.inews.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.cytatro.inews.R;
import com.cytatro.inews.Server;
import com.cytatro.inews.Ui;
import com.cytatro.inews.common.image.ViewPagerActivity;
import com.cytatro.inews.common.share.BottomSheetShareDialogFrag;
import com.cytatro.inews.home.HomeActivity;
import com.cytatro.inews.home.article.ArticleDetailActivity;
import com.cytatro.web.UrlHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Starts the server first, then builds and sets up the article screen for the url passed under
     * key_url, without making it visible.
     */
    private static ArticleDetailActivity page(String url) {
        Server.get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("key_url", url);
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    /** What the page's script asks through its prompt; returns what the native side loaded in reply. */
    private static String nativeCall(WebView webView, String json) throws Exception {
        // The prompt result is built through reflection, using a constructor that takes the hidden
        // ResultReceiver interface. The receiver is a proxy whose every method returns null, so
        // confirming or cancelling the result has no effect.
        Class<?> receiverType = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object receiver = Proxy.newProxyInstance(receiverType.getClassLoader(), new Class<?>[]{receiverType}, (proxy, method, args) -> null);
        JsPromptResult result = (JsPromptResult) JsPromptResult.class.getConstructor(receiverType).newInstance(receiver);
        // The message prefix marks the prompt as a bridge call; the JSON after it names the plugin
        // class, the action, the callback id and the data.
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "", "__native_call=>" + json, "", result);
        // If the bridge loads nothing, this is still the url loaded before the call, which the
        // broken-JSON check relies on.
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void aListRowOpensItsArticlePageInTheWebView() throws Exception {
        HomeActivity home = Ui.home();
        RecyclerView list = home.findViewById(R.id.rv_category_list);
        // Waits until the list holds more than two items before tapping child 1.
        Server.await(() -> list.getAdapter().getItemCount() > 2);
        Ui.click(list.getChildAt(1));

        ArticleDetailActivity page = Ui.next(home, ArticleDetailActivity.class);
        String loaded = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Only the url's form is fixed: an article page with a numeric id and a w query of 0 or 1.
        assertTrue(loaded, loaded.matches("http://test\\.news\\.example/yuedu/details/article/\\d+\\.html\\?w=[01]"));
    }

    @Test
    public void theBridgesViewPicOpensThePictureAndRepliesToThePage() throws Exception {
        ArticleDetailActivity page = page("http://test.news.example/yuedu/details/article/1.html");
        WebView webView = page.findViewById(R.id.web_view);
        // data is a JSON string nested inside the call's JSON, which is why it is escaped twice;
        // index 1 picks the second of the two images.
        String reply = nativeCall(webView, "{\"class\":\"yuedu\",\"action\":\"viewPic\",\"callbackId\":\"7\","
                + "\"data\":\"{\\\"images\\\":[\\\"http://test.news.example/img/1_0.jpg\\\",\\\"http://test.news.example/img/1_1.jpg\\\"],\\\"index\\\":1}\"}");

        // The reply calls Interface.onNativeResp with callback id 7 and a JSON result holding err
        // 0 and empty err_msg and content.
        assertEquals("javascript:Interface.onNativeResp(\"7\",\"{\\\"err\\\":0,\\\"err_msg\\\":\\\"\\\",\\\"content\\\":\\\"\\\"}\")", reply);
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("key_position", 0));
        assertEquals(2, viewer.getStringArrayListExtra("key_images").size());
    }

    @Test
    public void theBridgeTogglesFullScreenAndAnswersAnUnknownPluginAndACallWithoutImagesWithAnErrorAndIgnoresBrokenJson() throws Exception {
        ArticleDetailActivity page = page("http://test.news.example/yuedu/details/article/1.html");
        WebView webView = page.findViewById(R.id.web_view);
        // An unknown plugin class gets an error reply that names it; viewPic with empty data gets
        // a no-images error.
        assertTrue(nativeCall(webView, "{\"class\":\"pay\",\"action\":\"go\",\"callbackId\":\"1\"}")
                .contains("model:pay is not exist..."));
        assertTrue(nativeCall(webView, "{\"class\":\"yuedu\",\"action\":\"viewPic\",\"callbackId\":\"2\",\"data\":\"{}\"}")
                .contains("no images"));
        String before = shadowOf(webView).getLastLoadedUrl();
        // Truncated JSON makes the bridge load nothing, so the last loaded url stays the same.
        assertEquals(before, nativeCall(webView, "{\"class\":"));
        // toggleFullScreen with tag 1 hides the toolbar.
        nativeCall(webView, "{\"class\":\"yuedu\",\"action\":\"toggleFullScreen\",\"callbackId\":\"3\",\"data\":\"{\\\"tag\\\":1}\"}");
        assertEquals(android.view.View.GONE, page.findViewById(R.id.toolbar).getVisibility());
        // None of these calls started an activity, not even the viewPic call that failed.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void urlsOpenInThePageOrInTheAppThatHandlesThem() {
        ArticleDetailActivity page = page("http://test.news.example/yuedu/details/article/1.html");
        WebView webView = page.findViewById(R.id.web_view);
        UrlHandler handler = new UrlHandler(page);

        // An https page url is handled by loading it in the same WebView.
        assertTrue(handler.handleUrl(webView, "https://news.example/a.html"));
        assertEquals("https://news.example/a.html", shadowOf(webView).getLastLoadedUrl());
        // A custom scheme, an .apk url with a query, and a tel uri each go to an ACTION_VIEW
        // intent that carries the url unchanged as its data. The WebView keeps the page it already
        // had.
        for (String url : new String[]{"weixin://dl/business", "http://news.example/inews.apk?v=2", "tel:10086"}) {
            assertTrue(handler.handleUrl(webView, url));
            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(url, started.getDataString());
        }
        assertEquals("https://news.example/a.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void shareCopiesThePagesShareLink() throws Exception {
        ArticleDetailActivity page = page("http://test.news.example/yuedu/details/article/3.html");
        // The share sheet is taken as the manager's first fragment, so no other fragment may be
        // added before it.
        Ui.click(page.findViewById(R.id.iv_share_more));
        Ui.click(((BottomSheetShareDialogFrag) page.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.rl_share_copy_link));
        Ui.toast("链接已复制");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the page url with its details path segment replaced by share, keeping
        // id 3.
        assertEquals("http://test.news.example/yuedu/share/article/3.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
