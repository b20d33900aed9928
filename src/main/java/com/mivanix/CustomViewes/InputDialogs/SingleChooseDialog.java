/*
 * Dialog that lists strings and reports the tapped row's index through Callback. onCreate lays the
 * rows out vertically using SingleChooseAdaptor and adds a RecyclerItemClickListener. A tap passes
 * the position to onSelect and then dismisses the dialog, so one selection closes it.
 */
package com.mivanix.CustomViewes.InputDialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wo8528646.R;
import com.mivanix.CustomViewes.InputDialogs.Adaptors.SingleChooseAdaptor;
import com.mivanix.CustomViewes.RecyclerItemClickListener;

import java.util.List;

public class SingleChooseDialog extends Dialog {

    public interface Callback {
        public void onSelect(int selectedIndex);
    }

    private List<String> lst;
    /**
     * Public and read when a tap happens, so assigning a new callback before a tap changes which
     * one receives the index.
     */
    public Callback callback;

    public SingleChooseDialog(Context context, List<String> list, Callback callback) {
        super(context);
        this.lst = list;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_choose_dialog);

        RecyclerView rcv = findViewById(R.id.single_choose_dialog_rcv);
        rcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        SingleChooseAdaptor adaptor = new SingleChooseAdaptor(getContext(), lst);
        rcv.setAdapter(adaptor);
        rcv.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), (view, position) -> {
            callback.onSelect(position);
            dismiss();
        }));
    }
}
