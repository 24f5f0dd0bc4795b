// Stand-in for Google Mobile Ads (gms ads 19.x API): initialisation status (no mediation adapters).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
