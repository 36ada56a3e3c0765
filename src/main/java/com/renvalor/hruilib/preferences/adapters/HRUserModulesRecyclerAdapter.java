/*
 * Lists the user's modules, one row per module showing its code and description. A tinted icon
 * marks each module as enabled or not. The list is replaced as a whole through setUserModules, and
 * the rows are display only.
 */
package com.renvalor.hruilib.preferences.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hruilib.R;

import java.util.List;

public class HRUserModulesRecyclerAdapter extends RecyclerView.Adapter<HRUserModulesRecyclerAdapter.HRUserModulesViewHolder> {

    private List<IModule> userModules;
    private Context context;
    private FragmentManager fragmentManager;

    public HRUserModulesRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setUserModules(List<IModule> userModules) {
        this.userModules = userModules;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HRUserModulesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.settings_layout_user_modules, parent, false);
        return new HRUserModulesViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull HRUserModulesViewHolder holder, int position) {
        final IModule module = this.userModules.get(position);
        // The row text has the form "code - description", with the description resolved through
        // the adapter's context.
        holder.textView_all_modules.setText(String.format("%1$s - %2$s", module.getModuleCode(), module.getModuleDescription(context)));

        // An enabled module gets a green tint with the checked icon; any other module gets a red
        // tint with the delete-sign icon.
        if (module.isEnabled()) {
            holder.iconFont.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_theme_green)));
            holder.iconFont.setImageResource(R.drawable.icon_f253__z_checked);
            // Both branches clear the click listener, so a recycled row never keeps a handler from
            // an earlier binding.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.iconFont.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_theme_red)));
            holder.iconFont.setImageResource(R.drawable.icon_f048__z_delete_sign);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0, so no rows are drawn before setUserModules is called.
        return userModules != null ? this.userModules.size() : 0;
    }

    class HRUserModulesViewHolder extends RecyclerView.ViewHolder {

        TextView textView_all_modules;
        ImageView iconFont;

        public HRUserModulesViewHolder(@NonNull View itemView) {
            super(itemView);
            textView_all_modules = itemView.findViewById(R.id.user_modules_text);
            iconFont = itemView.findViewById(R.id.user_modules_active);

        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
