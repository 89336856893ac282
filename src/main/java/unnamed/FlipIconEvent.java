/*
 * Acts on the down alone: each press toggles the flip, so two presses restore the sticker; moves
 * are ignored.
 */
package unnamed;

import android.view.MotionEvent;

import com.landeza.infosys.gifloveu.LOVE_sticker.LOVE_StickerView;

/** Flips the handled sticker horizontally. */
public class FlipIconEvent implements StickerIconEvent
{
    @Override
    public void onActionDown(LOVE_StickerView view, MotionEvent event)
    {
        view.flipHandlingSticker();
    }
}
