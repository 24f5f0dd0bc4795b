/*
 * Loads banner images with Fresco. createImageView gives each page a SimpleDraweeView with a solid
 * colour placeholder, and displayImage loads a non-empty URL string into it.
 */
package com.evtator.common.widget.banner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

import app.update.AppUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

public class FrescoImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Paths are URL strings, as CommonBannerView passes them.
        String url = (String) path;
        if (!TextUtils.isEmpty(url)) {
            imageView.setImageURI(Uri.parse(url));
            // The cast relies on the view having come from createImageView.
            AppUtils.loadImageUri(url, (SimpleDraweeView) imageView);
        }
    }

    @Override
    public SimpleDraweeView createImageView(Context context) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(simpleDraweeView.getResources());
        // This colour shows until the image arrives, and stays if the URL was empty.
        hierarchyBuilder.setPlaceholderImage(new ColorDrawable(0xFFF3FAFF));
        simpleDraweeView.setHierarchy(hierarchyBuilder.build());
        return simpleDraweeView;
    }
}
