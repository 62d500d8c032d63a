/*
 * Mutable holder for one feed item's text fields, tied to the RssParser passed in.
 */
package modules;

public class RssItem {

    public String title;
    public String description;
    public String link;
    public String category;
    public String pubDate;
    public String address;
    public String author;

    final RssParser outer;


    public RssItem(RssParser outer) {
        this.outer = outer;
    }
}
