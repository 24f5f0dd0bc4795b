// Stand-in for the AdGem SDK's offer wall screen: a page saying it is the AdGem offer wall, with no offers
// (so no reward); closing it reports the wall closed.
package com.adgem.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OfferWallActivity extends Activity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("AdGem offer wall (stand-in): no offers");
        setContentView(text);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        AdGem.get().closed();
    }
}
