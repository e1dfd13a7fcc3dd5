/*
 * Event-bus message built from a type code alone, so its data stays null.
 */
package com.cytatro.inews.common.eventbus;

public class RedPacketEventMessage<T> extends BaseEventbusMessage<T> {
    public RedPacketEventMessage(int type) {
        super(type);
    }
}
