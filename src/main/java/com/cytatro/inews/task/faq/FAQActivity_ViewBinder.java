/*
 * Lets ButterKnife bind an FAQActivity by handing the work to FAQActivity_ViewBinding.
 */
package com.cytatro.inews.task.faq;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * FAQActivity快速绑定
 */
public final class FAQActivity_ViewBinder implements ViewBinder<FAQActivity> {
    public FAQActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, FAQActivity target, Object source) {
        // The binding object does the lookups now and is also the Unbinder returned to the caller.
        return new FAQActivity_ViewBinding<>(target, finder, source);
    }
}
