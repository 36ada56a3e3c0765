package com.renvalor.dynamicforms;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonobjects.types.variant.Variant;
import com.renvalor.dynamicforms.answers.DynamicQuestionAnswer;
import com.renvalor.dynamicforms.dependencies.EnabledDependencies;
import com.renvalor.dynamicforms.dependencies.RequirementDependencies;
import com.renvalor.dynamicforms.dependencies.ValidationDependencies;
import com.renvalor.dynamicforms.dependencies.ValueDependencies;
import com.renvalor.dynamicforms.dependencies.VisibilityDependencies;
import com.renvalor.dynamicforms.interfaces.IDependentValueObject;
import com.renvalor.dynamicforms.interfaces.IDynamicObject;
import com.renvalor.dynamicforms.interfaces.IQuestionViewFactory;
import com.renvalor.dynamicforms.interfaces.OnVisibilityChangedListener;
import com.renvalor.dynamicforms.questions.links.Link;
import com.renvalor.dynamicforms.questions.views.QuestionView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * A DynamicQuestion is the denotation of a generic question in a form
 *
 */
public abstract class DynamicQuestion implements IDynamicObject, IDependentValueObject, IQuestionViewFactory, Cloneable {
	private static final boolean DEFAULT_TITLE_CHECKMARK = false;
	// region Constants declaration
	public static final String jsQuestionId = "UUID";
	private static final String jsKnownType = "knownType";
	private static final String jsGroupID = "groupID";
	public static final String jsSectionID = "sectionID";
	private static final String jsPrimaryKey = "primaryKey";
	public static final String jsInAnswer = "inAnswer";
	public static final String jsQuestionTitle = "title";
	public static final String jsQuestionDescription = "description";
	private static final String jsQuestionRepeatable = "repeatable";
	private static final String jsRepeatMinOccurrences = "minOccurrences";
	private static final String jsRepeatMaxOccurrences = "maxOccurrences";
	@Deprecated
	public static final String jsQuestionRequired = "required";
	@Deprecated
	private static final String jsQuestionEnabled = "enabled";
	@Deprecated
	private static final String jsHidden = "hidden";
	@Deprecated
	private static final String jsDependsOn = "dependsOn";
	private static final String jsVisibilityDependency = "visibilityRule";
	private static final String jsEnabledDependency = "enabledRule";
	private static final String jsRequirementDependency = "requirementRule";
	private static final String jsValueDependency = "valueRule";
    private static final String jsValidityDependencies = "validityRules";
	public static final String jsOrder = "order";
	private static final String jsTitleCheckmark = "titleCheckmark";
	private static final String jsDefaultValues = "defaultValues";

	private static final String jsAnswerField = "field";

	protected static final String DEFAULT_FIELD = "";

	private static final String DEFAULT_TITLE = "";
	private static final String DEFAULT_DESCRIPTION = "";
	private static final boolean DEFAULT_IS_REPEATABLE = false;
	private static final int DEFAULT_MIN_OCCURRENCES = 1;
	private static final int DEFAULT_MAX_OCCURRENCES = 1;
	private static final boolean DEFAULT_PRIMARY_KEY = false;
	private static final int DEFAULT_ORDER = 0;
	private static final boolean DEFAULT_IN_ANSWER = true;

	private static final String DESCRIPTION_WELL_KNOW_VALUE_TAG = "@_desc_";
	public static final String DISABLED_QUESTION_TAG = "disabledQuestion";

	public static final String REMOVE_BUTTON_TAG = "removeButton";
	public static final String ADD_BUTTON_TAG = "addButton";

    // endregion

	/**
	 * Sets the parent form
	 *
	 * @param parentForm The parent form
	 */
	public void setParentForm(DynamicForm parentForm){ this.parentForm = parentForm;}

	private static String requiredColor;
	private static String requiredString;

	// region Private attributes declaration
	/** The question's id */
    protected UUID questionID;
    /** The section id this question belongs to */
    protected UUID sectionID;

    /** The group id this question belongs to */
    protected UUID groupID;

    /** The ordinal number of the question */
    protected int order;

	/** A tag for defining the type of the question (if present) */
	protected String knownType;

    /** Indicates if the question is a primary one */
    protected boolean primaryKey;

    /** Indicates if the question is included in the answer */
    protected boolean inAnswer;

    /** Indicates if the question belongs to a nested answer */
    protected boolean inNestedAnswer;

	/** The question title */
    protected String questionTitle;

	/** The question description (to be shown in the question header) */
	protected String questionDescription;

    /** The visibility dependencies */
    protected VisibilityDependencies visibilityDependencies;

	/** The enabled dependencies */
	protected EnabledDependencies enabledDependencies;

	/** The requirement dependencies */
	protected RequirementDependencies requirementDependencies;

	/** The value dependencies */
	protected ValueDependencies valueDependencies;

	/** The validation dependencies, sorted */
	protected List<ValidationDependencies> validationDependenciesSet;

	/** Tells if the question is repeatable */
    protected boolean isRepeatable;

	/** Minimum occurrences (for repeatable questions) */
	protected int minOccurrences;

	/** Maximum occurrences (for repeatable questions) */
	protected int maxOccurrences;

   	/** Tells if the question will draw a title with a checkmark after the text */
    protected boolean titleCheckmark;


	/** Tells if the source declares the title checkmark property */
	protected boolean existsTitleCheckmark;

	/** The parent form */
    protected DynamicForm parentForm;

    /** The question's view */
    protected LinearLayout questionLayout;



	/** A set of QuestionView for this question */
	protected List<QuestionView> questionViews = new ArrayList<>();


	/** A view containing the question title */
    private View headerView;

    /** A view containing the add / remove buttons */
	private View addIterationView;

	protected List<OnQuestionValueChangedListener> onQuestionValueChangedListeners = new ArrayList<>();

	protected boolean isVisible = true;
	private List<Link> linksToStaticQuestion = new ArrayList<>();

	private int pageNumber = -1;
	private JSONObject sourceJson;

	/**
	 * Adds a listener notified when the question value changes
	 *
	 * @param listener The listener to add
	 */
	public void addOnQuestionValueChangedListener(OnQuestionValueChangedListener listener) {
		this.onQuestionValueChangedListeners.add(listener);
	}

	public boolean isInNestedAnswer() {
		return inNestedAnswer;
	}

	public void setInNestedAnswer(boolean inNestedAnswer) {
		this.inNestedAnswer = inNestedAnswer;
	}

