/*
 * Lists rules in a RecyclerView with one text row per rule, using a single layout and view type.
 * setRulesList replaces the list and refreshes all rows; each row shows the rule's title and
 * passes the rule to OnRuleClickListener when tapped.
 */
package com.renvalor.hruilib.HM3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HM3.IHM3Rule;
import com.renvalor.hruilib.R;

import java.util.List;

public class HM3ReservationSelectRuleAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	OnRuleClickListener onRuleClickListener;
	List<IHM3Rule> rulesList;
	/**
	 * Saved from the parent in onCreateViewHolder and used when binding to build each rule's
	 * title.
	 */
	Context context;


	public void setOnRuleClickListener(OnRuleClickListener onRuleClickListener){
		this.onRuleClickListener = onRuleClickListener;
	}

	public void setRulesList(List<IHM3Rule> rulesList){
		// Holds the caller's list, not a copy.
		this.rulesList = rulesList;
		notifyDataSetChanged();
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		context = parent.getContext();
		final View view = LayoutInflater.from(context).inflate(R.layout.hm3_reservation_select_rule_item, parent, false);
		RuleViewHolder ruleViewHolder = new RuleViewHolder(view);
		return ruleViewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		final RuleViewHolder ruleViewHolder = (RuleViewHolder) viewHolder;
		final IHM3Rule rule = rulesList.get(position);
		// The title is built by the rule itself, using the context saved at holder creation.
		ruleViewHolder.ruleView.setText(rule.getItemViewTitle(context));
		ruleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked at tap time, so rows show without any listener and one set after binding
				// still receives clicks.
				if(onRuleClickListener != null)
					onRuleClickListener.onRuleClick(rule);
			}
		});
	}

	@Override
	public int getItemCount() {
		// Zero rows until a list is set.
		return rulesList != null ? rulesList.size() : 0;
	}

	public interface OnRuleClickListener {
		public void onRuleClick(final IHM3Rule rule);
	}


	/**
	 * An inner class, so each holder keeps a reference to its adapter.
	 */
	class RuleViewHolder extends RecyclerView.ViewHolder {
		TextView ruleView;

		public RuleViewHolder(View itemView) {
			super(itemView);
			this.ruleView = (TextView)itemView.findViewById(R.id.hm3_reservation_select_rule_name);
		}
	}

}
