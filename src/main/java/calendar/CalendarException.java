/*
 * Unchecked exception with an optional message, so callers need not declare it.
 */
package calendar;

public class CalendarException extends RuntimeException {
    public CalendarException() {
    }

    public CalendarException(String message) {
        super(message);
    }

}
