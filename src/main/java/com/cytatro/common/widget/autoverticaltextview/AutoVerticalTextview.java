/*
 * A TextSwitcher that cycles through a list of strings on the main thread, sliding each one in
 * vertically. startAutoScroll posts a repeating runnable. Each run shows the entry at
 * currentPosition, applies that entry's links if there are any, advances the position and reposts
 * itself after stillTime; stopAutoScroll removes it. As a result, currentPosition points one past
 * the entry on screen, and the click handler allows for this when it reports the item. Styling set
 * through setTextStyle reaches both the children that already exist and any that makeView creates
 * later.
 */
package com.cytatro.common.widget.autoverticaltextview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直方向自动轮播的文字，每条可带高亮的 Link
 */
public class AutoVerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnChangeItemListener {
        void onItemClick(int position, String title, TextView tv);

        void onStop(int position);

        void onStart();
    }

    /**
     * Bound to the main looper, so the runnable always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> textList = new ArrayList<>();
    /**
     * Entry i holds the links for text i; a shorter list leaves the later texts without links.
     */
    private List<List<Link>> linkList = new ArrayList<>();
    /**
     * Keeps counting upward without wrapping; every read takes it modulo the list size.
     */
    private int currentPosition;
    private float textSizeSp = 14;
    private int padding;
    private int textColor;
    private long stillTime = 2000;
    private OnChangeItemListener listener;
    private boolean scrolling;

    /**
     * Each tick shows first and increments afterwards, so once index 0 is on screen the position
     * is 1.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showCurrent();
            currentPosition++;
            handler.postDelayed(this, stillTime);
        }
    };

    public AutoVerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !textList.isEmpty()) {
                    // Example with 3 texts: after index 2 is shown the position is 3, and (3 - 1 +
                    // 3) % 3 = 2 is the item on screen. Adding the size keeps the result
                    // non-negative when the position is still 0.
                    int position = (currentPosition - 1 + textList.size()) % textList.size();
                    listener.onItemClick(position, textList.get(position), (TextView) getCurrentView());
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
        textView.setMaxLines(1);
        return textView;
    }

    /**
     * Stored by reference. While the list is empty, each tick shows nothing but still advances and
     * reposts.
     */
    public void setTextList(List<String> textList) {
        this.textList = textList;
    }

    public void setLinkList(List<List<Link>> linkList) {
        this.linkList = linkList;
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    public void setTextStyle(float textSizeSp, int padding, int textColor) {
        this.textSizeSp = textSizeSp;
        this.padding = padding;
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(textColor);
        }
    }

    public void setTextStillTime(long time) {
        this.stillTime = time;
    }

    public void setAnimTime(long animTime) {
        // Both animations move by one full view height: the incoming view rises from below into
        // place, and the outgoing view moves up out of place, each over animTime milliseconds.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animTime);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnChangeItemListener(OnChangeItemListener listener) {
        this.listener = listener;
    }

    private void showCurrent() {
        if (textList.isEmpty()) {
            return;
        }
        // Example: with 3 texts and position 4, index 1 is shown.
        int position = currentPosition % textList.size();
        setText(textList.get(position));
        if (position < linkList.size()) {
            // setText has already made the new child current, so the links are applied to the text
            // just shown.
            LinkBuilder.on((TextView) getCurrentView()).addLinks(linkList.get(position)).build();
        }
    }

    public void startAutoScroll() {
        // The guard stops a second start from posting a second runnable, which would double the
        // tick rate.
        if (scrolling) {
            return;
        }
        scrolling = true;
        handler.post(next);
        if (listener != null) {
            listener.onStart();
        }
    }

    public void stopAutoScroll() {
        if (!scrolling) {
            return;
        }
        scrolling = false;
        // Only removes pending ticks and keeps the position, so a later start resumes from where
        // it stopped.
        handler.removeCallbacks(next);
        if (listener != null) {
            listener.onStop(currentPosition);
        }
    }
}
