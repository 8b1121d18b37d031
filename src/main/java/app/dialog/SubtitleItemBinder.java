/*
 * Binds one SubtitleItem to a list row of SubtitleDialog: it sets the title, colours the row with
 * the theme's colorPrimary when the item's id equals the dialog's selectedId and with spinner_bg
 * otherwise, and attaches a click handler. MenuAdapter reaches it through the Function3 invoke,
 * which unboxes the position and casts the other arguments.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.q4uthreeltq2.ltq.R;

import databinding.SubtitleItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.SubtitleItem;

final class SubtitleItemBinder extends Lambda implements Function3 {
    final SubtitleDialog dialog;

    /**
     * Click order: the dialog's selectedId is set to this item's id, onSelected receives the item,
     * then the dialog is dismissed.
     */
    private static final void bindItem$lambda$1$lambda$0(SubtitleDialog this$0, SubtitleItem $data, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($data, "$data");
        SubtitleDialog.setSelectedId(this$0, $data.getId());
        Function1 callback = SubtitleDialog.getOnSelected(this$0);
        if (callback != null) {
            callback.invoke($data);
        }

        this$0.dismiss();
    }

    public final void bindItem(SubtitleItemBinding binding, int position, final SubtitleItem data) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(data, "data");
        binding.tvTitle.setText(data.getTitle());
        View itemView = binding.itemContainer;
        final SubtitleDialog owner = this.dialog;
        // Highlight the currently selected subtitle with the theme's primary color
        if (Intrinsics.areEqual(SubtitleDialog.getSelectedId(owner), data.getId())) {
            // If the context or theme is missing, value.data stays 0 and setBackgroundColor(0)
            // makes the row transparent.
            TypedValue value = new TypedValue();
            Context context = itemView.getContext();
            if (context != null) {
                Resources.Theme theme = context.getTheme();
                if (theme != null) {
                    // resolveRefs true follows attribute references, so value.data holds the
                    // resolved value rather than a reference.
                    theme.resolveAttribute(R.attr.colorPrimary, value, true);
                }
            }

            itemView.setBackgroundColor(value.data);
        } else {
            // Non-selected rows get spinner_bg back, which matters when a recycled view was
            // highlighted before.
            itemView.setBackgroundResource(R.drawable.spinner_bg);
        }

        itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View v) {
                SubtitleItemBinder.bindItem$lambda$1$lambda$0(
                        owner, data, v);
            }
        }));
    }

    SubtitleItemBinder(SubtitleDialog dialog) {
        super(3);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object binding, Object position, Object data) {
        bindItem((SubtitleItemBinding) binding, ((Number) position).intValue(), (SubtitleItem) data);
        return Unit.INSTANCE;
    }
}
