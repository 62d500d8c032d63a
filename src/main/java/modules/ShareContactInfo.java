package modules;

public class ShareContactInfo {

    public String name;
    public String description;
    public String phone;
    public String mobile;
    public String email;
    public String address;
    public String website;

    final RssParser outer;


    /**
     * Plain field holder tied to the given RssParser. All string fields start as null.
     */
    public ShareContactInfo(RssParser outer) {
        this.outer = outer;
    }
}
