/*
 * Turns fragment lifecycle and visibility-hint callbacks into onVisible, onInvisible,
 * onFirstInvisible and onReload hooks. The first setUserVisibleHint(true) and onActivityCreated
 * both call checkLazyLoad; whichever comes first only sets loaded, and each later call runs
 * onReload. After the first resume, onResume and onPause report visibility changes while the hint
 * is true.
 */
package com.cytatro.inews.base;

import android.os.Bundle;

/**
 * 具有懒加载效果的 Fragment
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean loaded;
    /**
     * Makes the first onResume return early, so onVisible fires only on later resumes.
     */
    private boolean firstResume = true;
    private boolean firstVisible = true;
    /**
     * The first hide goes to onFirstInvisible and later hides go to onInvisible.
     */
    private boolean firstHidden = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            return;
        }

        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getUserVisibleHint()) {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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

    /**
     * synchronized guards the read and write of loaded.
     */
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
