/*
 * Dialog that reads an integer from a text field and hands it, together with the caller's tag, to
 * a Callback. The constructor only stores the bounds, hint, tag and callback. onCreate builds the
 * views and wires the button, whose click parses the text, checks the bounds, and on success calls
 * back and dismisses.
 */
package com.mivanix.CustomViewes.InputDialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.app.wo8528646.R;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.CustomViewes.ToastAlert;
import com.rey.material.widget.Button;

public class GetNumberDialog extends Dialog {


    public interface Callback {
        void onSelect(int number, Object tag);
    }

    private Callback callback;
    private String hint;
    private int min;
    private int max;
    private Object tag;

    private EditText edtNumbers;

    public GetNumberDialog(Context context, Object tag, int min, int max, Callback callback, String hint) {
        super(context);
        this.min = min;
        this.max = max;
        this.hint = hint;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gen_number_dialog);
        final EditText edtNumbers = findViewById(R.id.get_number_dialog_edt);
        edtNumbers.setTypeface(Pref.GetFontApp(getContext()));
        edtNumbers.setHint(hint);

        Button btn = findViewById(R.id.get_number_dialog_btn);
        btn.setTypeface(Pref.GetFontApp(getContext()));
        btn.setOnClickListener(v -> {
            try {
                // Text that does not parse as an int, or that is outside int range, throws
                // NumberFormatException here. The catch below takes it, so the dialog stays open
                // with no message and no callback.
                Integer selectNumber = Integer.parseInt(edtNumbers.getText().toString());

                // max == -1 and min == 0 mean no limit
                if (selectNumber > max && max != -1) {
                    ToastAlert.makeText(getContext(), getContext().getString(R.string.number_is_not_max),
                            Toast.LENGTH_LONG).show();
                } else if (selectNumber < min && min != 0) {
                    ToastAlert.makeText(getContext(), getContext().getString(R.string.number_is_not_min),
                            Toast.LENGTH_LONG).show();
                } else {
                    // Only values inside the bounds reach this call, and both checks are
                    // inclusive. With min 1 and max 10, 5, 1 and 10 arrive here, 12 gets the max
                    // toast and 0 gets the min toast. With min 0 no lower check runs, so a
                    // negative number also arrives.
                    callback.onSelect(selectNumber, tag);
                    // Dismissal follows the callback, so a callback that throws leaves the dialog
                    // open.
                    dismiss();
                }
            } catch (Exception e) {

            }
        });
    }
}
