/*
 * Binds one row of the folder picker's list. It shows the folder's name and highlights the row
 * when that folder is the picker's current folder. On a click it makes that folder current and
 * asks the list's adapter to redraw every row. The picker's current folder is read and written
 * through FolderPickerDialog's static accessors, so the highlight follows the last row tapped.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.q4uthreeltq2.ltq.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;

import databinding.FolderItemBinding;
import databinding.FolderPickerBinding;

import kotlin.Unit;

final class FolderBinder extends Lambda implements kotlin.jvm.functions.Function3 {
    final FolderPickerDialog picker;

    FolderBinder(FolderPickerDialog picker) {
        // The arity 3 matches invoke(binding, position, item) below.
        super(3);
        this.picker = picker;
    }

    @Override
    public Object invoke(Object folderItemBinding, Object num, Object file) {
        bind((FolderItemBinding) folderItemBinding, ((Number) num).intValue(), (File) file);
        return Unit.INSTANCE;
    }

    /**
     * The position argument is not read. A row's look depends only on its File and the picker's
     * current folder.
     */
    public final void bind(FolderItemBinding binding, int position, final File data) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(data, "data");
        binding.nameText.setText(data.getName());
        final View itemRoot = binding.itemRoot;
        File file = FolderPickerDialog.getCurrentDir(picker);
        // Paths are compared as absolute strings, so a null current folder never matches and every
        // row gets the plain background.
        if (Intrinsics.areEqual(file != null ? file.getAbsolutePath() : null, data.getAbsolutePath())) {
            TypedValue typedValue = new TypedValue();
            Context context = itemRoot.getContext();
            if (context != null) {
                Resources.Theme theme = context.getTheme();
                if (theme != null) {
                    theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
                }
            }
            // If the attribute cannot be resolved, or the view has no context or theme,
            // typedValue.data stays 0, which as a color is fully transparent.
            itemRoot.setBackgroundColor(typedValue.data);
        } else {
            itemRoot.setBackgroundResource(R.drawable.spinner_bg);
        }
        itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FolderBinder.onRowClicked(picker, data, view);
            }
        });
    }

    private static final void onRowClicked(FolderPickerDialog picker, File data, View view) {
        Intrinsics.checkNotNullParameter(picker, "picker");
        Intrinsics.checkNotNullParameter(data, "data");
        // Only currentDir changes here and the list items stay the same. Tapping a row therefore
        // selects it without descending into it, and the redraw moves the highlight onto it.
        FolderPickerDialog.setCurrentDir(picker, data);
        FolderPickerBinding folderPickerBinding = FolderPickerDialog.getBinding(picker);
        if (folderPickerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            folderPickerBinding = null;
        }
        RecyclerView.Adapter adapter = folderPickerBinding.folderList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
