/*
 * Binds a drawable and a corner index to the handler LOVE_StickerView calls for touches that start
 * on the icon.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** An icon at a corner of the handled sticker's frame: 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom. */
public class StickerIcon
{
    public final Drawable drawable;
    /**
     * Indexes getCorners' x, y pairs, so only 0 to 3 are valid.
     */
    public final int gravity;
    public StickerIconEvent event;

    public StickerIcon(Drawable drawable, int gravity)
    {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent event)
    {
        this.event = event;
    }
}
