/*
 * Walks a throwable's stack trace and that of its direct cause, converting each frame to a string,
 * and stores or returns nothing.
 */
package app.util;

public class ExceptionLogger {

    public static void logThrowable(Throwable throwable) {
        StackTraceElement[] stackArray = throwable.getStackTrace();
        throwable.toString();
        for (StackTraceElement element : stackArray) {
            element.toString();
        }
        // Only one level of cause is visited; deeper causes are not walked.
        if (throwable.getCause() != null) {
            throwable.getCause().toString();

            StackTraceElement[] causeTrace = throwable.getCause().getStackTrace();

            if (causeTrace != null) {
                for (StackTraceElement traceElement : causeTrace) {
                    traceElement.toString();
                }
            }
        }
    }
}
