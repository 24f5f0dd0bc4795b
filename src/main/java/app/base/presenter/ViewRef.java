/*
 * Holds a view weakly so a presenter does not keep it alive, and finds the owning activity whether
 * the view is an activity or a fragment; the empty lifecycle hooks are for subclasses to override.
 */
package app.base.presenter;

import androidx.fragment.app.Fragment;

import com.evtator.common.base.view.activity.BaseActivity;

import java.lang.ref.WeakReference;

public class ViewRef<V> {
    public WeakReference<V> ref;
    public void setView(V view) {
        this.ref = new WeakReference<>(view);
    }

    public BaseActivity getActivity(){

        // Returns null when the view has been cleared, was collected, or is neither an activity
        // nor a fragment.
        if (getView() instanceof BaseActivity) {
            return (BaseActivity)getView();
        } else if (getView() instanceof Fragment) {
            return (BaseActivity)((Fragment)getView()).getActivity();
        }
        return null;
    }

    public V getView(){
        if (ref == null)
            return null;
        else
            return ref.get();
    }
    public void clearView(){
        if (ref != null) {
            ref.clear();
            ref = null;
        }
    }

    public void onResume(){}

    public void onPause(){}

    public void onStart(){}

    public void onStop(){}
}
