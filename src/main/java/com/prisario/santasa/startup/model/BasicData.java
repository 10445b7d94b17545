/*
 * Holds one JSON object of site and contact settings, parsed with Gson into String fields named by
 * their JSON keys. Gson writes the fields directly by reflection, so the getters and setters serve
 * only the app code that reads or edits the object after parsing. Every value, coordinates and
 * identifiers included, stays text exactly as received, and toString prints it back under its JSON
 * key names.
 */
package com.prisario.santasa.startup.model;

import com.google.gson.annotations.SerializedName;

public class BasicData {
    /**
     * Each annotation ties a field to its snake_case JSON key; when a key is missing from the
     * input the field keeps its default of null, so callers must expect null from any getter.
     */
    @SerializedName("facebook_url")
    private String facebookUrl;

    @SerializedName("address")
    private String address;

    @SerializedName("gplus_url")
    private String gplusUrl;

    @SerializedName("favicon")
    private String favicon;

    /**
     * Latitude stays a String with no numeric check, so a caller that needs a number must parse it
     * and handle text that does not parse.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("about")
    private String about;

    @SerializedName("pinterest_url")
    private String pinterestUrl;

    @SerializedName("footer_text")
    private String footerText;

    @SerializedName("title")
    private String title;

    /**
     * The setting identifier is also kept as text, so a value such as "07" keeps its leading zero
     * and is never converted.
     */
    @SerializedName("setting_id")
    private String settingId;

    @SerializedName("app_logo")
    private String appLogo;

    @SerializedName("skype")
    private String skype;

    @SerializedName("phone")
    private String phone;

    @SerializedName("logo")
    private String logo;

    /**
     * The channel and the video link come from two separate keys, youtube_channel and youtube_url,
     * and neither is derived from the other.
     */
    @SerializedName("youtube_channel")
    private String youtubeChannel;

    @SerializedName("linkedin_url")
    private String linkedinUrl;

    @SerializedName("youtube_url")
    private String youtubeUrl;

    @SerializedName("twitter_url")
    private String twitterUrl;

    @SerializedName("email")
    private String email;

    /**
     * Longitude has the same text-only handling as latitude, so the pair must be parsed together
     * before any map or distance use.
     */
    @SerializedName("longitude")
    private String longitude;

    /**
     * All accessors below store or return the field unchanged; they accept null and empty strings
     * and do no trimming or validation.
     */
    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setGplusUrl(String gplusUrl) {
        this.gplusUrl = gplusUrl;
    }

    public String getGplusUrl() {
        return gplusUrl;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    public String getFavicon() {
        return favicon;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getAbout() {
        return about;
    }

    public void setPinterestUrl(String pinterestUrl) {
        this.pinterestUrl = pinterestUrl;
    }

    public String getPinterestUrl() {
        return pinterestUrl;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSettingId(String settingId) {
        this.settingId = settingId;
    }

    public String getSettingId() {
        return settingId;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setSkype(String skype) {
        this.skype = skype;
    }

    public String getSkype() {
        return skype;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setYoutubeChannel(String youtubeChannel) {
        this.youtubeChannel = youtubeChannel;
    }

    public String getYoutubeChannel() {
        return youtubeChannel;
    }

    public void setLinkedinUrl(String linkedinUrl) {
        this.linkedinUrl = linkedinUrl;
    }

    public String getLinkedinUrl() {
        return linkedinUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Builds a debug string with one "key = 'value'" pair per field in declaration order; a null
     * field prints as 'null', because string concatenation turns null into that word.
     */
    @Override
    public String toString() {
        return
                "BasicData{" +
                        "facebook_url = '" + facebookUrl + '\'' +
                        ",address = '" + address + '\'' +
                        ",gplus_url = '" + gplusUrl + '\'' +
                        ",favicon = '" + favicon + '\'' +
                        ",latitude = '" + latitude + '\'' +
                        ",about = '" + about + '\'' +
                        ",pinterest_url = '" + pinterestUrl + '\'' +
                        ",footer_text = '" + footerText + '\'' +
                        ",title = '" + title + '\'' +
                        ",setting_id = '" + settingId + '\'' +
                        ",app_logo = '" + appLogo + '\'' +
                        ",skype = '" + skype + '\'' +
                        ",phone = '" + phone + '\'' +
                        ",logo = '" + logo + '\'' +
                        ",youtube_channel = '" + youtubeChannel + '\'' +
                        ",linkedin_url = '" + linkedinUrl + '\'' +
                        ",youtube_url = '" + youtubeUrl + '\'' +
                        ",twitter_url = '" + twitterUrl + '\'' +
                        ",email = '" + email + '\'' +
                        ",longitude = '" + longitude + '\'' +
                        "}";
    }
}
