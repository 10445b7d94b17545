package com.prisario.santasa;

import android.app.Application;

import com.prisario.santasa.utilities.PrisaRioHospitalRealmMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import timber.log.Timber;

/**
 * Sets up Realm's default configuration, with the schema version the migration upgrades to, and
 * the log.
 */
public class PrisaRioHospitalApplication extends Application {

    private static final long SCHEMA_VERSION = 2;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(SCHEMA_VERSION)
                .migration(new PrisaRioHospitalRealmMigration())
                .build());
        // One tree per process, also when a test host creates the application again.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
