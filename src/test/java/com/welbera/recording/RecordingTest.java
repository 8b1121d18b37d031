/*
 * Robolectric tests that feed RecordingService the Intents the app and its alarms would send,
 * through startCommand with a fresh start id each time. Results are read back from the Room DAO,
 * the shadow AlarmManager and the recording files in the cache directory. A local HttpServer plays
 * the live stream, writing a 16-byte chunk every 20 ms. DAO calls go through a single-thread
 * executor. waitFor polls a condition while draining the main looper, because the service's work
 * finishes asynchronously. tearDown closes the database and clears its singleton so each test
 * starts with an empty one.
 */
package com.welbera.recording;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.sun.net.httpserver.HttpServer;
import com.welbera.recording.db.RecDatabase;
import com.welbera.recording.db.Recording;
import com.welbera.recording.db.RecordingDao;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** RecordingService driven by Intents as the app and its alarms send them; RecordingRepository. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    /**
     * Each write of the stream handler sends these 16 bytes, so a recording's length counts chunks
     * and its first 16 bytes must equal this array.
     */
    private static final byte[] CHUNK = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);

    /**
     * One worker thread keeps DAO calls in order and off the test's main thread; tearDown shuts it
     * down.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private Application app;
    private RecordingDao dao;
    private ShadowAlarmManager alarms;
    private ServiceController<RecordingService> service;
    /**
     * send increments this before each command, so every startCommand gets a new start id, as the
     * system would give.
     */
    private int startId;
    private HttpServer server;
    /**
     * Written by the test thread in tearDown and read by the server's handler thread, hence
     * volatile; false ends a running stream loop early.
     */
    private volatile boolean serving = true;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        dao = RecDatabase.getDatabase(app).recordingDao();
        alarms = shadowOf(app.getSystemService(AlarmManager.class));
        service = Robolectric.buildService(RecordingService.class).create();
        // A live stream on localhost: chunks until the client goes away (at most ~10 s).
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/live.ts", exchange -> {
            // A length of 0 makes the response chunked with no fixed size, so the recorder reads
            // until the handler stops writing.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                // 500 chunks at 20 ms each caps a response at about 10 s.
                for (int i = 0; i < 500 && serving; i++) {
                    out.write(CHUNK);
                    out.flush();
                    Thread.sleep(20);
                }
            } catch (IOException | InterruptedException ignored) {
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        serving = false;
        // serving is cleared first so handler loops still writing stop at their next check.
        // stop(0) then closes the server without a grace period.
        server.stop(0);
        io.shutdownNow();
        // The singleton field is reached by reflection. The open database is closed while INSTANCE
        // still holds it, then the field is set to null so the next test's getDatabase builds a
        // new one. Nulling first would make getDatabase create and close a fresh instance instead.
        Field instance = RecDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        RecDatabase.getDatabase(app).close();
        instance.set(null, null);
    }

    private void send(Intent intent) {
        // Flags are 0 and the start id rises with each call.
        service.withIntent(intent).startCommand(0, ++startId);
    }

    private Intent intent(String action) {
        return new Intent(app, RecordingService.class).setAction(action);
    }

    private Intent schedule(int id, String title, long duration) {
        // The start time is one hour ahead (now + 3,600,000 ms), so the scheduled alarm never
        // fires on its own; the tests fire it by sending its saved Intent. The url points at this
        // test's local stream.
        return intent(RecordingService.ACTION_SCHEDULE).putExtra("id", id).putExtra("title", title)
                .putExtra("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/live.ts")
                .putExtra("path", file(id).getPath()).putExtra("duration", duration)
                .putExtra("start", System.currentTimeMillis() + 3_600_000L);
    }

    private File file(int id) {
        // One file per id in the cache directory, e.g. id 3 gives rec3.ts.
        return new File(app.getCacheDir(), "rec" + id + ".ts");
    }

    /** DAO calls run off the main (test) thread, as Room requires. */
    private <T> T db(Callable<T> call) throws Exception {
        // Blocks up to 10 s for the result; a failure inside the call surfaces as an
        // ExecutionException.
        return io.submit(call).get(10, TimeUnit.SECONDS);
    }

    private String status(int id) throws Exception {
        Recording recording = db(() -> dao.get(id));
        // A missing row maps to "gone", so callers can compare strings without a null check.
        return recording == null ? "gone" : recording.getStatus();
    }

    private void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Each round drains the main looper so posted service and LiveData work runs, checks the
        // condition, then sleeps 25 ms. After 10 s the test fails with the given description.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        fail("timed out waiting for " + what);
    }

    private ScheduledAlarm alarmFor(int id) {
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // The saved Intent of the alarm's PendingIntent identifies the recording by its "id"
            // extra; -1 stands for an Intent without one.
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            if (fired.getIntExtra("id", -1) == id) return alarm;
        }
        return null;
    }

    @Test
    public void scheduleStoresRowAndSetsAlarm_blankTitleRefused() throws Exception {
        Intent intent = schedule(7, "News", 60_000);
        send(intent);
        // The row is stored asynchronously, so the test waits for the "scheduled" status before
        // reading its fields.
        waitFor("scheduled row", () -> "scheduled".equals(status(7)));
        Recording row = db(() -> dao.get(7));
        assertEquals("News", row.getTitle());
        assertEquals(60_000, row.getDuration());
        waitFor("alarm", () -> alarmFor(7) != null);
        ScheduledAlarm alarm = alarmFor(7);
        // The alarm's trigger time must equal the start extra, and firing it must ask the service
        // to record.
        assertEquals(intent.getLongExtra("start", 0), alarm.getTriggerAtMs());
        assertEquals(RecordingService.ACTION_RECORD,
                shadowOf(alarm.operation).getSavedIntent().getAction());

        // startCommand runs onStartCommand on this thread, so an exception for the blank title
        // reaches assertThrows, and no row for id 8 may be left behind.
        assertThrows(IllegalArgumentException.class, () -> send(schedule(8, " ", 60_000)));
        assertEquals("gone", status(8));
    }

    @Test
    public void alarmRecordsStreamIntoFileUntilDurationThenCompleted() throws Exception {
        // A 600 ms duration at one chunk per 20 ms gives about 30 chunks (480 bytes). The
        // assertion only needs at least one chunk and fewer than 200 (3,200 bytes), well short of
        // the stream's 500.
        send(schedule(3, "Match", 600));
        waitFor("alarm", () -> alarmFor(3) != null);
        // The alarm fires: its Intent starts the service.
        send(shadowOf(alarmFor(3).operation).getSavedIntent());
        waitFor("completed", () -> "completed".equals(status(3)));
        byte[] recorded = Files.readAllBytes(file(3).toPath());
        // Stopped by the duration (~30 chunks), long before the stream's end (500 chunks).
        assertTrue(recorded.length >= CHUNK.length && recorded.length < 200 * CHUNK.length);
        // The file must begin with a whole chunk, i.e. at a chunk boundary of the stream.
        assertArrayEquals(CHUNK, Arrays.copyOf(recorded, CHUNK.length));
    }

    @Test
    public void stopAllMarksRunningRecordingsCanceled() throws Exception {
        send(schedule(4, "Film", 60_000));
        waitFor("scheduled", () -> "scheduled".equals(status(4)));
        // ACTION_RECORD is sent directly instead of waiting for the alarm.
        send(intent(RecordingService.ACTION_RECORD).putExtra("id", 4));
        // Waiting for both the running status and some bytes on disk ensures STOP_ALL hits a
        // recording that is actually writing.
        waitFor("recording", () -> "running".equals(status(4)) && file(4).length() > 0);
        send(intent(RecordingService.ACTION_STOP_ALL));
        waitFor("canceled", () -> "canceled".equals(status(4)));
        // Canceling keeps the partial file.
        assertTrue(file(4).exists());
    }

    @Test
    public void runningRecordingStoppedWithDeleteLosesRowAndFileWithoutThrowing() throws Exception {
        send(schedule(9, "Show", 60_000));
        waitFor("scheduled", () -> "scheduled".equals(status(9)));
        send(intent(RecordingService.ACTION_RECORD).putExtra("id", 9));
        waitFor("recording", () -> "running".equals(status(9)) && file(9).length() > 0);
        // The recorder reports its end late (up to 1 s, or once the row is gone), as a busy thread may.
        Field delegate = RecordingService.class.getDeclaredField("recorder$delegate");
        delegate.setAccessible(true);
        StreamRecorder recorder = (StreamRecorder) ((Lazy<?>) delegate.get(service.get())).getValue();
        Function2<Long, Boolean, Unit> listener = recorder.getOnFinishListener();
        // The wrapper delays the original finish listener until row 9 is gone or 1 s has passed,
        // polling every 20 ms (parkNanos 20,000,000). This makes the finish report arrive after
        // the delete.
        recorder.setOnFinishListener((id, success) -> {
            long end = System.currentTimeMillis() + 1000;
            while (dao.get(9) != null && System.currentTimeMillis() < end) LockSupport.parkNanos(20_000_000);
            return listener.invoke(id, success);
        });
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on threads without their own handler are collected instead of going
        // unnoticed; finally restores the previous default handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            // cancel with delete=true only starts the service with an Intent.
            // getNextStartedService takes that Intent from the shadow app, and send delivers it.
            new RecordingRepository(app).cancel(app, db(() -> dao.get(9)), true);
            send(shadowOf(app).getNextStartedService());
            waitFor("row and file gone", () -> "gone".equals(status(9)) && !file(9).exists());
            // The extra 100 ms lets the delayed listener finish its call after the row disappears,
            // so a throw from it lands in thrown before the check.
            Thread.sleep(100);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(Collections.emptyList(), thrown);
    }

    @Test
    public void repositoryListsGetsCancelsAndDeletes() throws Exception {
        RecordingRepository repository = new RecordingRepository(app);
        send(schedule(5, "Done", 60_000));
        send(schedule(6, "Later", 60_000));
        waitFor("scheduled", () -> "scheduled".equals(status(5)) && "scheduled".equals(status(6)));
        // Row 5 is marked completed directly and given an empty file, so the later delete has a
        // file to remove.
        db(() -> { dao.updateStatus(5, "completed"); return null; });
        assertTrue(file(5).createNewFile());

        LiveData<List<Recording>> completed = repository.allCompleted();
        LiveData<List<Recording>> all = repository.all();
        // Room's LiveData only queries while observed; without an active observer getValue would
        // stay null.
        completed.observeForever(list -> { });
        all.observeForever(list -> { });
        // Expects one completed row (5) among two rows in total.
        waitFor("live lists", () -> completed.getValue() != null && completed.getValue().size() == 1
                && all.getValue() != null && all.getValue().size() == 2);
        assertEquals(5, completed.getValue().get(0).getId());
        assertEquals(5, (int) db(() -> repository.allBlockingCompleted().get(0).getId()));
        assertEquals(2, (int) db(() -> repository.blockingAll().size()));
        // runBlocking drives the suspend functions from Java by passing the coroutine's
        // continuation c as their last argument.
        Recording done = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> repository.get(5, c));
        assertEquals("Done", done.getTitle());
        // An unknown id gives null rather than throwing.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> repository.get(99, c)));

        // cancel hands the service ACTION_STOP with the id and the delete flag.
        Recording later = db(() -> dao.get(6));
        repository.cancel(app, later, true);
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(RecordingService.ACTION_STOP, stop.getAction());
        assertEquals(6, stop.getIntExtra("id", -1));
        assertTrue(stop.getBooleanExtra("delete", false));
        // The service cancels the alarm and deletes the row; without delete the row stays.
        send(stop);
        // The alarm is already gone right after send returns, while the row deletion is only
        // awaited.
        assertNull(alarmFor(6));
        waitFor("row deleted", () -> "gone".equals(status(6)));
        // STOP without the delete flag on completed row 5 leaves no alarm and keeps the row's
        // status.
        send(intent(RecordingService.ACTION_STOP).putExtra("id", 5));
        assertNull(alarmFor(5));
        assertEquals("completed", status(5));

        // delete removes both the file and the row.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.delete(done, c));
        assertFalse(file(5).exists());
        assertEquals("gone", status(5));
    }
}
