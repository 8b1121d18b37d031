/*
 * Gives the rest of the app one place to reach recording data: list queries pass straight to the
 * DAO from the database, while lookup and deletion run on the IO dispatcher. Stopping a recording
 * is done by sending RecordingService a stop intent.
 */
package com.welbera.recording

import android.content.Context
import android.content.Intent
import com.welbera.recording.db.RecDatabase
import com.welbera.recording.db.Recording
import com.welbera.recording.db.RecordingDao
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordingRepository(private val context: Context) {
    /**
     * Built on first use, so creating the repository does not open the database.
     */
    private val dao: RecordingDao by lazy {
        RecDatabase.getDatabase(context).recordingDao()
    }

    fun allCompleted() = dao.getCompleted()

    fun allBlockingCompleted() = dao.getBlockingCompleted()

    fun all() = dao.all()

    fun blockingAll() = dao.blockingALl()

    suspend fun get(id: Int): Recording? {
        return withContext(Dispatchers.IO) {
            try {
                dao.get(id)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    fun cancel(context: Context, recording: Recording, delete: Boolean = false) {
        val intent = Intent(context, RecordingService::class.java)
        intent.action = "com.welbera.recording.ACTION_STOP"
        // The service gets the recording id and whether to delete it.
        intent.putExtra("id", recording.id)
        intent.putExtra("delete", delete)
        context.startService(intent)
    }

    suspend fun delete(recording: Recording) {
        withContext(Dispatchers.IO) {
            // The file goes before the row; a missing file is skipped and the row is still
            // deleted.
            File(recording.path).apply {
                if (exists()) delete()
            }
            dao.delete(recording)
        }
    }

}