	/**
     * Gets a question instance from its type tag
     *
     * @param tag The question Tag
     * @return The question
     */
    public static DynamicQuestion fromTag(String tag) {
		DynamicQuestion question = null;
		Object result = DynamicForm.fromTag(tag);
		if (result != null) {
			question = (DynamicQuestion) result;
		}

		return question;
    }

    /**
     * Gets the tag associated to the question
     * @return The question tag
     */
    public String getTag() {
        // By default return the string representation
        return this.toString();
    }

    /**
     * Initializes the question object loading info from json
     *
     * @param sourceJson The source of information
     * @return True if the widget is correctly initialized
     */
    public boolean fromJSON(JSONObject sourceJson) {
        boolean ret = false;
		try {
            // The question id is the only required key: getString throws when it is absent.
            questionID = UUID.fromString(sourceJson.getString(jsQuestionId));
			questionTitle = sourceJson.optString(jsQuestionTitle, DEFAULT_TITLE);
			// A title starting with the well-known value tag is replaced by the parent form's
			// value. That value is null when no parent form is set yet, and the cast throws if the
			// stored value is not a String.
			if (questionTitle.startsWith(DESCRIPTION_WELL_KNOW_VALUE_TAG)) {
				questionTitle = (String) getKnownValue(questionTitle);
			}
			questionDescription = sourceJson.optString(jsQuestionDescription, DEFAULT_DESCRIPTION);
			if (questionDescription.startsWith(DESCRIPTION_WELL_KNOW_VALUE_TAG)) {
				questionDescription = (String) getKnownValue(questionDescription);
			}
			order = sourceJson.optInt(jsOrder, DEFAULT_ORDER);
			answerField = sourceJson.optString(jsAnswerField, DEFAULT_FIELD);
			knownType = sourceJson.optString(jsKnownType, "");
			primaryKey = sourceJson.optBoolean(jsPrimaryKey, DEFAULT_PRIMARY_KEY);
			// A missing section or group id falls back to the all-zero UUID, so these fields are
			// never null after a successful load; a present but malformed id makes UUID.fromString
			// throw, and the whole load then fails.
			sectionID = UUID.fromString(sourceJson.optString(jsSectionID, "00000000-0000-0000-0000-000000000000"));
			groupID = UUID.fromString(sourceJson.optString(jsGroupID, "00000000-0000-0000-0000-000000000000"));
			isRepeatable = sourceJson.optBoolean(jsQuestionRepeatable, DEFAULT_IS_REPEATABLE);
			// The minimum is clamped to at least 1, so a source value of 0 or a negative number
			// still gives one occurrence.
			minOccurrences = Math.max(sourceJson.optInt(jsRepeatMinOccurrences, DEFAULT_MIN_OCCURRENCES), 1);
			// The maximum is clamped to at least the minimum. For example, min 3 with max 2 in the
			// source gives max 3, and with both keys absent min and max are both 1.
			maxOccurrences = Math.max(sourceJson.optInt(jsRepeatMaxOccurrences, DEFAULT_MAX_OCCURRENCES), minOccurrences);
			inAnswer = sourceJson.optBoolean(jsInAnswer, DEFAULT_IN_ANSWER);
			titleCheckmark = sourceJson.optBoolean(jsTitleCheckmark, DEFAULT_TITLE_CHECKMARK);
			existsTitleCheckmark = sourceJson.has(jsTitleCheckmark);
			jsonDefaultValues = sourceJson.optJSONArray(jsDefaultValues);
			// The legacy "hidden" flag is read first so that a "visibilityRule" key, checked next,
			// replaces it when both are present. The same order applies to "enabled" before
			// "enabledRule", "required" before "requirementRule", and "dependsOn" before
			// "valueRule".
			if (sourceJson.has(jsHidden) && sourceJson.getBoolean(jsHidden)) {
				visibilityDependencies = new VisibilityDependencies();
				visibilityDependencies.setStringRule(String.valueOf(false));
			}
			if (sourceJson.has(jsVisibilityDependency)) {
				visibilityDependencies = new VisibilityDependencies();
				visibilityDependencies.setStringRule(sourceJson.getString(jsVisibilityDependency));
			}
			if (sourceJson.has(jsQuestionEnabled) && !sourceJson.getBoolean(jsQuestionEnabled)) {
				enabledDependencies = new EnabledDependencies();
				enabledDependencies.setStringRule(String.valueOf(false));
			}
			if (sourceJson.has(jsEnabledDependency)) {
				enabledDependencies = new EnabledDependencies();
				enabledDependencies.setStringRule(sourceJson.getString(jsEnabledDependency));
			}
			if (sourceJson.has(jsQuestionRequired) && sourceJson.getBoolean(jsQuestionRequired)) {
				requirementDependencies = new RequirementDependencies();
				requirementDependencies.setStringRule(String.valueOf(true));
			}
			if (sourceJson.has(jsRequirementDependency)) {
				requirementDependencies = new RequirementDependencies();
				requirementDependencies.setStringRule(sourceJson.getString(jsRequirementDependency));
			}
			if (sourceJson.has(jsDependsOn)) {
				// Legacy single-question dependency: the value rule references the given question
				UUID questionUUID = UUID.fromString(sourceJson.getString(jsDependsOn));
				if (questionUUID != null) {
					valueDependencies = new ValueDependencies();
					// For example, a dependsOn id of 1b4e28ba-2fa1-11d2-883f-003b1d7b6e9f becomes
					// the rule string "{1b4e28ba-2fa1-11d2-883f-003b1d7b6e9f}".
					valueDependencies.setStringRule(String.format("{%s}", questionUUID));
				}
			}
			if (sourceJson.has(jsValueDependency)) {
				valueDependencies = new ValueDependencies();
				valueDependencies.setStringRule(sourceJson.getString(jsValueDependency));
			}

            if (sourceJson.has(jsValidityDependencies)) {
                validationDependenciesSet = new ArrayList<>();
                JSONArray validationDependencies = sourceJson.getJSONArray(jsValidityDependencies);
                for (int i = 0; i < validationDependencies.length(); i++) {
                    ValidationDependencies newValidationDependency = new ValidationDependencies();
                    // Entries whose own fromJSON returns false are dropped without failing the
                    // question, so the list can be shorter than the source array, or empty.
                    if (newValidationDependency.fromJSON(validationDependencies.getJSONObject(i))) {
                        validationDependenciesSet.add(newValidationDependency);
                    }
                }
                // Sort the dependencies by their natural order
                Collections.sort(validationDependenciesSet);
            }
			// The source is kept so that cloneQuestion can rebuild an equivalent question from it.
			// It is only stored when every step above succeeded.
			this.sourceJson = sourceJson;
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
            com.renvalor.commonobjects.logger.Logger.Log(e);
		}
		return ret;
	}

