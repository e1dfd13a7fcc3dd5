/*
 * Category fragment that gives its parent CategoryFragment the fixed name 视频.
 */
package com.cytatro.inews.home.video;

import com.cytatro.inews.home.category.CategoryFragment;

/**
 * description:: 视频频道 fragment
 *
 */

public class VideoCategoryFragment extends CategoryFragment {

    @Override
    protected String getCategoryName() {
        return "视频";
    }

}
