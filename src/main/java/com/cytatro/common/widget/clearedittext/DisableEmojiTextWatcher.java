/*
 * Rejects edits to an EditText that bring in characters outside the accepted Unicode ranges, such
 * as the surrogate halves that make up emoji, or, when useRegex is on, characters not matching
 * pattern. beforeTextChanged saves the text and cursor, and onTextChanged restores both when the
 * new text fails the check.
 */
package com.cytatro.common.widget.clearedittext;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 屏蔽Android软键盘自带的Emoji表情
 * <p/>
 */
public class DisableEmojiTextWatcher implements TextWatcher {

    private EditText editText;
    private int selectionIndex;
    private String lastText;
    private boolean ignoreChange;

    private boolean useRegex;
    private String pattern;

    public DisableEmojiTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * Stops at the first rejected char; an empty string gives false.
     */
    public static boolean containsEmoji(String source) {
        boolean isEmoji = false;

        int len = source.length();
        for (int i = 0; i < len; i++) {
            if (!isValidChar(source.charAt(i))) {
                isEmoji = true;
                break;
            }
        }

        return isEmoji;
    }

    /**
     * @param codePoint 要检查的字符
     * @return 是正确的Unicode字符，则返回真，否则返回假
     */
    private static boolean isValidChar(char codePoint) {
        // Works on single UTF-16 units, so an emoji like U+1F600, stored as D83D DE00, fails
        // because D83D lies between D7FF and E000.
        return (codePoint == 0x0) || (codePoint == 0x9)
                || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Skipped during a revert, so lastText and selectionIndex keep the last accepted state.
        if (!ignoreChange) {
            selectionIndex = editText.getSelectionEnd();
            lastText = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!ignoreChange) {
            if (containsEmoji(s.toString())
                    || (useRegex && !matchesPattern(s.toString()))) {
                // Set before setText, which re-enters these callbacks; the nested onTextChanged
                // clears the flag instead of checking again.
                ignoreChange = true;
                editText.setText(lastText);
                editText.setSelection(selectionIndex);
                editText.invalidate();
            }
        } else {
            ignoreChange = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public boolean matchesPattern(String s) {
        boolean valid = false;
        // Empty text or no regex counts as a match.
        if (useRegex && !TextUtils.isEmpty(s)) {
            int length = s.length();
            for (int offset = 0; offset < length; offset++) {
                char c = s.charAt(offset);
                // Each char is matched alone, so with pattern [0-9] the text 12a fails at a.
                valid = String.valueOf(c).matches(pattern);
                if (!valid) {
                    break;
                }
            }
        } else {
            valid = true;
        }

        return valid;
    }
}