    /**
     * Returns the actual number of subquestions
     * @return the actual number of subquestions
     */
    protected int getIterationCount() {
        return questionViews.size();
    }

	/**
	 * Gets the view containing the question title
	 *
	 * @return The view containing the question title
	 */
	private View getHeaderView(Context context) {
		if (headerView == null) {
			// The header is inflated once and reused until resetQuestion clears it, so setTitle
			// and the link layout always work on the same view instance.
			headerView = View.inflate(context, R.layout.layout_question_header, null);
		}
		return headerView;
	}

	/**
	 * Gets the view containing the iterations add / remove buttons
	 *
	 * @return The view containing the iterations add / remove buttons
	 */
	private View getAddIterationView(final Context context)
	{
		// A new add/remove view is inflated on every call, because each repeatable iteration that
		// shows buttons needs its own child view in the layout. The field keeps only the last one
		// built.
		addIterationView = View.inflate(context, R.layout.question_layout_add_remove_view_buttons, null);

		addIterationView.findViewById(R.id.add_btn).setOnClickListener(new View.OnClickListener() {
							   @Override
							   public void onClick(View v) {
								   // Adding an iteration appends one view and then rebuilds the
								   // whole layout, which moves the buttons to the new last
								   // iteration.
								   enqueueQuestionView(context);
								   invalidateQuestionView(context);
							   }
						   }
		);

		addIterationView.findViewById(R.id.remove_btn).setOnClickListener(new View.OnClickListener() {
							   @Override
							   public void onClick(View v) {
								   // Removing an iteration drops the last view and then rebuilds
								   // the layout. removeQuestionView does nothing when only one
								   // view is left.
								   removeQuestionView();
								   invalidateQuestionView(context);
							   }
						   }
		);

		return addIterationView;
	}

    /**
     * Getter for field 'order'
     * @return The question ordinal between sibling questions
     */
    public int getOrder() {
        return order;
    }

    /**
     * Getter for field 'questionID'
     * @return The question UUID
     */
    public UUID getUUID() {
        return questionID;
    }

    /**
     * Getter for field 'sectionID'
     * @return The section UUID this question belongs to
     */
    public UUID getSectionID() { return sectionID; }

    /**
     * Getter for field 'groupID'
     * @return The group UUID this question belongs to
     */
    public UUID getGroupID() { return groupID; }

    /**
     * Getter for field 'primaryKey'
     * @return true If the question is the primary one
     */
    public boolean isPrimaryKey() {
        return primaryKey;
    }

    /**
     * Getter for field 'inAnswer'
     * @return true if the question is included in the answer
     */
    public boolean isInAnswer() {
        return inAnswer;
    }

    /**
     * The answer field value (this value is echoed into the answer itself)
     */
    protected String answerField;

    /**
     * Getter for field 'answerField'
     * @return the answer field value
     */
    public String getAnswerField() {
        return answerField;
    }

    /**
     * Getter for field 'knownType'
     *
     * @return The field knownType
     */
    public String getKnownType() {
        return knownType;
    }

    /**
     * @return True if the question has a knownType
     */
    public boolean hasKnownType() {
        return !StringUtilities.isEmpty(this.knownType);
    }

    /**
     * Getter for field 'questionTitle'
     * @return The question title
     */
    public String getQuestionTitle() {
        return questionTitle;
    }

	/**
	 * Getter for field 'questionDescription'
	 * @return The question description
	 */
	public String getQuestionDescription() {
		return questionDescription;
	}

	/**
	 * Gets the tells if the question object will be repeatable
	 *
	 * @return True if the question object is repeatable
	 */
	public boolean isRepeatable() {
		return isRepeatable;
	}

	/**
	 * Gets the minimum occurrences (used for repeatable questions)
	 *
	 * @return The minimum occurrences
	 */
	public int getMinOccurrences() {
		return minOccurrences;
	}

	/**
	 * Gets the maximum occurrences (used for repeatable questions)
	 *
	 * @return The maximum occurrences
	 */
	public int getMaxOccurrences() {
		return maxOccurrences;
	}

	/**
	 * Gets the view for the specific question generated by the dynamic form.
	 * The generated view lays out a container field used to fill the actual view with a question answer.
	 * The view consists of the header (with title and description), the actual question view and owns the logic to manage the add of auxes question instance / iterations
	 *
	 * @param ctx 		The context where to perform the UI object instantiation
	 * @param reuse 	If true, the question GUI is reset and rebuilt
	 * @return The built view
	 */
	@Override
	public View getDynamicView(Context ctx, boolean reuse) {
		// Initialize specals colors / strings only one time
		if(requiredColor == null){
			// Only the RGB part of the theme error color is kept. For example, 0xFFB00020 becomes
			// "#B00020", a form Html.fromHtml font colors accept.
			requiredColor =  String.format("#%06X", 0xFFFFFF & ThemeColorHelper.getThemeColor(ctx, R.attr.colorError));
		}
		if(requiredString == null){
			requiredString = ctx.getString(R.string.required_checkmark);
		}

		// If requested, reset the GUI state
		if (reuse)
			resetQuestion();

		DynamicObjectUtils.lapTimer("resetQuestion", this);

		// If we must create the view, proceed in creating it
		if ((this.questionLayout == null) || reuse) {
			this.questionLayout = (LinearLayout) View.inflate(ctx, R.layout.question_layout_view, null);
			invalidate(ctx, true);
		}

		DynamicObjectUtils.lapTimer("invalidate", this);

		// All dependency kinds are refreshed after the layout exists, because the visibility and
		// enabled recalculations update questionLayout and skip that step while it is null.
		forceVisibilityDependenciesRecalc();
		forceRequirementDependenciesEnabled();
		forceEnabledDependenciesRecalc();
		forceValueDependenciesEnabled();
		forceValidDependenciesRecalc();

		DynamicObjectUtils.lapTimer("forceVisibilityDependenciesRecalc", this);

		return this.questionLayout;
	}

	@Override
	public int getVisibleChildrenCount() {
		// A question counts as a single visible child, or none when hidden.
		return isVisible()?1:0;
	}

	@Override
	public boolean isChildrenVisible(int i) {
		return isVisible();
	}

