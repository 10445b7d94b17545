/*
 * Robolectric tests of RealmController and RealmUtils against the Realm the application's
 * controller opens. setUp keeps the controller and its Realm, and addDoctor writes each
 * DoctorEntity in a transaction keyed by the controller's own next-key method, so the search, key
 * and lookup tests share one insertion path. The tests cover a case-insensitive substring search
 * over six doctor fields, key numbering from an empty table, and what the user and doctor lookups
 * return before and after a user row exists.
 */
package com.prisario.santasa.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prisario.santasa.doctorslist.database.DoctorEntity;
import com.prisario.santasa.signinpage.database.UserEntity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The doctor search, the primary keys and the user and doctor lookups the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RealmControllerTest {

    private RealmController controller;
    private Realm realm;

    @Before
    public void setUp() {
        controller = RealmController.with(RuntimeEnvironment.getApplication());
        // Writes go through the controller's own Realm, so the controller and RealmUtils read the
        // rows the tests insert.
        realm = controller.getRealm();
    }

    private void addDoctor(String userId, String first, String last, String sex, String department,
            String email, String mobile) {
        // createObject needs a write transaction, and the key is computed from r inside it, so it
        // counts the doctors already committed.
        realm.executeTransaction(r -> {
            // For a class with a primary key, Realm takes the key value at creation time and does
            // not allow it to be changed afterwards.
            DoctorEntity doctor = r.createObject(DoctorEntity.class,
                    controller.getNextPrimaryKeyDoctorEntity(r));
            doctor.setUserId(userId);
            doctor.setFirstName(first);
            doctor.setLastName(last);
            doctor.setSex(sex);
            doctor.setDepartmentName(department);
            doctor.setEmail(email);
            doctor.setMobile(mobile);
            doctor.setPicture("https://img.example/" + userId + ".png");
        });
    }

    /**
     * Keeps the query's result order, so the assertions check order as well as membership.
     */
    private static List<String> names(List<DoctorEntity> doctors) {
        List<String> names = new ArrayList<>();
        for (DoctorEntity doctor : doctors) {
            names.add(doctor.getFirstName());
        }
        return names;
    }

    @Test
    public void doctorSearchMatchesAnyOfSixFieldsIgnoringCase() {
        addDoctor("7", "Asha", "Rao", "Female", "Cardiology", "asha@h.example", "9845011111");
        addDoctor("8", "Vikram", "Shetty", "Male", "Neurology", "vik@h.example", "9900122222");

        // "ASH" finds Asha only through the first name, so case is ignored; each following query
        // matches exactly one other field: last name, sex, department, email, then mobile.
        assertEquals(Arrays.asList("Asha"), names(controller.queryDoctors("ASH")));
        assertEquals(Arrays.asList("Vikram"), names(controller.queryDoctors("shetty")));
        // "female" finds only Asha, because "Male" does not contain it, while a query of "male"
        // would match both.
        assertEquals(Arrays.asList("Asha"), names(controller.queryDoctors("female")));
        assertEquals(Arrays.asList("Vikram"), names(controller.queryDoctors("NEURO")));
        assertEquals(Arrays.asList("Vikram"), names(controller.queryDoctors("vik@")));
        assertEquals(Arrays.asList("Asha"), names(controller.queryDoctors("98450")));
        // The empty query matches every doctor, in insertion order.
        assertEquals(Arrays.asList("Asha", "Vikram"), names(controller.queryDoctors("")));
        assertTrue(controller.queryDoctors("dermatology").isEmpty());
    }

    @Test
    public void nextPrimaryKeyStartsAtZeroThenFollowsTheLargest() {
        // An empty table gives key 0; after the two inserts take keys 0 and 1, the next key is the
        // largest plus one, 2.
        assertEquals(0, controller.getNextPrimaryKeyDoctorEntity(realm));
        addDoctor("7", "Asha", "Rao", "Female", "Cardiology", "a@h.example", "1");
        addDoctor("8", "Vikram", "Shetty", "Male", "Neurology", "v@h.example", "2");
        assertEquals(2, controller.getNextPrimaryKeyDoctorEntity(realm));
        assertEquals(2, controller.getAllDoctorCount());
    }

    @Test
    public void userAndDoctorLookupsWithAndWithoutAStoredUser() {
        RealmUtils utils = RealmUtils.INSTANCE;
        // With no stored user, RealmUtils gives false, "" for getUserId, "-1" for userId, "" for
        // the role, "" for an unknown doctor's name and null for its picture.
        assertFalse(utils.isUserAvailable());
        assertEquals("", utils.getUserId());
        assertEquals("-1", utils.userId());
        assertEquals("", utils.getUserRole());
        assertEquals("", utils.getNameByDocId("7"));
        assertNull(utils.getProfilePicByDocId("7"));

        UserEntity user = new UserEntity();
        user.setUserId("12");
        user.setUserRole("4");
        // insertOrUpdate stores the unmanaged UserEntity built above without going through
        // createObject.
        realm.executeTransaction(r -> r.insertOrUpdate(user));
        addDoctor("7", "Asha", "Rao", "Female", "Cardiology", "a@h.example", "1");

        assertTrue(utils.isUserAvailable());
        assertEquals("12", utils.getUserId());
        assertEquals("12", utils.userId());
        assertEquals("4", utils.getUserRole());
        // The name joins first and last name with one space: "Asha" and "Rao" give "Asha Rao".
        assertEquals("Asha Rao", utils.getNameByDocId("7"));
        assertEquals("https://img.example/7.png", utils.getProfilePicByDocId("7"));
        // The controller's getUserId gives the same stored user as RealmUtils.
        assertEquals("12", controller.getUserId());
    }
}
