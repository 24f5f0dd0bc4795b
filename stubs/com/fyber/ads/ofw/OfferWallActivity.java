// Stand-in for the Fyber offer-wall SDK's offer wall screen: a page saying it is the offer wall, with no
// offers; back closes it with RESULT_OK.
package com.fyber.ads.ofw;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OfferWallActivity extends Activity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Fyber offer wall (stand-in): no offers");
        setContentView(text);
        setResult(RESULT_OK);
    }
}
