/*
 * Lets ButterKnife bind a DiscipleManagerActivity by handing the work to its matching
 * DiscipleManagerActivity_ViewBinding.
 */
package com.cytatro.inews.task.disciple;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * DiscipleManagerActivity的快速绑定
 */
public final class DiscipleManagerActivity_ViewBinder implements ViewBinder<DiscipleManagerActivity> {

    public DiscipleManagerActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, DiscipleManagerActivity target, Object source) {
        // All view lookups happen in the binding constructor, and the returned object is the
        // Unbinder that clears them later.
        return new DiscipleManagerActivity_ViewBinding<>(target, finder, source);
    }
}
