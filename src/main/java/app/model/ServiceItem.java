package app.model;

/**
 * One service of the services directory, as the server lists it. Unassigned ints stay 0 and
 * strings stay null.
 */
public class ServiceItem {
    public int id;
    public int appId;
    public int code;
    public int groupId;
    public String title;
    public String body;
    public int state;
    public int city;
    public String address;
    public String tel;
    public String website;
    public String img;
    public String link;
    public int visit;
    public int clickLimit;
    public int publishDate;
    public int expireDate;
    public int priority;
    public int isVip;
    public int status;
    public String stateName;
    public String cityName;
    public String groupName;
}
