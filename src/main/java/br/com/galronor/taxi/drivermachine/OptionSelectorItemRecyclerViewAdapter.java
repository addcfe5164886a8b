/*
 * Shows the options as rows, each with a title, a check mark on the selected one and a divider
 * before the next row. The constructor finds the item already marked as selected. A click unmarks
 * that item, marks the clicked one, redraws all rows and reports the item and its position to the
 * listener. The selected state is read from and written to the items, so any other holder of the
 * same item objects sees the same choice.
 */
package br.com.galronor.taxi.drivermachine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.OptionSelectorItem;

import java.util.List;

/**
 * Single-choice list of {@link OptionSelectorItem}. The choice is kept in the items themselves, so
 * it is still there the next time the same items are listed.
 */
public class OptionSelectorItemRecyclerViewAdapter extends RecyclerView.Adapter<OptionSelectorItemRecyclerViewAdapter.ViewHolder> {

    protected final List<? extends OptionSelectorItem> mValues;
    private final OptionSelectorItem.OnItemClickListener mListener;
    /**
     * The item currently marked, tracked so that the next click can unmark it without scanning the
     * list.
     */
    private OptionSelectorItem itemSelecionado;

    public OptionSelectorItemRecyclerViewAdapter(List<? extends OptionSelectorItem> items, OptionSelectorItem.OnItemClickListener listener) {
        // The caller's list object is kept, not copied, so a caller that changes it in place and
        // then notifies the adapter gets the new rows shown.
        mValues = items;
        mListener = listener;
        // With more than one item marked, the last one found becomes the tracked choice. With
        // none, this stays null until the first click.
        for (OptionSelectorItem item : items)
            if (item.isSelected()) itemSelecionado = item;
    }

    /**
     * The list always has one column; columnCount is accepted for the callers that pass it.
     */
    public OptionSelectorItemRecyclerViewAdapter(int columnCount, List<? extends OptionSelectorItem> items, OptionSelectorItem.OnItemClickListener listener) {
        this(items, listener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.option_selector_item_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OptionSelectorItem item = mValues.get(position);

        holder.txtItemTitulo.setText(item.getOptionTitle());
        holder.imgCheckedOption.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // Only the last row hides its divider. For example, with 3 items, positions 0 and 1 show
        // it and position 2 does not.
        holder.lineDivider.setVisibility(position == mValues.size() - 1 ? View.GONE : View.VISIBLE);

        holder.mView.setOnClickListener(v -> {
            // Unmarks the previous choice. Clicking the row that is already chosen skips this and
            // just marks it again.
            if (itemSelecionado != null && itemSelecionado != item)
                itemSelecionado.setSelected(false);
            item.setSelected(true);
            itemSelecionado = item;
            // Redraws every row, since both the old row and the new row change their check mark.
            notifyDataSetChanged();
            // getAdapterPosition gives the row's current position, which can differ from the bound
            // position if the list changed after binding.
            mListener.onItemSelected(item, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView txtItemTitulo;
        public final View lineDivider;
        public final View imgCheckedOption;
        /**
         * Hidden by the row layout; lists that draw an image per row show it.
         */
        public final RelativeLayout layImgContainer;
        public final ImageView imgItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            txtItemTitulo = view.findViewById(R.id.txtItemTitulo);
            lineDivider = view.findViewById(R.id.lineDivider);
            imgCheckedOption = view.findViewById(R.id.imgCheckedOption);
            layImgContainer = view.findViewById(R.id.layImgContainer);
            imgItem = view.findViewById(R.id.imgItem);
        }
    }
}
