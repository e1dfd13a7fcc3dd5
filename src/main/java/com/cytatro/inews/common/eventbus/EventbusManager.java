/*
 * Hands typed messages to greenrobot's default EventBus, so subscribers registered on that default
 * instance receive them.
 */
package com.cytatro.inews.common.eventbus;

import org.greenrobot.eventbus.EventBus;

public final class EventbusManager {
    public static <T> void post(BaseEventbusMessage<T> message) {
        EventBus.getDefault().post(message);
    }
}
