/*
 * Both callbacks default to doing nothing, so a handler overrides only the down or move it needs.
 */
package unnamed;

import android.view.MotionEvent;

import com.landeza.infosys.gifloveu.LOVE_sticker.LOVE_StickerView;

/** What a touch on a sticker icon does to the handled sticker. */
public interface StickerIconEvent
{
    default void onActionDown(LOVE_StickerView view, MotionEvent event)
    {
    }

    default void onActionMove(LOVE_StickerView view, MotionEvent event)
    {
    }
}
