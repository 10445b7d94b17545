/*
 * Shares one default Realm across the app through a lazily created static instance, and answers
 * queries on doctors, videos, the signed-in user, bookings, settings and feed posts. Every with
 * overload returns the same object, built on the first call; their arguments only choose the
 * overload. The Realm is opened on the thread that makes that first call, and Realm instances
 * belong to the thread that opened them, so the queries that use the stored Realm must run on that
 * thread. The primary-key helpers and deleteUser work on whichever Realm the caller passes in.
 */
package com.prisario.santasa.utilities;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import androidx.fragment.app.Fragment;

import com.prisario.santasa.doctorslist.database.DoctorEntity;
import com.prisario.santasa.feed.database.FeedEntity;
import com.prisario.santasa.profile.database.BookingEntity;
import com.prisario.santasa.signinpage.database.UserEntity;
import com.prisario.santasa.startup.database.BasicDataEntity;
import com.prisario.santasa.youtubelist.database.YouTubeEntity;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

public class RealmController
{

    /**
     * Static and unsynchronised, so the first caller creates the controller and every later caller
     * gets that same one.
     */
    private static RealmController instance;
    private final Realm realm;

    public RealmController(Application application) {
        // Requires Realm to be initialised with a default configuration beforehand; this class
        // never closes the instance it opens.
        realm = Realm.getDefaultInstance();
    }

