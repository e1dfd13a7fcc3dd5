/*
 * Connects a bind call to ImageDetailGalleryActivity_ViewBinding. Each call builds a new binding,
 * which the caller keeps and later unbinds.
 */
package com.cytatro.inews.home.image.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butterknife回调
 */
public final class ImageDetailGalleryActivity_ViewBinder implements ViewBinder<ImageDetailGalleryActivity> {
	@Override
	public Unbinder bind(Finder finder, ImageDetailGalleryActivity target, Object source) {
		return new ImageDetailGalleryActivity_ViewBinding<>(target, finder, source);
	}
}
