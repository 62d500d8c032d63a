// Stand-in for co.ronash.pushe.Constants of the Pushe SDK. The SDK passes its keys through a() to
// decode them; the keys in this source were blanked, so a() decodes nothing and gives the text back
// as it is.
package co.ronash.pushe;

public class Constants {

    public static String a(String text) {
        return text;
    }
}
