package app.model;

/**
 * One company of the directory, as the server sends it (the companies table plus certificates).
 */
public class LinkItem {
    public int id;
    public int code;
    public int more;
    public String name;
    public String cerConcrete;
    public String cerWelding;
    public String cerSoil;
    public String cerExpire;
    public String activity;
    public String fullActivity;
    public String tel;
    public String fax;
    public String state;
    public String city;
    public String address;
    public String postalCode;
    public String email;
    public String website;
}
