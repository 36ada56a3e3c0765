package com.renvalor.hruilib.ERM.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncHRPBaseTask;
import com.renvalor.hrinterfaces.ERM.IERMCheckAnswer;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.ERM.HealthCheckGreenPassCoordinator;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.ERM.fragments.AccessControlSummaryFragment;
import com.renvalor.hruilib.ERM.fragments.HealthCheckEditorFragment;
import com.renvalor.hruilib.ERM.helpers.HealthCheckFormHelper;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

/**
 * Fills in, scores and then sends or rejects one health-check answer. onPostCreate calls
 * createFormHelper when no helper was kept; it creates the answer in the background, builds a form
 * helper for it, and shows the questionnaire fragment as master. The checkmark main action
 * validates and saves that form. onFormAnswersCalculatedListener then opens the access-control
 * summary, whose reject and send buttons pass false or true to the procedure's doSend. The answer
 * and helper are shared by these steps and kept across recreation through the memory bundle.
 */
public class HealthCheckEditorActivity extends HRLoggedAppActivity implements HealthCheckEditorFragment.OnFormSavedListener
{
	/**
	 * Tag of the questionnaire master; displayMasterFragment, findFragmentByTag and
	 * shouldMasterShowMainAction must all use this same value.
	 */
	private static final String HEALTH_CHECK_FRAGMENT_TAG = "healthCheckFragment";
	/**
	 * Tag of the summary master; shouldMasterShowButtonsActions compares against it to switch from
	 * the main action to the reject and send buttons.
	 */
	private static final String HEALTH_CHECK_SUMMARY_FRAGMENT_TAG = "healthCheckSummaryFragment";
	private static final String REJECT_HEALTH_CHECK_CONFIRMATION_DIALOG_TAG = "RejectConfirmationDialogTag";
	/**
	 * Shared by both send paths, so a service error dialog and a business error dialog are shown
	 * under the same tag.
	 */
	private static final String HEALTH_CHECK_ERROR_DIALOG_TAG = "healthCheckErrorDialog";
	/**
	 * Memory bundle key for the answer; used by both onSaveMemoryData and onRestoreMemoryData.
	 */
	private static final String HEALTH_CHECK_TAG = "healthCheck";
	private static final String HEALTH_CHECK_KEY_TAG = "healthCheckKey";
	private static final String HEALTH_CHECK_HELPER_TAG = "healthCheckHelper";

	/**
	 * Null until createFormHelper finishes or onRetrieveFragments finds the fragment again, which
	 * is why onMasterMainActionSelected checks it.
	 */
	private HealthCheckEditorFragment healthCheckEditorFragment;

	/**
	 * Set only in createFormHelper's main-thread callback or restored from memory; both send paths
	 * read its access control procedure, so they expect the answer to exist first.
	 */
	private IERMCheckAnswer ermCheckAnswer;

	/**
	 * Its null state is what onPostCreate uses to decide whether a new answer must be requested.
	 */
	private HealthCheckFormHelper helper;

