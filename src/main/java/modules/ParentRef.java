/*
 * Holds the RssParser instance passed at construction.
 */
package modules;

public class ParentRef {

    final RssParser outer;

    public ParentRef(RssParser outer) {
        this.outer = outer;
    }
}
