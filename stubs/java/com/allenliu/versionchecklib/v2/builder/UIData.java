// Stand-in for versionchecklib (not served here): title, content and download URL of an offered update.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {
    private String title, content, downloadUrl;

    public static UIData create() { return new UIData(); }
    public UIData setTitle(String title) { this.title = title; return this; }
    public String getTitle() { return title; }
    public UIData setContent(String content) { this.content = content; return this; }
    public String getContent() { return content; }
    public UIData setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; return this; }
    public String getDownloadUrl() { return downloadUrl; }
}
