package com.prisario.santasa.profile.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A booking as stored in Realm.
 */
public class BookingEntity extends RealmObject {

    /**
     * Primary key: Realm allows one stored booking per uniqueId.
     */
    @PrimaryKey
    private int uniqueId;
}
