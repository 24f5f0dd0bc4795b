/*
 * Looks up the advertising id off the main thread in doInBackground. onPostExecute then logs the
 * id and hands it to the callback on the main thread. Any failure produces a null id rather than
 * an exception.
 */
package ads.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import ad.util.LogUtil;

/**
 * Fetches the Google Advertising Identifier and returns it through the
 * provided callback.
 */
public class AdvertisingIdTask extends AsyncTask<Void, Void, String> {
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public AdvertisingIdCallback listener;

    public AdvertisingIdTask(Context context, AdvertisingIdCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public String doInBackground(Void... voids) {
        // Stays null if the lookup throws. getId then throws on the null reference, and the catch
        // below turns that into a null result.
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String advertId = null;
        try {
            advertId = adInfo.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return advertId;
    }

    @Override
    public void onPostExecute(String advertId) {
        LogUtil.logLongWithTag("GAID", "advertId = " + advertId);
        // With no listener the id is only logged. When the lookup failed, the listener receives
        // null.
        if (listener != null) {
            listener.onIdReceived(advertId);
        }
    }
}
