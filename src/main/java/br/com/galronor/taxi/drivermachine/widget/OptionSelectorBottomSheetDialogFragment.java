/*
 * Shows a non-cancelable bottom sheet of OptionSelectorItem rows where tapping a row only marks a
 * choice, and the select button confirms it to the host. Factory methods store the items and a row
 * adapter class in the arguments. onCreate restores them and picks up the first item already
 * flagged as selected. onViewCreated scrolls to that item and builds the adapter by reflection, so
 * its row taps update selectedItem and selectedPositionInList. The host listener is resolved in
 * onAttach, and it receives dismissal too when it implements DialogInterface.OnDismissListener.
 */
package br.com.galronor.taxi.drivermachine.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galronor.taxi.drivermachine.OptionSelectorItemRecyclerViewAdapter;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.optionselectorobjs.OptionSelectorItem;
import br.com.galronor.taxi.drivermachine.util.Util;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionSelectorBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = "OptionSelectorBottomSheetDialogFragment";
    private static final String ARG_LIST = "ARG_LIST";
    private static final String ARG_ITEM_VIEW_ADAPTER_CLASS = "ARG_ITEM_VIEW_ADAPTER_CLASS";

    private List<OptionSelectorItem> mItems;
    private OptionSelectorItem.OnItemClickListener mListener;
    private Class<OptionSelectorItemRecyclerViewAdapter> itemAdapterClass;
    private RecyclerView layList;
    private Button btnSelecionar;
    /**
     * The pending choice is updated by row taps and read by onClick; it stays null until a row is
     * tapped or an item arrives already flagged as selected.
     */
    private OptionSelectorItem selectedItem;
    private int selectedPositionInList;

    public OptionSelectorBottomSheetDialogFragment() {
    }

    public static <Adapter extends OptionSelectorItemRecyclerViewAdapter> OptionSelectorBottomSheetDialogFragment newInstance(Class<Adapter> adapterClass,
                                                                                                                              List<OptionSelectorItem> items) {
        OptionSelectorBottomSheetDialogFragment fragment = new OptionSelectorBottomSheetDialogFragment();
        // Marked non-cancelable, so the sheet has no outside-tap or back dismissal; it closes
        // through the select button once a choice exists.
        fragment.setCancelable(false);
        Bundle args = new Bundle();
        args.putSerializable(ARG_LIST, (Serializable) items);
        args.putSerializable(ARG_ITEM_VIEW_ADAPTER_CLASS, adapterClass);
        fragment.setArguments(args);
        return fragment;
    }

    public static <Adapter extends OptionSelectorItemRecyclerViewAdapter> OptionSelectorBottomSheetDialogFragment newInstance(Class<Adapter> adapterClass,
                                                                                                                              OptionSelectorItem[] items) {
        // Array input is wrapped with Arrays.asList and then passes through the same Serializable
        // cast as the list factory.
        return newInstance(adapterClass, Arrays.asList(items));
    }

    public static OptionSelectorBottomSheetDialogFragment newInstance(OptionSelectorItem[] items) {
        return newInstance(OptionSelectorItemRecyclerViewAdapter.class, items);
    }

    public static OptionSelectorBottomSheetDialogFragment newInstance(List<OptionSelectorItem> items) {
        return newInstance(OptionSelectorItemRecyclerViewAdapter.class, items);
    }

    /**
     * A null array yields a null fragment; otherwise each string is wrapped in a new
     * OptionSelectorItem in order, so index i in the array is row i.
     */
    public static OptionSelectorBottomSheetDialogFragment newInstance(String[] strList) {
        if (strList == null) return null;
        ArrayList<OptionSelectorItem> items = new ArrayList<>();
        for(int i = 0; i < strList.length; i++) items.add(new OptionSelectorItem(strList[i]));
        return newInstance(items);
    }

    @Override
    public void onClick(View v) {
        // With nothing selected, the button does nothing and the sheet stays open, which together
        // with setCancelable(false) means a choice is required to close it.
        if(selectedItem != null) {
            mListener.onItemSelected(selectedItem, selectedPositionInList);
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mItems = (List<OptionSelectorItem>) getArguments().getSerializable(ARG_LIST);
            itemAdapterClass = (Class<OptionSelectorItemRecyclerViewAdapter>) getArguments().getSerializable(ARG_ITEM_VIEW_ADAPTER_CLASS);
            // Only the first flagged item counts; with items A, B, C where B and C are flagged,
            // selectedItem is B and the position is 1.
            for(int i = 0; i < mItems.size(); i++) if(mItems.get(i).isSelected()) {
                selectedItem = mItems.get(i);
                selectedPositionInList = i;
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_option_selector_bottom_sheet_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layList = view.findViewById(R.id.layList);
        btnSelecionar = view.findViewById(R.id.btnSelecionar);
        btnSelecionar.setOnClickListener(this);
        Context context = view.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The scroll is queued on the layout manager before it is attached, so the pre-selected
        // row is placed at the top of the list; the offset is 0 dp converted to pixels.
        if(selectedItem != null) layoutManager.scrollToPositionWithOffset(selectedPositionInList, (int) Util.convertDpToPx(context, 0));
        layList.setLayoutManager(layoutManager);
        try {
            // The adapter class must declare a constructor taking exactly (List,
            // OptionSelectorItem.OnItemClickListener); if the lookup or call fails, the stack
            // trace is printed and the list is left without an adapter.
            layList.setAdapter(itemAdapterClass.getDeclaredConstructor(List.class, OptionSelectorItem.OnItemClickListener.class)
                    .newInstance(mItems, new OptionSelectorItem.OnItemClickListener() {
                        @Override
                        public void onItemSelected(OptionSelectorItem item, int position) {
                            // A row tap only records the item and position, and the host hears of
                            // it once the select button is pressed; tapping C after B leaves (C,
                            // 2) to be reported.
                            selectedItem = item;
                            selectedPositionInList = position;
                        }
                    }));
        } catch (IllegalAccessException | java.lang.InstantiationException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host is resolved from the attaching context first and then the parent fragment; if
        // neither implements the listener, attaching throws.
        if (mListener == null) {
            if (context instanceof OptionSelectorItem.OnItemClickListener) {
                mListener = (OptionSelectorItem.OnItemClickListener) context;
            } else if (getParentFragment() instanceof OptionSelectorItem.OnItemClickListener) {
                mListener = (OptionSelectorItem.OnItemClickListener) getParentFragment();
            } else {
                throw new RuntimeException(context.toString() + " must implement OnItemClickListener");
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener also receives onDismiss only when it separately implements
        // DialogInterface.OnDismissListener.
        if(mListener instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) mListener).onDismiss(dialog);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener here makes the next onAttach resolve the host again, since that
        // lookup runs only when mListener is null.
        mListener = null;
    }
}
