/*
 * Runs on the main-thread handler and hands the decoded string to its callback; a null callback is
 * skipped.
 */
package app.net.async;

public final class DeliverResultRunnable implements Runnable {

    private final DecodeCallback callback;
    private final String data;

    public DeliverResultRunnable(DecodeCallback callback, String data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void run() {
        if (this.callback != null) {
            this.callback.onResult(data);
        }
    }

}
