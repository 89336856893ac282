/*
 * Lists font names as TextViews, each shown in the typeface loaded from the LOVE_font assets
 * folder under that name, and reports a tapped row's position to the listener. Rows are plain
 * TextViews in an anonymous holder; each bind sets a fresh typeface and click listener on them as
 * they scroll into view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The font list: one entry a font file of LOVE_font, shown in its own typeface. */
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public interface OnFontSelectedListener
    {
        void onFontSelected(int selectedFont);
    }

    private final Context context;
    private final List<String> fontNames;
    private OnFontSelectedListener listener;

    public FontAdapter(Context context, List<String> fontNames)
    {
        this.context = context;
        this.fontNames = fontNames;
    }

    public void setOnFontSelectedListener(OnFontSelectedListener listener)
    {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        TextView view = new TextView(this.context);
        // Padding and text size are plain numbers, so padding is in pixels and text size in scaled
        // points.
        view.setPadding(24, 12, 24, 12);
        view.setTextSize(18);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        String name = this.fontNames.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(name);
        // The entry is used as the file name inside LOVE_font, so list entries must match the
        // asset file names exactly; the typeface is loaded again on every bind.
        view.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "LOVE_font/" + name));
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Reads the holder's position at click time, not the position it was bound at, so
                // it stays right after items move; the listener must be set before any tap.
                listener.onFontSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return this.fontNames.size();
    }
}
