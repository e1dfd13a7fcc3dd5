/*
 * Finds the banner image view in the fragment's view tree, assigns it to the fragment's field and
 * routes its clicks to onViewClicked. unbind undoes both so the fragment no longer holds the view
 * or listener.
 */
package com.cytatro.inews.home.me.banner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cytatro.common.widget.InewsSimpleDraweeView;
import com.cytatro.inews.R;

public class BannerFragment_ViewBinding<T extends BannerFragment> implements Unbinder {
    protected T target;

    private View viewIvBannerImage;

    public BannerFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks iv_banner_image,
        // so a missing view shows up at bind time and not later as a null field.
        view = finder.findRequiredView(source, R.id.iv_banner_image, "field 'mIvBannerImage' and method 'onViewClicked'");
        target.mIvBannerImage = finder.castView(view, R.id.iv_banner_image, "field 'mIvBannerImage'", InewsSimpleDraweeView.class);
        viewIvBannerImage = view;
        // The debouncing listener drops rapid repeat taps so onViewClicked is not run twice for
        // one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once per binding; a second call throws because target was cleared
        // the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBannerImage = null;

        viewIvBannerImage.setOnClickListener(null);
        viewIvBannerImage = null;

        this.target = null;
    }
}
