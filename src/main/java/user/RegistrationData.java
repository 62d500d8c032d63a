package user;

/**
 * Form and device values of the registration, login, activation and profile requests.
 */
class RegistrationData {
    String name;
    String email;
    String mobile;
    String password;
    String deviceId;
    String appVersion;
    String mobileInfo;
    String osVersion;
    String eaActive;
    int platformId;
    int platformType;
    int smsFlag;
    String gender;
    int age;
    String date;
    String favorite;
    String familiarity;
    int isMember;
}
