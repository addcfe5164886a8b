/*
 * Data-binding adapters that let layout XML attach error text, focus listeners, input filters,
 * text watchers and date pickers to views. The two date adapters work as a pair.
 * bindTextViewDateClicks opens selectDate on click, which writes the chosen day into an
 * ObservableField<Date>. bindTextViewDate shows such a date as medium-format text. Each
 * weak-reference watcher is built by an instantiator that receives only a WeakReference to its
 * EditText.
 */
package br.com.galronor.taxi.drivermachine.viewmodels;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;

import br.com.galronor.taxi.drivermachine.textwatchers.WeakEditTextWatcherInstantiator;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

public class CustomBindings {

    @BindingAdapter("error")
    public static void setError(TextInputLayout view, Object error) {
        // The error can be a string resource id (Integer) or a literal String. Anything else,
        // including null, sets an empty string.
        if (error instanceof Integer) {
            view.setError(view.getContext().getString((Integer) error));
        } else if (error instanceof String) {
            view.setError((String) error);
        } else {
            view.setError("");
        }
    }

    @BindingAdapter("onFocus")
    public static void bindFocusChange(EditText editText, View.OnFocusChangeListener onFocus) {
        // Skips setting the listener when the same instance is already installed, so repeated
        // rebinds with an unchanged listener do nothing.
        if (editText.getOnFocusChangeListener() != onFocus) {
            editText.setOnFocusChangeListener(onFocus);
        }
    }

    @BindingAdapter({"onFocusChange","onFocusClick"})
    public static void bindFocusChangePerformClick(EditText editText, View.OnFocusChangeListener onFocus, boolean onFocusClick) {
        // Each call replaces any earlier focus listener. When focus is gained and onFocusClick is
        // true, the view's click runs first, for example opening a date picker bound with
        // datePick. The event is then passed on to onFocus if one was given.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if(onFocusClick && hasFocus)
                v.callOnClick();
            if(onFocus != null)
                onFocus.onFocusChange(v, hasFocus);
        });
    }

    @BindingAdapter("onFocusPerformClick")
    public static void bindFocusChangePerformClick(EditText editText, boolean onFocusClick) {
        // When the flag is false, the view's existing focus listener is left as it is.
        if(onFocusClick) {
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if(onFocusClick && hasFocus)
                    v.callOnClick();
            });
        }
    }

    @BindingAdapter("filter")
    public static void setFilter(EditText editText, InputFilter filter) {
        // A null filter keeps the current filters. Otherwise the new filter replaces every
        // existing filter.
        if (filter != null)
            editText.setFilters(new InputFilter[]{filter});
    }

    @BindingAdapter("textChangedListener")
    public static void bindTextWatcher(EditText editText, TextWatcher textWatcher) {
        // Watchers are added, not replaced, so each rebind with a watcher stacks one more on the
        // EditText.
        editText.addTextChangedListener(textWatcher);
    }

    @BindingAdapter("textChangedWeakRefListeners")
    public static void bindTextWeakRefWatcher(EditText editText, WeakEditTextWatcherInstantiator... instantiators) {
        // Each instantiator gets its own WeakReference to the same EditText, and every resulting
        // watcher is added alongside any earlier ones.
        for(WeakEditTextWatcherInstantiator instantiator : instantiators) {
            editText.addTextChangedListener(instantiator.instantiate(new WeakReference<>(editText)));
        }
    }

    @BindingAdapter("textChangedWeakRefListener")
    public static void bindTextWeakRefWatcher(EditText editText, WeakEditTextWatcherInstantiator instantiator) {
        editText.addTextChangedListener(instantiator.instantiate(new WeakReference<>(editText)));
    }

    /**
     * Because requireAll is false, missing attributes arrive as null fields and a theme of 0.
     * selectDate treats these as no date limit and the default theme.
     */
    @BindingAdapter(value = {"datePick", "maxDate", "minDate", "datePickTheme"}, requireAll = false)
    public static void bindTextViewDateClicks(TextView textView, ObservableField<Date> datePick, ObservableField<Date> maxDate, ObservableField<Date> minDate, int datePickTheme) {
        textView.setOnClickListener(v -> selectDate(textView.getContext(), textView, datePick, maxDate, minDate, datePickTheme));
    }

    @BindingAdapter({"textDate", "nullText"})
    public static void bindTextViewDate(TextView textView, Date date, String nullText) {
        // A null date with a null nullText leaves the current text untouched.
        if(date != null) {
            textView.setText(DateFormat.getMediumDateFormat(textView.getContext()).format(date));
        } else if(nullText != null) {
            textView.setText(nullText);
        }
    }

    public static void selectDate(Context context, TextView textView, ObservableField<Date> datePick, ObservableField<Date> maxDate, ObservableField<Date> minDate, int datePickTheme) {
        // The calendar starts at the current moment. When datePick holds a date, the dialog opens
        // on that date instead.
        final Calendar c = Calendar.getInstance();

        if (datePick != null && datePick.get() != null)
            c.setTime(datePick.get());

        // A theme of 0 or below falls back to THEME_HOLO_LIGHT.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, datePickTheme > 0 ? datePickTheme : AlertDialog.THEME_HOLO_LIGHT,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // The calendar keeps the current time of day, and only year, month and day are
                    // replaced. monthOfYear is zero-based, matching Calendar.MONTH.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    datePick.set(calendar.getTime());
                    datePick.notifyChange();
                }, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        // Clearing focus on dismiss fires the TextView's focus-loss listener. The view model uses
        // that moment to validate the date and show its error.
        datePickerDialog.setOnDismissListener(dialog -> textView.clearFocus());

        // Both limits are epoch milliseconds taken from Date.getTime. A null field or null value
        // leaves that side open.
        if (minDate != null && minDate.get() != null)
            datePickerDialog.getDatePicker().setMinDate(minDate.get().getTime());
        if (maxDate != null && maxDate.get() != null)
            datePickerDialog.getDatePicker().setMaxDate(maxDate.get().getTime());
        datePickerDialog.show();
    }
}
