/*
 * Shows two health-check links under a title taken from the TITLE_TAG extra. The privacy button
 * opens a URL from resources through an ACTION_VIEW intent. The disclaimer button loads a document
 * from the DMS in the background, using the disclaimer id from the AP030 module configuration, and
 * opens it with DocumentViewer or shows a toast when there is none.
 */
package com.renvalor.hruilib.ERM.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.ERM.HRModuleConfigERM_HealthCheck;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRToolbarActivity;
import com.renvalor.hruilib.hrbase.application.DocumentViewer;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.dms.ZDms;

public class HealthChecksLinksActivity extends HRToolbarActivity
{
	Button privacyLinkButton;
	Button disclaimerDocumentButton;
	/**
	 * Callers put the screen title under this key; if the extra is missing, getStringExtra gives
	 * null for the title.
	 */
	public static final String TITLE_TAG = "title_tag";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_health_check_links);

		// Imposto l'icona della home
		setDisplayHomeAsUpEnabled(true);
		// Imposto il titolo della schermata
		setTitle(getIntent().getStringExtra(TITLE_TAG));

		privacyLinkButton = findViewById(R.id.health_check_privacy_link);
		privacyLinkButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The force_fullscreen extra is passed to whichever app handles the view intent.
				Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getResources().getString(R.string.health_check_privacy_link))).
						putExtra("force_fullscreen", true);
				startActivity(intent);
			}
		});

		disclaimerDocumentButton = findViewById(R.id.health_check_disclaimer_document_link);
		disclaimerDocumentButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Visualizza il file
				viewDisclaimer();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			// The toolbar home arrow acts like the back key instead of navigating up.
			onBackPressed();
			return true;
		} else
			return super.onOptionsItemSelected(item);
	}

	/**
	 * Example: a null config or a disclaimer id of 0 returns null, and the null-result hook shows
	 * the not-found toast. A positive id whose fetch fails also returns null. A fetched document
	 * without a valid file reaches onJobExecuted and shows the same toast.
	 */
	private void viewDisclaimer()
	{
		errorInfo errore = new errorInfo();

		SimpleAsyncJob<IZDms> asyncJob = new SimpleAsyncJob<IZDms>()
		{
			@Override
			public IZDms onExecuteInBackground(Bundle bundle, errorInfo error)
			{
				// Ottengo il modulo 	AP030
				HRModuleConfigERM_HealthCheck healthCheckConfig = (HRModuleConfigERM_HealthCheck) AppConfiguration.getModel().getModule("AP030").getModuleConfig();
				// Se ho una configurazione del modulo disponibile
				if (healthCheckConfig != null && healthCheckConfig.getCompanyConfig().getDisclaimerDmsId() > 0)
				{
					// Creo un documento dms
					ZDms dms = new ZDms();
					// Provo ad ottenerlo dal database
					if (dms.get(healthCheckConfig.getCompanyConfig().getDisclaimerDmsId(),healthCheckConfig.getLoggedUser().getUserId(),true,error) && error.isAllOk())
					{
						// Returned only when get reports success and the error object is still all
						// ok.
						return dms;
					}
				}
				return null;
			}

			@Override
			public void onJobExecuted(IZDms dms)
			{
				// Se ho il file del disclaimer
				if (dms.hasValidFile())
				{
					// Lancio il visualizzatore di documenti
					DocumentViewer.viewDocument(HealthChecksLinksActivity.this,dms);
				}
				else
				{
					Toast.makeText(HealthChecksLinksActivity.this,R.string.health_check_disclaimer_dms_not_found_error,Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onNullResult()
			{
				Toast.makeText(HealthChecksLinksActivity.this,R.string.health_check_disclaimer_dms_not_found_error,Toast.LENGTH_SHORT).show();
			}

		};
		// Creo il gestore del meccanismo di esecuzione ed eseguo l'operazione
		createAsyncJobManager(asyncJob, errore).execute();
	}

	@Override
	protected boolean needNestedScrollingBehavior()
	{
		return true;
	}
}
