package app.sdk;

import android.os.Handler;
import android.os.Looper;

import com.fyber.Fyber;

import app.network.ConfigParamsProvider;
import app.network.ParamsSource;
import app.network.TimestampParamsProvider;
import app.request.ModifierRegistry;

import java.util.Arrays;
import java.util.List;

/**
 * The offer-wall core Fyber.getCore() hands out: its settings, the request modifiers, the sources of
 * extra URL parameters, and posting of callbacks to the main thread.
 */
public final class SdkCore {
    public final Fyber.Settings config = new Fyber.Settings();
    public final ModifierRegistry modifierRegistry = new ModifierRegistry();
    public final List<ParamsSource> settingsStore = Arrays.asList(new TimestampParamsProvider(), new ConfigParamsProvider());
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean isReady() {
        return Fyber.isStarted();
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