    public static RealmController with(Fragment fragment) {

        if (instance == null) {
            // The fragment must be attached, because getActivity() is dereferenced on the first
            // call.
            instance = new RealmController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static RealmController with(Activity activity) {
        if (instance == null) {
            instance = new RealmController(activity.getApplication());
        }
        return instance;
    }

    public static RealmController with(Service service) {
        if (instance == null) {
            instance = new RealmController(service.getApplication());
        }
        return instance;
    }

    public static RealmController with(Application application) {
        if (instance == null) {
            instance = new RealmController(application);
        }
        return instance;
    }

    /**
     * Returns null until one of the with overloads has run.
     */
    public static RealmController getInstance() {
        return instance;
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * Computes the next id as the highest uniqueId plus one: a maximum of 41 yields 42, and an
     * empty table, where max returns null, yields 0.
     */
    public int getNextPrimaryKeyDoctorEntity(Realm realm) {
        try {
            Number maxValue = realm.where(DoctorEntity.class).max("uniqueId");
            if(maxValue != null)
                return maxValue.intValue() + 1;

        } catch (ArrayIndexOutOfBoundsException e) {
            return 0;
        }
        return 0;
    }

    public RealmResults<DoctorEntity> getAllDoctor() {
        // findAllAsync returns results that start empty and fill in later, so callers must wait
        // for the load or attach a change listener.
        return realm.where(DoctorEntity.class).findAllAsync();
    }

    public DoctorEntity getDoctorByUserId(String userId) {
        // Returns null when no doctor has this userId.
        return realm.where(DoctorEntity.class).equalTo("userId", userId).findFirst();
    }

    public long getAllDoctorCount() {
        return realm.where(DoctorEntity.class).count();
    }

    //youtube video DB start
    public RealmResults<YouTubeEntity> getAllYouTubeVideos() {
        return realm.where(YouTubeEntity.class).findAllAsync();
    }

    /**
     * Matches the text as a case-insensitive substring of any of six fields and runs
     * synchronously, unlike getAllDoctor; for example, "car" matches a department named
     * "Cardiology".
     */
    public RealmResults<DoctorEntity> queryDoctors(String query){
        return realm.where(DoctorEntity.class)
                .contains("firstName", query, Case.INSENSITIVE)
                .or()
                .contains("lastName", query, Case.INSENSITIVE)
                .or()
                .contains("sex", query, Case.INSENSITIVE)
                .or()
                .contains("departmentName", query, Case.INSENSITIVE)
                .or()
                .contains("email", query, Case.INSENSITIVE)
                .or()
                .contains("mobile", query, Case.INSENSITIVE)
                .findAll();
    }

    public long getAllYouTubeVideoCount() {
        return realm.where(YouTubeEntity.class).count();
    }

    /**
     * Same max-plus-one scheme as for doctors, applied to the video table.
     */
    public int getNextPrimaryKeyYouTubeEntity(Realm realm) {
        try {
            Number maxValue = realm.where(YouTubeEntity.class).max("uniqueId");
            if(maxValue != null)
                return maxValue.intValue() + 1;

        } catch (ArrayIndexOutOfBoundsException e) {
            return 0;
        }
        return 0;
    }

    public boolean isUserAvailable(){
        // The app treats any row in the user table as a signed-in user.
        return realm.where(UserEntity.class).count() != 0;
    }

    public UserEntity getUserInfo(){
        return realm.where(UserEntity.class).findFirst();
    }

    public String getUserId(){
        // Returns an empty string when no user row exists; getUserInfo runs its query twice here.
        return (getUserInfo() != null)? getUserInfo().getUserId():"";
    }

    public String getUserRole(){
        return (getUserInfo() != null)? getUserInfo().getUserRole():"";
    }

    public String getUserProfileImage(){
        UserEntity userEntity = realm.where(UserEntity.class).findFirst();
        return (userEntity !=null) ? userEntity.getPicture() : "";
    }

    public String getUserName(String defaultName){
        UserEntity userEntity = realm.where(UserEntity.class).findFirst();
        // Joins first and last name with a space, so a null part appears as the word "null";
        // defaultName is used only when no user row exists.
        return (userEntity !=null) ? userEntity.getFirstName()+" "+userEntity.getLastName() : defaultName;
    }

    /*
    * Delete the registered user info from the user table*/
    public void deleteUser(Realm realm){
        // Deletes every user row; realm.delete works only inside a write transaction that the
        // caller must already have open.
        realm.delete(UserEntity.class);
    }

    //for booking
    public int getNextPrimaryKeyBookingEntity(Realm realm) {
        try {
            Number maxValue = realm.where(BookingEntity.class).max("uniqueId");
            if(maxValue != null)
                return maxValue.intValue() + 1;

        } catch (ArrayIndexOutOfBoundsException e) {
            return 0;
        }
        return 0;
    }

    public RealmResults<BookingEntity> getAllBookings() {
        // Runs synchronously and returns every booking with no ordering applied.
        return realm.where(BookingEntity.class).findAll();
    }

    /**
     * Max-plus-one id for settings rows, with 0 when the table is empty.
     */
    public int getNextPrimaryKeyBasicDataEntity(Realm realm) {
        try {
            Number maxValue = realm.where(BasicDataEntity.class).max("uniqueId");
            if(maxValue != null)
                return maxValue.intValue() + 1;

        } catch (ArrayIndexOutOfBoundsException e) {
            return 0;
        }
        return 0;
    }

    /*
    *Check that basic data available in the database[Realm]
    * */
    public boolean isBasicDataAvailable(){
        return realm.where(BasicDataEntity.class).count() != 0;
    }

    public String getChannelId(){

        // Reads the first settings row and falls back to an empty string when the row or its
        // channel is missing.
        BasicDataEntity basicDataEntity =  realm.where(BasicDataEntity.class).findFirst();
        if(basicDataEntity != null && basicDataEntity.getYoutubeChannel() !=null){
            return basicDataEntity.getYoutubeChannel();
        }else{
            return "";
        }
    }

    public String getAbout(){

        BasicDataEntity basicDataEntity =  realm.where(BasicDataEntity.class).findFirst();
        // Requires a settings row to exist, which isBasicDataAvailable can confirm first; with an
        // empty table the call is made on null.
        return basicDataEntity.getAbout();
    }

    public String getDivakarsLogo() {

        BasicDataEntity basicDataEntity =  realm.where(BasicDataEntity.class).findFirst();
        // Without a settings row this falls back to a fixed logo address; with a row it returns
        // the stored logo, which may itself be null.
        if(basicDataEntity!=null){
            return basicDataEntity.getLogo();
        }else{
            return "https://assets.example/images/app_logo.png";
        }

    }

    public String getDivakarsAddr() {

        BasicDataEntity basicDataEntity =  realm.where(BasicDataEntity.class).findFirst();
        // Returns an empty string only when no row exists; a row with no address still yields
        // null.
        if(basicDataEntity!=null){
            return basicDataEntity.getAddress();
        }else{
            return "";
        }
    }

    /**
     * Next feed id follows the same max-plus-one rule, so it starts at 0 on an empty table.
     */
    public int getNextPrimaryKeyFeedEntity(Realm realm) {
        try {
            Number maxValue = realm.where(FeedEntity.class).max("uniqueId");
            if(maxValue != null)
                return maxValue.intValue() + 1;

        } catch (ArrayIndexOutOfBoundsException e) {
            return 0;
        }
        return 0;
    }

    public long getAllFeedCount() {
        return realm.where(FeedEntity.class).count();
    }

    public RealmResults<FeedEntity> getAllFeedPosts() {
        return realm.where(FeedEntity.class).findAll();
    }

    public FeedEntity getFeedById(String id) {
        // Looks a post up by its string id field, not by uniqueId, and returns null when none
        // matches.
        return realm.where(FeedEntity.class).equalTo("id", id).findFirst();
    }
}
