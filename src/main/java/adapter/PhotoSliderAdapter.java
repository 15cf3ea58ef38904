/*
 * Serves slideshow pages, one per pair, each loading the pair's path into a zoomable photo view
 * with Glide. Every page tap calls the same onClick function, whichever page was tapped.
 */
package adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.binding.PhotoSlideItemBinding;

/** Slideshow pages: one zoomable photo per (path, flag) pair; a tap on a page calls onClick. */
public class PhotoSliderAdapter extends SliderViewAdapter<PhotoSliderAdapter.Holder> {

    /**
     * Only the first value of each pair, the path, is read here.
     */
    private final ArrayList<Pair<String, Integer>> photos;
    /**
     * A Kotlin function with no arguments, called as onClick.invoke().
     */
    private final Function0<Unit> onClick;

    public PhotoSliderAdapter(ArrayList<Pair<String, Integer>> photos, Function0<Unit> onClick) {
        this.photos = photos;
        this.onClick = onClick;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        return new Holder(PhotoSlideItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Glide is scoped to the photo view itself, so the load follows that view's life.
        Glide.with(holder.binding.photoView).load(photos.get(position).first).into(holder.binding.photoView);
        // The tap listener is on the photo view, so only taps on the image reach onClick.
        holder.binding.photoView.setOnClickListener(v -> onClick.invoke());
    }

    public static class Holder extends SliderViewAdapter.ViewHolder {
        final PhotoSlideItemBinding binding;

        Holder(PhotoSlideItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
