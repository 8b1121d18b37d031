package com.welbera.recording.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The recordings table. The blocking calls must not run on the main thread.
 */
@Dao
public interface RecordingDao {

    @Query("SELECT * FROM recordings WHERE status = 'completed' ORDER BY startTime DESC")
    LiveData<List<Recording>> getCompleted();

    @Query("SELECT * FROM recordings WHERE status = 'completed' ORDER BY startTime DESC")
    List<Recording> getBlockingCompleted();

    @Query("SELECT * FROM recordings ORDER BY startTime DESC")
    LiveData<List<Recording>> all();

    @Query("SELECT * FROM recordings ORDER BY startTime DESC")
    List<Recording> blockingALl();

    @Query("SELECT * FROM recordings WHERE id = :id")
    Recording get(int id);

    /** Stores the recording under its id (replacing a row with that id); returns the row id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Recording recording);

    @Delete
    void delete(Recording recording);

    @Query("DELETE FROM recordings WHERE id = :id")
    void delete(int id);

    @Query("UPDATE recordings SET status = :status WHERE id = :id")
    void updateStatus(int id, String status);

    @Query("UPDATE recordings SET status = :status WHERE id IN (:ids)")
    void updateStatus(long[] ids, String status);
}
