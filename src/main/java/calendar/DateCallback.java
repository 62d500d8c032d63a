package calendar;

/**
 * Callback interface that hands a finished DateFields back to its caller.
 */
public interface DateCallback {
    public void onDateReady(DateFields date);
}
