/*
 * Binds a mixed Realm collection of Stream and Series items to poster tiles with a title, a
 * progress bar and a poster. onBindViewHolder fetches the item by position, and the holder's bind
 * branches on its runtime type. Streams get their name, the progress callback, focus scaling,
 * click and long-press handlers, and transition names keyed by stream id. Series get their name, a
 * hidden progress bar, focus scaling, a click handler, and transition names keyed by series id.
 * Items of any other type leave the title hidden and the rest of the tile as it was. Behaviour
 * beyond display goes through callback fields that start as shared no-op instances.
 */
package app.home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.q4uthreeltq2.ltq.R;
import com.brabetor.core.data.Series;
import com.brabetor.core.data.Stream;

import databinding.StreamItemBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import io.realm.OrderedRealmCollection;
import io.realm.RealmModel;

import kotlin.Unit;

import com.bumptech.glide.request.RequestOptions;

import utils.ViewUtils;

final public class StreamSeriesAdapter extends RealmBaseAdapter<RealmModel, StreamSeriesAdapter.StreamSeriesViewHolder> {

    /**
     * Tap callback for both streams and series; it receives the item with the title and poster
     * views whose transition names bind has just set.
     */
    private Function3<RealmModel, TextView, ImageView, Unit> onPosterClick = NoOpPosterAction.INSTANCE;
    /**
     * Only stream rows wire this, passing the item and the row's root view.
     */
    private Function2<? super RealmModel, ? super View, Unit> onItemLongClick = NoOpItemFocusAction.INSTANCE;
    private Function1<? super RealmModel, Unit> onItemSelected = NoOpItemAction.INSTANCE;
    /**
     * Called during each stream bind with the item and the row's ProgressBar; series rows never
     * call it and hide the bar instead.
     */
    private Function2<? super RealmModel, ? super ProgressBar, Unit> onProgressBind = NoOpProgressAction.INSTANCE;

    public StreamSeriesAdapter(OrderedRealmCollection<RealmModel> data) {
        super(data, true);
    }

    @NonNull
    @Override
    public StreamSeriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StreamItemBinding binding = StreamItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new StreamSeriesViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull StreamSeriesViewHolder holder, int position) {
        // A null item skips bind, and the recycled tile keeps its previous contents.
        RealmModel data = getItem(position);
        if (data != null) {
            holder.bind(data);
        }
    }

    /**
     * Listener lambdas in this inner holder read the adapter's callback fields when the event
     * fires, not when bind runs.
     */
    public final class StreamSeriesViewHolder extends RecyclerView.ViewHolder {

        private final StreamItemBinding binding;

        public StreamSeriesViewHolder(StreamItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Dispatches on the runtime type; Stream is checked first, then Series, and any other
         * model only ends up with a hidden title.
         */
        public void bind(@NonNull RealmModel data) {
            StreamItemBinding binding = this.binding;

            TextView txtTitle = binding.txtTitle;

            // The title is hidden for every item before its text is set; streams and series show
            // it again.
            ViewUtils.hide(txtTitle);

            if (data instanceof Stream) {
                Stream streamData = ((Stream) data);
                txtTitle.setText(streamData.getName());
                ViewUtils.show(txtTitle);

                // Runs after the title is set and before listeners are attached, with the same
                // ProgressBar each time this holder is bound.
                onProgressBind.invoke(data, binding.pgbProgress);

                View flItem = binding.flItem;
                // The name is "title" followed by the stream id, so a stream id of 42 gives
                // "title42"; series use the "title-series" and "poster-series" prefixes, so a
                // stream and a series with the same id get different names.
                ViewCompat.setTransitionName(
                        binding.txtTitle,
                        "title" + streamData.getStreamId()
                );

                // Streams scale by 1.07 on focus, while series use 1.05.
                flItem.setOnFocusChangeListener((v, f) -> ViewUtils.getScaleOnFocus()
                        .invoke(v, f, 1.07f));

                flItem.setOnClickListener(
                        v -> onPosterClick.invoke(
                                data,
                                txtTitle,
                                binding.imgPoster
                        )
                );

                // Returning true consumes the long press, so the click listener does not also fire
                // for the same gesture.
                flItem.setOnLongClickListener(v -> {
                    onItemLongClick.invoke(data, binding.getRoot());
                    return true;
                });

                ImageView imgPoster = binding.imgPoster;
                // The poster drawable shows while loading and again on error, so a missing or
                // failed icon still leaves the default poster.
                com.bumptech.glide.Glide.with(imgPoster)
                        .load(streamData.getStreamIcon())
                        .apply(RequestOptions.placeholderOf(R.drawable.poster).error(R.drawable.poster))
                        .into(imgPoster);

                ViewCompat.setTransitionName(binding.imgPoster, "poster" + streamData.getStreamId());

            } else if (data instanceof Series) {

                Series vodData = (Series) data;
                txtTitle.setText(vodData.getName());
                ViewUtils.show(txtTitle);

                ProgressBar pgbProgress = binding.pgbProgress;
                // Hidden because series never call onProgressBind, so a bar left visible by a
                // recycled stream row would otherwise stay on screen.
                ViewUtils.hide(pgbProgress);

                ImageView imgPoster = binding.imgPoster;
                com.bumptech.glide.Glide.with(imgPoster)
                        .load(vodData.getCover())
                        .apply(RequestOptions.placeholderOf(R.drawable.poster).error(R.drawable.poster))
                        .into(imgPoster);

                // A series id of 7 gives "poster-series7" here and "title-series7" below.
                ViewCompat.setTransitionName(binding.imgPoster, "poster-series" + vodData.getSeriesId());

                View flItem = binding.flItem;
                flItem.setOnFocusChangeListener((v, f) -> {
                    ViewUtils.getScaleOnFocus()
                            .invoke(v, f, 1.05f);
                });

                ViewCompat.setTransitionName(binding.txtTitle, "title-series" + vodData.getSeriesId());

                // The lambda captures this bind's data and views, so a recycled tile reports the
                // series it currently shows.
                flItem.setOnClickListener(v -> onPosterClick.invoke(data, txtTitle, imgPoster));
                // Series have no long press; a recycled stream row's listener is dropped.
                flItem.setOnLongClickListener(null);

            }
        }
    }

    /**
     * Replaces the tap callback for both item types; bound rows use it from their next tap.
     */
    public void setOnPosterClick(Function3<RealmModel, TextView, ImageView, Unit> optInfoCallback) {
        this.onPosterClick = optInfoCallback;
    }

    /**
     * Takes effect on the next long press of any stream row, because the listener reads the field
     * at that moment.
     */
    public void setOnItemLongClick(Function2<? super RealmModel, ? super View, Unit> onItemLongClick) {
        this.onItemLongClick = onItemLongClick;
    }

    /**
     * Used during binding, so only rows bound after this call get it; visible rows need a rebind
     * to receive it.
     */
    public void setOnProgressBind(@NonNull Function2<? super RealmModel, ? super ProgressBar, Unit> onProgressBind) {
        this.onProgressBind = onProgressBind;
    }

    public Function3<RealmModel, TextView, ImageView, Unit> getOnPosterClick() {
        return onPosterClick;
    }

    public Function2<? super RealmModel, ? super View, Unit> getOnItemLongClick() {
        return onItemLongClick;
    }

    @NonNull
    public Function2<? super RealmModel, ? super ProgressBar, Unit> getOnProgressBind() {
        return onProgressBind;
    }
}
