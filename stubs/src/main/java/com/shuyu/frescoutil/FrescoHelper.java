/*
 * Stand-in for CarGuo's FrescoUtils (com.shuyu.frescoutil), which no registry here serves:
 * loads an image URL (or a local file path) into the view through Fresco, with a placeholder.
 */
package com.shuyu.frescoutil;

import android.net.Uri;

import java.io.File;

import lib.lhh.fiv.library.FrescoImageView;

public final class FrescoHelper {

    public static void loadFrescoImage(FrescoImageView view, String uri, int defaultImg, boolean loadLocalPath) {
        if (defaultImg != 0) {
            view.getHierarchy().setPlaceholderImage(defaultImg);
        }
        if (uri == null) {
            return;
        }
        view.setImageURI(loadLocalPath ? Uri.fromFile(new File(uri)) : Uri.parse(uri));
    }
}
