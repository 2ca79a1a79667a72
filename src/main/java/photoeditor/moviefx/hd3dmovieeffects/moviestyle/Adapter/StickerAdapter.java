/*
 * Shows a scrollable list of sticker images, each loaded by Glide from an Integer in imageIds.
 * Rows use the item_sticker layout. A tap passes the tapped element's own Integer value, not its
 * position, to OnColorPickerClickListener.onStickerClick. The listener field is read at tap time,
 * and taps are ignored while it is null.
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

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyHolder> {

    /**
     * The list supplies both the image to load and the value reported on tap, and its size is the
     * item count.
     */
    List<Integer> imageIds;
    Context context;
    private OnColorPickerClickListener onColorPickerClickListener;

    public StickerAdapter(Context context, List<Integer> imageIds) {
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
        // Glide is bound to the adapter's context, so loads follow that context's lifecycle.
        Glide.with(context).load(imageIds.get(position)).into(holder.im_sticker);
        holder.im_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onColorPickerClickListener != null) {
                    // The list element is auto-unboxed to int here, so a null entry would throw at
                    // this point.
                    onColorPickerClickListener.onStickerClick(imageIds.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Logs the size at verbose level on every call.
        Log.v("ssssi", imageIds.size() + "");
        return imageIds.size();
    }

    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        // Replaces any earlier listener; only one receives sticker taps.
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public interface OnColorPickerClickListener {
        void onStickerClick(int sticker);
    }

    public interface StatusListClick {
        public void onStatusListClick(String id);
    }
}
