/*
 * Stand-in for FrescoImageView, shipped inside CarGuo's FrescoUtils, which no registry here serves:
 * a Fresco SimpleDraweeView.
 */
package lib.lhh.fiv.library;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoImageView extends SimpleDraweeView {

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
