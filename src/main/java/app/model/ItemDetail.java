/*
 * Mutable holder for one row: a long time, an id, a label and a kind, with no behavior.
 */
package app.model;

public class ItemDetail {
    public long rowTime;
    public int rowId;
    public String rowLabel;
    public int rowKind;
}
