/*
 * Plain data holder with public fields and no behavior; unset ints stay 0 and strings stay null.
 */
package app.model;

/**
 * One row of the Tests table.
 */
public class OptionItem {
    public int id;
    public int row;
    public int fileSize;
    public int fileDone;
    public int lock;
    public String category;
    public String title;
    public String description;
    public String video;
    public String instruction;
    public String file;
}
