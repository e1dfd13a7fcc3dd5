/*
 * Gives CategoryFragment the fixed category name "头条".
 */
package com.cytatro.inews.home.article;

import com.cytatro.inews.home.category.CategoryFragment;

public class ArticleCategoryFragment extends CategoryFragment {
    @Override protected String getCategoryName() {
        return "头条";
    }
}
