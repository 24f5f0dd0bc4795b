/*
 * A single TextView shows one entry of lines at a time. setData shows the first entry and
 * schedules turn, which advances index cyclically, flips the new text in and reposts itself every
 * 3000 ms. With zero or one line it keeps rescheduling but changes nothing; after detach only
 * setData restarts it.
 */
package com.evtator.common.widget.stereo;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice bar: shows the given lines one after another, turning over to the next every
 * 3 seconds while it is attached.
 */
public class MainNotifyView extends FrameLayout {
    public final TextView textView;
    public List<String> lines = new ArrayList<>();
    public int index;
    public final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (lines.size() > 1) {
                // With 3 lines, index runs 0, 1, 2, 0.
                index = (index + 1) % lines.size();
                // Starting at 90 degrees puts the new text edge-on, so the animation flips it into
                // view.
                textView.setRotationX(90f);
                textView.setText(lines.get(index));
                textView.animate().rotationX(0f).setDuration(300).start();
            }
            postDelayed(this, 3000);
        }
    };

    public MainNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(List<String> data) {
        lines = data;
        index = 0;
        textView.setText(data.isEmpty() ? "" : data.get(0));
        // Removing first keeps a single pending turn, so repeated setData calls do not speed up
        // the cycle.
        removeCallbacks(turn);
        postDelayed(turn, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
