package app.menu;

import android.os.Bundle;
import android.view.View;

import app.dialog.FolderPickerDialog;
import app.dialog.PasswordChangeFragment;
import app.dialog.StreamFormatDialog;

import com.brabetor.core.data.Menu;
import com.brabetor.ltq.activity.HomeActivity;
import com.q4uthreeltq2.ltq.R;

import kotlin.Unit;

/**
 * The home menu: the portal's live categories; a selected one gives the title, a clicked one
 * shows its channels. Buttons 1 to 3 open the stream format, recording folder and password
 * dialogs.
 */
public class HomeMenuFragment extends MenuFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setButton1Icon(R.drawable.ic_stream_format, true);
        setButton2Icon(R.drawable.ic_folder, true);
        setButton3Icon(R.drawable.ic_password, true);
    }

    @Override
    public void onButton1Click(View v) {
        StreamFormatDialog.FACTORY.create(null).show(getParentFragmentManager(), "format");
    }

    @Override
    public void onButton2Click(View v) {
        FolderPickerDialog.Companion.create(null).show(getParentFragmentManager(), "folder");
    }

    @Override
    public void onButton3Click(View v) {
        new PasswordChangeFragment().show(getParentFragmentManager(), "password");
    }

    @Override
    public void onMenuSelected(Menu menu, int selectedIndex) {
        setTitle(menu.getTitle());
    }

    /**
     * Shows the category's channels, or hands the category to the channels already shown.
     */
    @Override
    public void onMenuItemClick(Menu menu, View v) {
        final Bundle args = new Bundle();
        args.putInt(LiveChannelFragment.CATEGORY_ID, menu.getId());
        if (getChildFragmentManager().findFragmentById(R.id.mainContent) instanceof LiveChannelFragment) {
            passArgsToChild(args);
            return;
        }
        final HomeActivity activity = getHomeActivity();
        if (activity == null) return;
        final LiveChannelFragment channels = new LiveChannelFragment(true, activity.getPlayer(), url -> {
            showVideoBg();
            activity.setPlayerActive(true);
            return Unit.INSTANCE;
        });
        channels.setArguments(args);
        showChildFragment(channels);
    }
}
