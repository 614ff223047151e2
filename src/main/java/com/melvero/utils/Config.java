/*
 * Shared string constants: the service base URL, the init endpoint path, and one more value.
 */
package com.melvero.utils;

public class Config {
    public static final String BASE_URL = "https://api.example/";

    public static final String GaiLunInit = "/api/v2/app/init";


    public static final String AGREE_WITH = "with_with";

}
