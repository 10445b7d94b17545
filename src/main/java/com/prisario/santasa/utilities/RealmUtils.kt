/*
 * Reads the signed-in user and doctor records from the default Realm database. Every member opens
 * its own Realm instance and closes it before returning, so no state is held between calls and
 * they can be called in any order. The user lookups read only the first stored UserEntity, while
 * the doctor lookups match DoctorEntity rows on their userId field. A missing record gives "",
 * null or "-1", depending on the member.
 */
package com.prisario.santasa.utilities

import com.prisario.santasa.doctorslist.database.DoctorEntity
import com.prisario.santasa.signinpage.database.UserEntity
import io.realm.Realm

object RealmUtils {

    fun getUserId(): String {
        var realm: Realm? = null
        try {
            realm = Realm.getDefaultInstance()
            realm.where(UserEntity::class.java).findFirst()
                ?.let {
                    // Returning from inside let still runs the finally block, so the value is read
                    // first and the instance is closed afterwards.
                    return it.userId
                }
        } finally {
            realm?.close()
        }
        return ""
    }

    fun isUserAvailable(): Boolean {
        var realm: Realm? = null
        try {
            realm = Realm.getDefaultInstance()
            // count() returns a Long, so the comparison is against 0L.
            return realm.where(UserEntity::class.java).count() != 0L
        } finally {
            realm?.close()
        }
    }

    fun getNameByDocId(docId: String): String {
        var realm: Realm? = null
        try {
            realm = Realm.getDefaultInstance()
            realm.where(DoctorEntity::class.java).equalTo("userId", docId).findFirst()?.let {
                // Joins the two names with one space, e.g. "Ann" and "Lee" give "Ann Lee".
                return it.firstName + " " + it.lastName
            }
        } finally {
            realm?.close()
        }
        return ""
    }

    fun getProfilePicByDocId(docId: String): String? {
        var realm: Realm? = null
        try {
            realm = Realm.getDefaultInstance()
            realm.where(DoctorEntity::class.java).equalTo("userId", docId).findFirst()
                ?.let {
                    return it.picture
                }
        } finally {
            realm?.close()
        }
        return null
    }

    fun getUserRole(): String {

        var realm: Realm? = null

        try {
            realm = Realm.getDefaultInstance()
            realm.where(UserEntity::class.java).findFirst()?.let {
                return it.userRole
            }
        } finally {
            realm?.close()
        }
        return ""
    }

    /**
     * Unlike getUserId, this returns "-1" rather than "" when no user is stored.
     */
    @get:JvmName("userId") val userId: String get() {
        var userId = "-1"

        // use closes the instance even when the query throws.
        Realm.getDefaultInstance()?.use {
            it.where(UserEntity::class.java).findAll()?.let { list ->
                if (list.size > 0) {
                    list[0]?.userId?.let { uId ->
                        userId = uId
                    }
                }
            }
        }

        return userId
    }
}
