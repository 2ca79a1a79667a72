/*
 * A screen where the user traces a region over the shared Constant.bitmap in a CropingView and
 * cuts it out. onCreate runs init, which records the screen size and then calls initImg; initImg
 * scales Constant.bitmap into the cropping view and wires the cut and reset buttons. Cutting crops
 * the traced path and opens EraseActivity. It then replaces Constant.bitmap with the crop file the
 * cropping view wrote, squared to half the screen width, and saves a PNG copy in the crop folder.
 * setCropImg is a second path: it masks a picked image with the polygon in SomeView.points and
 * opens MainActivity. Leaving the screen shows an interstitial ad when one is loaded.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.Constant;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror.CropingView;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror.FreeCropActivity;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.Glob;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.PreferenceHelper;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror.SomeView;

public class CutImageActivity extends Activity
{
	private ImageView backbtn;
	private StartAppAd startAppAd;
	/**
	 * Filled by setCropImg with the masked picture after its transparent border is trimmed.
	 */
	Bitmap resultingImage = null;

	/**
	 * Request codes that onActivityResult matches; a request code of 2 is handled there as well.
	 */
	protected static final int REQUEST_CAMERA = 111;
	protected static final int SELECT_FILE = 222;
	public static ArrayList<Uri> mSelectedImages = new ArrayList<Uri>();

	/**
	 * Static so the listeners and targets below can read them; init sets them before initImg uses
	 * them for scaling.
	 */
	public static int screenWidth, screenHeight;
	public static Bitmap bitmap1;
	Bitmap image_bitmap;

	AlertDialog dialog;
	android.app.AlertDialog.Builder dialogBuilder;
	PreferenceHelper pRef;
	String image_number;

	private CropingView cropingView;
	private RelativeLayout layout_crop;

	ArrayList<Integer> resourcelist;
	SomeView ivImg;
	private LinearLayout cut, reset;
	RelativeLayout lout_croview;

	Random random;

	private ImageView mDrawingView;

	public interface Crop
	{
		void crop();
	}

	private FreeCropActivity.Crop crop1;
	/**
	 * crop, heightratio, widthratio and imageUri are all set by setCropImg; crop picks the mask
	 * mode there.
	 */
	boolean crop;
	float heightratio = 0f;
	float widthratio = 0f;
	Uri imageUri;

	File tempFile;
	Bitmap cameraBitmap;

	/**
	 * Writes the bitmap as PNG to a new file from getOutputMediaFile. The quality argument has no
	 * effect for PNG. A null file or any I/O error is only logged, so callers never learn whether
	 * the save worked.
	 */
	private void storeImage(Bitmap image) 
	{
	    File pictureFile = getOutputMediaFile();
	    if (pictureFile == null) 
	    {
	        Log.d("ContentValues", "Error creating media file, check storage permissions: ");
	        return;
	    }

	    try 
	    {
	        FileOutputStream fos = new FileOutputStream(pictureFile);
	        image.compress(Bitmap.CompressFormat.PNG, 90, fos);
	        fos.close();
	    }
	    catch (FileNotFoundException e) 
	    {
	        Log.d("ContentValues", "File not found: " + e.getMessage());
	    }
	    catch (IOException e)
	    {
	        Log.d("ContentValues", "Error accessing file: " + e.getMessage());
	    }
	}
	
	/** Create a File for saving an image */
	private  File getOutputMediaFile()
	{
	    // The folder sits under the external storage root, is created on first use, and null is
	    // returned if it cannot be made.
	    File mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString(),Glob.crop_Folder_name);

	    // Create the storage directory if it does not exist
	    if (!mediaStorageDir.exists())
	    {
	        if (! mediaStorageDir.mkdirs())
	        {
	            return null;
	        }
	    }
	    // Create a media file name
	    String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmssSSS").format(new Date());
	    // The name is "MI_" plus day, month, year, hours, minutes, seconds and milliseconds, so
	    // each save within a session gets a distinct file unless two happen in the same
	    // millisecond.
	    File mediaFile = new File(mediaStorageDir.getPath() 
	    	+ File.separator
	        + "MI_" + timeStamp + ".png");
	   
	    return mediaFile;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cutpaste);

		final ImageView ivClose = (ImageView) findViewById(R.id.close_zoom_pan);
		ivClose.setOnClickListener(new ZoomCloseListener(ivClose));

		new PositiveListener(this);
		// init must run before the back button listener is set, because backbtn is only looked up
		// inside init.
		init();
		pRef = new PreferenceHelper(this);

		startAppAd = new StartAppAd(getApplicationContext());
		startAppAd.loadAd();

		// The image number is forwarded unchanged to EraseActivity when a cut succeeds.
		if (getIntent().hasExtra("IMAGE_NUMBER"))
		{
			image_number = getIntent().getStringExtra("IMAGE_NUMBER");
		}

		backbtn.setOnClickListener(new BackButtonListener());

		// The shared static selection list is emptied every time this screen is created.
		mSelectedImages.clear();
	}
	/**
	 * If an ad is ready, it is shown and the activity finishes once the ad is hidden or fails to
	 * display; loadAd then prepares the next ad. Otherwise the activity finishes at once.
	 */
	class BackButtonListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			if (startAppAd.isReady())
		       {
		           startAppAd.showAd(new AdDisplayListener() {
		               @Override
		               public void adHidden(Ad ad) {
		                   finish();
		               }
		               @Override
		               public void adDisplayed(Ad ad) {
		               }
		               @Override
		               public void adClicked(Ad ad) {
		               }
		               @Override
		               public void adNotDisplayed(Ad ad) {
		                   finish();
		               }
		           });
		           startAppAd.loadAd();
		       } else {
		           finish();
		       }
		}
	}
	/**
	 * Routes the click through onBackPressed so it gets the same ad-then-finish flow.
	 */
	class BackPressListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			onBackPressed();
		}
	}
	/* Reload the list of edited images */
	private void fetchImage()
	{
		// The shared image list is cleared before relisting, so stale entries from earlier scans
		// do not remain.
		Glob.IMAGEALLARY.clear();
		File editFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/" + Glob.Edit_Folder_name);
		Glob.listAllImages(editFolder);
	}
	public void init()
	{
		// Screen size must be known before initImg, which scales the source bitmap to it.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;

		TextView tv = (TextView) findViewById(R.id.tv_title);
		tv.setTypeface(Typeface.createFromAsset(getAssets(), "font22.ttf"));

		lout_croview = (RelativeLayout) findViewById(R.id.lout_croview);

		ivImg = (SomeView) findViewById(R.id.ivImg);
		crop1 = ivImg.getCrop();
		layout_crop = (RelativeLayout) findViewById(R.id.crop);
		cut = (LinearLayout) findViewById(R.id.cut);
		reset = (LinearLayout) findViewById(R.id.reset);
		backbtn = (ImageView) findViewById(R.id.backbtn);
		// initImg is called only after layout_crop, cut and reset are found, since it adds a view
		// to the first and sets listeners on the others.
		initImg();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
		{
		    dialogBuilder = new android.app.AlertDialog.Builder(this);
		} else
		{
		    dialogBuilder = new android.app.AlertDialog.Builder(this);
		}
		// Yes crops with feathering (PositiveListener) and No crops without it (NegativeListener).
		dialogBuilder.setTitle("Feather");
		dialogBuilder.setMessage("Do you want to apply feather effect ?");
		dialogBuilder.setPositiveButton("Yes", new PositiveListener(this)).setNegativeButton("No", new NegativeListener(this));

	}

	public void initImg()
	{
		mDrawingView = (ImageView) findViewById(R.id.drawing);
        
        System.gc();
		try 
		{
			// Height is the screen height less height/4.5. For example, 1080x1920 gives 1920 -
			// 426.67 = 1493.33, which truncates to 1493, with a width of 1080.
			Bitmap bitmap = Bitmap.createScaledBitmap(Constant.bitmap, screenWidth, (int)(screenHeight-(screenHeight/4.5)), true);
			cropingView = new CropingView(this);
			cropingView.setBitmap(bitmap);
			// If anything above throws, for example when Constant.bitmap is null, the exception is
			// swallowed and no cropping view is added.
			layout_crop.addView(cropingView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		} 
		catch (Exception e) 
		{
		}
		// The listeners and the image list are refreshed on every call. Because initImg also runs
		// from onActivityResult and ImageReadyTarget, each call adds another CropingView to
		// layout_crop.
		cut.setOnClickListener(new CutListener());
		reset.setOnClickListener(new ResetListener());
		Glob.IMAGEALLARY.clear();
		Glob.listAllImages(new File(Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/" + Glob.Edit_Folder_name));
		
	}
	class CutListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
		       
			// An empty traced path means nothing to cut, so the user is prompted and no activity
			// starts.
			if (cropingView.getPath().isEmpty())
			{
				Toast.makeText(getApplicationContext(), "Please select area to crop", Toast.LENGTH_SHORT).show();
				return;
			}
			else
			{	
				// This button always crops with feathering; the Yes/No dialog is a separate route
				// to the same crop.
				cropingView.setFeather(true);
				image_bitmap = cropingView.cropBitmap();
		       	if(image_bitmap!=null)
		       	{
		       		startActivity(new Intent(getApplicationContext(),	EraseActivity.class).putExtra("IMAGE_NUMBER", image_number));
		       		// The crop file is reloaded from the cropping view's path and squared to half
		       		// the screen width, ignoring its aspect ratio. For example, a 1080-wide screen
		       		// gives 540x540. This becomes the new shared bitmap and is saved to the crop
		       		// folder.
		       		Constant.bitmap = BitmapFactory.decodeFile(cropingView.getUrl());
		       		Constant.bitmap = Bitmap.createScaledBitmap(Constant.bitmap, screenWidth/2, screenWidth/2, true);      		
		       		storeImage(Constant.bitmap);
		       	}		
			}	
		}
	}
	class ResetListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Clears the traced selection back to the original bitmap inside the cropping view.
			cropingView.resetBitmap();
		}
	}

	/**
	 * Scales the image to fit the given bounds while keeping its aspect ratio. If either bound is
	 * zero or negative, the image is returned as is.
	 */
	private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight)
	{
		if (maxHeight > 0 && maxWidth > 0)
		{
			int width = image.getWidth();
			int height = image.getHeight();
			float ratioBitmap = (float) width / (float) height;
			float ratioMax = (float) maxWidth / (float) maxHeight;

			int finalWidth = maxWidth;
			int finalHeight = maxHeight;
			// A wide bound keeps maxHeight and derives the width; otherwise maxWidth is kept and
			// the height is derived. For example, a 2000x1000 image with bounds 1080x1920 gives
			// 1080x540. The derived side is not clamped: a 1000x2000 image with the same bounds
			// gives a height of 2160.
			if (ratioMax > 1) 
			{
				finalWidth = (int) ((float) maxHeight * ratioBitmap);
			}
			else 
			{
				finalHeight = (int) ((float) maxWidth / ratioBitmap);
			}
			image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight,
				true);
			return image;
		}
		else 
		{
			return image;
		}
	}

	class ZoomCloseListener implements View.OnClickListener
	{
		final ImageView closeZoomPan;
		ZoomCloseListener(ImageView ivclose)
		{
			closeZoomPan = ivclose;
		}
		@Override
		public void onClick(View v) 
		{
			
			// Hides the close icon itself; no other view is touched.
			closeZoomPan.setVisibility(View.GONE);
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Returns true without inflating any items, so the menu is empty.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		item.getItemId();
		// Reports every item as handled without acting on it.
		return true;
	}

	/**
	 * Loads the image at uri, fits it to the screen, and keeps only the part inside the polygon
	 * from SomeView.points, or only the part outside it when crop is false. It then trims the
	 * transparent border and opens MainActivity.
	 */
	public void setCropImg(boolean crop,float heightratio,float widthratio,String uri)
    {
        this.crop = crop;
        this.heightratio = heightratio;
        this.widthratio = widthratio;
        imageUri = Uri.parse(uri);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        try
        {
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        } 
        catch (Exception e)
        {

        }
        int w = displaymetrics.widthPixels;
        int h = displaymetrics.heightPixels;
        Bitmap bitmap = null;

        try 
        {
            System.gc();
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),imageUri);
        } 
        catch (IOException e) 
        {
            e.printStackTrace();
        }
        // A decode failure leaves bitmap null, and the method stops before drawing.
        if (bitmap == null)
        {
            return;
        }
        bitmap = resize(bitmap, w, h);
        // The canvas is screen-sized even though the fitted bitmap may be smaller; the empty area
        // stays transparent and is trimmed later.
        resultingImage = Bitmap.createBitmap(w, h, bitmap.getConfig());
        Canvas canvas = new Canvas(resultingImage);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Path path = new Path();
        // The outline starts at the first point, not at (0,0).
        if (!SomeView.points.isEmpty())
        {
            path.moveTo(SomeView.points.get(0).x, SomeView.points.get(0).y);
        }
        // The loop starts at index 0, so the first point is also drawn as a line to itself. The
        // default paint fills the closed polygon opaquely, and this fill forms the mask.
        for (int i = 0; i < SomeView.points.size(); i++)
        {
            path.lineTo(SomeView.points.get(i).x, SomeView.points.get(i).y);
        }
        canvas.drawPath(path, paint);
        // SRC_IN keeps image pixels only where the mask is opaque; SRC_OUT keeps them only where
        // it is transparent.
        if (crop)
        {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); 
        }
        else 
        {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // A selection that leaves no visible pixel makes the trim return null, and the user is
        // prompted to select again.
        resultingImage = CropBitmapTransparency(resultingImage);
        if (resultingImage == null)
        {
            Toast.makeText(getApplicationContext(), "Please select area to crop", Toast.LENGTH_SHORT).show();
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        resultingImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
        
        stream.toByteArray(); 
        
        // Opens MainActivity and finishes this screen; the image view is updated afterward on the
        // finishing activity.
        Intent i =new Intent(CutImageActivity.this,MainActivity.class);
        
        startActivity(i);
        finish();
        
        mDrawingView.setImageBitmap(resultingImage);
    }
	
	/* Trims the fully transparent border; returns null if no pixel is visible */
	Bitmap CropBitmapTransparency(Bitmap sourceBitmap)
	{
	    // The minimums start past the last index and the maximums at -1. If no pixel has nonzero
	    // alpha, max stays below min and null is returned.
	    int minX = sourceBitmap.getWidth();
	    int minY = sourceBitmap.getHeight();
	    int maxX = -1;
	    int maxY = -1;
	    for (int y = 0; y < sourceBitmap.getHeight(); y++) 
	    {
	        for (int x = 0; x < sourceBitmap.getWidth(); x++)
	        {
	            // The alpha channel is the top byte of the ARGB int, so shifting by 24 and masking
	            // with 255 isolates it.
	            int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
	            if (alpha > 0) 
	            {
	                if (x < minX)
	                    minX = x;
	                if (x > maxX)
	                    maxX = x;
	                if (y < minY)
	                    minY = y;
	                if (y > maxY)
	                    maxY = y;
	            }
	        }
	    }
	    if ((maxX < minX) || (maxY < minY))
		{
	        return null;
		}
	    // The box is inclusive. For example, opaque pixels only at (2,3) and (5,7) give a 4x5 crop
	    // starting at (2,3). Every pixel is read one at a time, so cost grows with width times
	    // height.
	    Bitmap bitmap = Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
	    return bitmap;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled or failed results are ignored for every request code.
		if (resultCode != RESULT_OK)
		{
			return;
		}
		else
		{

			switch (requestCode)
			{
			case REQUEST_CAMERA:
			{
				tempFile = new File(Environment.getExternalStorageDirectory().toString());
				File[] files = tempFile.listFiles();
				// Looks for temp.jpg in the storage root. If it is absent, tempFile stays pointing
				// at the directory itself.
				for (File file : files)
				{
					if (file.getName().equals("temp.jpg"))
					{
						tempFile = file;
						break;
					}
				}

				int rotate = 0;
				ExifInterface exif;
				try
				{
					exif = new ExifInterface(tempFile.getAbsolutePath());
					int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

					// Converts the EXIF orientation tag to degrees; any other value, or an
					// unreadable file, leaves the rotation at 0.
					switch (orientation)
					{
						case ExifInterface.ORIENTATION_ROTATE_90:
						{
							rotate = 90;
							break;
						}
						case ExifInterface.ORIENTATION_ROTATE_180:
						{
							rotate = 180;
							break;
						}
						case ExifInterface.ORIENTATION_ROTATE_270:
						{
							rotate = 270;
							break;
						}
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}

				try
				{
					cameraBitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
					// Scales to a fixed width of 500 and keeps the aspect ratio. For example,
					// 4000x3000 gives a height of 3000*500/4000 = 375.
					int nh = (int) (cameraBitmap.getHeight() * (500.0 / cameraBitmap.getWidth()));
					cameraBitmap = Bitmap.createScaledBitmap(cameraBitmap, 500, nh,true);

					Matrix matrix = new Matrix();
					matrix.postRotate(rotate);

					// Asks the media scanner to index the file, then initImg rebuilds the cropping
					// view from Constant.bitmap.
					this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(tempFile)));
					initImg();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
				break;
			case SELECT_FILE:
			{

			}
				break;
			// For request code 2, a result with no data sets this activity's own result to OK.
			case 2:
				if (data == null)
					setResult(Activity.RESULT_OK);

			}
		}
	}

	/**
	 * Dialog "No": crops without feathering, opens EraseActivity and squares the reloaded crop
	 * file to half the screen width as Constant.bitmap. Unlike the cut button, it does not save a
	 * copy. Either way, it then dismisses the stored dialog.
	 */
	class NegativeListener implements DialogInterface.OnClickListener
	{
		final CutImageActivity activity;
		
		NegativeListener(CutImageActivity activity)
		{
			this.activity = activity;
		}
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			
			activity.cropingView.setFeather(false);
			activity.image_bitmap = activity.cropingView.cropBitmap();
			if(activity.image_bitmap!=null)
			{
				activity.startActivity(new Intent(activity.getApplicationContext(),	EraseActivity.class).putExtra("IMAGE_NUMBER", image_number));
	       		Constant.bitmap = BitmapFactory.decodeFile(activity.cropingView.getUrl());
	       		Constant.bitmap = Bitmap.createScaledBitmap(Constant.bitmap, screenWidth/2, screenWidth/2, true);
			}
			activity.dialog.dismiss();
		}
	}

	/**
	 * Dialog "Yes": the same steps as the No choice, but the crop is feathered.
	 */
	class PositiveListener implements DialogInterface.OnClickListener
	{
		final CutImageActivity activity;

		PositiveListener(CutImageActivity a)
		{
			this.activity = a;
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			
			activity.cropingView.setFeather(true);
			activity.image_bitmap = activity.cropingView.cropBitmap();
			if(activity.image_bitmap!=null)
			{
				activity.startActivity(new Intent(activity.getApplicationContext(),	EraseActivity.class).putExtra("IMAGE_NUMBER", image_number));
				Constant.bitmap = BitmapFactory.decodeFile(activity.cropingView.getUrl());
				Constant.bitmap = Bitmap.createScaledBitmap(Constant.bitmap, screenWidth/2, screenWidth/2, true);
			}
			activity.dialog.dismiss();
		}
	}

	/**
	 * The override the image library calls does nothing; only the single-argument overload reruns
	 * initImg.
	 */
	class ImageReadyTarget extends SimpleTarget<Bitmap> {

		ImageReadyTarget(int width, int height) {
			super(width, height);
		}

		@Override
		public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

		}

		public void onResourceReady(Bitmap resource) {
			initImg();
		}
	}

    /**
     * The single-argument overload keeps the loaded bitmap in bitmap1 and image_bitmap, and clears
     * and shows ivImg. It builds a new screen-sized cropping view only when the current one holds
     * no bitmap.
     */
    class CropImageTarget extends SimpleTarget<Bitmap>{

		@Override
		public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

		}

		public void onResourceReady(Bitmap resource) {
			System.gc();
			bitmap1 = resource;

			ivImg.clear();
			ivImg.setVisibility(View.VISIBLE);

			image_bitmap  = resource;
			if(cropingView.getBitmap()==null)
			{
				Bitmap bitmap = Bitmap.createScaledBitmap(bitmap1, screenWidth, (int)(screenHeight-(screenHeight/4.5)),true);
				cropingView = new CropingView(CutImageActivity.this);
				cropingView.setBitmap(bitmap);
				layout_crop.addView(cropingView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			}


		}
	}
    
    @Override
    public void onBackPressed() 
    {
        // This follows the same ad flow as the back button. When no ad is ready, the default back
        // handling runs instead of a direct finish.
        if (startAppAd.isReady()) 
        {
        	startAppAd.showAd(new AdDisplayListener() 
        	{
                    @Override
                    public void adHidden(Ad ad) 
                    {
                       CutImageActivity.this.finish();
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                    }

                    @Override
                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                       CutImageActivity.this.finish();
                    }
                });
        	startAppAd.loadAd();
        } 
        else
        {
            super.onBackPressed();
        }
    }
    
    
    @Override
	protected void onResume() 
    {
		super.onResume();
	}
}
