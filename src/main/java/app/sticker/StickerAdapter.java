/*
 * Backs a grid or list of sticker images with a list of drawable resource ids supplied by the
 * caller. Each cell is the lay_sticker layout, and its image is set from the id at that position.
 * The item id is simply the position.
 */
package app.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.R;

public final class StickerAdapter extends BaseAdapter {
	private ArrayList resourceIds;
	private Context context;
	
	public StickerAdapter(Context context, ArrayList resourceIds) {
		this.context = context;
		this.resourceIds = resourceIds;
	}
	
	@Override
	public final int getCount() {
		return resourceIds.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return resourceIds.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.lay_sticker, parent, false);
		}
		ImageView imageView = (ImageView) view.findViewById(R.id.iv_list_stker);
		imageView.setImageResource((Integer) resourceIds.get(position));
		return view;
	}
}
