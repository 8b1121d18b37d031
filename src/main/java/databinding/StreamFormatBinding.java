/*
 * Binds the stream_format layout: a radio group with two radio buttons, plus OK and save buttons.
 * Each is located by id once, when the binding is built from a view that came from inflate or was
 * passed in directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.q4uthreeltq2.ltq.R;

/** View binding of R.layout.stream_format, as the view-binding generator would write it. */
public final class StreamFormatBinding implements ViewBinding {
    private final FrameLayout root;
    public final RadioGroup rgFormat;
    public final RadioButton rbTs;
    public final RadioButton rbHls;
    public final Button btnOk;
    public final Button btnSave;

    /**
     * The radio buttons are looked up from the root, not from rgFormat, so they are found wherever
     * they sit in the tree. Any missing id leaves its field null.
     */
    private StreamFormatBinding(FrameLayout root) {
        this.root = root;
        this.rgFormat = root.findViewById(R.id.rgFormat);
        this.rbTs = root.findViewById(R.id.rbTs);
        this.rbHls = root.findViewById(R.id.rbHls);
        this.btnOk = root.findViewById(R.id.btnOk);
        this.btnSave = root.findViewById(R.id.btnSave);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static StreamFormatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Inflation.inflate(inflater, R.layout.stream_format, parent, attachToParent));
    }

    public static StreamFormatBinding bind(View view) {
        return new StreamFormatBinding((FrameLayout) view);
    }
}
