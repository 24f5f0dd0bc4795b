/*
 * Builds its whole screen in code: one centered text view showing the beginner's guide string,
 * with a click listener that finishes the activity.
 */
package com.evtator.water.main.guide;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evtator.water.R;

/**
 * First-run guide over the main screen; a tap anywhere closes it.
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView guide = new TextView(this);
        guide.setGravity(Gravity.CENTER);
        guide.setTextSize(18);
        guide.setText(R.string.water_ui_about_new_person_guide);
        // The text view is the entire content, so every tap lands here; finish sets no result.
        guide.setOnClickListener(v -> finish());
        setContentView(guide);
    }
}
