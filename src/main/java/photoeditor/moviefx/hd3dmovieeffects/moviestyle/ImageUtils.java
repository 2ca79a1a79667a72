/*
 * Static display helpers and shared image settings. decodeSampledBitmap reads the file's size
 * first, picks a power-of-two subsample with calculateInSampleSize, and then decodes at that
 * reduced size.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class ImageUtils
{	
	public static Uri fileUri;
	public static String filePath;
	public static int padding = 15;
	public static int quality = 100;
	public static boolean enabled;
	
	public static int getScreenWidth()
	{
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}
	
	public static int dpToPx(final int dp)
	{
		float density = Resources.getSystem().getDisplayMetrics().density;
		return (int) (dp * density);
	}
	
	/**
	 * The sample size doubles while both half-dimensions divided by it stay above the request. For
	 * example, a 4000x3000 image with a 1000x1000 request has halves of 2000x1500, giving 2
	 * (2000/2 = 1000 is not above 1000). An image already within bounds returns 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) 
	{
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		
		if (height > reqHeight || width > reqWidth)
		{
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth)
			{
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
	
	public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) 
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight without allocating pixels; the second
		// pass decodes using the computed sample size.
		options.inJustDecodeBounds = true;
		
		// Decode only the bounds first
		BitmapFactory.decodeFile(filePath, options);    
			
		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
			
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}	
}
