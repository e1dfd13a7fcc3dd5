/*
 * Checks CommentManager's comment rules: the allowed length, sending as a signed-in user, and the
 * five-second gap worked out from a last-comment time stored through SPUtils. The send test signs
 * in through Ui.signedIn, which also starts the in-process server, and then calls sendComment with
 * a bare Activity.
 */
package com.cytatro.inews.comment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cytatro.common.utils.SPUtils;
import com.cytatro.inews.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommentManagerTest {

    /**
     * Fills n places with one CJK character, so the length bounds are checked with characters that
     * take more than one byte in UTF-8.
     */
    private static String chars(int n) {
        char[] text = new char[n];
        Arrays.fill(text, '好');
        return new String(text);
    }

    @Test
    public void aCommentHasTwoTo250Characters() {
        // Null, empty and one character are rejected; two and 250 are accepted; 251 is rejected.
        assertFalse(CommentManager.isValidLength(null));
        assertFalse(CommentManager.isValidLength(""));
        assertFalse(CommentManager.isValidLength(chars(1)));
        assertTrue(CommentManager.isValidLength(chars(2)));
        assertTrue(CommentManager.isValidLength(chars(250)));
        assertFalse(CommentManager.isValidLength(chars(251)));
    }

    @Test
    public void aValidCommentOfASignedInUserIsSent() {
        Ui.signedIn("13900000065");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The assertion reads sendComment's immediate return value; nothing waits for a reply from
        // the server.
        assertTrue(CommentManager.sendComment(activity, 9103, "img", 0, "好看", null, null));
    }

    @Test
    public void aCommentWithinFiveSecondsOfTheLastIsTooFrequent() {
        // Before anything is stored under the key in this test, the check reports false.
        assertFalse(CommentManager.isCommentTooFrequent());
        // 4000 ms ago falls inside the five-second gap and 6000 ms ago falls outside it; the key
        // string has to be the one CommentManager reads.
        SPUtils.putValue("key_comment_last_comment_time", System.currentTimeMillis() - 4000);
        assertTrue(CommentManager.isCommentTooFrequent());
        SPUtils.putValue("key_comment_last_comment_time", System.currentTimeMillis() - 6000);
        assertFalse(CommentManager.isCommentTooFrequent());
    }
}
