/*
 * Holds contact and social-link settings parsed by Gson from the server response, each field tied
 * to its JSON key by @SerializedName. Every field is a plain string except all_contats, which is a
 * list of strings. The accessors just read and write fields, and toString prints each one under
 * its JSON key. MoreFragment reads the Facebook, Twitter and Pinterest URLs and also passes the
 * whole object on as JSON.
 */
package com.prisario.santasa.more.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Settings {

	/**
	 * Gson matches fields by these annotation strings, not by the Java names, so a Java field can
	 * be renamed freely but each string must equal the server's key.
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
	 * Kept as text exactly as the JSON delivers it; a caller needing a number must parse it and
	 * handle a null or non-numeric value.
	 */
	@SerializedName("latitude")
	private String latitude;

	@SerializedName("about")
	private String about;

	/**
	 * Read by the Pinterest button in MoreFragment. When it is null, openWebPage returns and the
	 * tap does nothing.
	 */
	@SerializedName("pinterest_url")
	private String pinterestUrl;

	@SerializedName("footer_text")
	private String footerText;

	@SerializedName("title")
	private String title;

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

	@SerializedName("youtube_channel")
	private String youtubeChannel;

	/**
	 * This key spelling must stay as it is, because changing the annotation string would stop Gson
	 * filling the list from the server's field.
	 */
	@SerializedName("all_contats")
	private List<String> allContats;

	@SerializedName("linkedin_url")
	private String linkedinUrl;

	@SerializedName("youtube_url")
	private String youtubeUrl;

	/**
	 * Read by the Twitter button; a null value makes the tap a no-op, just like the Facebook and
	 * Pinterest links.
	 */
	@SerializedName("twitter_url")
	private String twitterUrl;

	@SerializedName("email")
	private String email;

	@SerializedName("longitude")
	private String longitude;

	/**
	 * Gson fills the fields directly by reflection, so these setters are not called while parsing
	 * and serve only code that builds or changes a Settings itself.
	 */
	public void setFacebookUrl(String facebookUrl){
		this.facebookUrl = facebookUrl;
	}

	public String getFacebookUrl(){
		return facebookUrl;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setGplusUrl(String gplusUrl){
		this.gplusUrl = gplusUrl;
	}

	public String getGplusUrl(){
		return gplusUrl;
	}

	public void setFavicon(String favicon){
		this.favicon = favicon;
	}

	public String getFavicon(){
		return favicon;
	}

	public void setLatitude(String latitude){
		this.latitude = latitude;
	}

	public String getLatitude(){
		return latitude;
	}

	public void setAbout(String about){
		this.about = about;
	}

	public String getAbout(){
		return about;
	}

	public void setPinterestUrl(String pinterestUrl){
		this.pinterestUrl = pinterestUrl;
	}

	public String getPinterestUrl(){
		return pinterestUrl;
	}

	public void setFooterText(String footerText){
		this.footerText = footerText;
	}

	public String getFooterText(){
		return footerText;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setSettingId(String settingId){
		this.settingId = settingId;
	}

	public String getSettingId(){
		return settingId;
	}

	public void setAppLogo(String appLogo){
		this.appLogo = appLogo;
	}

	public String getAppLogo(){
		return appLogo;
	}

	public void setSkype(String skype){
		this.skype = skype;
	}

	public String getSkype(){
		return skype;
	}

	public void setPhone(String phone){
		this.phone = phone;
	}

	public String getPhone(){
		return phone;
	}

	public void setLogo(String logo){
		this.logo = logo;
	}

	public String getLogo(){
		return logo;
	}

	public void setYoutubeChannel(String youtubeChannel){
		this.youtubeChannel = youtubeChannel;
	}

	public String getYoutubeChannel(){
		return youtubeChannel;
	}

	public void setAllContats(List<String> allContats){
		this.allContats = allContats;
	}

	/**
	 * Returns the stored list itself, so changes made by a caller are visible in this object and
	 * in any later JSON produced from it.
	 */
	public List<String> getAllContats(){
		return allContats;
	}

	public void setLinkedinUrl(String linkedinUrl){
		this.linkedinUrl = linkedinUrl;
	}

	public String getLinkedinUrl(){
		return linkedinUrl;
	}

	public void setYoutubeUrl(String youtubeUrl){
		this.youtubeUrl = youtubeUrl;
	}

	public String getYoutubeUrl(){
		return youtubeUrl;
	}

	public void setTwitterUrl(String twitterUrl){
		this.twitterUrl = twitterUrl;
	}

	public String getTwitterUrl(){
		return twitterUrl;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setLongitude(String longitude){
		this.longitude = longitude;
	}

	public String getLongitude(){
		return longitude;
	}

	/**
	 * Absent values print as null inside the quotes, and the list prints through its own toString,
	 * for example ['[a, b]'].
	 */
	@Override
 	public String toString(){
		return 
			"Settings{" + 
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
			",all_contats = '" + allContats + '\'' + 
			",linkedin_url = '" + linkedinUrl + '\'' + 
			",youtube_url = '" + youtubeUrl + '\'' + 
			",twitter_url = '" + twitterUrl + '\'' + 
			",email = '" + email + '\'' + 
			",longitude = '" + longitude + '\'' + 
			"}";
		}
}
