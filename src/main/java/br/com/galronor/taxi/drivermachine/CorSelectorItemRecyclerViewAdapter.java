/*
 * Shows a color swatch in each row of the option-selector list. The parent adapter binds the
 * shared row content first, then this subclass paints the row image from the item's hex color.
 * Every item must be a CorOptionSelectorItem, because the bind step casts the item at each
 * position to that type.
 */
package br.com.galronor.taxi.drivermachine;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.CorOptionSelectorItem;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.OptionSelectorItem;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link OptionSelectorItem}.
 */
public class CorSelectorItemRecyclerViewAdapter extends OptionSelectorItemRecyclerViewAdapter {

    public CorSelectorItemRecyclerViewAdapter(int columnCount, List<CorOptionSelectorItem> items, OptionSelectorItem.OnItemClickListener listener) {
        super(columnCount, items, listener);
    }

    public CorSelectorItemRecyclerViewAdapter(List<CorOptionSelectorItem> items, OptionSelectorItem.OnItemClickListener listener) {
        super(items, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because both constructors accept only lists of CorOptionSelectorItem.
        CorOptionSelectorItem corOption = (CorOptionSelectorItem) this.mValues.get(position);
        holder.layImgContainer.setVisibility(View.VISIBLE);
        // White, in any letter case, uses the outlined circle instead of a tinted filled one. Any
        // other value goes to Color.parseColor, so it must be a form like "#1E90FF", or the bind
        // throws IllegalArgumentException.
        if ("#FFFFFF".equalsIgnoreCase(corOption.getHexadecimal())) {
            holder.imgItem.setBackgroundResource(R.drawable.ic_circle_color_selection_outlined);
        } else {
            Drawable drawable = ResourcesCompat.getDrawable(holder.mView.getResources(), R.drawable.ic_circle_color_selection_filled, null);
            if (drawable != null) {
                // SRC_ATOP keeps the circle's shape and alpha and replaces its color with the
                // item's color. If the drawable could not be loaded, the background is set to
                // null.
                drawable.setColorFilter(Color.parseColor(corOption.getHexadecimal()), PorterDuff.Mode.SRC_ATOP);
            }
            holder.imgItem.setBackground(drawable);
        }
    }
}
