/*
 * Holds an image resource id with a selected flag.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle;

public class Data 
{
	public boolean selected = false;
	public int imageId;

	Data(int id) 
	{
		imageId = id;
	}
}
