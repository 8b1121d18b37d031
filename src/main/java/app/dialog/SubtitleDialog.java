/*
 * Shows the available subtitle tracks as a list and reports the one the user picks. Factory.create
 * stores the track list, the id of the current track and the callback; onViewCreated attaches a
 * vertical LinearLayoutManager and the lazily built MenuAdapter, then updateAdapter loads the
 * items and, after layout, focuses the row whose id matches selectedId. Row binding and clicks are
 * handled by SubtitleItemBinder, which reads and writes selectedId and onSelected through the
 * static accessors here.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.home.adapters.MenuAdapter;

import databinding.SubtitleDialogBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.SubtitleItem;

import player.PlayerController;

public final class SubtitleDialog extends BaseDialogFragment {
    public static final Factory FACTORY = new Factory(null);
    private SubtitleDialogBinding binding;
    /**
     * Id of the highlighted subtitle; starts as "disable" and is replaced by Factory.create, with
     * null when no track is given, and again by a row click.
     */
    private String selectedId;
    /**
     * Raw List of SubtitleItem; each element is cast to SubtitleItem when searching for the
     * selected row.
     */
    private List subtitles;
    private PlayerController selectedTrack;
    private Function1 onSelected;
    /**
     * Built on the first getAdapter() call, which onViewCreated makes.
     */
    private final Lazy adapterLazy;

    public SubtitleDialog() {
        final class SubtitleAdapterProvider extends Lambda implements Function0 {
            @Override
            public final MenuAdapter invoke() {
                // The adapter receives the shared row inflater and a binder tied to this dialog,
                // so row clicks update this instance's selection.
                return new MenuAdapter(SubtitleItemInflater.INSTANCE, new SubtitleItemBinder(SubtitleDialog.this));
            }

            SubtitleAdapterProvider() {
                super(0);
            }
        }

        this.selectedId = "disable";
        this.adapterLazy = LazyKt.lazy(new SubtitleAdapterProvider());
    }

    /**
     * When subtitles is null the adapter keeps its current items, yet the focus task is still
     * posted. Needs the binding, so it may only run once onCreateView has set it.
     */
    private final void updateAdapter() {
        List items = this.subtitles;
        if (items != null) {
            this.getAdapter().setItems(items);
            // notifyDataSetChanged rebinds every row, so the highlight follows the current
            // selectedId.
            this.getAdapter().notifyDataSetChanged();
        }

        SubtitleDialogBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        // post defers the focus step until after the pending layout pass, when view holders for
        // the visible rows exist.
        final RecyclerView recyclerView = current.recyclerView;
        // Focus the selected row once the list has been laid out
        recyclerView.post(new Runnable() {
            public final void run() {
                SubtitleDialog.updateAdapter$lambda$1$lambda$0(
                        SubtitleDialog.this, recyclerView);
            }
        });
    }

    /**
     * Checks every item, not just the first match, so if several share selectedId the last visible
     * one ends up focused. Example: ids [disable, en, fr] with selectedId "en" focus the holder at
     * position 1. A matching row that is not laid out has no holder and is skipped.
     */
    private static final void updateAdapter$lambda$1$lambda$0(SubtitleDialog this$0, RecyclerView $this_apply) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        Iterable items = this$0.subtitles;
        if (items != null) {
            int index = 0;
            for (Object item : items) {
                int nextIndex = index + 1;
                // Index overflow guard: throws if the counter has wrapped past Integer.MAX_VALUE.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                SubtitleItem subtitle = (SubtitleItem)item;
                if (Intrinsics.areEqual(subtitle.getId(), this$0.selectedId)) {
                    RecyclerView.ViewHolder holder = $this_apply.findViewHolderForAdapterPosition(index);
                    if (holder != null) {
                        View itemView = holder.itemView;
                        if (itemView != null) {
                            itemView.requestFocus();
                        }
                    }
                }

                index = nextIndex;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SubtitleDialogBinding inflated = SubtitleDialogBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }

        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SubtitleDialogBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        RecyclerView recyclerView = current.recyclerView;
        // The adapter is attached before updateAdapter so setItems and the later holder lookup
        // both work on this RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this.getAdapter());
        this.updateAdapter();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps the base full-screen setup; the cancel listener added here has an empty body, so
        // cancelling closes the dialog without calling onSelected.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public final void onCancel(DialogInterface dialogInterface) {
                SubtitleDialog.onCancel$lambda$0(dialogInterface);
            }
        });
        return dialog;
    }

    public static final void setOnSelected(SubtitleDialog dialog, Function1 onSelected) {
        dialog.onSelected = onSelected;
    }

    public static final void setSubtitles(SubtitleDialog dialog, List subtitles) {
        dialog.subtitles = subtitles;
    }

    private final MenuAdapter getAdapter() {
        return (MenuAdapter)this.adapterLazy.getValue();
    }

    private static final void onCancel$lambda$0(DialogInterface dialogInterface) {
    }

    /**
     * Accessors for selectedId and onSelected, used from SubtitleItemBinder in the same package.
     */
    public static final String getSelectedId(SubtitleDialog dialog) {
        return dialog.selectedId;
    }

    public static final Function1 getOnSelected(SubtitleDialog dialog) {
        return dialog.onSelected;
    }

    public static final void setSelectedTrack(SubtitleDialog dialog, PlayerController selectedTrack) {
        dialog.selectedTrack = selectedTrack;
    }

    public static final void setSelectedId(SubtitleDialog dialog, String selectedId) {
        dialog.selectedId = selectedId;
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        /**
         * Both the list and the callback must be non-null; selectedTrack may be null.
         */
        public final SubtitleDialog create(List subtitleTrackInfoList, PlayerController selectedTrack, Function1 subTitleSelected) {
            Intrinsics.checkNotNullParameter(subtitleTrackInfoList, "subtitleTrackInfoList");
            Intrinsics.checkNotNullParameter(subTitleSelected, "subTitleSelected");
            SubtitleDialog dialog = new SubtitleDialog();
            SubtitleDialog.setOnSelected(dialog, subTitleSelected);
            String subtitleId;
            // With a track the selected id comes from
            // PlayerController.Companion.getSubtitleId$default; without one it is null, so the
            // "disable" default is overwritten.
            if (selectedTrack != null) {
                subtitleId = PlayerController.Companion.getSubtitleId$default(selectedTrack, false, 1, null);
            } else {
                subtitleId = null;
            }

            SubtitleDialog.setSelectedId(dialog, subtitleId);
            SubtitleDialog.setSubtitles(dialog, subtitleTrackInfoList);
            SubtitleDialog.setSelectedTrack(dialog, selectedTrack);
            return dialog;
        }
    }
}
