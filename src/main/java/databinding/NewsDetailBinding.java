/*
 * Wraps the root of the news_detail layout and looks up its child views once by id. inflate builds
 * the view through Inflation.inflate and hands it to bind, so both entry points end in the private
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.q4uthreeltq2.ltq.R;

/** View binding of R.layout.news_detail, as the view-binding generator would write it. */
public final class NewsDetailBinding implements ViewBinding {
    private final FrameLayout root;
    public final TextView title;
    public final TextView description;
    public final Button watchButton;

    private NewsDetailBinding(FrameLayout root) {
        this.root = root;
        this.title = root.findViewById(R.id.title);
        this.description = root.findViewById(R.id.description);
        this.watchButton = root.findViewById(R.id.watchButton);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static NewsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Inflation.inflate(inflater, R.layout.news_detail, parent, attachToParent));
    }

    public static NewsDetailBinding bind(View view) {
        // Throws ClassCastException unless view is a FrameLayout. A child id absent from the
        // layout leaves its field null instead of failing here.
        return new NewsDetailBinding((FrameLayout) view);
    }
}
