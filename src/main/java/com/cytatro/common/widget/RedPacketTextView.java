/*
 * A text view whose look follows one int state: 1 selects it and sets the signed background, and
 * any other value unselects it and removes the background.
 */
package com.cytatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cytatro.common.R;

/**
 * 连续签到某一天的红包徽章，state 1 为已签到
 */
public class RedPacketTextView extends InewsTextView {

    public RedPacketTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        setSelected(state == 1);
        // Resource id 0 clears the background rather than loading a drawable.
        setBackgroundResource(state == 1 ? R.drawable.ic_red_packet_signed : 0);
    }
}
