package com.brabetor.ltq;

import android.app.Application;

import com.brabetor.core.common.LocalDataStore;

import io.realm.Realm;

/**
 * The application: readies the preferences and the Realm database before any screen starts.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LocalDataStore.INSTANCE.initPreferences(this);
        Realm.init(this);
    }
}