	@Override
	public View getPage(int whichPage, int whichElementOfTheForm, int totalMandatoryElements, Context ctx) {
		return getDynamicView(ctx, false);
	}

	@Override
	public int getNumberOfVisibleObjectInPage(int totalPages, int totalElementsPerMandatoryPage) {
		return getVisibleChildrenCount();
	}


	/**
	 * Invalidate the GUI if already instantiated. Used to refresh the GUI if the form is re-instantiated, for any reason some data has changed and the old GUI must be destroyed
	 *
	 * @param reset		True to re-evaluate the visibility
	 * @param ctx		The context where to do UI invalidations
	 */
	public void invalidate(Context ctx, boolean reset) {
		if (this.questionLayout != null) {
			if (!isEnabled()) {
				this.questionLayout.setTag(DISABLED_QUESTION_TAG);
			}

			if (reset) {
				// Visibility is only re-evaluated from the rules on reset; otherwise the last
				// computed isVisible is applied as it stands.
				this.isVisible = this.evaluateVisibility();
			}
			this.questionLayout.setVisibility(this.isVisible ? View.VISIBLE : View.GONE);

			// All iteration views are discarded, so any value entered in them is lost unless it is
			// reloaded afterwards, as setAnswer does.
			this.questionViews.clear();

			// the minimum number of occurencies; in theory all the occurencies have to be filled but it can be that someone calls setValue with not enough values
			int initialOccurencies = this.isRepeatable ? this.minOccurrences : 1;

			for (int i = 0; i < initialOccurencies; ++i) {
				this.enqueueQuestionView(ctx);

				DynamicObjectUtils.lapTimer("enqueueQuestionView", this);

			}

			// replace all the views taking into account of the maybe changed dependencies
			invalidateQuestionView(ctx);

			DynamicObjectUtils.lapTimer("invalidateQuestionView", this);

		}
	}

	public void recalcEnabledPropertyFromDependencies(Context ctx) {
        if (this.questionLayout != null) {
            // The disabled tag is only ever set, never cleared, so a question that later becomes
            // enabled keeps the tag until its layout is rebuilt.
            if (!isEnabled()) {
                this.questionLayout.setTag(DISABLED_QUESTION_TAG);
            }

            // replace all the views taking into account of the (maybe) changed dependencies
            invalidateQuestionView(ctx);
        }
    }

    /**
     * Replaces the view with the updated one
     * @param context The context to use when building views
     */
    protected void invalidateQuestionView(Context context) {
		if (this.questionLayout != null) {
			// The layout is rebuilt from scratch on every call. Views are re-added in order: the
			// header (wrapped with its links when links exist), then each iteration, each followed
			// by its buttons when any are shown.
			this.questionLayout.removeAllViews();

			DynamicObjectUtils.lapTimer("removeAllViews", this);

			View header = this.getHeaderView(context);
			if (header.getParent() != null) {
				((ViewGroup) header.getParent()).removeView(header);
			}
			this.questionLayout.addView(header);

			DynamicObjectUtils.lapTimer("getHeaderView", this);

			DynamicObjectUtils.lapTimer("setTitle", this);


			if (this.linksToStaticQuestion.size() > 0) {

				// create relativelayout that next will contain link and header - we need place most below those link
				RelativeLayout container = new RelativeLayout(context);
				// The header was just added directly to the layout. It has to be detached before
				// it is placed in the RelativeLayout, because a view can have only one parent.
				this.questionLayout.removeView(headerView);
				headerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				container.addView(headerView);

				this.questionLayout.addView(container);

				// check if we have too much link - in some case we add additional empty views to align top
				this.parentForm.getLinkMarginsPolicy().addExtraMarginToLink(context, this.linksToStaticQuestion, headerView, this.questionLayout);

				DynamicObjectUtils.lapTimer("addExtraMarginToLink", this);

				// Draw links lines
				for (Link link : this.linksToStaticQuestion) {

					link.addLinkViewOnHostQuestionContainer(container, headerView, this.questionLayout);

					DynamicObjectUtils.lapTimer("addLinkViewOnHostQuestionContainer", this);

				}
			}

			// Add each question view subquestions to the questionLayout. Also, if is repeatable, add the add / remove buttons
			for (int i = 0; i < this.questionViews.size(); ++i) {
				QuestionView qv = this.questionViews.get(i);

				// The enabled state is pushed again to every iteration so that a change in the
				// enabled rules reaches views that already exist.
				qv.setEnabled(isEnabled());

				View questionView = qv.getView();

				if (questionView != null) {
					this.questionLayout.addView(questionView);

					DynamicObjectUtils.lapTimer("questionLayout.addView", this);

					// Only the last iteration can show buttons, because both flags below require i
					// + 1 to equal the iteration count.
					if (this.isRepeatable) {
						final View addRemoveButtons = getAddIterationView(context);

						// if the question is repeatable need to check if we have to draw the remove button (basically if is a repeating question AND the current iteration is more than minOccurencies )
						// and the add button (if is a repeating question AND the current iteration num is less than maxOccurrences )
						boolean showRemoveButton = i >= this.minOccurrences && i + 1 == this.getIterationCount();
						boolean showAddButton = i + 1 < this.maxOccurrences && i + 1 == this.getIterationCount();

						// the remove button must be visible when the shown question is more then minimumSubquestion
						Button removeButton = addRemoveButtons.findViewById(R.id.remove_btn);
						removeButton.setTag(REMOVE_BUTTON_TAG);
						removeButton.setVisibility(showRemoveButton ? View.VISIBLE : View.GONE);

						// the add button must be visible when the shown question is less then the maximumSubquestion
						Button addButton = addRemoveButtons.findViewById(R.id.add_btn);
						addButton.setTag(ADD_BUTTON_TAG);
						addButton.setVisibility(showAddButton ? View.VISIBLE : View.GONE);

						DynamicObjectUtils.lapTimer("build addRemoveButtons", this);


						if (showAddButton || showRemoveButton) {
							this.questionLayout.addView(addRemoveButtons);

							DynamicObjectUtils.lapTimer("questionLayout.addRemoveButtons", this);

						}
					}
				}

			}

			// The title is set after the iteration views exist, because when the views draw their
			// own title it is pushed into each of them.
			setTitle(questionTitle);

		}
	}


