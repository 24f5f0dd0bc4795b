package app.push.sdk.core;

import java.util.List;

/**
 * Holds the callbacks that screens register to hear about shown pushes; one shared instance.
 */
public class PushManager {

    public List<Callback> callbacks;

    public static class Holder {
        public static final PushManager INSTANCE = new PushManager();
    }

    public interface Callback {
        void onShow(boolean randBtn, String ballText);

        void onShow(String ballText, String imageUrl, String link);

        void onShow(boolean randBtn, String ballText, String imageUrl, String link);
    }
}
