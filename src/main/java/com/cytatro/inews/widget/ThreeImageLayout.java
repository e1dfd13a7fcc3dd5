/*
 * Shows up to three article thumbnails in a row. The constructor builds three equal-width image
 * views, and setData fills them in order from the model's image list and hides the slots it cannot
 * fill.
 */
package com.cytatro.inews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cytatro.common.utils.AndroidUtils;
import com.cytatro.common.widget.InewsSimpleDraweeView;
import com.cytatro.inews.common.fresco.FrescoUtlis;
import com.cytatro.inews.home.list.model.CategoryListModel;

/**
 * 三图文章的三张缩略图
 */
public class ThreeImageLayout extends LinearLayout {

    private final InewsSimpleDraweeView[] images = new InewsSimpleDraweeView[3];

    public ThreeImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < images.length; i++) {
            images[i] = new InewsSimpleDraweeView(context);
            // A width of 0 with a weight of 1 splits the row equally three ways, and the height is
            // fixed at 72dp.
            LayoutParams params = new LayoutParams(0, AndroidUtils.dpToPx(72), 1);
            // Only the second and third images get a 3dp left gap.
            params.leftMargin = i == 0 ? 0 : AndroidUtils.dpToPx(3);
            addView(images[i], params);
        }
    }

    public void setData(CategoryListModel model) {
        // A null data or imgs counts as zero images, and images past the third are ignored.
        int size = model.data == null || model.data.imgs == null ? 0 : model.data.imgs.size();
        for (int i = 0; i < images.length; i++) {
            if (i < size) {
                images[i].setVisibility(VISIBLE);
                FrescoUtlis.displayImage(images[i], model.data.imgs.get(i).imgUrl);
            } else {
                // INVISIBLE rather than GONE keeps the slot's space, so two images still fill only
                // two thirds of the row.
                images[i].setVisibility(INVISIBLE);
            }
        }
    }
}
