/*
 * Contract for logging a message with a level, a tag and a cause.
 */
package app.network;

import com.fyber.utils.FyberLogger;

public interface Logger{
	void log(FyberLogger.Level level, String tag, String message, Exception cause);
}
