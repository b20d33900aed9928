/*
 * Shows a full-width picker dialog listing TapinCity items and reports the confirmed choice
 * through the ondo callback. The caller passes the list, the title, the button labels and the name
 * to preselect. onCreateView builds a vertical RecyclerView backed by Adp_TapinCity, and each row
 * tap writes that position and name into the adapter and redraws it. The OK label hands the city
 * at the adapter's stored position to Click_Ok and closes the dialog, while the cancel label
 * closes it and calls Click_Cancle.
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

public class Dlg_Fragment_TapinCity extends DialogFragment {

    private final String title;
    private final String str_ok;
    private final String str_cancle;
    private final ondo ondo;
    private final String selected;
    private final Context context;
    /**
     * Both constructors overwrite this initial list, so the rows shown are the caller's list, or
     * an empty one from the no-argument constructor.
     */
    private List<TapinCity> lstcity = new ArrayList<>();
    /**
     * Created in onCreateView; the row and OK listeners share its sel_pos and selecte_Name fields,
     * so it carries the current pick between taps.
     */
    private Adp_TapinCity Adp;

    /**
     * Supplied by the caller; a null one marks a fragment rebuilt by the system rather than opened
     * by a picker.
     */
    public interface ondo {
        void Click_Ok(TapinCity city);

        void Click_Cancle();
    }

    public Dlg_Fragment_TapinCity(Context context, String title, String str_ok, String str_cancle, List<TapinCity> lstcity, ondo ondo, String selected) {
        this.context = context;
        this.title = title;
        this.str_ok = str_ok;
        this.str_cancle = str_cancle;
        this.ondo = ondo;
        this.lstcity = lstcity;
        this.selected = selected;
    }

    /**
     * Used when the system rebuilds the fragment, without the list and listener it was opened with.
     */
    public Dlg_Fragment_TapinCity() {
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
        // FEATURE_NO_TITLE has to be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns, so this call stays here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        MyDirection dir = new MyDirection(context);
        Typeface tf = Pref.GetFontApp(getActivity());
        RecyclerView recyclerView = view.findViewById(R.id.frg_dropdown_recy);
        recyclerView.setLayoutDirection(dir.GetLayoutDirection());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(Adp = new Adp_TapinCity(context, R.layout.cell_dropdown, lstcity, selected));
        // Row taps only move the highlight; nothing reaches ondo until OK is pressed. For example,
        // tapping row 2 sets sel_pos to 2 and selecte_Name to that city's name, then redraws every
        // row.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int sel_pos) {
                Adp.sel_pos = sel_pos;
                Adp.selecte_Name = lstcity.get(sel_pos).getName();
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
                // The dialog is cancelled first, so Click_Cancle runs while the dialog is already
                // closing.
                getDialog().cancel();
                ondo.Click_Cancle();
            }
        });

        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty list or a sel_pos of -1, OK closes the dialog without calling
                // either callback.
                if (lstcity.size() > 0 && Adp.sel_pos != -1)
                    ondo.Click_Ok(lstcity.get(Adp.sel_pos));
                getDialog().cancel();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the null-listener path has turned off setShowsDialog, no dialog exists, so sizing
        // is skipped.
        if (getDialog() == null) {
            return;
        }
        // The width fills the screen, while the height follows the title, list and buttons.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setLayout(width, height);
    }


}
