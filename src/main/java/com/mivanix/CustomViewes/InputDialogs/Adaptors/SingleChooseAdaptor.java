/*
 * Shows a list of strings in a RecyclerView with one row per string. onCreateViewHolder inflates
 * single_choose_vh, and the holder sets the Pref.GetFontApp typeface on its text view once;
 * onBindViewHolder then only writes the string at the bound position.
 */
package com.mivanix.CustomViewes.InputDialogs.Adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wo8528646.R;
import com.mivanix.AppSetting.pref.Pref;

import java.util.List;

public class SingleChooseAdaptor extends RecyclerView.Adapter<SingleChooseAdaptor.SingleChooseVH> {

    /**
     * Held by reference and read on every bind and count, so the rows follow whatever the caller's
     * list holds when the RecyclerView asks.
     */
    private List<String> lst;
    private Context context;

    public SingleChooseAdaptor(Context context, List<String> lst) {
        this.lst = lst;
        this.context = context;
    }

    @NonNull
    @Override
    public SingleChooseVH onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false so the row takes its layout params from the parent, while the
        // RecyclerView adds the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.single_choose_vh, parent, false);

        return new SingleChooseVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleChooseVH singleChooseVH, int i) {
        singleChooseVH.txt.setText(lst.get(i));
    }

    @Override
    public int getItemCount() {
        return lst.size();
    }

    public static class SingleChooseVH extends RecyclerView.ViewHolder {
        public TextView txt;

        SingleChooseVH(@NonNull View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.single_choose_vh_text);
            txt.setTypeface(Pref.GetFontApp(itemView.getContext()));
        }
    }
}
