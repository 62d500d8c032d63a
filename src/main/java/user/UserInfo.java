package user;

/**
 * The signed-in user's record (G.user), filled from the GetInfoUser and sign-in replies.
 */
public class UserInfo {
    public String name;
    public String mobile;
    public String email;
    public String userId;
    public String userToken;
    public String expireDate;
    public String barcode;
    public String picture;
    public String smsActivation;
    public int laPremium;
    public int lifeTime;
}
