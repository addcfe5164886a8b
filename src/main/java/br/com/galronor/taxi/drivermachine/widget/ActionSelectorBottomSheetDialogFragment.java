/*
 * Shows a bottom sheet listing plain strings and reports the tapped row's position to a host
 * listener. Factory methods store the list and a row adapter class in the fragment arguments,
 * onCreate reads them back, and onViewCreated builds that adapter by reflection, wiring row taps
 * to the host. The host is resolved in onAttach, first from the attaching context and then from
 * the parent fragment. After a tap the listener is called once and the sheet dismisses itself
 * shortly afterwards; dismissal is also forwarded to the host when it listens for it.
 */
package br.com.galronor.taxi.drivermachine.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galronor.taxi.drivermachine.R;

import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

public class ActionSelectorBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public static final String TAG = "ActionSelectorBottomSheetDialogFragment";
    /**
     * Argument keys are shared between the factory methods that write the arguments Bundle and
     * onCreate, which reads it.
     */
    private static final String ARG_LIST = "ARG_LIST";
    private static final String ARG_ITEM_VIEW_ADAPTER_CLASS = "ARG_ITEM_VIEW_ADAPTER_CLASS";

    private List<String> mItems;
    private OnActionSelectedListener mListener;
    /**
     * Instantiated by reflection in onViewCreated, so the class must declare a constructor taking
     * (List, OnActionItemClickListener).
     */
    private Class<ActionSelectorItemRecyclerViewAdapter> itemAdapterClass;
    private RecyclerView layList;
    private Button btnSelecionar;
    /**
     * Set by the first row tap; the sheet reports one selection only.
     */
    private boolean selecionado;

    public ActionSelectorBottomSheetDialogFragment() {
    }

    /**
     * Every other factory funnels into this one; the list is cast to Serializable to go into the
     * arguments, so a list type that is not Serializable fails here with a ClassCastException.
     */
    public static <Adapter extends ActionSelectorItemRecyclerViewAdapter> ActionSelectorBottomSheetDialogFragment newInstance(Class<Adapter> adapterClass,
                                                                                                                              List<String> items) {
        ActionSelectorBottomSheetDialogFragment fragment = new ActionSelectorBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_LIST, (Serializable) items);
        args.putSerializable(ARG_ITEM_VIEW_ADAPTER_CLASS, adapterClass);
        fragment.setArguments(args);
        return fragment;
    }

    public static <Adapter extends ActionSelectorItemRecyclerViewAdapter> ActionSelectorBottomSheetDialogFragment newInstance(Class<Adapter> adapterClass,
                                                                                                                              String[] strList) {
        return newInstance(adapterClass, Arrays.asList(strList));
    }

    public static ActionSelectorBottomSheetDialogFragment newInstance(List<String> items) {
        return newInstance(ActionSelectorItemRecyclerViewAdapter.class, items);
    }

    /**
     * A null array yields a null fragment, so callers must check the result before showing it;
     * otherwise the strings are copied into an ArrayList.
     */
    public static ActionSelectorBottomSheetDialogFragment newInstance(String[] strList) {
        if (strList == null) return null;
        return newInstance(ArrayUtils.toArrayList(strList));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments both fields stay null, and onViewCreated then has no adapter class
            // to build.
            mItems = (List<String>) getArguments().getSerializable(ARG_LIST);
            itemAdapterClass = (Class<ActionSelectorItemRecyclerViewAdapter>) getArguments().getSerializable(ARG_ITEM_VIEW_ADAPTER_CLASS);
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
        // The confirm button is hidden because tapping a row is itself the selection.
        btnSelecionar.setVisibility(View.GONE);
        final Context context = view.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layList.setLayoutManager(layoutManager);
        try {
            // The constructor is looked up by its exact parameter types, List and
            // OnActionItemClickListener, rather than by the runtime types of the values passed.
            ActionSelectorItemRecyclerViewAdapter adapter = itemAdapterClass.getDeclaredConstructor(List.class, ActionSelectorItemRecyclerViewAdapter.OnActionItemClickListener.class)
                    .newInstance(mItems, new ActionSelectorItemRecyclerViewAdapter.OnActionItemClickListener() {
                        @Override
                        public void onItemSelected(int position) {
                            if (selecionado) return;
                            selecionado = true;
                            mListener.onSelected(position);
                            // The host is notified immediately, but dismissal is posted 100 ms
                            // later on the main thread; during that gap the selecionado flag
                            // blocks further taps.
                            new Handler().postDelayed(() -> dismiss(), 100);
                        }
                    });
            layList.setAdapter(adapter);
        } catch (IllegalAccessException | java.lang.InstantiationException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The check is skipped when a listener is already set; since onDetach clears it, each new
        // attach resolves the host again.
        if (mListener == null) {
            if (context instanceof OnActionSelectedListener) {
                mListener = (OnActionSelectedListener) context;
            } else if (getParentFragment() instanceof OnActionSelectedListener) {
                mListener = (OnActionSelectedListener) getParentFragment();
            } else {
                throw new RuntimeException(context.toString() + " must implement OnActionSelectedListener");
            }
        }
    }

    public interface OnActionSelectedListener {
        void onSelected(int position);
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
        // Cleared so the host is not held after detach; only the first row tap, before the delayed
        // dismissal, reaches the listener.
        mListener = null;
    }
}
