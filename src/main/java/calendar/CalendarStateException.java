/*
 * Unchecked exception with an optional message and no extra state.
 */
package calendar;

public class CalendarStateException extends RuntimeException {
    public CalendarStateException() {
        super();
    }

    public CalendarStateException(String message) {
        super(message);
    }
}
