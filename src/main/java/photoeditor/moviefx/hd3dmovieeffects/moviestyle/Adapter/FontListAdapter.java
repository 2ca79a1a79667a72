/*
 * Lists font names, drawing each name in its own typeface, and reports the tapped name. Names come
 * from fontNames. The Typeface for each name is asked of the FontProvider passed to the
 * constructor, so that provider must be non-null before the first bind. Taps reach
 * OnColorPickerClickListener.onFontClick with the name string, and they are dropped while no
 * listener has been set.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.R;

public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.MyHolder> {

    List<String> fontNames;
    Context context;
    /**
     * Queried once per bind with the row's name, and the result is applied directly to that row's
     * TextView.
     */
    FontProvider fontProvider;
    private OnColorPickerClickListener onColorPickerClickListener;

    public FontListAdapter(Context context, List<String> fontNames, FontProvider fontProvider) {
        this.context = context;
        this.fontProvider = fontProvider;
        this.fontNames = fontNames;
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_font;
        MyHolder(View view) {
            super(view);
            tv_font = view.findViewById(R.id.tv_font);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_font, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Concatenating with "" always yields a String; a null entry becomes the text "null" and
        // is passed to the provider that way.
        String font = fontNames.get(position) + "";
        holder.tv_font.setText(fontNames.get(position) + "");
        holder.tv_font.setTypeface(fontProvider.getTypeface(font));

        holder.tv_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onColorPickerClickListener != null) {
                    // The name is read from fontNames at the bound position when the tap happens,
                    // so it reflects the list as it is at that moment.
                    onColorPickerClickListener.onFontClick(fontNames.get(position) + "");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per name; an empty list shows nothing.
        return fontNames.size();
    }

    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public interface OnColorPickerClickListener {
        void onFontClick(String font);
    }

    public interface StatusListClick {
        public void onStatusListClick(String id);
    }
}
