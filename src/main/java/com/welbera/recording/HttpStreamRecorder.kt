/*
 * Each recording becomes a Task thread held in tasks under its id. record starts the thread and
 * arms a deadline on the shared timer. The deadline, stop, stopAll and a replacement all end the
 * thread through Task.finish, where the first call fixes the result and later calls do nothing.
 * The thread then removes its own entry, refreshes isRecording and reports.
 */
package com.welbera.recording

import android.util.Log
import com.welbera.recording.db.Recording
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.schedule

/**
 * The StreamRecorder named by R.string.recording_class: copies the recording's stream (HTTP GET)
 * into its file on a thread of its own, until the recording's duration (millis) has passed, the
 * stream ends or it is stopped; then calls onFinishListener(id, success). success is the value
 * given to stop(id, cancel), else whether any bytes were written. stopAll calls no listener: the
 * service marks those rows itself.
 */
class HttpStreamRecorder : StreamRecorder() {

    private inner class Task(val recording: Recording) : Thread("recording-${recording.id}") {
        /**
         * Null while copying. It is volatile because the timer or a caller sets it while the copy
         * loop reads it.
         */
        @Volatile var result: Boolean? = null
        @Volatile var report = true
        var deadline: TimerTask? = null
        private var connection: HttpURLConnection? = null

        /**
         * Shares the task lock with run, so either the connection is already stored and is
         * disconnected here, which wakes a blocked read, or run sees the result and never opens
         * one.
         */
        fun finish(success: Boolean, report: Boolean = true) {
            synchronized(this) {
                if (result != null) return
                result = success
                this.report = report
                deadline?.cancel()
                connection?.disconnect()
            }
        }

        override fun run() {
            val id = recording.id.toLong()
            var written = 0L
            try {
                val conn = synchronized(this) {
                    if (result != null) null
                    else (URL(recording.url).openConnection() as HttpURLConnection).also {
                        it.connectTimeout = 15000
                        connection = it
                    }
                }
                conn?.inputStream?.use { input ->
                    FileOutputStream(recording.path).use { out ->
                        val buffer = ByteArray(8192)
                        while (result == null) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            written += n
                        }
                    }
                }
            } catch (e: IOException) {
                // Failures that come from finish cutting the connection are expected and are not
                // logged.
                if (result == null) Log.w("HttpStreamRecorder", "recording $id failed", e)
            } finally {
                synchronized(this) { connection?.disconnect() }
            }
            // The two-argument remove leaves alone a newer task that record put under this id.
            tasks.remove(id, this)
            isRecording = tasks.isNotEmpty()
            // Without a finish call, success is written > 0; with one, it is the value given. A
            // deadline that fires, even at duration 0 before any byte arrives, gives true.
            if (report) onFinishListener?.invoke(id, result ?: (written > 0))
        }
    }

    private val tasks = ConcurrentHashMap<Long, Task>()
    private val timer by lazy { Timer("recording-timer", true) }

    override suspend fun record(recording: Recording): Long? {
        val id = recording.id.toLong()
        try {
            URL(recording.url)
        } catch (e: MalformedURLException) {
            return null
        }
        val task = Task(recording)
        // put returns any task already recording this id; that task is ended with no report.
        tasks.put(id, task)?.finish(false, false)
        isRecording = true
        task.deadline = timer.schedule(recording.duration) { task.finish(true) }
        task.start()
        return id
    }

    override fun stop(recordingId: Long, cancel: Boolean) {
        tasks[recordingId]?.finish(cancel)
    }

    override fun stop(recording: Recording) {
        stop(recording.id.toLong())
    }

    override fun getAllRecordings(): List<Long> = tasks.keys.toList()

    override fun stopAll() {
        // Copies the values first; report false keeps every listener silent.
        tasks.values.toList().forEach { it.finish(true, false) }
        tasks.clear()
        isRecording = false
    }
}
