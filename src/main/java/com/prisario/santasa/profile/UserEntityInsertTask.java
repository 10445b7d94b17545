/*
 * Copies the user from a server UserList into a Realm UserEntity on a background thread, then
 * calls back on the main thread. Fields are copied one by one and written with insertOrUpdate,
 * which replaces any stored entity that has the same primary key. The callback fires only after
 * the transaction has committed.
 */
package com.prisario.santasa.profile;

import android.os.AsyncTask;

import com.prisario.santasa.signinpage.database.UserEntity;
import com.prisario.santasa.signinpage.model.User;
import com.prisario.santasa.signinpage.model.UserList;

import io.realm.Realm;

import timber.log.Timber;

public class UserEntityInsertTask extends AsyncTask<UserList, Void, Void> {

    private UserEntityInsertTaskInterface userEntityInsertTaskInterface;

    public UserEntityInsertTask(UserEntityInsertTaskInterface userEntityInsertTaskInterface) {
        this.userEntityInsertTaskInterface = userEntityInsertTaskInterface;
    }


    @Override
    protected Void doInBackground(UserList... userLists) {

        // Only the first UserList passed to execute is read.
        final User user = userLists[0].getUser();

        final UserEntity userInfo = new UserEntity();
        userInfo.setUserId(user.getUserId());
        userInfo.setUserRole(user.getUserRole());
        userInfo.setFirstName(user.getFirstName());
        userInfo.setLastName(user.getLastName());
        userInfo.setPhone(user.getPhone());
        userInfo.setCountryCode(user.getCountryCode());
        userInfo.setMobile(user.getMobile());
        userInfo.setAddress(user.getAddress());
        userInfo.setGender(user.getGender());
        userInfo.setBloodGroup(user.getBloodGroup());
        userInfo.setDateOfBirth(user.getDateOfBirth());
        userInfo.setPatientId(user.getPatientId());
        userInfo.setEmail(user.getEmail());
        userInfo.setPicture(user.getPicture());

        Timber.e("dob %s", user.getDateOfBirth());

        // Opens a Realm instance on this background thread and closes it with try-with-resources,
        // because Realm instances cannot be shared across threads.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> realm1.insertOrUpdate(userInfo));
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // onPostExecute runs on the main thread, so the callback can start activities or touch
        // views.
        userEntityInsertTaskInterface.onUserEntityInsertTaskCompleted();
    }


    public interface UserEntityInsertTaskInterface {
        void onUserEntityInsertTaskCompleted();
    }
}
