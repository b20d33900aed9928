/*
 * Adapter that shows TapinState items as radio-button rows, using a caller-supplied layout. It
 * works like the city adapter but matches on getState() instead of a name. The constructor writes
 * the static context, typeface and direction that the static viewholder uses, so the latest
 * constructed instance decides the styling of every holder created after it. Binding tags each row
 * with its item and checks the radio whose state text equals selecte_Name.
 */
package com.mivanix.CustomViewes.Tapin;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wo8528646.R;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.FeaturesZone.Language.Helper.MyDirection;

import java.util.List;

public class Adp_TapinState extends RecyclerView.Adapter<Adp_TapinState.viewholder> {

    /**
     * Matched with String.equals against getState() during binding. The constructor always
     * replaces the initial value, and a null makes binding throw.
     */
    public String selecte_Name = "-1";
    public int sel_pos = -1;
    /**
     * Static so that the static viewholder can style rows. Constructing another adapter overwrites
     * these for all instances.
     */
    private static Context context;
    private static Typeface TF;
    private static MyDirection dir;
    private final List<TapinState> lst;
    private final int res;

    public Adp_TapinState(Context context, int res, List<TapinState> lst, String Selecte_name) {
        this.lst = lst;
        Adp_TapinState.context = context;
        TF = Pref.GetFontApp(context);
        this.res = res;
        this.selecte_Name = Selecte_name;
        dir = new MyDirection(context);
    }

    @Override
    public viewholder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(res, parent, false);
        return new viewholder(itemView);
    }

    public static class viewholder extends RecyclerView.ViewHolder {

        final CheckBox ch;
        final RadioButton rd;
        final TextView txt;
        final RelativeLayout Rl_Cell;

        viewholder(final View itemView) {
            super(itemView);

            ch = itemView.findViewById(R.id.cell_dropdown_ch);
            ch.setTypeface(TF);
            ch.setTextDirection(dir.GetTextDirection());

            rd = itemView.findViewById(R.id.cell_dropdown_rd);
            rd.setTypeface(TF);
            rd.setTextDirection(dir.GetTextDirection());

            txt = itemView.findViewById(R.id.txt);
            txt.setTypeface(TF);
            txt.setTextDirection(dir.GetTextDirection());

            Rl_Cell = itemView.findViewById(R.id.cell_dropdown_rl);
        }
    }

    @Override
    public void onBindViewHolder(final viewholder holder, final int position) {
        // Tagging the row container with its TapinState lets code that holds only the row view
        // recover the item.
        holder.Rl_Cell.setTag(lst.get(position));

        holder.txt.setText(lst.get(position).getState());
        // The else branch clears the check on recycled holders. Without it, a holder reused from
        // the selected row would show a second checked state.
        if (this.selecte_Name.equals(lst.get(position).getState())) {
            holder.rd.setChecked(true);
        } else {
            holder.rd.setChecked(false);
        }
        // The checkbox is hidden and the radio shown on every bind, so the row stays single-choice
        // regardless of the layout's defaults.
        holder.ch.setVisibility(View.GONE);
        holder.rd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    @Override
    public int getItemCount() {
        return lst.size();
    }
}
