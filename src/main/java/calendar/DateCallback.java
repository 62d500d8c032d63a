package calendar;

/**
 * Callback interface that hands a finished DateRecord back to its caller.
 */
public interface DateCallback {
    public void onDateReady(DateRecord date);
}
