/*
 * Acts only on moves and hands each one to the view, which compares distance and angle from the
 * sticker's centre against the down point.
 */
package unnamed;

import android.view.MotionEvent;

import com.landeza.infosys.gifloveu.LOVE_sticker.LOVE_StickerView;

/** Scales and rotates the handled sticker about its centre as the finger moves. */
public class ZoomIconEvent implements StickerIconEvent
{
    @Override
    public void onActionMove(LOVE_StickerView view, MotionEvent event)
    {
        view.zoomAndRotateHandlingSticker(event);
    }
}
