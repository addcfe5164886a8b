/*
 * Adapter that shows each vehicle option as a row with a downloaded icon, a title, a divider and a
 * checkbox, and makes the rows act as a single choice. The chosen row is tracked twice: on the
 * items through isSelected, and in lastChecked and lastCheckedPos. Both binding an already
 * selected item and tapping a row clear the previous choice and report the new one to the
 * listener. As a result, the listener hears a selection each time a selected row is bound, not
 * only on taps.
 */
package br.com.galronor.taxi.drivermachine.cadastro;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.OptionSelectorItem;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.VeiculoOptionSelectorItem;
import br.com.galronor.taxi.drivermachine.taxista.tasks.DownloadImageTask.DownloadSVGImageTask;
import br.com.galronor.taxi.drivermachine.taxista.tasks.DownloadImageTask.DownloadSVGImageTaskParams;
import br.com.galronor.taxi.drivermachine.util.Util;

import java.util.Arrays;
import java.util.List;

public class CadastroVeiculoItemRecyclerViewAdapter extends RecyclerView.Adapter<CadastroVeiculoItemRecyclerViewAdapter.ViewHolder>
{
    /**
     * Selection flags are written straight onto these items, so the caller's objects see every
     * change.
     */
    private final List<VeiculoOptionSelectorItem> mValues;
    private final OptionSelectorItem.OnItemClickListener mListener;

    /**
     * Captured from the parent in onCreateView. While it is null, no icon download is started.
     */
    private Context context;

    private CheckBox lastChecked = null;
    /**
     * A value of -1 together with a null lastChecked means no row has been chosen yet.
     */
    private int lastCheckedPos   = -1;

    public CadastroVeiculoItemRecyclerViewAdapter(@NonNull List<VeiculoOptionSelectorItem> items, @NonNull OptionSelectorItem.OnItemClickListener listener) {
        mValues = items;
        mListener = listener;
    }

    public CadastroVeiculoItemRecyclerViewAdapter(@NonNull VeiculoOptionSelectorItem[] items, @NonNull OptionSelectorItem.OnItemClickListener listener) {
        // Arrays.asList wraps the caller's array without copying it, as a fixed-size list.
        mValues = Arrays.asList(items);
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_cadastro_lista_veiculo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        VeiculoOptionSelectorItem item = mValues.get(holder.getAdapterPosition());

        if (context != null && !Util.ehVazio(item.getVeiculo().getIcone_url())) {
            // The icon is requested square, at the pixel size of 24dp rounded up, with a fixed
            // tint color.
            int size_px = (int) Math.ceil(Util.convertDpToPx(context, 24));

            (new DownloadSVGImageTask(context, holder.imgItem))
                .execute(
                        new DownloadSVGImageTaskParams(item.getVeiculo().getIcone_url(),
                                size_px, size_px, Color.parseColor("#2D94D9")));
        }

        holder.mItem = item;
        holder.txtItemTitulo.setText(mValues.get(holder.getAdapterPosition()).getOptionTitle());

        // Holders are recycled, so the divider is made visible again before being hidden on the
        // last row only.
        holder.lineDivider.setVisibility(View.VISIBLE);
        if (holder.getAdapterPosition() == (mValues.size() - 1)) {
            holder.lineDivider.setVisibility(View.GONE);
        }

        // Exibe a opção que já está selecionada
        boolean isChecked = mValues.get(holder.getAdapterPosition()).isSelected();
        // A selected item found while binding takes over the choice. Any other recorded checkbox
        // is unchecked and its item cleared, then this row is recorded and the listener is called
        // with its item.
        holder.radioCheckbox.setChecked(isChecked);
        if (isChecked) {
            if (lastChecked != null
                    && lastCheckedPos != holder.getAdapterPosition()) {
                lastChecked.setChecked(false);
                mValues.get(lastCheckedPos).setSelected(false);
            }
            lastCheckedPos = holder.getAdapterPosition();
            lastChecked = holder.radioCheckbox;

            mListener.onItemSelected(holder.mItem, holder.getAdapterPosition());
        }

        // Disabling the checkbox leaves the row click below as the only way to change the choice.
        holder.radioCheckbox.setEnabled(false);
        holder.mView.setOnClickListener(v -> {
            CheckBox checkBox = holder.radioCheckbox;
            checkBox.setChecked(true);
            // For example, with row 2 chosen and row 5 tapped: row 5 is checked and flagged, row 2
            // is queued for rebinding and unflagged, lastCheckedPos becomes 5, and the listener
            // gets item 5.
            mValues.get(holder.getAdapterPosition()).setSelected(true);

            if (lastChecked != null
                    && lastCheckedPos != holder.getAdapterPosition()) {
                // Rebinding the old row unchecks it wherever it shows; the stored checkbox may
                // since have been recycled for this very row.
                notifyItemChanged(lastCheckedPos);
                // The queued rebind runs on a later layout pass, after this flag is cleared, so it
                // draws the old row unchecked.
                mValues.get(lastCheckedPos).setSelected(false);
            }

            lastChecked = checkBox;
            lastCheckedPos = holder.getAdapterPosition();

            mListener.onItemSelected(holder.mItem, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Caches the row's child views. mItem is set on each bind to the item currently shown.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView imgItem;
        public final TextView txtItemTitulo;
        public final CheckBox radioCheckbox;
        public final View lineDivider;

        public VeiculoOptionSelectorItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            imgItem        = view.findViewById(R.id.imgItem);
            txtItemTitulo  = view.findViewById(R.id.txtItemTitulo);
            radioCheckbox  = view.findViewById(R.id.radioCheckbox);
            lineDivider    = view.findViewById(R.id.lineDivider);
        }

    }
}
