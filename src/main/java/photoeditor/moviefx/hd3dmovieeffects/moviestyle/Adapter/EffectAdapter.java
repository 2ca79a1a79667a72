/*
 * Shows a scrollable list of images, each loaded by Glide from an Integer in imageIds, and reports
 * which cell was tapped. onCreateViewHolder inflates item_sticker rows, and onBindViewHolder fills
 * each row and wires its click. Clicks go to the one OnEffectClickListener given to
 * setOnEffectClickListener. That listener may be set before or after binding, because the field is
 * read only when a tap happens.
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

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.MyHolder> {

    /**
     * Item count and bind positions both index straight into this list, so after changing it the
     * adapter must be notified to keep rows in step.
     */
    List<Integer> imageIds;
    Context context;
    private OnEffectClickListener onEffectClickListener;

    public EffectAdapter(Context context, List<Integer> imageIds) {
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
        // Glide is tied to the adapter's context rather than the row, so loads follow that
        // context's lifecycle.
        Glide.with(context).load(imageIds.get(position)).into(holder.im_sticker);
        holder.im_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no listener is set, taps do nothing.
                if (onEffectClickListener != null) {
                    // Reports the position captured when this row was bound; it is not re-read at
                    // click time.
                    onEffectClickListener.onEffectClick(position);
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

    public void setOnEffectClickListener(OnEffectClickListener onEffectClickListener) {
        this.onEffectClickListener = onEffectClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public interface StatusListClick {
        public void onStatusListClick(String id);
    }

    public interface OnEffectClickListener {
        void onEffectClick(int position);
    }
}