	private AccessControlSummaryFragment accessControlSummaryFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		lockToolbarCollapsingStatus(false);
    }

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);

		// Runs after onRestoreMemoryData, so a recreated screen keeps its answer and form, and a
		// new answer is requested only when there is none to keep.
		if (helper == null)
        {
            createFormHelper();
        }
    }

	@Override
	protected void onSaveMemoryData(MemoryBundle memoryData)
	{
		super.onSaveMemoryData(memoryData);

		memoryData.put(HEALTH_CHECK_TAG, ermCheckAnswer);
		memoryData.put(HEALTH_CHECK_HELPER_TAG, helper);
	}

	@Override
	protected void onRestoreMemoryData(MemoryBundle memoryData)
	{
		super.onRestoreMemoryData(memoryData);

		// Keys and casts mirror onSaveMemoryData; a change to one side must be made on the other.
		ermCheckAnswer = (IERMCheckAnswer) memoryData.get(HEALTH_CHECK_TAG);
		helper = (HealthCheckFormHelper) memoryData.get(HEALTH_CHECK_HELPER_TAG);
	}

	/**
	 * After recreation the fragment manager brings the questionnaire back by itself, so the field
	 * is bound again by tag; findFragmentByTag gives null when no fragment with that tag is
	 * attached.
	 */
	@Override
	protected void onRetrieveFragments()
	{
		super.onRetrieveFragments();

		// Ottiene il riferimento alla fragment del questionario
		healthCheckEditorFragment = (HealthCheckEditorFragment) getSupportFragmentManager().findFragmentByTag(HEALTH_CHECK_FRAGMENT_TAG);
	}

	@Override
	protected IChoice getCurrentMenuChoice()
	{
		return AppConfiguration.getModel().getChoice("ermHealthCheck");
	}

	/**
	 * Carries no extras, because onPostCreate always creates a fresh answer when there is nothing
	 * to restore.
	 */
	public static Intent  getIntentForNew(Context context)
	{
		Intent intent;

		// Creo l'intent
		intent = new Intent(context,HealthCheckEditorActivity.class);

		// Ritorno l'intent
		return intent;
	}

	@Override
	protected boolean shouldMasterShowMainAction()
	{
		// Example: while the questionnaire is master the checkmark shows; once the summary opens,
		// the master tag becomes the summary tag, the checkmark hides and the buttons appear.
		return getCurrentMasterTag().equals(HEALTH_CHECK_FRAGMENT_TAG);
	}

	@Override
	protected boolean shouldMasterShowButtonsActions()
	{
		return getCurrentMasterTag().equals(HEALTH_CHECK_SUMMARY_FRAGMENT_TAG);
	}

	@Override
	protected void onCreateButtonsActions(ActionsMenu actionsMenu)
	{
		super.onCreateButtonsActions(actionsMenu);

		// Reject is added first and drawn as a secondary button in the onBackground color; send is
		// added second as the main-style button in the secondary color.
		ActionMenuItem rejectAction = new ActionMenuItem()
				.setId(R.id.health_check_reject_action)
				.setTitleId(R.string.reject_filling_health_check)
				.setMainActionStyle(false)
				.setColor(ThemeColorHelper.getThemeColorStateList(this, R.attr.colorOnBackground));

		ActionMenuItem acceptAction = new ActionMenuItem()
				.setId(R.id.health_check_send_action)
				.setTitleId(R.string.send_health_check_form)
				.setMainActionStyle(true)
				.setColor(ThemeColorHelper.getThemeColorStateList(this, R.attr.colorSecondary));

		actionsMenu.addMenuItem(rejectAction);
		actionsMenu.addMenuItem(acceptAction);
	}

	@Override
	protected void onMasterButtonActionMenuItemSelected(ActionsMenu masterActionsMenu, ActionMenuItem actionMenuItem)
	{
		super.onMasterButtonActionMenuItemSelected(masterActionsMenu, actionMenuItem);

		// Caso di richiesta di rifiuto del questionario
		if (actionMenuItem.getId() == R.id.health_check_reject_action)
		{
			rejectHealthCheck();
		}
		// Caso di conferma invio del questionario
		else if (actionMenuItem.getId() == R.id.health_check_send_action)
		{
			acceptHealthCheck();
		}
	}

	@Override
	protected boolean shouldShowBottomMenu()
	{
		return false;
	}

	@Override
	protected boolean shouldInflateBottomNavigation()
	{
		return true;
	}

	@Override
	protected boolean shouldCreateBottomMenu()
	{
		return false;
	}

	@Override
	protected int getBottomButtonsActionsType()
	{
		return ActionsMenuView.BUTTON_TYPES_NORMAL;
	}

	@Override
	protected boolean isRefreshEnabled()
	{
		return false;
	}

	@Override
	protected boolean needMasterNestedScrollingBehavior() {
		return true;
	}

	@Override
	protected boolean hasSingleFrameBehaviour()
	{
		return true;
	}

	@Override
	protected Drawable getMasterMainActionIcon(Context context)
	{
		return ContextCompat.getDrawable(context, R.drawable.icon_checkmark);
	}

	@Override
	protected String getMasterMainActionDescription(Context context)
	{
		return context.getString(R.string.calculate_self_evaluation_score);
	}

	@Override
	protected void onMasterMainActionSelected(boolean longClick)
	{
		super.onMasterMainActionSelected(longClick);

		// Collects the validation result of checkForm; it is not shown here, so a form that fails
		// the check is simply not saved.
		errorInfo errore = new errorInfo();

		// Null while the answer is still being created, in which case the tap does nothing.
		if (this.healthCheckEditorFragment != null)
		{
			if (this.healthCheckEditorFragment.checkForm(errore) == true)
			{
				this.healthCheckEditorFragment.saveForm();
			}
		}
	}

	/**
	 * Creates the answer off the main thread through the coordinator, then on the main thread
	 * stores it, builds the helper and shows a new questionnaire fragment. The same errore object
	 * is passed to the job manager and to the helper factory.
	 */
	private void createFormHelper()
	{
		errorInfo errore = new errorInfo();

		SimpleAsyncJob<IERMCheckAnswer> asyncJob = new SimpleAsyncJob<IERMCheckAnswer>()
		{

			@Override
			public IERMCheckAnswer onExecuteInBackground(Bundle bundle, errorInfo error)
			{
				return HealthCheckGreenPassCoordinator.get().doCreateAnswer();
			}

			@Override
			public void onJobExecuted(IERMCheckAnswer ermCheckAnswer)
			{
				invalidateMainAction();
				invalidateBottomNavigationMenu();

				HealthCheckEditorActivity.this.ermCheckAnswer = ermCheckAnswer;

				// The helper is built around the answer just stored, so form and answer stay
				// paired; both are saved together in onSaveMemoryData.
				helper = HealthCheckFormHelper.factory(ermCheckAnswer, HealthCheckEditorActivity.this, errore);

				healthCheckEditorFragment = HealthCheckEditorFragment.newInstance();

				// The helper is set before the fragment is displayed, so the fragment has it once
				// it is attached.
				healthCheckEditorFragment.setHelper(helper);

				displayMasterFragment(healthCheckEditorFragment, HEALTH_CHECK_FRAGMENT_TAG);

				invalidateNavigationComponents();
			}
		};

		createAsyncJobManager(asyncJob, errore).execute();
	}

	/**
	 * Opens the summary with the answer's access control procedure; because the summary uses its
	 * own tag, the master switches from the checkmark to the reject and send buttons.
	 */
	@Override
	public void onFormAnswersCalculatedListener(IERMCheckAnswer checkAnswer)
	{
		// Creo il fragment di riepilogo
		accessControlSummaryFragment = AccessControlSummaryFragment.newInstance();
		// Assegno la procedura di controllo di accessi
		accessControlSummaryFragment.setAccessControlProcedure(checkAnswer.getAccessControlProcedure());
		// Faccio apparire il pannello
		openMasterFragment(accessControlSummaryFragment,HEALTH_CHECK_SUMMARY_FRAGMENT_TAG,false,false);
	}

	/**
	 * Sends the procedure with false in the background and reports the outcome. The pair is
	 * checked in order, first then second, so a service failure hides any business errors. Here a
	 * service failure shows only a short toast, while acceptHealthCheck shows a dialog. On success
	 * the activity returns RESULT_OK and closes.
	 */
	private void rejectHealthCheck()
	{
		// Crea la coda di esecuzione
		AsyncHRPBaseTask<Void, Void, Pair<errorInfo,errorInfo>> asyncJob = new AsyncHRPBaseTask<Void, Void, Pair<errorInfo,errorInfo>>() {
			@Override
			protected Pair<errorInfo,errorInfo> doInBackground(Void... voids)
			{
				// false marks this send as a rejection of the questionnaire.
				return ermCheckAnswer.getAccessControlProcedure().doSend(false);
			}

			@Override
			protected void onPostExecute(Pair<errorInfo,errorInfo> errorInfoErrorInfoPair)
			{
				super.onPostExecute(errorInfoErrorInfoPair);
				// Se si è verificato un errore a livello di servizio
				if (!errorInfoErrorInfoPair.first.isAllOk())
				{
					// Visualizzo il messaggio
					Toast.makeText(getContext(),R.string.health_check_send_error,Toast.LENGTH_SHORT).show();
				}
				// Se si è verificato un errore a livello business
				else if (!errorInfoErrorInfoPair.second.isAllOk())
				{
					// Mostro il messaggio di errore
					GenericMessageDialogFragment.newInstance("",errorInfoErrorInfoPair.second.getFirstErrorItem().toString(getContext())).show(getSupportFragmentManager(), HEALTH_CHECK_ERROR_DIALOG_TAG);
				}
				// In questo caso è andato tutto bene
				else
				{
					// Stampo un messaggio
					Toast.makeText(getContext(),R.string.health_check_rejected_correctly,Toast.LENGTH_SHORT).show();

					// Imposto il codice di ritorno
					setResult(Activity.RESULT_OK);

					// Termino l'attività
					finish();
				}
			}
		};
		// Imposto la barra di caricamento
		asyncJob.setShowWait(this,R.string.sending_data);
		// Registro l'asyncTask
		registerAsyncTask(asyncJob);
		// Esegui la richiesta asincrona
		asyncJob.execute();
	}

	/**
	 * Same flow as rejectHealthCheck, but doSend gets true, and a service failure is shown in the
	 * error dialog rather than a toast. Only the success branch sets RESULT_OK and finishes, so
	 * after either error the user stays on the summary and can retry.
	 */
	private void acceptHealthCheck()
	{
		// Crea la coda di esecuzione
		AsyncHRPBaseTask<Void, Void, Pair<errorInfo,errorInfo>> asyncJob = new AsyncHRPBaseTask<Void, Void, Pair<errorInfo,errorInfo>>() {
			@Override
			protected Pair<errorInfo,errorInfo> doInBackground(Void... voids)
			{
				// true marks this send as an acceptance of the questionnaire.
				return ermCheckAnswer.getAccessControlProcedure().doSend(true);
			}

			@Override
			protected void onPostExecute(Pair<errorInfo,errorInfo> errorInfoErrorInfoPair)
			{
				super.onPostExecute(errorInfoErrorInfoPair);
				// Se si è verificato un errore a livello di servizio
				if (!errorInfoErrorInfoPair.first.isAllOk())
				{
					// Mostro il messaggio di errore
					GenericMessageDialogFragment.newInstance("",getString(R.string.health_check_send_error)).show(getSupportFragmentManager(), HEALTH_CHECK_ERROR_DIALOG_TAG);
				}
				// Se si è verificato un errore a livello business
				else if (!errorInfoErrorInfoPair.second.isAllOk())
				{
					// Mostro il messaggio di errore
					GenericMessageDialogFragment.newInstance("",errorInfoErrorInfoPair.second.getFirstErrorItem().toString(getContext())).show(getSupportFragmentManager(), HEALTH_CHECK_ERROR_DIALOG_TAG);
				}
				// In questo caso è andato tutto bene
				else
				{
					// Stampo un messaggio
					Toast.makeText(HealthCheckEditorActivity.this,R.string.health_check_correcty_sent,Toast.LENGTH_SHORT).show();
					// Imposto il codice di ritorno
					setResult(Activity.RESULT_OK);
					// Termino l'attività
					finish();
				}
			}
		};
		// Imposto la barra di caricamento
		asyncJob.setShowWait(this,R.string.sending_data);
		// Registro l'asyncTask
		registerAsyncTask(asyncJob);
		// Esegui la richiesta asincrona
		asyncJob.execute();
	}
}
