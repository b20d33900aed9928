/*
 * Shows a full-width dialog for choosing one TapinState and passes the confirmed state to the ondo
 * callback. The caller supplies the states, the title, the button labels and the state name to
 * preselect. onCreateView fills a vertical RecyclerView through Adp_TapinState and records each
 * tapped row's position and state name in that adapter. Pressing OK sends the state at the
 * recorded position to Click_Ok and closes the dialog; pressing cancel closes it and calls
 * Click_Cancle.
 */
package com.mivanix.CustomViewes.Tapin;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wo8528646.R;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.CustomViewes.RecyclerItemClickListener;
import com.mivanix.FeaturesZone.Language.Helper.MyDirection;

import java.util.ArrayList;
import java.util.List;

public class Dlg_Fragment_TapinState extends DialogFragment {

    private final String title;
    private final String str_ok;
    private final String str_cancle;
    private final ondo ondo;
    private final String selected;
    private final Context context;
    /**
     * Always replaced by the constructor argument, so the rows come from the caller's list, or an
     * empty one for the no-argument constructor.
     */
    private List<TapinState> lststate = new ArrayList<>();
    /**
     * Set in onCreateView; its sel_pos and selecte_Name fields hold the pending pick that the OK
     * listener later reads.
     */
    private Adp_TapinState Adp;

    /**
     * The caller's callback; it is null only when the system rebuilt the fragment through the
     * no-argument constructor.
     */
    public interface ondo {
        void Click_Ok(TapinState state);

        void Click_Cancle();
    }

    public Dlg_Fragment_TapinState(Context context, String title, String str_ok, String str_cancle, List<TapinState> lststate, ondo ondo, String selected) {
        this.context = context;
        this.title = title;
        this.str_ok = str_ok;
        this.str_cancle = str_cancle;
        this.ondo = ondo;
        this.lststate = lststate;
        this.selected = selected;
    }

    /**
     * Used when the system rebuilds the fragment, without the list and listener it was opened with.
     */
    public Dlg_Fragment_TapinState() {
        this(null, null, null, null, new ArrayList<>(), null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ondo == null) {
            // rebuilt by the system: the picker that opened it is gone, so it closes unshown
            setShowsDialog(false);
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.frg_dropdown, container, false);
        // The no-title feature must be requested before DialogFragment sets the dialog's content,
        // which happens after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        MyDirection dir = new MyDirection(context);
        Typeface tf = Pref.GetFontApp(getActivity());
        RecyclerView recyclerView = view.findViewById(R.id.frg_dropdown_recy);
        recyclerView.setLayoutDirection(dir.GetLayoutDirection());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(Adp = new Adp_TapinState(context, R.layout.cell_dropdown, lststate, selected));
        // A tap changes only the highlighted row and reports nothing yet. For example, tapping row
        // 0 stores 0 and the first state's name in the adapter, then redraws all rows.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int sel_pos) {
                Adp.sel_pos = sel_pos;
                Adp.selecte_Name = lststate.get(sel_pos).getState();
                Adp.notifyDataSetChanged();

            }
        }));

        TextView txt_title = view.findViewById(R.id.frg_dropdown_title);
        txt_title.setTypeface(tf);
        txt_title.setText(this.title);
        txt_title.setTextDirection(dir.GetTextDirection());


        TextView txt_ok = view.findViewById(R.id.frg_dropdown_txt_select);
        txt_ok.setTypeface(tf);
        txt_ok.setText(str_ok);
        txt_ok.setTextDirection(dir.GetTextDirection());

        TextView txt_cancle = view.findViewById(R.id.frg_dropdown_txt_cancle);
        txt_cancle.setTypeface(tf);
        txt_cancle.setText(str_cancle);
        txt_cancle.setTextDirection(dir.GetTextDirection());

        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled before the caller is told, so Click_Cancle runs with the
                // dialog already closing.
                getDialog().cancel();
                ondo.Click_Cancle();
            }
        });

        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty list or a sel_pos of -1 means nothing is chosen, so OK then just closes
                // the dialog and neither callback fires.
                if (lststate.size() > 0 && Adp.sel_pos != -1)
                    ondo.Click_Ok(lststate.get(Adp.sel_pos));
                getDialog().cancel();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the null-listener path setShowsDialog was turned off, so no dialog exists and there
        // is no window to size.
        if (getDialog() == null) {
            return;
        }
        // The dialog spans the screen width, and its height fits its contents.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setLayout(width, height);
    }


}
