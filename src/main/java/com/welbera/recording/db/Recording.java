package com.welbera.recording.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stream recording: what to record (url), where (path), when (startTime, epoch millis, the
 * alarm time) and for how long (duration, millis). status is "scheduled", "running", "completed"
 * or "canceled", as RecordingService sets it.
 */
@Entity(tableName = "recordings")
public class Recording {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String title;

    private String url;

    private String path;

    private long duration;

    private long startTime;

    private String status;

    public Recording(int id, String title, String url, String path, long duration, long startTime) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.path = path;
        this.duration = duration;
        this.startTime = startTime;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
