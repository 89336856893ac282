/*
 * Acts on the down alone, so the sticker is removed before any move; moves are ignored.
 */
package unnamed;

import android.view.MotionEvent;

import com.landeza.infosys.gifloveu.LOVE_sticker.LOVE_StickerView;

/** Deletes the handled sticker. */
public class DeleteIconEvent implements StickerIconEvent
{
    @Override
    public void onActionDown(LOVE_StickerView view, MotionEvent event)
    {
        view.removeHandlingSticker();
    }
}
