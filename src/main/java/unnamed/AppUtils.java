/*
 * Decodes every file in an assets folder into bitmaps, and names the external-storage folder that
 * saved pictures go into.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AppUtils
{
    /** The folder under external storage where saved pictures go. */
    public static final String FOLDER_NAME = "StickerText";

    /** Every file of the assets folder as a Bitmap, in listed order; empty when the folder can't be read. */
    public static List<Bitmap> getBitmapsFromAssets(Context context, String folder)
    {
        List<Bitmap> bitmaps = new ArrayList<>();
        AssetManager assets = context.getAssets();
        try {
            // An IOException, from the listing or from any one file, drops all bitmaps decoded so
            // far, so the result is all or nothing.
            for (String name : assets.list(folder)) {
                try (InputStream in = assets.open(folder + "/" + name)) {
                    // A file that BitmapFactory can't decode adds null.
                    bitmaps.add(BitmapFactory.decodeStream(in));
                }
            }
        } catch (IOException e) {
            return new ArrayList<>();
        }
        return bitmaps;
    }
}
