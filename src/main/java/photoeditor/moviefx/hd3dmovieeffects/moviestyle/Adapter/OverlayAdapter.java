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

/**
 * Shows one image per list entry. Each Integer is passed to Glide unchanged, and the caller's list
 * is kept rather than copied.
 */
public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.MyHolder> {

    List<Integer> fontNames;
    Context context;
    private OnOverlayClickListener onColorPickerClickListener;

    public OverlayAdapter(Context context, List<Integer> fontNames) {
        this.context = context;
        this.fontNames = fontNames;
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        ImageView tv_font;

        MyHolder(View view) {
            super(view);
            tv_font = view.findViewById(R.id.im_sticker);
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
        // Glide replaces any image that an earlier binding left in this recycled view.
        Glide.with(context).load(fontNames.get(position)).into(holder.tv_font);
        // The listener is replaced on every bind, so a recycled view reports its latest position.
        holder.tv_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until setOnoverlayClickListener has been called.
                if (onColorPickerClickListener != null) {
                    // Only the position is reported. The caller resolves it against its own list.
                    onColorPickerClickListener.oneoverlay(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        Log.v("ssssi", fontNames.size() + "");
        return fontNames.size();
    }

    public void setOnoverlayClickListener(OnOverlayClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public interface StatusListClick {
        public void onStatusListClick(String id);
    }

    public interface OnOverlayClickListener {
        void oneoverlay(int position);
    }
}
