/*
 * Gives Sticker a fixed Drawable, whose intrinsic size becomes the sticker's width and height.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** A picture sticker. */
public class DrawableSticker extends Sticker
{
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable)
    {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable()
    {
        return this.drawable;
    }
}
