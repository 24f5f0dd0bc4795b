/*
 * Decides whether to show the new-user tip from a novice verification reply. The tip is shown only
 * when data exists, isPopup equals "1", the image is non-empty and a view is attached. In that
 * case the user's IS_NEWUSER flag is set to false in the memory and disk caches before
 * onShowNewuserTip(true, image). When those conditions hold but the view is detached, nothing
 * happens. Every other case, a failed request included, calls onShowNewuserTip(false, "").
 */
package app.home.presenter;

import com.evtator.common.api.model.NoviceVerifyResponse;

import app.http.callback.JsonResponseCallback;
import app.util.AppUtils;
import app.util.UserSession;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class NewUserCallback extends JsonResponseCallback<NoviceVerifyResponse> {


    public final MainPresenter presenter;

    public NewUserCallback(MainPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void onSuccess(NoviceVerifyResponse response) {
        if(null!=response&&null!=response.getData()) {

            if("1".equals(response.getData().isPopup)){
                if(!AppUtils.isEmptyOrNull( response.getData().image)){
                    // 展示
                    if(presenter.getView()!=null) {
                        // 写入缓存: 该用户不再是新用户
                        // The key is per user, so other accounts keep their own flag.
                        String key = "IS_NEWUSER"+UserSession.getUserId();
                        Boolean isNewUser = false;
                        // The flag goes into the memory cache as an object and into the disk cache as
                        // serialized bytes, both with -1.
                        CacheMemoryUtils.getInstance().put(key, isNewUser, -1);
                        // If serialization throws, bytes stays null and that null is what is put
                        // into the disk cache.
                        byte[] bytes = null;
                        ObjectOutputStream stream = null;
                        try {
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            stream = new ObjectOutputStream(out);
                            stream.writeObject(isNewUser);
                            bytes = out.toByteArray();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The stream is null when the ObjectOutputStream constructor failed,
                            // so closing is skipped in that case.
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        CacheDiskUtils.getInstance().put(key, bytes, -1);
                        presenter.getView().onShowNewuserTip(true, response.getData().image);
                    }

                    // Returning here keeps the false call below from following a shown tip, even
                    // when the view was null.
                    return;
                }
            }
        }
        // Reached when data is missing, isPopup is not "1", or the image is empty.
        if (presenter.getView()!=null)
        presenter.getView().onShowNewuserTip(false,"");
    }

    @Override
    public void onFailure(int errorCode, String message) {
        if (presenter.getView()!=null) {
            presenter.getView().onShowNewuserTip(false, "");
        }
    }
}
