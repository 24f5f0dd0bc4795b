/*
 * Posted on the event bus for a 401 response; keeps no state.
 */
package app.event;

public class ErrorCodeEvent {

    public ErrorCodeEvent(int code) {
    }
}
