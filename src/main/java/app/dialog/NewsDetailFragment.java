/*
 * Shows one news item: its title, its HTML description in a scrolling text view, and a watch
 * button. The button passes the item to the onAction callback and closes the dialog. The item and
 * the callback are set only by Factory.create. onViewCreated reads the item to fill the views and
 * to decide whether the button is hidden or relabelled.
 */
package app.dialog;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brabetor.core.data.AppNotification;

import utils.ViewUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import databinding.NewsDetailBinding;

import kotlin.Unit;

public final class NewsDetailFragment extends BaseDialogFragment {

    public static final Factory Companion = new Factory(null);
    /**
     * Every read checks for null, because a fragment built without the factory has no item.
     */
    private AppNotification notification;
    /**
     * May be null, and the watch button then only closes the dialog.
     */
    private Function1<? super AppNotification, Unit> onAction;
    private NewsDetailBinding binding;

    public static final class Factory {

        /**
         * The notification must be non-null here, while onAction may be null.
         */
        public final NewsDetailFragment create(AppNotification notification, Function1<? super AppNotification, Unit> onAction) {
            Intrinsics.checkNotNullParameter(notification, "notification");
            NewsDetailFragment fragment = new NewsDetailFragment();
            fragment.notification = notification;
            fragment.onAction = onAction;
            return fragment;
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Factory() {
        }
    }

    /**
     * The stored item is passed unchanged, so the callback decides from it what to open.
     * dismissAllowingStateLoss lets the close go through even after the host has saved its state.
     */
    private static final void onWatchClicked$lambda$2(NewsDetailFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1<? super AppNotification, Unit> function1 = this$0.onAction;
        if (function1 != null) {
            function1.invoke(this$0.notification);
        }
        this$0.dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        NewsDetailBinding newsDetailBindingInflate = NewsDetailBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(newsDetailBindingInflate, "inflate(inflater, container, false)");
        this.binding = newsDetailBindingInflate;
        if (newsDetailBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            newsDetailBindingInflate = null;
        }
        return newsDetailBindingInflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        NewsDetailBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // API 24 added the flags overload, and older devices use the single-argument form. A
        // missing item or description shows as empty text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AppNotification item = this.notification;
            // FROM_HTML_MODE_COMPACT puts a single line break between block elements instead of a
            // blank line.
            binding.description.setText(Html.fromHtml(item == null || item.getDescription() == null ? "" : item.getDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            AppNotification item = this.notification;
            binding.description.setText(Html.fromHtml(item == null || item.getDescription() == null ? "" : item.getDescription()));
        }
        // Lets the description scroll within its own view when the text is longer than the view.
        binding.description.setMovementMethod(new ScrollingMovementMethod());
        AppNotification item = this.notification;
        // A null title leaves the title view empty.
        binding.title.setText(item != null ? item.getTitle() : null);
        binding.watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                NewsDetailFragment.onWatchClicked$lambda$2(NewsDetailFragment.this, view2);
            }
        });
        // The button is hidden only when the item has a blank reference.
        boolean hideButton = false;
        AppNotification current = this.notification;
        if (current != null) {
            String reference = current.getReference();
            // A null reference does not hide the button; only a non-null blank reference
            // does.
            if (reference != null && kotlin.text.StringsKt.isBlank(reference)) {
                hideButton = true;
            }
        }
        if (hideButton) {
            Button btnWatchNow = binding.watchButton;
            Intrinsics.checkNotNullExpressionValue(btnWatchNow, "btnWatchNow");
            ViewUtils.hide(btnWatchNow);
        } else {
            // A visible button is relabelled only when the type equals "Announcement" exactly,
            // case included. Any other type keeps the label from the layout.
            AppNotification news = this.notification;
            if (Intrinsics.areEqual(news != null ? news.getType() : null, "Announcement")) {
                binding.watchButton.setText("VISIT LINK");
            }
        }
    }
}
