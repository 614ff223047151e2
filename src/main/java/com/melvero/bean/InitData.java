/*
 * Mirrors the data object of the init response, with every value held as a string. The fields have
 * no setters, so only reflection-based parsing such as Gson's can fill them.
 */
package com.melvero.bean;

public class InitData {
    private String newVersion;
    private String deprecated;
    private String newVersionUrl;
    private String newVersionMessage;

    public String getNewVersion() {
        return newVersion;
    }

    public String getDeprecated() {
        return deprecated;
    }

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public String getNewVersionMessage() {
        return newVersionMessage;
    }
}
