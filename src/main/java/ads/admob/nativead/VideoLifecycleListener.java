/*
 * Video lifecycle callbacks that NativeViewBinder attaches to native video. The binder argument is
 * not stored, and video start only calls the base method.
 */
package ads.admob.nativead;

import com.google.android.gms.ads.VideoController;

public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {

    public VideoLifecycleListener(NativeViewBinder owner){
    }

    @Override
    public void onVideoStart() {
        super.onVideoStart();
    }
}
