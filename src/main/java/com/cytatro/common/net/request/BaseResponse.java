/*
 * Immutable holder for one template response envelope: an err code, an error message, a data
 * length, a data info string and the typed payload. Instances are made only through the nested
 * Builder, whose values are copied when build runs. Fields that were never set keep Java defaults,
 * 0 for the ints and null for the rest. NetworkManager treats an err of 0 as success.
 */
package com.cytatro.common.net.request;

/**
 * Description: 模板接口的返回 {"err","err_msg","data_length","data_info","data"}
 */
public class BaseResponse<T> {

    private final int err;
    private final String errMsg;
    private final int dataLength;
    private final String dataInfo;
    private final T data;

    private BaseResponse(Builder<T> builder) {
        this.err = builder.err;
        this.errMsg = builder.errMsg;
        this.dataLength = builder.dataLength;
        this.dataInfo = builder.dataInfo;
        this.data = builder.data;
    }

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getDataLength() {
        return dataLength;
    }

    public String getDataInfo() {
        return dataInfo;
    }

    public T getData() {
        return data;
    }

    /**
     * Every setter returns the same builder for chaining. build can be called more than once, and
     * each call snapshots the current values into a new response.
     */
    public static class Builder<T> {
        private int err;
        private String errMsg;
        private int dataLength;
        private String dataInfo;
        private T data;

        public Builder() {
        }

        public Builder<T> setErr(int err) {
            this.err = err;
            return this;
        }

        public Builder<T> setErrMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }

        public Builder<T> setDataLength(int dataLength) {
            this.dataLength = dataLength;
            return this;
        }

        public Builder<T> setDataInfo(String dataInfo) {
            this.dataInfo = dataInfo;
            return this;
        }

        public Builder<T> setData(T data) {
            this.data = data;
            return this;
        }

        public BaseResponse<T> build() {
            return new BaseResponse<>(this);
        }
    }
}
