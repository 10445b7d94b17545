package com.prisario.santasa.utilities

/**
 * App Level Constants
 */
object Constants {

    /**
     * User id used when no user is known.
     */
    const val USER_ID_UNKNOWN = "-1"

    /**
     * 12-hour clock with AM/PM marker, for example "09:05 PM".
     */
    const val PATTERN_HOUR_MIN = "hh:mm a"

    //Value of sharedPref file name
    const val PREF_KEY_FILE = "com.prisario.chkdinhospital.PREFERENCE_FILE_KEY"

    /**
     * Preference key for the app intro
     */
    const val PREF_APP_INTRO = "PREF_APP_INTRO"
    /**
     * Preference key for the role chosen in the app intro
     */
    const val PREF_APP_INTRO_ROLE = "PREF_APP_INTRO_ROLE"

    /**
     * 1. OPD
     */
    const val SCHEDULE_TYPE_OPD = "1"

    /**
     * 2. VIDEO
     */
    const val SCHEDULE_TYPE_VIDEO = "2"

}
