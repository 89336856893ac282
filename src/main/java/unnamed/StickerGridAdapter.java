/*
 * Backs a grid with a list of bitmaps: each position shows its bitmap in a 150-pixel-high
 * ImageView that fills the column width, and the position doubles as the item id.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/** The sticker dialog's grid: one picture a cell. */
public class StickerGridAdapter extends BaseAdapter
{
    private final Context context;
    private final List<Bitmap> bitmaps;

    public StickerGridAdapter(Context context, List<Bitmap> bitmaps)
    {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount()
    {
        return this.bitmaps.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.bitmaps.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Reuses the recycled cell when it is an ImageView and otherwise makes one; layout params
        // and bitmap are set every time, so a reused cell never keeps its old picture.
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(this.context);
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        cell.setImageBitmap(this.bitmaps.get(position));
        return cell;
    }
}
