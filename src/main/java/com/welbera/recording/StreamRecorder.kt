package com.welbera.recording

import android.util.Log
import com.welbera.recording.db.Recording
import java.io.File

/*  This Class is to be only extended by STREAM RECORDING CLASS.
    DO NOT CHANGE ANYTHING IN THIS CLASS.
    YOU CAN MODIFY OR CHANGE A SHIT TON OF CODE AS LONG AS YOUR
    STREAM RECORDING IMPLEMENTATION DOESN'T CHANGE THIS CLASS
    FUNDAMENTALLY
     */

abstract class StreamRecorder {
    var isRecording = false
    var onFinishListener: ((/*recordingId*/Long, /*isSuccess*/Boolean) -> Unit)? = null

    /*
        This function will stop a certain recording.
        (unlink the file from recording)
        :recordingId is the id of the recording whose recording has to be canceled
        :isSuccess does recording completed successfully
        : DO NOT UPDATE DATABASE ROW RELATED TO THIS RECORDING (NOR DELETE THIS ROW)
            IT WILL BE DONE BY THE RECORDING SERVICE WHO IS LISTENING TO ONFINISHLISTENER
     */
    abstract fun stop(recordingId: Long, /*isSuccess is true*/cancel: Boolean = false)

    /*
        This function will stop a certain recording.
        (unlink the file from recording)
        :recording is the recording whose recording has to be canceled
        : DO NOT UPDATE DATABASE ROW RELATED TO THIS RECORDING (NOR DELETE THIS ROW)
            IT WILL BE DONE BY THE RECORDING SERVICE WHO IS LISTENING TO ONFINISHLISTENER
     */
    abstract fun stop(recording: Recording)

    /*
        This function will create the file in recording file and simultaneously start recording
        in the file.
        :recording is the recording whose recording has to be started
        :An existing file at the recording path is replaced; returns -1 if the file cannot be created
     */
    suspend fun startRecording(recording: Recording): Long? {
        val recFile = File(recording.path)
        if (recFile.exists()) {recFile.delete()}
        if (recFile.createNewFile()) {
            Log.d("Recordingg", "startRecording Stream Recorder id=${recording.id}")
            return record(recording)
        }
        return -1L
    }

    /*
        This function shall return all recording currently ongoing for a caller class.
     */
    abstract fun getAllRecordings(): List<Long>

    /*
        This function will stop recording and if possible release resources/connections.
        It will stop all the recording.
     */
    abstract fun stopAll()

    /*
        This function is to record data from the stream to recording file. (recording.GetPath())
        :recording is the file and recording info on which recording shall be recorded
        :returns null if function for some reason not able to start recording
                 else returns Identification number associated with recording
        Note: Do not create a new file and check for existing file with same name.
                It will be checked by startRecording function.
     */
    protected abstract suspend fun record(recording: Recording): Long?

}
