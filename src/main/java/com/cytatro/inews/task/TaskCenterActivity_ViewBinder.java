/*
 * Binds a TaskCenterActivity's views through ButterKnife, returning an Unbinder that later
 * releases them.
 */
package com.cytatro.inews.task;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskCenterActivity_ViewBinder implements ViewBinder<TaskCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, TaskCenterActivity target, Object source) {
    return new TaskCenterActivity_ViewBinding<>(target, finder, source);
  }
}
