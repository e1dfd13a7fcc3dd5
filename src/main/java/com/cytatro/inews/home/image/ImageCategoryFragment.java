/*
 * Reuses the shared category fragment and supplies only its own fixed display name.
 */
package com.cytatro.inews.home.image;

import com.cytatro.inews.home.category.CategoryFragment;

/**
 * 图片频道 fragment
 */
public class ImageCategoryFragment extends CategoryFragment {

    @Override
    protected String getCategoryName() {
        return "图片";
    }
}
