/*
 * Abstract event-bus payload that carries an integer type code and an optional data value of type
 * T.
 */
package com.cytatro.inews.common.eventbus;

public abstract class BaseEventbusMessage<T> {
    public BaseEventbusMessage(int type) {
        this.type = type;
    }

    public BaseEventbusMessage(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public T data;
    public int type;
}
