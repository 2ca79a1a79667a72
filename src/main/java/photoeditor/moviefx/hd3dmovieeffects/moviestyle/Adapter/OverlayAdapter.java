/*
 * Shows a scrollable list of overlay images, each loaded by Glide from an Integer in imageIds, and
 * reports the tapped cell's position. Rows reuse the item_sticker layout. onBindViewHolder loads
 * the image and attaches a click handler that forwards the bound position to the single
 * OnOverlayClickListener. That listener is read at click time, so it can be set before or after
 * rows are bound.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.R;

public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.MyHolder> {

    /**
     * Bind positions and the item count both index this list directly, so changes to it must be
     * followed by a notify call.
     */
    List<Integer> imageIds;
    Context context;
    private OnOverlayClickListener onOverlayClickListener;

    public OverlayAdapter(Context context, List<Integer> imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        ImageView im_sticker;

        MyHolder(View view) {
            super(view);
            im_sticker = view.findViewById(R.id.im_sticker);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker, parent, false);

        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Loads run against the adapter's context, so they follow that context's lifecycle rather
        // than the row's.
        Glide.with(context).load(imageIds.get(position)).into(holder.im_sticker);
        holder.im_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until setOnOverlayClickListener has been called.
                if (onOverlayClickListener != null) {
                    // The position is the one fixed when the row was bound, not looked up again on
                    // tap.
                    onOverlayClickListener.onOverlayClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Logs the size at verbose level each time the count is requested.
        Log.v("ssssi", imageIds.size() + "");
        return imageIds.size();
    }

    public void setOnOverlayClickListener(OnOverlayClickListener onOverlayClickListener) {
        // Replaces any earlier listener; only the latest one receives clicks.
        this.onOverlayClickListener = onOverlayClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public interface StatusListClick {
        public void onStatusListClick(String id);
    }

    public interface OnOverlayClickListener {
        void onOverlayClick(int position);
    }
}
