/*
 * Gson fills each private field from the configuration key named in its annotation, and the
 * getters give back the raw string with no processing or default, so a key missing from the JSON
 * reads as null.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The station's addresses. Java so that Kotlin callers may use both the property and the getter
 * form. Every address is optional.
 */
public class Urls {
    /**
     * baseUrl is stored as given; no other field here is resolved against it.
     */
    @Expose @SerializedName("baseUrl") private String baseUrl;
    @Expose @SerializedName("news") private String news;
    @Expose @SerializedName("media") private String media;
    @Expose @SerializedName("sections") private String sections;
    @Expose @SerializedName("moreitems") private String moreitems;
    /**
     * weather and weatherV2 are separate keys; both are parsed and neither falls back to the
     * other.
     */
    @Expose @SerializedName("weather") private String weather;
    @Expose @SerializedName("weatherV2") private String weatherV2;
    /**
     * weatherStoryUrl is read separately from the two weather feed keys above.
     */
    @Expose @SerializedName("weatherStoryUrl") private String weatherStoryUrl;
    @Expose @SerializedName("scoreboard") private String scoreboard;
    @Expose @SerializedName("urldetail") private String urldetail;
    @Expose @SerializedName("listen") private String listen;
    @Expose @SerializedName("termsofuse") private String termsofuse;
    @Expose @SerializedName("support") private String support;
    @Expose @SerializedName("manageAccount") private String manageAccount;
    @Expose @SerializedName("redeemer") private String redeemer;
    @Expose @SerializedName("forgotPassword") private String forgotPassword;

    /**
     * Each getter returns its field unchanged, so callers must handle null before they build a
     * request from any of them.
     */
    public String getBaseUrl() { return baseUrl; }
    public String getNews() { return news; }
    public String getMedia() { return media; }
    public String getSections() { return sections; }
    public String getMoreitems() { return moreitems; }
    public String getWeather() { return weather; }
    public String getWeatherV2() { return weatherV2; }
    public String getWeatherStoryUrl() { return weatherStoryUrl; }
    public String getScoreboard() { return scoreboard; }
    public String getUrldetail() { return urldetail; }
    public String getListen() { return listen; }
    public String getTermsofuse() { return termsofuse; }
    public String getSupport() { return support; }
    public String getManageAccount() { return manageAccount; }
    public String getRedeemer() { return redeemer; }
    public String getForgotPassword() { return forgotPassword; }
}
