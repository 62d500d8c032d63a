/*
 * Mutable holder for an item's URL, id, name, flags, count, note and type, with no behavior.
 */
package app.model;

public class ItemInfo {
    public String itemUrl;
    public int itemId;
    public String itemName;
    public int itemFlags;
    public int itemCount;
    public String itemNote;
    public int itemType;
}
