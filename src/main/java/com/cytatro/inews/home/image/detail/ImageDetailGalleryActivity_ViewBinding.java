/*
 * Wires the gallery activity's views to its fields and its click handling, then tears them down in
 * unbind. The constructor finds each required view by resource id and stores nine of them in the
 * target. It keeps the two clickable views privately so their listeners can be removed later. Both
 * clickable views share one listener that forwards to target.onViewClicked, which must tell them
 * apart by view id.
 */
package com.cytatro.inews.home.image.detail;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cytatro.inews.R;
import com.cytatro.inews.comment.view.CommentBoxView;

/**
 * Butterknife回调
 */
public class ImageDetailGalleryActivity_ViewBinding<T extends ImageDetailGalleryActivity> implements Unbinder {
	/**
	 * This becomes null after unbind, and the guard in unbind uses that to reject a second call.
	 */
	protected T target;

	private View shareView;
	private View failView;

	public ImageDetailGalleryActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		target.mCommentBoxView = finder.findRequiredViewAsType(source, R.id.comment_box, "field 'mCommentBoxView'", CommentBoxView.class);
		target.mViewPager = finder.findRequiredViewAsType(source, R.id.image_detail_viewpager, "field 'mViewPager'", ImageDetailGalleryViewPager.class);
		target.mFailView = finder.findRequiredView(source, R.id.loading_fail, "field 'mFailView'");
		target.mDesc = finder.findRequiredViewAsType(source, R.id.text_tittle, "field 'mDesc'", AppCompatTextView.class);
		target.mIndicator = finder.findRequiredViewAsType(source, R.id.text_page, "field 'mIndicator'", AppCompatTextView.class);
		target.mTitleContainer = finder.findRequiredView(source, R.id.title_container, "field 'mTitleContainer'");
		target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mViewGuide = finder.findRequiredView(source, R.id.view_guide, "field 'mViewGuide'");
		target.mTvFailRetryClick2 = finder.findRequiredView(source, R.id.tv_fail_retry_click2, "field 'mTvFailRetryClick2'");
		// One debouncing instance serves both views, so rapid repeated taps are filtered before
		// they reach onViewClicked.
		View.OnClickListener click = new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		};
		shareView = finder.findRequiredView(source, R.id.iv_img_share_more, "method 'onViewClicked'");
		shareView.setOnClickListener(click);
		failView = finder.findRequiredView(source, R.id.fail, "method 'onViewClicked'");
		failView.setOnClickListener(click);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mCommentBoxView = null;
		target.mViewPager = null;
		target.mFailView = null;
		target.mDesc = null;
		target.mIndicator = null;
		target.mTitleContainer = null;
		target.mToolbar = null;
		target.mViewGuide = null;
		target.mTvFailRetryClick2 = null;

		// Listeners are detached before the references are dropped, so the views stop calling into
		// a target whose fields are now null.
		shareView.setOnClickListener(null);
		shareView = null;
		failView.setOnClickListener(null);
		failView = null;

		this.target = null;
	}
}
