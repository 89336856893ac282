/*
 * Draws text on a box drawable: the box sets the sticker's size, and resizeText builds a
 * StaticLayout wrapped to the box width at the largest text size that fits the box height. The
 * text and typeface setters only change state; the layout is rebuilt only in resizeText, so it
 * must be called after them, and nothing is drawn before its first call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.landeza.infosys.gifloveu.R;

/** A text sticker: its text is drawn centred in a box, at the size that resizeText() fits to the box. */
public class TextSticker extends Sticker
{
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Drawable box;
    /**
     * Starts empty, so resizeText works before any setText.
     */
    private String text = "";
    private StaticLayout layout;

    public TextSticker(Context context)
    {
        this.box = ContextCompat.getDrawable(context, R.drawable.love_sticker_transparent_background);
    }

    @Override
    public Drawable getDrawable()
    {
        return this.box;
    }

    public void setDrawable(Drawable box)
    {
        this.box = box;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setTextColor(int color)
    {
        this.paint.setColor(color);
    }

    public void setTypeface(Typeface typeface)
    {
        this.paint.setTypeface(typeface);
    }

    /** Takes the largest text size at which the wrapped text fits the box's height. */
    public void resizeText()
    {
        // Starts at the box height in pixels and steps down by 1: if the text wraps to 260 px at
        // size 200 in a 200-px box, it tries 199, 198 and so on until the layout is at most 200 px
        // tall.
        for (float size = getHeight(); ; size--) {
            this.paint.setTextSize(size);
            this.layout = new StaticLayout(this.text, this.paint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1, 0, false);
            // Size 1 ends the search even if the text still overflows, so the loop always
            // finishes.
            if (size <= 1 || this.layout.getHeight() <= getHeight()) {
                return;
            }
        }
    }

    public String getText()
    {
        return this.text;
    }

    public int getTextColor()
    {
        return this.paint.getColor();
    }

    public Typeface getTypeface()
    {
        return this.paint.getTypeface();
    }

    @Override
    protected void drawContent(Canvas canvas)
    {
        if (this.layout != null) {
            // Centres the block vertically: a 120-px layout in a 200-px box starts 40 px down;
            // ALIGN_CENTER does the horizontal centring.
            canvas.translate(0, (getHeight() - this.layout.getHeight()) / 2f);
            this.layout.draw(canvas);
        }
    }
}
