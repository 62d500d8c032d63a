// Stand-in for the Pushe SDK's action types (co.ronash.pushe.a.c_2), one per action in this source.
package co.ronash.pushe.a;

public enum c_2 {
    USER_ACTIVITY,
    DOWNLOAD,
    DOWNLOAD_AND_WEBVIEW,
    INTENT
}