	/**
	 * Adds a new QuestionView (for repetition reasons)
	 */
	 private QuestionView enqueueQuestionView(Context context) {

		final Context ctx = context;

		QuestionView newView = makeQuestionView(ctx);

		newView.setQuestion(this);

		// Independently from repeatable or not we check if the question has default value
		if (this.hasDefaultValues()) {
			// Every new iteration gets the default values, not only the first one, so added
			// repetitions start from the same defaults.
			newView.setDefaultValue(this.getDefaultValues());
		}

		newView.setOnValueChangedListener(new QuestionView.OnValueChangedListener() {
			@Override
			public void onValueChanged(Object newValue, boolean notifyForRemoval) {
				triggerValueChanged(newValue, notifyForRemoval);
			}
		});

		newView.setContext(ctx);
		newView.setDescription(this.questionDescription);
		newView.setEnabled(this.isEnabled());
		// The index equals the view's position in questionViews. This holds because views are only
		// ever appended or removed from the end.
		newView.setIndex(questionViews.size());

		this.questionViews.add(newView);

		return newView;
	}

	protected void triggerValueChanged(Object newValue, boolean notifyegoForRemove)
	{
		// Notify the value
		if (this.onQuestionValueChangedListeners != null) {
			for (OnQuestionValueChangedListener listener : this.onQuestionValueChangedListeners) {
				listener.onQuestionValueChanged(this, newValue, notifyegoForRemove);
			}
		}
	}

	/**
	 * Removes the last QuestionView
	 */
	private void removeQuestionView() {

		// the minimum number of subquestions is 1
		if (this.questionViews.size() > 1) {

			// notify removing operation to the question value in order to update their values and in the form

			// we can ask the view values only if it has a value
			if (this.questionViews.get(this.questionViews.size()-1).getValue() != null) {
				this.questionViews.get(this.questionViews.size() - 1).notifyValueChanged(this.questionViews.get(this.questionViews.size()-1).getValue(), true);
			}
			this.questionViews.remove(this.questionViews.size() - 1);
		}
	}

	/**
	 * Gets the current value of the first question the question object generates
	 *
	 * @return The current value of the first question
	 */
	public Object getCurrentValue() {
		// Only the first iteration's value is returned; for a repeatable question the other
		// iterations are ignored here.
		if (hasCurrentValue())
			return this.questionViews.get(0).getValue();
		else
			return null;
	}

	/**
	 * Returns true if the dynamic question has a value
	 *
	 * @return true if the dynamic question has a value
	 */
	@Override
	public boolean hasCurrentValue() {
		return this.questionViews != null && this.questionViews.size() > 0 && this.questionViews.get(0).hasValue();
	}

	/**
	 * Accessor for visibilityDependencies property
	 *
	 * @return The visibilityDependencies the question has
	 */
	public VisibilityDependencies getVisibilityDependency() {
		return this.visibilityDependencies;
	}

    /**
     * Accessor for enabledDependencies property
     *
     * @return The enabledDependencies the question has
     */
    public EnabledDependencies getEnabledDependencies() {
        return this.enabledDependencies;
    }

	/**
	 * Accessor for requirementDependencies property
	 *
	 * @return The requirementDependencies the question has
	 */
	public RequirementDependencies getRequirementDependencies() {
		return this.requirementDependencies;
	}

    /**
     * Accessor for validationDependencies property
     *
     * @return The validationDependencies the question has
     */
    public List<ValidationDependencies> getValidationDependenciesSet() {
        return this.validationDependenciesSet;
    }

	/**
	 * Gets the value changed dependency
	 *
	 * @return The value changed dependency
	 */
	@Override
	public ValueDependencies getValueDependencies() {
		return valueDependencies;
	}

    /**
     * Tells the object to recalculate its visibility upon his dependencies
     */
    @Override
    public void recalcVisibilityFromDependencies() {
		// This assumes visibilityDependencies is non-null; forceVisibilityDependenciesRecalc
		// checks that before calling it.
		this.isVisible = this.visibilityDependencies.isVisible();
		if (!this.isVisible) {
			// Hiding a question clears its entered values, so a question that is hidden and shown
			// again comes back empty.
			this.resetValue();
		}

		if (this.questionLayout != null) {
			this.questionLayout.setVisibility(this.isVisible ? View.VISIBLE : View.GONE);
		}

		if(this.onVisibilityChangedListener!=null)
			this.onVisibilityChangedListener.onVisibilityChanged();

    }

	/**
	 * Re-calcs the visibility dependencies
	 */
	@Override
	public void forceVisibilityDependenciesRecalc() {
		if (this.visibilityDependencies != null) {

			List<UUID> dependenciesUUIDSet = this.visibilityDependencies.getDependenciesUUID();

			for (UUID dependencyUUID : dependenciesUUIDSet) {

				// Each referenced question's current value and type are pushed into the rule
				// before it is evaluated. A value that is a List is flagged as a multi-value
				// reference.
				Object value = this.parentForm.getValueOfQuestion(dependencyUUID);
				int dependencyValueType = this.parentForm.getTypeOfQuestion(dependencyUUID);
				this.visibilityDependencies.setDependencyReferenceValue(dependencyUUID, value instanceof List, value, dependencyValueType);
			}

			// Re-calc the visibility status using the new dependencies
			this.recalcVisibilityFromDependencies();
		}
	}

    /**
     * Sets if the question is enabled using the last dependencies-ruleset evaluation
     */
    public void forceEnabledDependenciesRecalc() {
        if (this.enabledDependencies != null) {

            List<UUID> dependenciesUUIDSet = this.enabledDependencies.getDependenciesUUID();

            for (UUID dependencyUUID : dependenciesUUIDSet) {
                Object value = this.parentForm.getValueOfQuestion(dependencyUUID);
                int dependencyValueType = this.parentForm.getTypeOfQuestion(dependencyUUID);
                this.enabledDependencies.setDependencyReferenceValue(dependencyUUID, value instanceof List, value, dependencyValueType);
            }

            // Re-calc the enabled status using the new dependencies
            this.recalcEnabledPropertyFromDependencies(this.parentForm.getContext());
        }
    }

    /**
     * Updates the reference values of the validation dependencies
     */
    public void forceValidDependenciesRecalc() {

        if (this.validationDependenciesSet != null) {
            for (ValidationDependencies validationDependencies : this.validationDependenciesSet) {

                List<UUID> dependenciesUUIDSet = validationDependencies.getDependenciesUUID();

                for (UUID dependencyUUID : dependenciesUUIDSet) {
                    Object value = this.parentForm.getValueOfQuestion(dependencyUUID);
                    int dependencyValueType = this.parentForm.getTypeOfQuestion(dependencyUUID);
                    validationDependencies.setDependencyReferenceValue(dependencyUUID, value instanceof List, value, dependencyValueType);
                }

            }
        }
    }

