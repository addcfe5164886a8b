/*
 * Binds a list of strings to rows inflated from a layout resource. Each row shows its text, a
 * divider on all but the last row, and reports taps by position to a required listener. The
 * fragment builds it by reflection through the two-argument constructor.
 */
package br.com.galronor.taxi.drivermachine.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galronor.taxi.drivermachine.R;

import java.util.List;

public class ActionSelectorItemRecyclerViewAdapter extends RecyclerView.Adapter<ActionSelectorItemRecyclerViewAdapter.ViewHolder> {

    /**
     * Protected so subclasses can read the same list that supplies the row count and the row
     * texts.
     */
    protected final List<String> mValues;
    private final int layout;
    @NonNull
    private OnActionItemClickListener mListener;

    public ActionSelectorItemRecyclerViewAdapter(List<String> items, OnActionItemClickListener listener) {
        // The two-argument form uses the default row layout; the fragment's reflective lookup
        // depends on this signature.
        this(R.layout.option_selector_item_row, items, listener);
    }

    public ActionSelectorItemRecyclerViewAdapter(int layout, List<String> items, OnActionItemClickListener listener) {
        super();
        this.layout = layout;
        mValues = items;
        // The listener is checked eagerly, so a missing callback fails at construction rather than
        // on the first tap.
        if(listener == null) throw new RuntimeException("Must implement OnActionItemClickListener for ActionSelectorItemRecyclerViewAdapter");
        mListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public ActionSelectorItemRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(layout, parent, false);
        return new ActionSelectorItemRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ActionSelectorItemRecyclerViewAdapter.ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);

        holder.txtItemTitulo.setText(mValues.get(position));
        // The divider is hidden only on the final row; with three items, rows 0 and 1 show it and
        // row 2 hides it.
        holder.lineDivider.setVisibility(position == mValues.size() - 1 ? View.GONE : View.VISIBLE);

        // The position is captured when the row is bound, and the listener receives that value.
        holder.mView.setOnClickListener(v -> mListener.onItemSelected(position));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView txtItemTitulo;
        public String mItem;
        public final View lineDivider;
        public final RelativeLayout layImgContainer;
        public final ImageView imgItem;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            txtItemTitulo = view.findViewById(R.id.txtItemTitulo);
            lineDivider = view.findViewById(R.id.lineDivider);
            layImgContainer = view.findViewById(R.id.layImgContainer);
            imgItem = view.findViewById(R.id.imgItem);

            // The checked-option icon from the shared row layout is hidden in every row, because
            // this list does not mark a current choice.
            view.findViewById(R.id.imgCheckedOption).setVisibility(View.GONE);
        }
    }

    public interface OnActionItemClickListener {
        void onItemSelected(int position);
    }
}
