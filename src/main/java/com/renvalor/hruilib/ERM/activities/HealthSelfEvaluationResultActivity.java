package com.renvalor.hruilib.ERM.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.BundleUtils;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.commonobjects.paint.PaintUtils;
import com.renvalor.hrinterfaces.ERM.IERMCheckAnswer;
import com.renvalor.hrobjects.ERM.ERMCheckAnswer;
import com.renvalor.hrobjects.ERM.HealthCheckGreenPassCoordinator;
import com.renvalor.hruilib.ERM.helpers.AccessControlAttributesResolver;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the result of a self-evaluation: colors and icon follow the score, with a clock ticking
 * every second.
 */
public class HealthSelfEvaluationResultActivity extends HRActivity
{
	private IHRDate date;
	private Timer timer;
	private TextView clockHourMinutes;
	private TextView clockSeconds;
	private ImageView selfEvaluationQRCodeImage;
	private TextView selfEvaluationNameText;
	private TextView selfEvaluationCompanyText;
	private TextView selfEvaluationDateText;
	private ImageView iconView;
	private View activityContainerView;
	private IERMCheckAnswer answer;
	private int maxQrCodeSize;
	private boolean systemBarIconsInverted;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Attribuisco il layout
		setContentView(R.layout.erm_health_check_activity_evaluation_result);

		// Se le informazioni sono nel bundle di istanza
		if (savedInstanceState != null)
		{
			// Recupero la data
			date = savedInstanceState.getParcelable(DATE_TAG);

		}
		else if (getIntent().hasExtra(DATE_TAG))
        {
            // Leggo la data
            date = getIntent().getParcelableExtra(DATE_TAG);
        }
        else
        {
            // Altrimenti imposto la data di oggi
            date = HRDate.trustedToday();
        }

        // La risposta arriva tramite l'intent
        answer = (IERMCheckAnswer) BundleUtils.getObjectFromIntent(this.getIntent(), ANSWER_TAG, ANSWER_KEY_TAG);

		// Ottengo la dimensione massima di default per il QRCode
		maxQrCodeSize = getResources().getDimensionPixelSize(R.dimen.health_check_qr_code_max_size);

