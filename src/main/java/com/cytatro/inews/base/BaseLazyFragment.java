package com.cytatro.inews.base;

import android.os.Bundle;

/**
 * 具有懒加载效果的 Fragment
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean loaded;
    private boolean firstResume = true;
    private boolean firstVisible = true;
    private boolean firstHidden = true;

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        checkLazyLoad();
    }

    @Override
    public void y() {
        super.y();
        if (firstResume) {
            firstResume = false;
            return;
        }

        if (w()) {
            onVisible();
        }
    }

    @Override
    public void z() {
        super.z();

        if (w()) {
            onInvisible();
        }
    }

    @Override
    public void f(boolean isVisibleToUser) {
        super.f(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                checkLazyLoad();
            } else {
                onVisible();
            }
        } else {
            if (firstHidden) {
                firstHidden = false;
                onFirstInvisible();
            } else {
                onInvisible();
            }
        }
    }


    /**
     * 当{@link #checkLazyLoad()}第二次及以后执行时调用
     */
    protected void onReload() {
    }

    public synchronized void checkLazyLoad() {
        if (loaded) {
            onReload();
        } else {
            loaded = true;
        }
    }


    protected void onVisible() {

    }


    protected void onFirstInvisible() {

    }


    protected void onInvisible() {

    }

}
