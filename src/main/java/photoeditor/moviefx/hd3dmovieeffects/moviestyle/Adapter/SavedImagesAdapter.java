/*
 * Shows saved image files in a grid whose cells are sized from the screen, loading each one
 * through Glide by file path. Either constructor can be used. When no context was given,
 * onCreateViewHolder takes it from the parent view, which must then be a SavedImagesActivity. Each
 * bind sizes the image to a third of the screen width and a sixth of its height, and a tap starts
 * ShareActivityNew with that cell's path.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.R;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.SavedImagesActivity;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.ShareActivityNew;

/**
 * Grid of saved image files. Tapping a cell opens ShareActivityNew for that file's path.
 */
public class SavedImagesAdapter extends RecyclerView.Adapter<SavedImagesAdapter.SavedImagesViewHolder> {

    private Context context;
    /**
     * Used for window metrics and to start the share screen, so it must be set before any bind;
     * onCreateViewHolder ensures this because it runs before binding.
     */
    private SavedImagesActivity activity;

    /**
     * Holds one entry per cell; its length sets the item count.
     */
    private String[] filePath;
    private String[] fileName;

    public SavedImagesAdapter(Context context, SavedImagesActivity activity, String[] filePath, String[] fileName) {
        this.context = context;
        this.activity = activity;

        this.filePath = filePath;
        this.fileName = fileName;
    }

    public class SavedImagesViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llMain;
        public ImageView ivImg;

        public SavedImagesViewHolder(View view) {
            super(view);
            ivImg = (ImageView) view.findViewById(R.id.ivImg_design_saved_images);
            llMain = (LinearLayout) view.findViewById(R.id.llMain_design_saved_images);
        }
    }

    @Override
    public SavedImagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The paths-only constructor has no context; the grid's own screen serves then.
        if (context == null) {
            context = parent.getContext();
            // This cast throws ClassCastException if the RecyclerView's context is any other
            // activity.
            activity = (SavedImagesActivity) context;
        }
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.design_saved_images_grid, parent, false);
        return new SavedImagesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SavedImagesViewHolder holder, final int position) {

        // Runs on every bind, because recycled rows carry over the layout params from their
        // previous use.
        setDynamicHeightWidthForImageView(holder);

        Glide.with(context).load("file://" + filePath[position]).into(holder.ivImg);

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, ShareActivityNew.class);
                // The share screen receives the path under the "filePath" key.
                i.putExtra("filePath", filePath[position]);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filePath.length;
    }

    private void setDynamicHeightWidthForImageView(SavedImagesViewHolder vh) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division drops remainders; on a 1080 by 2160 display, each image becomes 360 by
        // 360 pixels.
        int width = displayMetrics.widthPixels / 3;
        int height = displayMetrics.heightPixels / 6;

        vh.ivImg.getLayoutParams().width = width;
        // The params are changed in place, and the new size applies when the row is next laid out.
        vh.ivImg.getLayoutParams().height = height;

    }

    public SavedImagesAdapter(String[] filePath, String[] fileName) {
        context = context;
        activity = activity;
        this.filePath = filePath;
        this.fileName = fileName;
        notifyDataSetChanged();
    }

}
