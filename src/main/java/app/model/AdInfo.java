package app.model;

/**
 * One active row of the Ads table: the banner image, the screen it belongs to, its place there and
 * its link.
 */
public class AdInfo {
    public int code;
    public String url;
    public String pageName;
    public String imageFile;
    public String position;
}
