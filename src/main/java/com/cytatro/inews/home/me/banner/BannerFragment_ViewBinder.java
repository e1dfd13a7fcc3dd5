/*
 * Supplies the binder that ties a BannerFragment to its views by creating a
 * BannerFragment_ViewBinding for it.
 */
package com.cytatro.inews.home.me.banner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerFragment_ViewBinder implements ViewBinder<BannerFragment> {
    @Override
    public Unbinder bind(Finder finder, BannerFragment target, Object source) {
        return new BannerFragment_ViewBinding<>(target, finder, source);
    }
}
