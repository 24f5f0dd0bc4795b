/*
 * Counts down from 3 to 0 on a Handler. The listener is called with 3 at once and then with each
 * lower value after a fixed interval. start creates the handler only once and clears any pending
 * callbacks, so a second start replaces a running countdown.
 */
package app.home.presenter;

import android.os.Handler;

import app.update.AppUtils;

public class CountdownTimer {

    public int count;

    public Handler handler;

    public CountdownTimer.Listener listener;

    public void start(CountdownTimer.Listener listener) {
        this.listener = listener;
        count=3;
        // 5 / 3 scaled to three decimals is about 1.667, and times 1000 gives an interval of about
        // 1667 ms.
        float time = AppUtils.divideFloatScaled(5f, 3f, 3) * 1000;
        int interval= (int) time;
        if (null == handler){
            handler=new Handler();
        }
        // A countdown still running is dropped, so that only this one ticks.
        handler.removeCallbacksAndMessages(null);
        if (null!= listener) {
            listener.onTick(count);
        }
        handler.postDelayed(()->tick(interval),interval);
    }

    public void tick(int interval) {
        int time=--count;
        if (null!= listener) {
            listener.onTick(time);
        }
        // Once the tick reporting 0 has run, no further tick is posted.
        if (count>0) {
            handler.postDelayed(()->tick(interval), interval);
        }
    }

    public interface Listener {
        void onTick(int t);
    }

}
