// Stand-in for versionchecklib (not served here): the download notification's settings, accepted and unused (no notification is posted).
package com.allenliu.versionchecklib.v2.builder;

public class NotificationBuilder {
    public static NotificationBuilder create() { return new NotificationBuilder(); }
    public NotificationBuilder setRingtone(boolean ringtone) { return this; }
    public NotificationBuilder setIcon(int icon) { return this; }
    public NotificationBuilder setTicker(String ticker) { return this; }
    public NotificationBuilder setContentTitle(String contentTitle) { return this; }
    public NotificationBuilder setContentText(String contentText) { return this; }
}
