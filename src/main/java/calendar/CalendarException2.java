/*
 * Unchecked exception that carries an optional message and adds nothing else.
 */
package calendar;

public class CalendarException2 extends RuntimeException {
    public CalendarException2() {
        super();
    }

    public CalendarException2(String message) {
        super(message);
    }
}