        // Ottengo il riferimento al view principale
        activityContainerView = findViewById(R.id.container_view);
        // Ottengo il riferimento alla casella di testo della persona
        selfEvaluationNameText = findViewById(R.id.self_evaluation_name);
        // Ottengo il riferimento alla casella del nome dell'azienda
        selfEvaluationCompanyText = findViewById(R.id.self_evaluation_company);
		// Ottengo il riferimento alla casella della data di effettuazione del questionario
		selfEvaluationDateText = findViewById(R.id.self_evaluation_date);
		// Ottengo il riferimento all'icona
		iconView = findViewById(R.id.icon_view);
		// Leggo il riferimento alla parte delle ore e minuti
		clockHourMinutes = findViewById(R.id.clock_hours_minutes);
		// The clock stays hidden until refreshViews has an answer to color it with.
		clockHourMinutes.setVisibility(View.GONE);
		// Leggo il riferimento alla parte dei secondi
		clockSeconds = findViewById(R.id.clock_seconds);
		clockSeconds.setVisibility(View.GONE);
		// Ottengo il riferimento alla parte del codice QR
		selfEvaluationQRCodeImage = findViewById(R.id.qrcode_view);
	}

	@Override
	protected void onSaveMemoryData(MemoryBundle outState)
	{
		super.onSaveMemoryData(outState);

		// The answer is kept in memory data rather than the Bundle, since it is an object and not
		// parcelled; the date goes in the Bundle.
		outState.put(ANSWER_TAG,answer);
	}

	@Override
	protected void onRestoreMemoryData(MemoryBundle savedInstanceState)
	{
		super.onRestoreMemoryData(savedInstanceState);

		// Recupero la risposta
		answer = (IERMCheckAnswer) savedInstanceState.get(ANSWER_TAG);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putParcelable(DATE_TAG, date);
	}

	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

		// Recupero la data
		date = savedInstanceState.getParcelable(DATE_TAG);
    }

	@Override
	protected void onStart()
	{
		super.onStart();

		// Avvio il timer
		timer = new Timer();

		// Pianifico il timer per assegnare l'orario corrente e schedulo il task ogni secondo
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				runOnUiThread(() -> {
					updateClock(HRDateTime.now());
				});
			}
		}, 0, 1000);

		errorInfo errore = new errorInfo();

		Bundle additionalParametersBundle = new Bundle();
		// Aggiungo una data
		additionalParametersBundle.putParcelable(DATE_TAG,date);

		// Effettuo un calcolo per adattare le dimensioni del QRCode
		int imageSize = selfEvaluationQRCodeImage.getMeasuredWidth() == 0 ? maxQrCodeSize : Math.min(selfEvaluationQRCodeImage.getMeasuredWidth(),maxQrCodeSize);
		additionalParametersBundle.putInt(QR_CODE_IMAGE_SIZE,imageSize);


		// Non è stata passata una risposta
		if (answer == null)
		{
			// With no answer passed in, the first of the user's checks for the date is loaded. The
			// image size is put in the bundle, but this job does not use it.
			SimpleAsyncJob<IERMCheckAnswer> asyncJob = new SimpleAsyncJob<IERMCheckAnswer>()
			{

				@Override
				public IERMCheckAnswer onExecuteInBackground(Bundle bundle, errorInfo error)
				{
					// Ottengo la data
					IHRDate date = bundle.getParcelable(DATE_TAG);
					// E la dimensione della richiesta
					int imageSize = bundle.getInt(QR_CODE_IMAGE_SIZE);

					// Se ho la data di riferimento
					if (date != null)
					{
						// Faccio la richiesta dei questionari di me stesso per quella data
						List<ERMCheckAnswer> answersList = HealthCheckGreenPassCoordinator.get().getMyHealthChecks(date);
						// Se ho valori
						if (answersList.size() > 0)
						{
							// Only the first answer in the list is used.
							return answersList.get(0);
						}
					}
					// RItorno null
					return null;
				}

				@Override
				public void onJobExecuted(IERMCheckAnswer checkAnswer)
				{
					answer = checkAnswer;

					refreshViews();
				}
			};
			// Creo un asyncJobManager ed eseguo l'operazione
			createAsyncJobManager(additionalParametersBundle, asyncJob, errore).execute();
		}
		else
		{
			refreshViews();
		}
	}

	private void refreshViews()
	{
		// Se ho le informazioni sulla persona
		if (answer.getPersonInfo() != null)
		{
			// Stampo il nome della persona
			selfEvaluationNameText.setText(answer.getPersonInfo().getSbjInfo().getFriendlyFullName(this));
			// Stampo la descrizione dell'azienda
			selfEvaluationCompanyText.setText(answer.getPersonInfo().getCompanyInfo().getDescription());
			// Stampo la data della self evaluation
			selfEvaluationDateText.setText(answer.getRefDate().toMediumString().toUpperCase());
		}
		// Rendo visibile il campo dell'ora
		clockHourMinutes.setVisibility(View.VISIBLE);
		// Rendo visibilei campi dei secondi
		clockSeconds.setVisibility(View.VISIBLE);

		// Assumes answer is set; the person texts are filled only when person info exists.
		AccessControlAttributesResolver.Attributes attributes = AccessControlAttributesResolver.resolveAttributesLightMode(this,answer.getCheckAnswerScore());

		activityContainerView.setBackgroundColor(attributes.getBackgroundColor());
		iconView.setImageDrawable(attributes.getIcon());
		iconView.setImageTintList(ColorStateList.valueOf(attributes.getForegroundColor()));
		selfEvaluationNameText.setTextColor(attributes.getForegroundColor());
		selfEvaluationCompanyText.setTextColor(attributes.getForegroundColor());
		selfEvaluationDateText.setTextColor(attributes.getForegroundColor());
		clockHourMinutes.setTextColor(attributes.getForegroundColor());
		// Seconds are shown at half the opacity of the foreground color.
		clockSeconds.setTextColor(PaintUtils.adjustAlpha(attributes.getForegroundColor(),0.5f));

		setWindowColors(attributes.getBackgroundColor(),attributes.getBackgroundColor());
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		// Se ho un timer avviato
		if (timer != null)
		{
			// Lo fermo
			timer.cancel();
		}
	}

	private void updateClock(IHRDateTime dateTime)
	{
		// Stampo l'orario e i minuti
		clockHourMinutes.setText(getString(R.string.clock_hours_minutes,dateTime.getHourOfDay(),dateTime.getMinute()));
		// Stampo i secondi
		clockSeconds.setText(getString(R.string.clock_seconds, dateTime.getSecond()));
	}

	private void setWindowColors(int navigationBarColor,int statusBarColor)
	{
		Window window = getWindow();

		// Se il dispositivo è  >= 6.0
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			// Abilita il disegno degli sfondi delle barre di sistema
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Go to flat appearance and use the background color for status bar and nav bar
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Set status bar color
			window.setStatusBarColor(statusBarColor);
			// Inverto il flag delle icone scure della status bar
			int flags = window.getDecorView().getSystemUiVisibility();
			// XOR toggles the light-icon flag instead of setting it, so it is applied only on the
			// first call.
			if (!systemBarIconsInverted)
				flags ^= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			window.getDecorView().setSystemUiVisibility(flags);
		}
		// Se il dispositivo è  >= Oreo (8.1)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			// Colora la cornice inferiore dello schermo
			window.setNavigationBarColor(navigationBarColor);
			// Inverto il flag delle icone scure della navigation bar
			int flags = window.getDecorView().getSystemUiVisibility();
			// The same toggle applies to the navigation bar icons.
			if (!systemBarIconsInverted)
				flags ^= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
			window.getDecorView().setSystemUiVisibility(flags);
		}
		// Se il dispositivo è  >= Android Pie (9.0)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
		{
			// Imposto anche il colore per il divisore della navigation bar
			window.setNavigationBarDividerColor(navigationBarColor);
		}
		// Se il dispositivo è  >= Android Q (10)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			// Richiede al sistema di garantire il contrasto di nav e status bar
			window.setStatusBarContrastEnforced(true);
			window.setNavigationBarContrastEnforced(true);
		}
		systemBarIconsInverted = true;
	}

	private static final String ANSWER_TAG = "answer";
	private static final String DATE_TAG = "date";
	private static final String QR_CODE_IMAGE_SIZE = "imageSize";

	public static Intent getIntentForCheckAnswer(Context context,IERMCheckAnswer answer)
	{
		// Metto la risposta nel bundle
		MemoryBundle bundle = new MemoryBundle();
		bundle.put(ANSWER_TAG, answer);
		// Aggiungo il bundle al bridge di transferimento dei parametri
		int answerKey = MemoryBundleMap.getInstance().addBundle(bundle);

		// Apro l'activity di selfEvaluation
		Intent intent = new Intent(context, HealthSelfEvaluationResultActivity.class);
		// Metto la chiave
		intent.putExtra(ANSWER_KEY_TAG, answerKey);
		// Ritorno l'intent
		return intent;
	}

	private static final String ANSWER_KEY_TAG = "answerKey";
}
