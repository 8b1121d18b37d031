/*
 * Lets the user pick a folder for recordings and saves its path to LocalDataStore. onViewCreated
 * starts at the stored recording path, or the default path when none is stored, and refreshList
 * fills the list with that folder's subfolders. Rows select a folder through FolderBinder, the Up
 * button moves currentDir to its parent, and Select writes currentDir's path to the store.
 * currentDir is the state shared by the buttons, the rows and the path label. The onSelected
 * callback runs after Select and when the dialog is cancelled, but not after the Close or Cancel
 * buttons.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brabetor.core.common.LocalDataStore;

import utils.DefaultPathProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import app.home.adapters.MenuAdapter;

import databinding.FolderPickerBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class FolderPickerDialog extends BaseDialogFragment {

    /**
     * The only way shown to attach an onSelected callback is Companion.create.
     */
    public static final Factory Companion = new Factory(null);
    private FolderPickerBinding binding;
    private Function1<? super Unit, Unit> onSelected;
    /**
     * Folder that is listed or tapped. It is null after Up from a folder with no parent, and
     * refreshList then lists the stored or default path instead.
     */
    private File currentDir;
    /**
     * Built on the first getAdapter call. The binder keeps a reference to this dialog so that rows
     * can read and change currentDir.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final MenuAdapter invoke() {
            return new MenuAdapter(FolderViewHolderFactory.INSTANCE, new FolderBinder(FolderPickerDialog.this));
        }
    });

    public static final class Factory {

        /**
         * onSelected may be null, and every place that invokes it checks for null first.
         */
        public final FolderPickerDialog create(Function1<? super Unit, Unit> onSelected) {
            FolderPickerDialog dialog = new FolderPickerDialog();
            dialog.onSelected = onSelected;
            return dialog;
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Factory() {
        }
    }

    /**
     * Shared by the dialog's cancel listener and onCancel. It notifies the caller even though
     * nothing was saved.
     */
    private static final void onDismissed$lambda$9(FolderPickerDialog this$0, DialogInterface it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1<? super Unit, Unit> function1 = this$0.onSelected;
        if (function1 != null) {
            function1.invoke(Unit.INSTANCE);
        }
    }

    private static final void onCloseClicked$lambda$17(FolderPickerDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Example: from /sdcard/Music, Up lists /sdcard. At the root getParentFile gives null, so the
     * list falls back to the stored or default path and the path label goes blank. If a row was
     * tapped, Up goes to that row's parent, which is the folder already listed.
     */
    private static final void onUpClicked$lambda$18(FolderPickerDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        File file = this$0.currentDir;
        this$0.currentDir = file != null ? file.getParentFile() : null;
        this$0.refreshList();
    }

    private static final void onSelectClicked$lambda$19(FolderPickerDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        File file = this$0.currentDir;
        // The saved path is the row last tapped or the folder reached by Up. null is passed when
        // currentDir is null.
        LocalDataStore.INSTANCE.setRecordingPath(file != null ? file.getPath() : null);
        Function1<? super Unit, Unit> function1 = this$0.onSelected;
        if (function1 != null) {
            function1.invoke(Unit.INSTANCE);
        }
        this$0.dismiss();
    }

    private static final void onCancelClicked$lambda$20(FolderPickerDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Closes without saving and without calling onSelected, because dismissing does not go
        // through onCancel.
        this$0.dismissAllowingStateLoss();
    }

    /**
     * Lists the subfolders of currentDir, or of the stored or default path when currentDir is
     * null, and shows currentDir's path in the label.
     */
    private final void refreshList() {
        String path;
        if (this.currentDir != null) {
            File file = this.currentDir;
            Intrinsics.checkNotNull(file);
            path = file.getPath();
        } else {
            path = LocalDataStore.INSTANCE.getRecordingPath();
            if (path == null) {
                path = DefaultPathProvider.INSTANCE.getDefaultPath();
            }
        }
        // Only directories pass the filter, so plain files never appear. listFiles returns null
        // when the path is not a readable folder, and that case becomes an empty list rather than
        // an error.
        File[] listFiles = new File(path).listFiles(new FileFilter() {
            @Override
            public final boolean accept(File file) {
                return FolderPickerDialog.refreshList$lambda$12(file);
            }
        });
        List<File> files = listFiles != null ? kotlin.collections.ArraysKt.toList(listFiles) : null;
        if (files == null) {
            files = new ArrayList();
        }
        getAdapter().setItems(files);
        getAdapter().notifyDataSetChanged();
        FolderPickerBinding folderPickerBinding = this.binding;
        String selected = null;
        if (folderPickerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            folderPickerBinding = null;
        }
        TextView textView = folderPickerBinding.pathText;
        File file2 = this.currentDir;
        if (file2 != null) {
            selected = file2.getPath();
        }
        // The label shows currentDir, not the listed path, so it is empty in the null fallback
        // case.
        textView.setText(selected);
    }

    private static final boolean refreshList$lambda$12(File it) {
        return it.isDirectory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FolderPickerBinding inflate = FolderPickerBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        String path = LocalDataStore.INSTANCE.getRecordingPath();
        // The picker restarts at the saved path each time the view is created, so rows tapped
        // during an earlier showing are not kept.
        this.currentDir = new File(path == null ? DefaultPathProvider.INSTANCE.getDefaultPath() : path);
        FolderPickerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.folderList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.folderList.setAdapter(getAdapter());
        // refreshList needs the binding, so it can only run after onCreateView has set it.
        refreshList();
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                FolderPickerDialog.onCloseClicked$lambda$17(FolderPickerDialog.this, view2);
            }
        });
        binding.upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                FolderPickerDialog.onUpClicked$lambda$18(FolderPickerDialog.this, view2);
            }
        });
        binding.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                FolderPickerDialog.onSelectClicked$lambda$19(FolderPickerDialog.this, view2);
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                FolderPickerDialog.onCancelClicked$lambda$20(FolderPickerDialog.this, view2);
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog it = super.onCreateDialog(savedInstanceState);
        // DialogFragment then sets its own cancel listener in place of this one; it calls onCancel.
        it.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                FolderPickerDialog.onDismissed$lambda$9(FolderPickerDialog.this, dialogInterface);
            }
        });
        return it;
    }

    /**
     * Runs on a back press or a touch outside the dialog and forwards to the same handler as the
     * cancel listener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        FolderPickerDialog.onDismissed$lambda$9(this, dialog);
    }

    // Accessors used by FolderBinder.
    public static final FolderPickerBinding getBinding(FolderPickerDialog dialog) {
        return dialog.binding;
    }

    public static final File getCurrentDir(FolderPickerDialog dialog) {
        return dialog.currentDir;
    }

    public static final void setCurrentDir(FolderPickerDialog dialog, File currentDir) {
        dialog.currentDir = currentDir;
    }

    /**
     * The first call creates the adapter, and later calls return that same instance.
     */
    private final MenuAdapter getAdapter() {
        return (MenuAdapter) this.adapter$delegate.getValue();
    }
}
