/*
 * Runs a foreground service that schedules, starts and stops stream recordings and keeps their
 * database rows in step with the recorder. Intents drive it: ACTION_SCHEDULE stores a row and sets
 * an exact alarm whose PendingIntent later sends ACTION_RECORD back to this service, which marks
 * the row running and hands it to the recorder. The recorder reports each finished recording
 * through the listener set in onCreate, and the service stops itself once nothing is left running.
 * Database and recorder calls run on one IO coroutine scope, which onDestroy cancels.
 */
package com.welbera.recording

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.webkit.URLUtil.isValidUrl
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat
import com.welbera.recording.db.RecDatabase
import com.welbera.recording.db.Recording
import com.welbera.recording.db.RecordingDao
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RecordingService: Service() {

    companion object {
        const val ACTION_RECORD = "com.welbera.recording.ACTION_RECORD"
        const val ACTION_SCHEDULE = "com.welbera.recording.ACTION_SCHEDULE"
        const val ACTION_STOP = "com.welbera.recording.ACTION_STOP"
        const val ACTION_STOP_ALL = "com.welbera.recording.ACTION_STOP_ALL"
        const val NOTIFICATION_ID = 100
        const val CHANNEL_ID = "recording"
    }

    /**
     * Bound clients get the service instance itself through this binder, so they can call schedule
     * directly.
     */
    inner class RecordingBinder: Binder() {
        val service: RecordingService
            get() = this@RecordingService
    }

    private val TAG = "RecordingService"
    /**
     * Every database and recorder call is launched here, and cancelling it in onDestroy drops any
     * writes still pending.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO)

    // The concrete recorder implementation is named by a string resource and created reflectively
    private val recorder: StreamRecorder by lazy {
        // The named class must extend StreamRecorder and have a no-argument constructor, or the
        // first access throws; onCreate makes that first access.
        Class.forName(getString(R.string.recording_class)).newInstance() as StreamRecorder
    }

    private val recordingDao by lazy { RecDatabase.getDatabase(this).recordingDao() }

    /**
     * This is set on the first onStartCommand and never cleared, so startForeground runs once per
     * service instance.
     */
    private var isForeground = false

    /**
     * The title counts the recorder's active ids, so two active ids give "Recording 2 Stream(s)".
     * With update true, the notification is also reposted under NOTIFICATION_ID.
     */
    private fun createNotification(update: Boolean = false): Notification {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW
            )
            channel.enableLights(false)
            channel.enableVibration(false)
            val notificationManager = getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        val stopIntent = Intent(this, RecordingService::class.java)
        stopIntent.action = ACTION_STOP_ALL
        val cancelPendingIntent = PendingIntent.getService(
            this, NOTIFICATION_ID, stopIntent, PendingIntent.FLAG_IMMUTABLE)

        val note = NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setContentTitle("Recording ${recorder.getAllRecordings().size} Stream(s)")
            setSmallIcon(R.drawable.ic_record)
            addAction(NotificationCompat.Action.Builder(
                R.drawable.ic_cancel, "STOP ALL", cancelPendingIntent).build())
            setOngoing(true)
        }

        val notification = note.build()

        if (update) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(NOTIFICATION_ID, notification)
        }

        return notification
    }

    /**
     * The request code is the recording id, so each recording gets its own PendingIntent.
     * stopRecording rebuilds the same one so that alarmManager.cancel matches it. On O and later
     * it starts the service as a foreground service, because the alarm may fire while the app is
     * in the background.
     */
    private fun getPendingIntent(id: Int): PendingIntent {
        val intent = Intent(this, RecordingService::class.java)
        intent.action = ACTION_RECORD
        intent.putExtra("id", id)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent.getForegroundService(this, id, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getService(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    /**
     * The recorder calls this when a recording ends. Success marks the row completed, and failure
     * deletes the file and the row. After the coroutine finishes, or fails and prints its trace,
     * the service leaves the foreground and stops if the recorder reports no active recordings.
     */
    private val listener: (Long, Boolean) -> Unit = { id, success ->
        serviceScope.launch(Dispatchers.IO) {
            val recording = recordingDao.get(id.toInt())
            if (success) {
                recordingDao.updateStatus(recording.id, "completed")
            } else {
                File(recording.path).delete()
                recordingDao.delete(recording)
            }
        }.invokeOnCompletion {
            it?.printStackTrace()
            if (recorder.getAllRecordings().isEmpty()) {
                stopForeground(true)
                stopSelf()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // This is set before any command is handled, so no recording can finish without a
        // listener.
        recorder.onFinishListener = listener
    }

    override fun onDestroy() {
        serviceScope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder {
        return RecordingBinder()
    }

    /**
     * A null intent, as on a sticky restart, skips the action handling and only reaches the
     * foreground step.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.action?.let {
            when(it) {
                ACTION_SCHEDULE -> {
                    val id = intent.getIntExtra("id", -1)
                    val title = intent.getStringExtra("title")
                    val url = intent.getStringExtra("url")
                    val path = intent.getStringExtra("path")
                    val duration = intent.getLongExtra("duration", 0)
                    val time = intent.getLongExtra("start", 0)
                    // A missing id defaults to -1, and missing longs default to 0, so any absent
                    // required extra fails this check and throws out of onStartCommand.
                    if (id > 0 && title != null && title.isNotBlank()
                        && (url == null || isValidUrl(url))
                        && path != null && path.isNotBlank()
                        && duration > 0 && time > 0) {
                        schedule(Recording(id, title, url!!, path, duration, time))
                    } else {
                        throw IllegalArgumentException("Illegal Arguments Provided. " +
                                "Arguments provided are: id=$id,title=$title,url=$url,path=$path,duration=$duration,startTime=$time")
                    }
                }
                ACTION_RECORD -> {
                    // A missing id arrives as -1.
                    val id = intent.getIntExtra("id", -1)
                    startRecording(id)
                }
                ACTION_STOP -> {
                    val id = intent.getIntExtra("id", -1)
                    val delete = intent.getBooleanExtra("delete", false)
                    stopRecording(id, delete)
                }
                ACTION_STOP_ALL -> {
                    // The ids are taken before stopAll so that their rows can be marked canceled
                    // afterwards.
                    val ids = recorder.getAllRecordings().toLongArray()
                    recorder.stopAll()
                    serviceScope.launch(Dispatchers.IO) {
                        recordingDao.updateStatus(ids, "canceled")
                    }
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        stopForeground(STOP_FOREGROUND_REMOVE)
                    } else {
                        stopForeground(true)
                    }
                    stopSelf()
                }
            }
        }
        // This runs after every action, so the first command of any kind promotes the service to
        // the foreground.
        if (!isForeground) {
            isForeground = true
            startForegroundService()
        }
        return START_STICKY
    }

    private fun startForegroundService() {
        startForeground(1, createNotification())
    }

    /**
     * insert returns the new row id, which keys both the alarm's PendingIntent and the status
     * update. The alarm fires at startTime in wall-clock time and wakes the device.
     */
    fun schedule(recording: Recording) {
        serviceScope.launch(Dispatchers.IO) {
            val id = recordingDao.insert(recording)
            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            val pendingIntent = getPendingIntent(id.toInt())
            AlarmManagerCompat.setExact(
                alarmManager,
                AlarmManager.RTC_WAKEUP,
                recording.startTime,
                pendingIntent
            )
            recordingDao.updateStatus(id.toInt(), "scheduled")
        }
    }

    /**
     * The row is marked running before it is read and handed to the recorder, and the suspend call
     * runs on the IO scope.
     */
    private fun startRecording(id: Int) {
        serviceScope.launch(Dispatchers.IO) {
            recordingDao.updateStatus(id, "running");
            val recording = recordingDao.get(id)
            recorder.startRecording(recording)
        }
    }

    /**
     * The alarm is cancelled first so that a recording that has not started never fires. The
     * recorder gets cancel = !delete. If delete is set and the id was not running, the row is
     * removed here; otherwise the listener removes it. For example, with id 7 scheduled but not
     * yet started and delete true, the alarm is cancelled, running is false, and row 7 is deleted.
     */
    private fun stopRecording(id: Int, delete: Boolean = false) {
        Log.d(TAG, "stopRecording: id $id delete $delete ")
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        val pendingIntent = getPendingIntent(id)
        alarmManager.cancel(pendingIntent)
        // A running recording's row and file are removed by the listener when it ends.
        val running = id.toLong() in recorder.getAllRecordings()
        recorder.stop(id.toLong(), !delete)
        if (recorder.getAllRecordings().isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                stopForeground(true)
            }
            stopSelf()
        }
        if (delete && !running) serviceScope.launch{ recordingDao.delete(id) }
    }
}
