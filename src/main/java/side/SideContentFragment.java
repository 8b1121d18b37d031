package side;

import app.menu.ContentFragment;

/**
 * Content shown beside the home screen's left menu, told when the menu opens and closes.
 */
public abstract class SideContentFragment extends ContentFragment {

    public void onLeftMenuShown() {
    }

    public void onLeftMenuHidden() {
    }
}
