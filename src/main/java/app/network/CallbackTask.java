/*
 * Runnable whose run method simply calls the subclass's execute method.
 */
package app.network;

public abstract class CallbackTask implements Runnable{
	public abstract void execute();

	@Override
	public void run(){
		execute();
	}
}
