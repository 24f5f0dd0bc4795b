/*
 * Stacks two full-size Fresco views in a frame and plays an animated drawable resource in the top
 * one. setPlaceHolder loads the resource into gifView with auto-play and starts the animation at
 * once if it is already available. placeHolderView is laid out, but nothing here gives it an
 * image.
 */
package com.evtator.common.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;

public class PlaceHolderGifView extends FrameLayout {
    public SimpleDraweeView gifView;
    public SimpleDraweeView placeHolderView;

    public PlaceHolderGifView(@NonNull Context context) {
        this(context, null);
    }

    public PlaceHolderGifView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Children added later draw on top, so gifView covers placeHolderView.
     */
    public PlaceHolderGifView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutParams placeLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        placeHolderView = new SimpleDraweeView(getContext());
        placeHolderView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(placeHolderView, placeLP);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        gifView = new SimpleDraweeView(getContext());
        gifView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(gifView, lp);
    }

    public void setPlaceHolder(int resId) {
        // Builds a res-scheme URI from the numeric resource id, the form Fresco uses for local
        // resources.
        Uri uri = (new Uri.Builder())
                .scheme("res")
                .path(String.valueOf(resId))
                .build();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setUri(uri);
        // Auto-play starts the animation once loading finishes. The explicit start below only
        // matters if an animatable already exists at this point.
        builder.setAutoPlayAnimations(true);
        AbstractDraweeController controller = builder.build();
        gifView.setController(controller);
        // Shown every time a resource is set.
        gifView.setVisibility(View.VISIBLE);

        if (gifView == null) {
            return;
        }
        // The cast assumes the controller set just above. start() is skipped when the controller
        // or its animatable is null.
        if (gifView.getController() == null || ((AbstractDraweeController) gifView.getController()).getAnimatable() == null) {
            return;
        }
        ((AbstractDraweeController) gifView.getController()).getAnimatable().start();
    }
}
