/*
 * Lets ButterKnife bind a DiscipleAwardActivity by handing the work to its matching
 * DiscipleAwardActivity_ViewBinding.
 */
package com.cytatro.inews.task.disciple;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * DiscipleAwardActivity的快速绑定
 */
public final class DiscipleAwardActivity_ViewBinder implements ViewBinder<DiscipleAwardActivity> {

    public DiscipleAwardActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, DiscipleAwardActivity target, Object source) {
        // All view lookups happen in the binding constructor, and the returned object is the
        // Unbinder that clears them later.
        return new DiscipleAwardActivity_ViewBinding<>(target, finder, source);
    }
}
