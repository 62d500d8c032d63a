/*
 * Abstract type that declares no fields or methods.
 */
package calendar;

public  abstract class BaseEventView {
}
