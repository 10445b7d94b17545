/*
 * Holds the backend's versioned path prefix and the YouTube Data API root.
 */
package com.prisario.santasa.network;

public class ApiConstants {

    public static final String API_VERSION = "v1/";
    public static final String YOUTUBE_BASE_URL = "https://www.googleapis.com/youtube/v3/";


}