	/**
	 * Re-calcs the value dependencies
	 */
	public void forceValueDependenciesEnabled() {
		if (this.valueDependencies != null) {

			List<UUID> dependenciesUUIDSet = this.valueDependencies.getDependenciesUUID();

			for (UUID dependencyUUID : dependenciesUUIDSet) {
				Object value = this.parentForm.getValueOfQuestion(dependencyUUID);
				int dependencyValueType = this.parentForm.getTypeOfQuestion(dependencyUUID);
				this.valueDependencies.setDependencyReferenceValue(dependencyUUID, value instanceof List, value, dependencyValueType);
			}

			// Ask to the value rule evaluator the result of the rule
			Variant value = valueDependencies.getValue();
			// Re-calc the value using the new dependencies
			try {
				this.recalcValueFromDependencies(this.getType(), getValueFromVariant(value));
			} catch (Variant.InvalidInternalTypeException exc) {
				exc.printStackTrace();
			}
		}
	}

	/**
	 * Updates the reference values of the requirement dependencies
	 */
	public void forceRequirementDependenciesEnabled() {
		if (this.requirementDependencies != null) {

			List<UUID> dependenciesUUIDSet = this.requirementDependencies.getDependenciesUUID();

			for (UUID dependencyUUID : dependenciesUUIDSet) {
				Object value = this.parentForm.getValueOfQuestion(dependencyUUID);
				int dependencyValueType = this.parentForm.getTypeOfQuestion(dependencyUUID);
				this.requirementDependencies.setDependencyReferenceValue(dependencyUUID, value instanceof List, value, dependencyValueType);
			}
		}
	}

	/**
	 * Resets value of question
	 */
	 public void resetValue()
	 {
	 	// Nothing is reset when the first iteration has no value, even if later iterations do.
	 	if(this.hasCurrentValue() && this.questionViews != null)
		 	for(QuestionView qv : this.questionViews)
			 	qv.resetValue();
	 }

    /**
     * Returns true if the dynamic question is visible, false otherwise
     *
     * @return true if the dynamic question is visible, false otherwise
     */
    @Override
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Sets the visibility of the dynamic question
     *
     * @param isVisible true if you want to set the dynamic question visible, false otherwise
     */
    @Override
    public void setVisible(boolean isVisible) {
		// An explicit show cannot override a visibility rule that currently evaluates to hidden;
		// the rule always wins.
		this.isVisible = this.evaluateVisibility() && isVisible;
    }

	/**
	 * The listener for visibility changes
	 * It will be used if this question inside a question which can handle visibility of his questions (i.e. tab, multistep)
	 */
	protected OnVisibilityChangedListener onVisibilityChangedListener = null;

	/**
	 * Sets a visibility changed listener. It will be used if we have a question which handle the visibility of his child (like a multistep)
	 * @param onVisibilityChangedListener
	 */
	@Override
	public void setOnVisibilityChangedListener(OnVisibilityChangedListener onVisibilityChangedListener) {
    	this.onVisibilityChangedListener = onVisibilityChangedListener;
	}

	/**
	 * Hides the question
	 */
	public void hide() {
		// This requires the layout to exist and throws before getDynamicView has built it.
		this.questionLayout.setVisibility(View.GONE);
		this.isVisible = false;
	}

	/**
	 * Shows the question
	 */
	public void show() {
		// The layout is only shown when the rules allow it, so a rule-hidden question stays
		// hidden.
		if(this.evaluateVisibility()) {
			this.questionLayout.setVisibility(View.VISIBLE);
			this.isVisible = true;
		}
	}

	/**
	 * Gets the question view at position 'position' of the array
	 *
	 * @param position The position to access
	 * @return The question view at given position
	 */
	protected QuestionView getQuestionViewAt(int position) {

		return this.questionViews.get(position);
	}

	/**
	 * Gets the minimum type the dynamic question generates
	 */
	@Override
	public int getType(){
		return this.getDataType();
	}

	/**
	 * Fills the question with data from a dynamic question answer
	 *
	 * @param answer The answer to set to the dynamic question
	 */

	final public void setAnswer(DynamicQuestionAnswer answer, Context ctx) {

		this.questionViews.clear();

		// one view for each answer value, at least one
		int minimunValue = Math.max(answer.getValuesCount(), 1);

		for (int i = 0; i < minimunValue; ++i)
			this.enqueueQuestionView(ctx);

		// replace all the views taking into account of the maybe changed dependencies
		invalidateQuestionView(ctx);

		for (int k = 0; k < answer.getValuesCount(); ++k)
			setQuestionFromAnswer(answer, k);
	}

	/**
	 * Fills a dynamic question answer object with the data in the question
	 *
	 * @param answer The answer filled by the content of the question
	 */
	public void fillAnswer(DynamicQuestionAnswer answer) {
		answer.setQuestionId(this.questionID);
		answer.setAnswerType(this.getDataType());
		answer.setAnswerField(this.answerField);
		answer.setDataTypeArray(isDataArrayOfValues());

		// Only iterations that hold a value are written, each at its own view index, so the answer
		// indexes can have gaps.
		for (int i = 0; i < this.questionViews.size(); ++i) {
			QuestionView qv = this.questionViews.get(i);
			if (qv.hasValue()) {
				setAnswerFromQuestion(answer, i);
			}
		}
	}

	/**
	 * Fill the given DynamicQuestionAnswer with data from the instantiated question view
	 * @param answer	  The DynamicQuestionAnswer which will contain the data in the question
	 * @param errorInfo   The instance of the errorInfo used for report the error in filling the answer
	 */
	public void fillValidatedAnswer(DynamicQuestionAnswer answer, errorInfo errorInfo) {
		answer.setQuestionId(this.questionID);
		answer.setAnswerType(this.getDataType());
		// The answer field is only copied when it is non-empty. fillAnswer copies it
		// unconditionally.
		if (this.answerField != null && !this.answerField.equals(""))
			answer.setAnswerField(this.answerField);
		answer.setDataTypeArray(isDataArrayOfValues());

		// When validation fails, nothing is written to the answer apart from the header data set
		// above; the errors are in errorInfo.
		boolean isValueValid = validate(errorInfo);
		if (isValueValid) {
			for (int i = 0; i < this.questionViews.size(); ++i)
				setAnswerFromQuestion(answer, i);
		} // else error handled by validate method
	}

