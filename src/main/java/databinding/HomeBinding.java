/*
 * Looks up the home screen's views once, when the binding is made, including the custom
 * KeyContainer and VideoView types and a nested MenuBinding for the included menu layout. inflate
 * builds the layout through Inflation and then binds it the same way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brabetor.ltq.view.KeyContainer;
import com.brabetor.ltq.view.VideoView;
import com.q4uthreeltq2.ltq.R;

/**
 * View binding of layout/home; includedId is the included layout/menu.
 */
public final class HomeBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final ImageView btnMenu;
    public final KeyContainer contentContainer;
    public final ImageView imgIcon;
    public final MenuBinding includedId;
    public final ConstraintLayout leftmenu;
    public final FrameLayout mainContent;
    public final VideoView miniVideo;
    public final TextView txtSubscription;
    public final FrameLayout videoBg;

    private HomeBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.btnMenu = rootView.findViewById(R.id.btnMenu);
        // The layout must declare these ids with those custom classes; a different view type there
        // fails the field assignment with ClassCastException.
        this.contentContainer = rootView.findViewById(R.id.contentContainer);
        this.imgIcon = rootView.findViewById(R.id.imgIcon);
        // The include must be present: MenuBinding.bind casts the found view to KeyContainer and
        // then searches under it, so a missing includedId ends in a NullPointerException.
        this.includedId = MenuBinding.bind(rootView.findViewById(R.id.includedId));
        this.leftmenu = rootView.findViewById(R.id.leftmenu);
        this.mainContent = rootView.findViewById(R.id.mainContent);
        this.miniVideo = rootView.findViewById(R.id.miniVideo);
        this.txtSubscription = rootView.findViewById(R.id.txtSubscription);
        this.videoBg = rootView.findViewById(R.id.videoBg);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Inflation.inflate(inflater, R.layout.home, parent, attachToParent));
    }

    public static HomeBinding bind(View rootView) {
        return new HomeBinding((FrameLayout) rootView);
    }
}
