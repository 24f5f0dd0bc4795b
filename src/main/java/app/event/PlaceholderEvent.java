package app.event;

/**
 * Event with no interfaces and no content
 */
public class PlaceholderEvent {
}
