/*
 * Upgrades the Realm schema during migration by adding six fields to DoctorEntity.
 */
package com.prisario.santasa.utilities;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.Objects;

import timber.log.Timber;

public class PrisaRioHospitalRealmMigration implements RealmMigration
{

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // Only a database at schema version 1 is changed; any other old version passes through
        // untouched.
        if(oldVersion == 1){
            try {
                // requireNonNull throws when the schema has no DoctorEntity class, and the catch
                // below logs that case. The migration then finishes without adding the fields; the
                // added Integer fields are boxed, so existing rows hold null.
                Objects.requireNonNull(schema.get("DoctorEntity"))
                        .addField("askHospitalId", Integer.class)
                        .addField("askIdProof", Integer.class)
                        .addField("askMedicalRecordNo", Integer.class)
                        .addField("labelHospitalId", String.class)
                        .addField("labelIdProof", String.class)
                        .addField("labelMedicalRecordNo", String.class);
            }catch (NullPointerException e){
                Timber.e("schema is null");
            }
        }
    }
}
