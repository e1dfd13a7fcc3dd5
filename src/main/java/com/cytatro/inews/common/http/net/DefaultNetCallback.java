/*
 * No-op defaults for NetCallback, so subclasses need supply only onSuccess; onError passes code
 * 1003 to NetHelper.handleKickedOut, so overrides should call super to keep that.
 */
package com.cytatro.inews.common.http.net;

import com.cytatro.inews.common.http.NetHelper;

public abstract class DefaultNetCallback<T> implements NetCallback<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onError(String url, int errorCode, String errorMessage) {
        switch (errorCode) {
            case 1003:
                NetHelper.handleKickedOut();
                break;
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
    }
}
