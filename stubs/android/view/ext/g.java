/*
 * Stand-in for the satellite menu library's SatelliteMenuItem (obfuscated name "g", kept as the app
 * calls it), customised to take its icon as an image URL.
 */
package android.view.ext;

public class g {

	final int id;
	final String imgUrl;

	/**
	 * @param id reported to SatelliteMenu.b.a(int) when the item is tapped
	 * @param imgUrl the icon, loaded with Universal Image Loader
	 */
	public g(int id, String imgUrl) {
		this.id = id;
		this.imgUrl = imgUrl;
	}
}
