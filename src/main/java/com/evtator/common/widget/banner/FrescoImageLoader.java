package com.evtator.common.widget.banner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

import app.base.core.update.AppUtils;
import e.i.w.f.b_2;

public class FrescoImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Paths must be Strings. Null or empty ones leave the view untouched.
        String url = (String) path;
        if (!TextUtils.isEmpty(url)) {
            imageView.setImageURI(Uri.parse(url));
            // The cast relies on createImageView below supplying the page views.
            AppUtils.loadImageUri(url, (SimpleDraweeView) imageView);
        }
    }

    @Override
    public SimpleDraweeView createImageView(Context context) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        b_2 hierarchyBuilder = new b_2(simpleDraweeView.getResources());
        // Opaque light fill (alpha 0xFF), set before the hierarchy is built.
        hierarchyBuilder.d = (new ColorDrawable(0xFFF3FAFF));
        simpleDraweeView.setHierarchy(hierarchyBuilder.a());
        return simpleDraweeView;
    }
}
