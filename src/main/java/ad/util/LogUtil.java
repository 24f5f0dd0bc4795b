/*
 * Splits a message into pieces of at most 3000 characters, each prefixed with the file, line and
 * method found on the current stack; a null message is skipped.
 */
package ad.util;

public class LogUtil {

    public static void logLongWithTag(String tag, String msg) {
        if (msg == null) {
            return;
        }
        int maxLength = 3000;
        int length = msg.length();
        // Runs length/3000 + 1 times: 7000 characters give pieces 0 to 3000, 3000 to 6000 and 6000
        // to 7000, while exactly 6000 gives a third, empty piece.
        for (int i = 0; i <= length / maxLength; i++) {
            int start = i * maxLength;
            int end = (i + 1) * maxLength;
            end = end > msg.length() ? msg.length() : end;
            String val =getCallerLocation() + msg.substring(start, end);
        }
    }

    public static void logLong(String msg) {
        if (msg == null) {
            return;
        }
        int maxLength = 3000;
        int length = msg.length();
        for (int i = 0; i <= length / maxLength; i++) {
            int start = i * maxLength;
            int end = (i + 1) * maxLength;
            end = end > msg.length() ? msg.length() : end;
            String val =getCallerLocation() + msg.substring(start, end);
        }

    }

    public static String getCallerLocation() {
        // Index 4 is a fixed depth from the top of the current stack, so the frame it names
        // depends on the call chain; an extra wrapper between the caller and these methods shifts
        // it.
        StackTraceElement callerStackTrace = Thread.currentThread().getStackTrace()[4];
        return callerStackTrace.getFileName() + "(" + callerStackTrace.getLineNumber() + ") "
                + callerStackTrace.getMethodName() + ": ";
    }
}
