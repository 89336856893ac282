/*
 * Keeps an ordered list of stickers, draws them over the layout's children in list order, and lets
 * one handled sticker be dragged or changed through icons at its corners. A down event either hits
 * an icon of the handled sticker or picks the top-most sticker under the finger, then copies that
 * sticker's matrix into downMatrix along with the down point. Every later move rebuilds the matrix
 * from that copy, so moves don't compound. Icon handlers call back into the public operations here
 * (remove, flip, zoom and rotate), which notify the listener and redraw.
 */
package com.landeza.infosys.gifloveu.LOVE_sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.Sticker;
import unnamed.StickerIcon;

/**
 * Draws its children, then its stickers over them, and a frame with the icons around the handled sticker.
 */
public class LOVE_StickerView extends FrameLayout
{
    /** The view sends all but d, f and g. */
    public interface OnStickerListener
    {
        void onStickerAdded(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void d(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void f(Sticker sticker);

        void g(Sticker sticker);

        void onStickerReplaced(Sticker sticker);
    }

    /**
     * Drawing follows list order, so later entries are on top; touch picking walks the list
     * backwards to match.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * Null when nothing is selected; the frame and icons are drawn, and icon hits tested, only for
     * this sticker.
     */
    public Sticker handlingSticker;
    private List<StickerIcon> icons = new ArrayList<>();
    /**
     * The icon hit by the last down, or null; while it is set, moves go to its event instead of
     * dragging.
     */
    private StickerIcon currentIcon;
    /**
     * When set, touches get the FrameLayout's default handling, so stickers can't be selected or
     * moved.
     */
    private boolean locked;
    /**
     * When set, drags keep the handled sticker's centre within the view's bounds.
     */
    private boolean constrained;
    private OnStickerListener listener;
    private final Paint framePaint = new Paint();
    /**
     * The handled sticker's matrix at the last down; drags and zooms are applied to a copy of it,
     * not to the current matrix.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Where the last down landed: the origin for drag offsets and for zoom distances and angles.
     */
    private float downX;
    private float downY;

    public LOVE_StickerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setIcons(List<StickerIcon> icons)
    {
        this.icons = icons;
        invalidate();
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained)
    {
        this.constrained = constrained;
    }

    public void setOnStickerListener(OnStickerListener listener)
    {
        this.listener = listener;
    }

    /** Adds the sticker centred, at half the size that fits the view, and hands it. */
    public void addSticker(Sticker sticker)
    {
        // Half the fitting scale: a 200×100 sticker in a 1000×800 view gets min(5, 8) / 2 = 2.5
        // and shows at 500×250.
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2;
        // Centres the unscaled sticker first, so scaling about the view's centre next leaves it
        // centred.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        sticker.matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        stickers.add(sticker);
        handlingSticker = sticker;
        // setOnStickerListener must have been called first, since the listener is used unchecked
        // here and in the other edits.
        listener.onStickerAdded(sticker);
        invalidate();
    }

    /** Puts the sticker in the handled one's place, with its position, size, rotation and flip. */
    public void replace(Sticker sticker)
    {
        Sticker old = handlingSticker;
        if (old == null) {
            return;
        }
        sticker.matrix.set(old.matrix);
        // preScale works in the new sticker's own coordinates and maps its size onto the old
        // one's: a 300×100 sticker replacing a 150×100 one gets 0.5×1, so both cover the same
        // frame.
        sticker.matrix.preScale((float) old.getWidth() / sticker.getWidth(), (float) old.getHeight() / sticker.getHeight());
        sticker.flipped = old.flipped;
        // Takes the old sticker's slot, and so its place in the drawing order.
        stickers.set(stickers.indexOf(old), sticker);
        handlingSticker = sticker;
        listener.onStickerReplaced(sticker);
        invalidate();
    }

    /** The view as it is saved: background, children and stickers, without the frame and icons. */
    public Bitmap createBitmap()
    {
        Sticker handled = handlingSticker;
        // Clearing the handled sticker makes dispatchDraw skip the frame and icons for this one
        // draw; it is put back afterwards, so the selection survives.
        handlingSticker = null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        handlingSticker = handled;
        return bitmap;
    }

    public void removeHandlingSticker()
    {
        Sticker sticker = handlingSticker;
        stickers.remove(sticker);
        handlingSticker = null;
        listener.onStickerDeleted(sticker);
        invalidate();
    }

    public void flipHandlingSticker()
    {
        handlingSticker.flipped = !handlingSticker.flipped;
        listener.onStickerFlipped(handlingSticker);
        invalidate();
    }

    /** Scales and rotates the handled sticker about its centre, from where the touch went down to the event. */
    public void zoomAndRotateHandlingSticker(MotionEvent event)
    {
        // The centre comes from downMatrix, so it stays fixed for the whole gesture.
        float[] center = handlingSticker.getCenter(downMatrix);
        float centerX = center[0];
        float centerY = center[1];
        // Finger distance from the centre now over the distance at the down: moving the finger
        // from 50 px to 100 px away doubles the size.
        float scale = (float) (Math.hypot(event.getX() - centerX, event.getY() - centerY) / Math.hypot(downX - centerX, downY - centerY));
        // The angle swept around the centre: going from directly right of it to directly below
        // gives 90° − 0° = +90°.
        double degrees = Math.toDegrees(Math.atan2(event.getY() - centerY, event.getX() - centerX) - Math.atan2(downY - centerY, downX - centerX));
        // Scale and rotation are both taken about the same centre and applied to the down copy, so
        // each move gives the absolute result of the gesture so far.
        handlingSticker.matrix.set(downMatrix);
        handlingSticker.matrix.postScale(scale, scale, centerX, centerY);
        handlingSticker.matrix.postRotate((float) degrees, centerX, centerY);
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        // Children are drawn first, so stickers always sit over them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker == null) {
            return;
        }
        float[] c = handlingSticker.getCorners(handlingSticker.matrix);
        // Corners come as left-top, right-top, left-bottom, right-bottom, so the segments run
        // 0→1→3→2→0 around the edge instead of crossing.
        canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7], c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, framePaint);
        for (StickerIcon icon : icons) {
            // gravity picks the corner's x, y pair; gravity 3 reads c[6] and c[7].
            int x = (int) c[icon.gravity * 2];
            int y = (int) c[icon.gravity * 2 + 1];
            // Each icon is drawn as a square centred on its corner, sized from the drawable's
            // intrinsic width.
            int r = icon.drawable.getIntrinsicWidth() / 2;
            icon.drawable.setBounds(x - r, y - r, x + r, y + r);
            icon.drawable.draw(canvas);
        }
    }

    private StickerIcon findIcon(float x, float y)
    {
        if (handlingSticker != null) {
            float[] c = handlingSticker.getCorners(handlingSticker.matrix);
            for (StickerIcon icon : icons) {
                // The hit radius is the full intrinsic width, twice the drawn radius, so touches
                // just outside the icon still count; icons are tried in list order.
                if (Math.hypot(x - c[icon.gravity * 2], y - c[icon.gravity * 2 + 1]) <= icon.drawable.getIntrinsicWidth()) {
                    return icon;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A hit icon keeps the sticker that is already handled; only a miss starts a new
                // pick.
                currentIcon = findIcon(downX, downY);
                if (currentIcon == null) {
                    // The top-most sticker under the finger, or none.
                    handlingSticker = null;
                    for (int i = stickers.size() - 1; i >= 0 && handlingSticker == null; i--) {
                        if (stickers.get(i).contains(downX, downY)) {
                            handlingSticker = stickers.get(i);
                        }
                    }
                }
                // Copies the matrix of whichever sticker is now handled, the kept one or the newly
                // picked one.
                if (handlingSticker != null) {
                    downMatrix.set(handlingSticker.matrix);
                }
                if (currentIcon != null) {
                    currentIcon.event.onActionDown(this, event);
                } else if (handlingSticker != null) {
                    listener.onStickerTouchedDown(handlingSticker);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.event.onActionMove(this, event);
                } else if (handlingSticker != null) {
                    // Each move restarts from the down copy and adds the total offset since the
                    // down, so offsets don't accumulate.
                    handlingSticker.matrix.set(downMatrix);
                    handlingSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    if (constrained) {
                        // Keeps the sticker's centre inside the view.
                        float[] c = handlingSticker.getCenter(handlingSticker.matrix);
                        // Clamps the centre into the view: a centre at (-40, 300) in a 400-wide
                        // view is moved by +40 in x.
                        handlingSticker.matrix.postTranslate(Math.max(0, Math.min(getWidth(), c[0])) - c[0], Math.max(0, Math.min(getHeight(), c[1])) - c[1]);
                    }
                }
                break;
        }
        // Every action, up and cancel included, redraws and is consumed, so the view keeps getting
        // the rest of the gesture.
        invalidate();
        return true;
    }
}
