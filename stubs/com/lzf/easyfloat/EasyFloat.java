// Stand-in for EasyFloat (io.github.princekin-f, not served): an in-activity float window. The
// builder inflates the layout into a layer over the activity's content, placed by gravity and
// offsets (full width/height when set to match parent), hands the view to the OnInvokeView, and
// show() adds it. Floats are not draggable.
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;

public class EasyFloat {

    public interface OnInvokeView {
        void invoke(View view);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private boolean widthMatch, heightMatch;
        private int layoutId, gravity, offsetX, offsetY;
        private OnInvokeView invokeView;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMatchParent(boolean width, boolean height) {
            widthMatch = width;
            heightMatch = height;
            return this;
        }

        /** Floats stay where they are put: dragging, and the side to snap to, do not apply. */
        public Builder setDragEnable(boolean enable) {
            return this;
        }

        public Builder setSidePattern(SidePattern pattern) {
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public void show() {
            View view = LayoutInflater.from(activity).inflate(layoutId, null, false);
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    widthMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    heightMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            lp.leftMargin = offsetX;
            lp.topMargin = offsetY;
            ((FrameLayout) activity.getWindow().getDecorView()).addView(view, lp);
        }
    }
}
