/*
 * Holds the geometry LOVE_StickerView works with: the size comes from the subclass's drawable, and
 * matrix maps the sticker's own box (0,0)-(width,height) into view coordinates. draw applies the
 * matrix, then the flip, paints the drawable and then drawContent in that same space. getCorners,
 * getCenter and contains map points through a given matrix or the inverse, so the view can draw
 * frames, find a pivot and hit-test.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * The sticker base: its matrix places, scales and rotates it on the sticker view; a flip mirrors it
 * horizontally about its own centre.
 */
public abstract class Sticker
{
    public final Matrix matrix = new Matrix();
    public boolean flipped;

    public abstract Drawable getDrawable();

    public int getWidth()
    {
        return getDrawable().getIntrinsicWidth();
    }

    public int getHeight()
    {
        return getDrawable().getIntrinsicHeight();
    }

    public void draw(Canvas canvas)
    {
        // save and restore keep this sticker's matrix and flip from reaching stickers drawn after
        // it.
        canvas.save();
        canvas.concat(this.matrix);
        if (this.flipped) {
            // Mirrors about the vertical centre line in the sticker's own space, after the matrix,
            // so a flip never moves the sticker's place or its frame.
            canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        }
        getDrawable().setBounds(0, 0, getWidth(), getHeight());
        getDrawable().draw(canvas);
        drawContent(canvas);
        canvas.restore();
    }

    /** Draws over the drawable, in the sticker's own coordinates. */
    protected void drawContent(Canvas canvas)
    {
    }

    /** The corners on the view: left-top, right-top, left-bottom, right-bottom, as x, y pairs. */
    public float[] getCorners(Matrix matrix)
    {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public float[] getCenter(Matrix matrix)
    {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    public boolean contains(float x, float y)
    {
        Matrix inverse = new Matrix();
        this.matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Bounds are inclusive, so a touch exactly on the edge counts as inside.
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