	/**
	 * Checks if the current question's values are valid and feed the error info in the case
	 *
	 * @param errorInfo The error info to feed
	 * @return True if all the values are valid
	 */
	public boolean isValueValid(errorInfo errorInfo) {
		boolean isValid = true;
		for (QuestionView qv : this.questionViews) {
			// The &= form keeps checking every view after the first failure, so each invalid
			// iteration adds its own error.
			isValid &= qv.isValueValid(errorInfo);
		}

		return isValid;
	}

	/**
	 * Returns true if the question has a value
	 *
	 * @return true if the question has a value
	 */
	public boolean hasValue() {
		// This is true only when every iteration has a value, and also when there are no
		// iterations at all.
		boolean hasValidValue = true;
		for (QuestionView qv : this.questionViews) {
			hasValidValue &= qv.hasValue();
		}
		return hasValidValue;
	}

	/**
	 * Validate the instantiated question view
	 * @param errorInfo The instance of the errorInfo used for report the error in filling the answer
	 * @return		    true if the field value is valid according to a certain condition
	 */
	public boolean validate(com.renvalor.commonobjects.error.errorInfo errorInfo) {

		boolean result = false;
		boolean innerResult = false;

		if (!this.hasValue()) {
			// An empty question that is not required passes the value checks and still goes on to
			// the validation rules below.
			if (!this.isRequired()) {
				innerResult = true;
			} else {
				com.renvalor.commonobjects.error.errorItem errorItem = new com.renvalor.commonobjects.error.errorItem();
				errorItem.setErrorType(IErrorItem.errorType.Logical);
				errorItem.setNativeErrorMessageId(R.string.required_field);
				errorInfo.addError(errorItem);
				this.setErrorCondition(this.parentForm.getContext().getString(R.string.required_field));
			}
		} else if (this.isValueValid(errorInfo)) {
			innerResult = true;
		} else {
			this.setErrorCondition(this.parentForm.getContext().getString(R.string.value_not_valid));
		}

		// Check if validation rules are satisfied
		if (innerResult) {
			result = true;
			if (this.validationDependenciesSet != null) {
				// The rules are checked in their sorted order and only the first failing rule's
				// message is shown.
				for (ValidationDependencies validationDependencies : this.validationDependenciesSet) {
					if (!validationDependencies.isValid()) {
						this.setErrorCondition(validationDependencies.getMessage(this.parentForm.getContext()));
						result = false;

						break;
					}
				}
			}
		}

		// Errors are cleared only on full success; a failure leaves the error set above.
		if (result) {
			this.clearErrorCondition();
		}

		return result;
	}

	/**
	 * Sets the error condition for the contained views of the question
	 */
	private void setErrorCondition(String errorMessage) {
		for (QuestionView qv : this.questionViews) {
			qv.setErrorCondition(errorMessage);
		}
	}

	/**
	 * Clears the error condition for the contained views of the question
	 */
	private void clearErrorCondition() {
		for (QuestionView qv : this.questionViews) {
			qv.clearErrorCondition();
		}
	}


	/**
	 * Fills the title fields
	 *
	 * @param title the title string
	 */
	private void setTitle(String title) {
		TextView titleView = headerView.findViewById(R.id.title);
		CharSequence titleHTML = title;
		if (titleCheckmark) {
			// The title is followed by the theme error color and the required mark. This relies on
			// the statics being set by getDynamicView, which runs before the layout exists.
			titleHTML = Html.fromHtml(String.format("%1$s <font color='%2$s'>%3$s</font>", title, requiredColor, requiredString));
		}

		// Fixes the cases where the mobile recycles the views
		if (existsTitleCheckmark) {
			titleView.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			titleView.setTypeface(Typeface.DEFAULT);
		}

		// When the iteration views draw the title themselves, the header is only kept visible when
		// links are anchored to it.
		if (!willDrawTitle()) {
			// A blank or whitespace-only title hides the header instead of leaving an empty row.
			if (title.trim().equals("")) {
				headerView.setVisibility(View.GONE);
			} else {


				titleView.setText(titleHTML);
				headerView.setVisibility(View.VISIBLE);
			}
		} else {

			if (this.linksToStaticQuestion.size() == 0) {
				headerView.setVisibility(View.GONE);
			}

			for (QuestionView qv : this.questionViews) {
				qv.setTitle(titleHTML);
			}
		}

	}

	/**
	 * Sets the value of the dynamic question with data from an answer
	 *
	 * @param answer        The answer the question takes the value
	 * @param indexOfAnswer The index of the question in the answer
	 */
	protected abstract void setQuestionFromAnswer(DynamicQuestionAnswer answer, int indexOfAnswer);

	/**
	 * Sets the value of the dynamic question with data to an answer
	 *
	 * @param answer        The answer the question takes the value
	 * @param indexOfAnswer The index of the question in the answer
	 */
	protected abstract void setAnswerFromQuestion(DynamicQuestionAnswer answer, int indexOfAnswer);


	protected void notifyInvalidate(boolean reset) {
		this.invalidate(this.parentForm.getContext(), reset);
	}

	protected void notifyValuesLoaded() {
		this.parentForm.onValuesLoaded(this.questionID);

	}

	/**
	 * Re-calcs the eventual value change and takes the new value
	 */
	@Override
	public void recalcValueFromDependencies(int valueType, Object value) {
		// Pass the new value to re-calculate the value
		if (value != null) {
			this.onDependencyValidValueChanged(value);
		}
	}

