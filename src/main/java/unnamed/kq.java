package unnamed;

import android.graphics.drawable.Drawable;

/** A picture sticker. */
public class kq extends mq
{
    private final Drawable drawable;

    public kq(Drawable drawable)
    {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable()
    {
        return this.drawable;
    }
}
