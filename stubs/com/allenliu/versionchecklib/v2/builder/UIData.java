// Stand-in for the update library com.allenliu.versionchecklib, which no registry serves.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {
    String title;
    String downloadUrl;
    private String content;

    public static UIData create() {
        return new UIData();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
