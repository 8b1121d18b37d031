/*
 * getDatabase builds the database on its first call and returns the same object after that;
 * callers reach the table through recordingDao().
 */
package com.welbera.recording.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The Room database of the recordings; one instance per process.
 */
@Database(entities = {Recording.class}, version = 1, exportSchema = false)
public abstract class RecDatabase extends RoomDatabase {

    // Volatile so that a thread which skips the lock still sees a fully built instance.
    private static volatile RecDatabase INSTANCE;

    public abstract RecordingDao recordingDao();

    public static RecDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (RecDatabase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the database from holding on to whichever
                    // caller's context came first.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            RecDatabase.class, "recordings.db").build();
                }
            }
        }
        return INSTANCE;
    }
}
