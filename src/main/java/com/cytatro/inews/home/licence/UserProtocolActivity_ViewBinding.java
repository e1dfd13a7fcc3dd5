/*
 * Fills the activity's header view and web-view container fields when constructed, and nulls them
 * on unbind. The binding keeps a reference to the target until unbind, and unbind may run only
 * once.
 */
package com.cytatro.inews.home.licence;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;

public class UserProtocolActivity_ViewBinding<T extends UserProtocolActivity> implements Unbinder {
  protected T target;

  public UserProtocolActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mChvHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mChvHeadView'", CommonHeadView.class);
    target.mFlWebview = finder.findRequiredViewAsType(source, R.id.fl_webview, "field 'mFlWebview'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding supports exactly
    // one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChvHeadView = null;
    target.mFlWebview = null;

    this.target = null;
  }
}
