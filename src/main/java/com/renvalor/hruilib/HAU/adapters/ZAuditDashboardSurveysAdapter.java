/*
 * Dashboard adapter for survey cards with one layout, one view type and no "add new" card, so
 * adapter positions map directly to card indices. Binding goes through setEditListener in the base
 * class, which attaches the click handler and then calls the holder's bindItem to show header,
 * body and footer texts in the expiry, rule and executor views.
 */
package com.renvalor.hruilib.HAU.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HAU.IHRAuditDashboardCard;
import com.renvalor.hruilib.R;

public class ZAuditDashboardSurveysAdapter extends ZAuditDashboardAdapter
{
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hau_layout_dashboard_survey_list_item, parent, false);
		return new DashboardSurveyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
	{
		// The cast holds because onCreateViewHolder creates only this holder type.
		final DashboardSurveyViewHolder dashboardSurveyViewHolder = (DashboardSurveyViewHolder) holder;
		setEditListener(dashboardSurveyViewHolder, position);
	}

	@Override
	public boolean hasNewCard()
	{
		// Returning false keeps setEditListener from shifting positions, so position 0 is the
		// first survey.
		return false;
	}

	class DashboardSurveyViewHolder extends EditViewHolder
	{
		TextView surveyExpireInfo;
		TextView surveyRuleDesc;
		TextView surveyExecutor;

		DashboardSurveyViewHolder(@NonNull View itemView)
		{
			super(itemView);
			this.surveyExpireInfo = itemView.findViewById(R.id.survey_expire_info);
			this.surveyRuleDesc = itemView.findViewById(R.id.survey_rule_desc);
			this.surveyExecutor = itemView.findViewById(R.id.survey_executor);
		}

		@Override
		public void bindItem(IHRAuditDashboardCard item, Context context)
		{
			// Header, body and footer texts map one-to-one onto the expiry, rule and executor
			// views.
			surveyExpireInfo.setText(item.getHeaderText(context));
			surveyRuleDesc.setText(item.getBodyText(context));
			surveyExecutor.setText(item.getFooterText(context));
		}

	}
}
