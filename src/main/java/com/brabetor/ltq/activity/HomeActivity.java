package com.brabetor.ltq.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.menu.HomeMenuFragment;
import app.menu.MenuFragment;
import player.MiniPlayer;
import player.PlayerController;

import com.brabetor.api.XApi;
import com.brabetor.core.common.LocalDataStore;
import com.brabetor.core.data.LoginResponse;
import com.brabetor.core.data.Menu;
import com.brabetor.core.data.Profile;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * The launcher: logs in with the profile handed to it in its Intent (saved in place of any stored
 * one with its key, and made current) or with the current profile, stores the reply's user and
 * server info and shows the home menu, whose menus are the portal's live categories. Keys and
 * back go to the home menu first.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HomeActivity extends AppCompatActivity {

    /** Intent extra: a Profile to log in with. */
    public static final String EXTRA_PROFILE = "profile";

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final PlayerController player = new PlayerController();
    private Profile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Profile given = getIntent().getParcelableExtra(EXTRA_PROFILE);
        if (given != null) {
            LocalDataStore.INSTANCE.deleteProfile(given);
            LocalDataStore.INSTANCE.saveProfile(given);
            LocalDataStore.INSTANCE.setCurrentProfile(given);
        }
        profile = given != null ? given : LocalDataStore.INSTANCE.getCurrentProfile();
        if (profile == null) {
            Toast.makeText(this, "No profile", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        load(api().loadLogin(), reply -> {
            final LoginResponse login = (LoginResponse) reply;
            if (login.getUserInfo() != null) LocalDataStore.INSTANCE.saveUserInfo(login.getUserInfo());
            if (login.getServerInfo() != null) LocalDataStore.INSTANCE.saveServerInfo(login.getServerInfo());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new HomeMenuFragment()).commit();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        player.stop();
    }

    /**
     * Called by the home menu once its view exists: the player renders into its mini video and its
     * menus are the live categories.
     */
    public void onHomeMenuCreated() {
        final MenuFragment home = getHomeMenu();
        if (home != null) player.setDisplay(home.getMiniPlayer().getHolder());
        load(api().loadLiveCategories(), categories -> {
            final MenuFragment menu = getHomeMenu();
            if (menu != null) menu.setMenus((List<Menu>) categories);
        });
    }

    /** Starts or stops the home screen's mini player; stopping also stops what plays. */
    public void setPlayerActive(boolean active) {
        final MenuFragment menu = getHomeMenu();
        if (menu == null || menu.getView() == null) return;
        final MiniPlayer miniPlayer = menu.getMiniPlayer();
        if (active) {
            miniPlayer.start();
        } else {
            miniPlayer.stopPlayback();
            player.stop();
        }
    }

    public PlayerController getPlayer() {
        return player;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final MenuFragment menu = getHomeMenu();
        return (menu != null && menu.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        final MenuFragment menu = getHomeMenu();
        return (menu != null && menu.onKeyUp(keyCode, event)) || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        final MenuFragment menu = getHomeMenu();
        return (menu != null && menu.onKeyLongPress(keyCode, event)) || super.onKeyLongPress(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        final MenuFragment menu = getHomeMenu();
        if (menu == null || !menu.handleBack()) super.onBackPressed();
    }

    private MenuFragment getHomeMenu() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        return fragment instanceof MenuFragment ? (MenuFragment) fragment : null;
    }

    private XApi api() {
        return new XApi(profile.getPortalUrl(), profile.getUserName(), profile.getPassword());
    }

    /** Runs the request off the main thread and hands its result to onResult on it. */
    private void load(Single request, Consumer onResult) {
        disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, error -> Toast.makeText(this, String.valueOf(((Throwable) error).getMessage()), Toast.LENGTH_LONG).show()));
    }
}
