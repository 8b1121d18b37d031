/*
 * Drives HomeActivity under Robolectric against a local portal. Each test starts the portal from a
 * data file, launches the activity with a profile in its intent and waits until the two-category
 * menu is shown. The tests cover debounced menu selection by focus, the left menu toggled by
 * button, D-pad and back, header buttons opening dialogs, a rejected login followed by a new
 * launch, mini video playback, and an expired account's layout. waitUntil and settle advance the
 * main looper's clock in small steps while real time passes, so both looper-posted work and the
 * wall-clock debounce make progress.
 */
package com.brabetor.ltq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.dialog.FolderPickerDialog;
import app.dialog.PasswordChangeFragment;
import app.dialog.StreamFormatDialog;
import app.menu.HomeMenuFragment;
import app.menu.LiveChannelFragment;
import side.SideContentFragment;

import com.brabetor.core.data.Profile;
import com.q4uthreeltq2.ltq.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import stubs.portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static final String DATA = "stubs/portal-data.json";
    private PortalServer portal;
    private HomeActivity activity;
    private HomeMenuFragment home;

    @Before
    public void setUp() {
        // A fixed UTC zone keeps the subscription date text the same on any host.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Outside touch mode, requestFocus on list rows takes effect, which the focus-driven
        // selection needs.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @After
    public void tearDown() {
        // Each test sets portal before launching, through start or directly, so it can always be
        // stopped here.
        portal.stop();
    }

    @Test
    public void listsCategoriesAndSelectsAFocusedOneOnceAfterTheDebounce() throws Exception {
        start(DATA);
        assertEquals("News", menuTitle(0));
        assertEquals("Sports", menuTitle(1));
        assertEquals("Your subscription ends on 01/01/2100", text(R.id.txtSubscription));
        waitUntil(() -> "News".equals(text(R.id.txtTitle)));

        // A one-element array lets the anonymous watcher count selections from inside its method.
        int[] selections = {0};
        home.getMenuBinding().txtTitle.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { selections[0]++; }
        });
        // Three quick focus changes should give only one selection, for the last one, once the
        // debounce has passed.
        item(1).requestFocus();
        item(0).requestFocus();
        item(1).requestFocus();
        waitUntil(() -> "Sports".equals(text(R.id.txtTitle)));
        settle(500);
        assertEquals(1, selections[0]);
        // The chosen position is kept in the fragment's "menu" argument.
        assertEquals(1, home.getArguments().getInt("menu"));

        activity.findViewById(R.id.btn1).requestFocus();
        // Giving the same menus again restores focus to the stored item 1 without a new selection.
        home.setMenus(new ArrayList<>(((ListAdapter) menuList().getAdapter()).getCurrentList()));
        settle(500);
        assertTrue(item(1).hasFocus());
        assertEquals(1, selections[0]);
        // reselectCurrentMenu selects again even though nothing changed, so the count rises to 2.
        home.reselectCurrentMenu();
        assertEquals(2, selections[0]);
        // A shorter list than the stored position keeps the screen up.
        home.setMenus(new ArrayList<>(((ListAdapter) menuList().getAdapter()).getCurrentList().subList(0, 1)));
        settle(500);
        // With one menu the list shows one row, and the stored position 1 did not bring the screen
        // down.
        assertEquals(1, menuList().getChildCount());
    }

    @Test
    public void leftMenuTogglesByButtonDpadAndBackAndTellsTheSideContent() throws Exception {
        start(DATA);
        Side side = new Side();
        // Side records each left-menu callback so their order can be checked.
        home.showChildFragment(side);
        View leftMenu = activity.findViewById(R.id.leftmenu);

        // The menu button hides the left menu, and D-pad left shows it again.
        activity.findViewById(R.id.btnMenu).performClick();
        settle(100);
        assertEquals(View.GONE, leftMenu.getVisibility());
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(View.VISIBLE, leftMenu.getVisibility());
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(View.GONE, leftMenu.getVisibility());
        activity.onBackPressed();
        settle(100);
        assertEquals(View.VISIBLE, leftMenu.getVisibility());
        // Each hide and show reached the side content in order.
        assertEquals("hidden shown hidden shown ", side.events.toString());
    }

    @Test
    public void headerButtonsOpenTheirDialogs() throws Exception {
        start(DATA);
        activity.findViewById(R.id.btn1).performClick();
        activity.findViewById(R.id.btn2).performClick();
        activity.findViewById(R.id.btn3).performClick();
        settle(100);
        StringBuilder shown = new StringBuilder();
        // Fragments are listed in the order they were added, so the string also checks the order
        // the dialogs opened.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) shown.append(f.getClass().getSimpleName()).append(' ');
        assertEquals("HomeMenuFragment StreamFormatDialog FolderPickerDialog PasswordChangeFragment ", shown.toString());
    }

    @Test
    public void aProfileGivenAgainReplacesTheStoredOneAndATappedChannelShowsInTheMiniVideo() throws Exception {
        portal = PortalServer.start(DATA, 0);
        // The first launch uses a wrong password, so only the 401 toast is awaited.
        Robolectric.buildActivity(HomeActivity.class, profileIntent("wrong")).setup();
        waitUntil(() -> "Status code 401".equals(ShadowToast.getTextOfLatestToast()));
        // A second launch with the right password uses the same profile id 1, which replaces the
        // stored profile.
        launch("demo123");
        item(0).performClick();
        waitUntil(() -> channels().equals("News One News Two "));
        item(1).performClick();
        waitUntil(() -> channels().equals("Sport One "));

        // Every source gets default media info so the shadow player can prepare, and the create
        // listener collects each player made.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        channelList().getChildAt(0).findViewById(R.id.flItem).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.videoBg).getVisibility());
        android.widget.VideoView mini = activity.findViewById(R.id.miniVideo);
        assertEquals(ShadowVideoView.START, shadowOf(mini).getCurrentVideoState());
        MediaPlayer player = players.get(0);
        // Until its surface exists the player has no surface holder.
        assertNull(ReflectionHelpers.getField(player, "mSurfaceHolder"));
        // The mini video's surface is created only now, as once the shown video background is laid out.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(mini).getFakeSurfaceHolder();
        // Iterates over a copy of the callback list, so the loop is unaffected if a callback
        // changes that list.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        assertSame(holder, ReflectionHelpers.getField(player, "mSurfaceHolder"));

        // Showing another child fragment stops the mini video and ends its player.
        home.showChildFragment(new Side());
        assertEquals(ShadowVideoView.STOP, shadowOf(mini).getCurrentVideoState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void expiredAccountHasNoMenuButtonAndTheMenuStays() throws Exception {
        // Writes a temporary copy of the data whose expiry value is replaced.
        File expired = File.createTempFile("portal", ".json");
        expired.deleteOnExit();
        String data = new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8);
        // After the replacement the account is expired, and the test expects the date 09/09/2001.
        Files.write(expired.toPath(), data.replace("\"4102444800\"", "\"1000000000\"").getBytes(StandardCharsets.UTF_8));
        start(expired.getPath());
        assertEquals("Your subscription ends on 09/09/2001", text(R.id.txtSubscription));
        assertEquals(View.GONE, activity.findViewById(R.id.btnMenu).getVisibility());
        // For an expired account, D-pad right leaves the left menu shown.
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.leftmenu).getVisibility());
        activity.onBackPressed();
        // Back then finishes the activity instead of toggling the menu.
        assertTrue(activity.isFinishing());
    }

    /** Side content that notes what it is told. */
    public static class Side extends SideContentFragment {
        /**
         * Events are joined, each followed by a space.
         */
        final StringBuilder events = new StringBuilder();

        @Override
        public void onLeftMenuShown() {
            events.append("shown ");
        }

        @Override
        public void onLeftMenuHidden() {
            events.append("hidden ");
        }
    }

    private void start(String dataFile) throws Exception {
        portal = PortalServer.start(dataFile, 0);
        launch("demo123");
    }

    private void launch(String password) throws Exception {
        activity = Robolectric.buildActivity(HomeActivity.class, profileIntent(password)).setup().get();
        // The wait ends once the menu list exists and shows both portal categories.
        waitUntil(() -> menuList() != null && menuList().getChildCount() == 2);
        // The home fragment is the one placed in the activity's content view.
        home = (HomeMenuFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private Intent profileIntent(String password) {
        // The key is the portal URL + "demo", which follows the URL + username rule.
        Profile profile = new Profile(1, "Portal", "demo", password, portal.getUrl(), portal.getUrl() + "demo");
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra(HomeActivity.EXTRA_PROFILE, profile);
    }

    /**
     * Sends a down and an up event, then lets the resulting work run.
     */
    private void key(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        settle(100);
    }

    private RecyclerView menuList() {
        return activity.findViewById(R.id.menuList);
    }

    private View item(int position) {
        return menuList().getChildAt(position);
    }

    private String menuTitle(int position) {
        return ((TextView) item(position).findViewById(R.id.txtMenuTitle)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView channelList() {
        Fragment shown = home.getChildFragmentManager().findFragmentById(R.id.mainContent);
        // Null unless a live channel fragment is shown in the main content, and channels treats
        // that as no rows yet.
        return shown instanceof LiveChannelFragment ? (RecyclerView) shown.getView() : null;
    }

    private String channels() {
        StringBuilder names = new StringBuilder();
        ViewGroup list = channelList();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.txtTitle)).getText()).append(' ');
        }
        return names.toString();
    }

    /** Runs the main looper, with its clock, until done or ten seconds pass. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Each round fails if ten real seconds have passed, advances the looper by 20 ms, then
        // sleeps 10 ms in real time before checking again.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Lets millis pass, on the main looper's clock and on the debounce's. */
    public static void settle(long millis) {
        // Each round advances the looper 20 ms and sleeps 10 ms, until millis of real time have
        // passed.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more second of looper time runs anything that became due near the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
