/*
 * Calls MainActivity.fetchDoctors and checks that the doctors from the backend reach the Realm
 * store through RealmController. It waits until all three are saved, then reads one by user id and
 * checks its department, its second schedule line and its ID-proof flag.
 */
package com.prisario.santasa.landingactivity;

import static org.junit.Assert.assertEquals;

import com.prisario.santasa.StandInHost;
import com.prisario.santasa.doctorslist.database.DoctorEntity;
import com.prisario.santasa.utilities.RealmController;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main screen and the doctors it loads. */
public class MainActivityTest extends StandInHost {

    @Test
    public void fetchDoctorsStoresTheStandInsDoctors() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RealmController realmController = RealmController.with(main);
        main.fetchDoctors();
        // The doctors are stored after fetchDoctors returns, so the test waits on the stored count
        // rather than reading at once.
        waitUntil(() -> realmController.getAllDoctorCount() == 3);

        DoctorEntity asha = realmController.getDoctorByUserId("21");
        assertEquals("Cardiology", asha.getDepartmentName());
        assertEquals("Wed 09:30 AM - 12:30 PM", asha.getSchedule().get(1));
        assertEquals(Integer.valueOf(1), asha.getAskIdProof());
    }
}
