/*
 * Binds the menu layout, whose root is itself a KeyContainer. HomeBinding reaches it through its
 * include, and inflate builds it on its own. The buttons, list and title are looked up under that
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brabetor.ltq.view.FRecyclerView;
import com.brabetor.ltq.view.KeyContainer;
import com.q4uthreeltq2.ltq.R;

/**
 * View binding of layout/menu; its root is the menuContainer (an include may give it another id).
 */
public final class MenuBinding implements ViewBinding {

    private final KeyContainer rootView;
    public final ImageView btn1;
    public final ImageView btn2;
    public final ImageView btn3;
    public final ImageView btn4;
    public final KeyContainer menuContainer;
    /**
     * menuList is an FRecyclerView; this binding leaves its wrapping off, which is the default
     * false.
     */
    public final FRecyclerView menuList;
    public final TextView txtTitle;

    private MenuBinding(KeyContainer rootView) {
        this.rootView = rootView;
        this.btn1 = rootView.findViewById(R.id.btn1);
        this.btn2 = rootView.findViewById(R.id.btn2);
        this.btn3 = rootView.findViewById(R.id.btn3);
        this.btn4 = rootView.findViewById(R.id.btn4);
        // menuContainer and getRoot() are the same view, so handlesKey on either one asks about
        // the whole menu.
        this.menuContainer = rootView;
        this.menuList = rootView.findViewById(R.id.menuList);
        this.txtTitle = rootView.findViewById(R.id.txtTitle);
    }

    @Override
    public KeyContainer getRoot() {
        return rootView;
    }

    public static MenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Inflation.inflate(inflater, R.layout.menu, parent, attachToParent));
    }

    public static MenuBinding bind(View rootView) {
        // Any root other than a KeyContainer fails this cast with ClassCastException.
        return new MenuBinding((KeyContainer) rootView);
    }
}