	/**
	 * Instantiates a new dynamic question with the same parameters of this
	 * @return A new instance of this dynamic question
	 */
	public DynamicQuestion cloneQuestion() {
		DynamicQuestion rv = null;
		try {
			JSONObject json = this.sourceJson;
			// The clone is rebuilt from the stored source JSON using its "type" key. It therefore
			// fails with null when fromJSON never succeeded and sourceJson is null, or when the
			// key is missing.
			rv = fromTag(json.getString("type"));
			if (rv != null) {
				rv.parentForm = this.parentForm;
				rv.fromJSON(json);
				// The listener list is shared by reference, so adding a listener to the clone also
				// adds it to the original.
				rv.onQuestionValueChangedListeners = this.onQuestionValueChangedListeners;
				rv.inNestedAnswer = inNestedAnswer;
				rv.cloneData(this);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rv;
	}

	/**
	 * Copies additional data from the source question into this clone
	 *
	 * @param source The question being cloned
	 */
	protected void cloneData(DynamicQuestion source) {
	}

	/**
	 * Resets GUI. Used if we want to reuse an existent question but with reset content
	 */
	private void resetQuestion() {
		// A fresh list is allocated instead of clearing the old one, so a caller still holding the
		// old list keeps its views.
		this.questionViews = new ArrayList<>();
		this.questionLayout = null;
		this.addIterationView = null;
		this.headerView = null;
	}


	/**
	 * Returns a well known value defined in a string format.
	 * The well known value could exist if a similar question (subquestions, questions that are enclosed into special controls) has already filled his fields
	 *
	 * @param value The value in the string representation
	 * @return The Object representing the value or null if no known value associated
	 */

	public Object getKnownValue(String value) {
		Object ret = null;
		if (this.parentForm != null) {
			ret = this.parentForm.getWellKnownValue(value);
		}

		return ret;
	}

	/**
	 * Determine if there is a value known by the parent form about the parameter
	 *
	 * @param key The parameters name to get the value
	 * @return true if the parent form knows a corresponding value.
	 */
	public boolean hasKnownValue(String key) {
		return this.parentForm != null && this.parentForm.hasWellKnownValue(key);
	}

	/***
	 * Requests the parent form to show a file
	 * @param sourceFile The file object
	 */
	public void showDocument(File sourceFile, String questionUUID, String questionTitle, boolean ignoreMetadata, int questionGroupId) {
        this.parentForm.requestDocumentView(sourceFile, questionUUID, questionTitle, ignoreMetadata, questionGroupId);

	}

	public void addLink(Link link) {
		this.linksToStaticQuestion.add(link);
	}

	/**
	 * Determine if the question is a statical one (which displays some images or text) or not
	 * @return True if the question is static, false otherwise
	 */
	public boolean isStatic(){
		return false;
	}

	@Override
	public boolean isLastLevelObject() {
		return false;
	}

	@Override
	public IDynamicObject getChildrenAt(int i) {
		return this;
	}

	@Override
	public int getChildrenCount() {
		return 1;
	}

	@Override
	public int getPageNumber() {
		return pageNumber;
	}

	@Override
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	/**
	 * This is the default behavior.
	 * Question which are drawed over the line (like a label with the circles number field or like a service question under a line) return false;
	 * @return true If the question can be drawn on the main layout, false otherwise
	 */
	public boolean canDrawOnMainLayout() {
		return true;
	}

	public int getNumberForCounter() {
		// A question counts toward the counter only when it is visible, not static and not part of
		// a nested answer.
		return (!this.inNestedAnswer && this.isVisible && !this.isStatic()) ? 1 : 0;
	}

	/**
	 * The listeners attached to the dynamicQuestion
	 */
	public interface OnQuestionValueChangedListener {
		void onQuestionValueChanged(DynamicQuestion sender, Object newValue, boolean notifyForRemove);
	}


	/**
	 * Returns true if default values are set, false otherwise
	 * @return yes se le jason array con i valori di default esiste ed è not null
	 */
	public boolean hasDefaultValues() {
		return this.jsonDefaultValues != null && this.jsonDefaultValues.length() > 0;
	}

	/**
	 * Json Array of default values
	 */
	private JSONArray jsonDefaultValues;

	/**
	 * Returns the default value of the dynamic question, if set, null otherwise
	 *
	 * @return the default value of the dynamic question, if set, null otherwise
	 */
	protected List<Object> getDefaultValues() {
		try {
			return DynamicQuestionAnswer.getListFromJSONArray(jsonDefaultValues, getDataType());
		} catch (JSONException e) {
			e.printStackTrace();
            com.renvalor.commonobjects.logger.Logger.Log(e);
		} catch (IllegalArgumentException iae) {
			// When the defaults cannot be converted to the data type, a subclass's backup value is
			// used as a single-element list. Without a backup the exception is rethrown to the
			// caller.
			if (this.hasDefaultValueBackup())
				return Arrays.asList(getDefaultValueBackup());
			else
				throw iae;
		}

		return null;
	}

	/**
	 * Returns a backup default value of the question, used in alternative to the default value
	 */
	protected Object getDefaultValueBackup() {
		return null;
	}

	/**
	 * Returns true if the dynamic question has a backup default value, false otherwise
	 */
	protected boolean hasDefaultValueBackup() {
		return false;
	}

	/**
	 * Tells if the question is enabled according to its enabled dependencies
	 *
	 * @return True if the question is enabled, false otherwise
	 */
	protected boolean isEnabled() {
		return this.enabledDependencies == null || this.enabledDependencies.isEnabled();
	}

	/**
	 * Tells if the question is a required one
	 *
	 * @return True if the question is required, false otherwise
	 */
	protected boolean isRequired() {
		return (this.requirementDependencies != null && this.requirementDependencies.isRequired());
	}

	/**
	 * Evaluates the visibility of the question and returns a boolean value
	 *
	 * @return True if the question is visible, false otherwise
	 */
	protected boolean evaluateVisibility() {
		return this.visibilityDependencies == null || this.visibilityDependencies.isVisible();
	}

    /**
     * Called when the dependency object changes the value
     * @param value The new value of the dependency
     */
    protected abstract void onDependencyValidValueChanged(Object value);


	/**
	 * Determine if the question's type is list
	 *
	 * @return True if the answer data is an array of values
	 */
	protected boolean isDataArrayOfValues() {
		return false;
	}

	@Override
	public int hashCode() {
		// Equality and hashing use only questionID, so two instances built from the same JSON,
		// such as a clone, are equal. hashCode throws before fromJSON has set the id.
		return questionID.hashCode();
	}


	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof DynamicQuestion))
			return false;

		return questionID.equals(((DynamicQuestion) obj).questionID);
	}

    @Override
    public Object getValueFromVariant(Variant variant) throws Variant.InvalidInternalTypeException {
        return ValuesConverters.getValueFromVariant(this, variant);
    }

	/*
	 * Declares if this question needs async values loading
	 */
	public boolean needAsyncValuesLoading(){
		return false;
	}

	/**
	 * Called by DynamicQuestions subclasses to notify if their children are over, or inside a line
	 * @return True if the question views draw the title themselves
	 */
	protected abstract boolean willDrawTitle();

	/**
	 * Gets the framework type code of the values the question holds
	 *
	 * @return The framework type code
	 */
	public abstract int getDataType();

    /**
     * Returns if the group of question this question belongs to has all the dependencies set
     * @return If the group has all the dependencies
     */
    public boolean hasAllDependenciesSet() {
        return true;
    }


}
