package com.renvalor.dynamicforms2;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dynamicforms2.dependencies.DependenciesCoordinator;
import com.renvalor.dynamicforms2.dependencies.DependenciesInjector;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicForm;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicPage;
import com.renvalor.dynamicforms2.dynamicobjects.answers.FormAnswer;
import com.renvalor.dynamicforms2.engine.DynamicFormNodesCoordinator;
import com.renvalor.dynamicforms2.engine.DynamicFormState;
import com.renvalor.dynamicforms2.engine.DynamicNodeContainerAdapter;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.DynamicPageNodesCoordinator;
import com.renvalor.dynamicforms2.engine.DynamicPagesContainerAdapter;
import com.renvalor.dynamicforms2.engine.LogicalObjectsTree;
import com.renvalor.dynamicforms2.engine.treenodes.FormTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.PageTreeNode;
import com.renvalor.dynamicforms2.factories.PaginationFactory;
import com.renvalor.dynamicforms2.pagination.IPagination;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Dynamic form creation and execution<br/>
 * Form tree, pagination and coordinators are built by this class
 */
public class DynamicFormEngine {
	protected DynamicFormNodesCoordinator dynamicFormNodesCoordinator;
	protected DependenciesCoordinator dependenciesCoordinator;
	protected FormTreeNode treeNode;
	/**
	 * Final and created empty, so added values accumulate across calls and are shared by every
	 * tree this engine initializes.
	 */
	private final WellKnownValuesMap wellKnownValuesMap = new WellKnownValuesMap();
	private IPagination pagination;
	private TreeSet<DynamicPageNodesCoordinator> pageCoordinators;
	private LinearLayoutManager layoutManager;
	private RecyclerView recyclerView;

	/**
	 * Subclasses can supply their own coordinator by overriding createCoordinator, which runs
	 * inside this constructor before subclass fields are set.
	 */
	public DynamicFormEngine() {
		dynamicFormNodesCoordinator = createCoordinator();
	}

	protected DynamicFormNodesCoordinator createCoordinator() {
		return new DynamicFormNodesCoordinator();
	}

	/**
	 * Retrieves the answers (formAnswer format) relative to the last tree created<br/>
	 * {@link #setTreeNode(FormTreeNode)}
	 *
	 * @return a {@link FormAnswer} corresponding to last set tree
	 */
	public FormAnswer getAnswers() {
		// Depends on setTreeNode having been called first; before that treeNode is null.
		return treeNode.getFormAnswer();
	}

	/**
	 * Sets the environment well known values used by the application
	 *
	 * @param formWellKnownValues the values map to be added
	 */
	public void addWellKnownValues( WellKnownValuesMap formWellKnownValues ) {
		wellKnownValuesMap.addAllValues( formWellKnownValues );
	}

	/**
	 * Creates the <b>DynamicForm</b> logical tree structure<br/>
	 * Answers are optional to render form with pre-filled answers
	 *
	 * @param context contextual Android dimensions
	 * @param form    the form to create
	 * @param answers optional answers to initialize the tree
	 * @return initialized logical objects tree
	 */
	public LogicalObjectsTree initializeTree( Context context, DynamicForm form, FormAnswer answers ) {
		// create the tree
		LogicalObjectsTree tree = new LogicalObjectsTree( form );
		// The map is attached before initializeTree so values added earlier are visible while
		// nodes are built; values added later reach the tree through the same shared map.
		tree.setWellKnownValuesMap( wellKnownValuesMap );
		tree.initializeTree( dynamicFormNodesCoordinator, answers );
		return tree;
	}

	/**
	 * Set the tree node of the created tree structure
	 *
	 * @param treeNode the tree root node
	 */
	public void setTreeNode( FormTreeNode treeNode ) {
		// Pagination is rebuilt from the root's form each time, so initializeCoordinator must
		// follow this call.
		this.treeNode = treeNode;
		// create the required pagination
		pagination = PaginationFactory.createPagination( (DynamicForm) treeNode.getDynamicObject() );
	}

	/**
	 * Creates the pages coordinators<br/>
	 * Evaluates dependencies initial states
	 *
	 * @param context context
	 */
	public void initializeCoordinator( Context context ) {
		// Split the tree into page coordinators
		pageCoordinators = pagination.calculatePagesNodeCoordinators( treeNode );

		// Handed over as a list copy in the TreeSet's sorted order, which is the page order used
		// by the index lookups below.
		dynamicFormNodesCoordinator.addAllPageCoordinator( new ArrayList<>( pageCoordinators ) );

		// for each page the page header is hidden if the page doesn't ask to show it
		for ( DynamicPageNodesCoordinator coordinator : pageCoordinators ) {
			DynamicObjectTreeNode mainNode = coordinator.getMainNode();
			if ( mainNode instanceof PageTreeNode ) {
				// Page nodes carry their own header choice; any other main node is flattened with
				// the default.
				boolean hideHeader = !( (DynamicPage) mainNode.getDynamicObject() ).showPageHeader();

				coordinator.flattenMainNode( hideHeader );
			} else
				coordinator.flattenMainNode();
		}

		// Once all the coordinator are created and the nodes are flattened we can detect dependencies
		dependenciesCoordinator = new DependenciesCoordinator( context );
		// Dependencies are injected only after every page is flattened, since the injector reads
		// the full node map built by flattening.
		DependenciesInjector dependenciesInjector = DependenciesInjector.getInjector( dependenciesCoordinator, dynamicFormNodesCoordinator.getAllMapNodes() );
		dependenciesInjector.injectDependencies();
		// Cycles are checked before any evaluation so the evaluation steps below run on a graph
		// already checked.
		dependenciesCoordinator.detectCircularDependencies();

		// Order matters: initial values are reset, then dependencies evaluated, then visibility
		// recomputed from the evaluated states.
		dynamicFormNodesCoordinator.invalidateDependenciesInitialValues();
		dynamicFormNodesCoordinator.evaluateDependencies();
		dynamicFormNodesCoordinator.invalidateItemsVisibility();
	}

	/**
	 * Displays the logical nodes on the screen through the corresponding rendering<br/>
	 * Logical structure must be created previously
	 *
	 * @param recyclerView the Android recycler view
	 */
	public void showObjectsContainer( RecyclerView recyclerView ) {
		this.recyclerView = recyclerView;
		// With no pages nothing is attached and layoutManager stays null, so the scroll and index
		// methods must not be called then.
		if ( pageCoordinators.size() != 0 ) {
			// One page is shown as a vertical list of cells, and several pages as a horizontal
			// pager that snaps one page at a time.
			if ( pageCoordinators.size() == 1 ) {
				// logical tree only has a page
				DynamicNodeContainerAdapter cellsContainerAdapter = new DynamicNodeContainerAdapter();
				DynamicPageNodesCoordinator pageNodesCoordinator = pageCoordinators.first();
				pageNodesCoordinator.setStateEnabledObserver( cellsContainerAdapter );
				pageNodesCoordinator.setStateRequirementObserver( cellsContainerAdapter );
				pageNodesCoordinator.setStateValidityObserver( cellsContainerAdapter );
				pageNodesCoordinator.setStateValueObserver( cellsContainerAdapter );
				pageNodesCoordinator.setStateVisibilityObserver( cellsContainerAdapter );
				pageNodesCoordinator.setStateChangedObserver( cellsContainerAdapter );

				cellsContainerAdapter.setDynamicPageNodesCoordinator( pageNodesCoordinator );
				recyclerView.setAdapter( cellsContainerAdapter );
				// The adapter receives every state change from the page coordinator before it is
				// attached to the view.
				layoutManager = new LinearLayoutManager( recyclerView.getContext(), LinearLayoutManager.VERTICAL, false );
			} else {
				// logical tree has more than a page
				DynamicPagesContainerAdapter pagesContainerAdapter = new DynamicPagesContainerAdapter();
				pagesContainerAdapter.setPagesCoordinator( new ArrayList<>( pageCoordinators ) );
				recyclerView.setAdapter( pagesContainerAdapter );

				PagerSnapHelper snapHelper = new PagerSnapHelper();
				snapHelper.attachToRecyclerView( recyclerView );
				layoutManager = new LinearLayoutManager( recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false );
			}
			recyclerView.setLayoutManager( layoutManager );
		}
	}

	/**
	 * Returns whether the current scrolling position allows scrolling to the next page
	 *
	 * @return whether the current scrolling position allows scrolling to the next page
	 */
	public boolean canScrollToNextPage() {
		// With 3 pages and index 1 this is true; at index 2 it is false.
		boolean result = pageCoordinators.size() > 1;
		result = result && getCurrentPageIndex() < pageCoordinators.size() - 1;
		return result;
	}

	/**
	 * Returns whether the current scrolling position allows scrolling to the previous page
	 *
	 * @return whether the current scrolling position allows scrolling to the previous page
	 */
	public boolean canScrollToPreviousPage() {
		boolean result = pageCoordinators.size() > 1;
		result = result && getCurrentPageIndex() > 0;
		return result;
	}

	/**
	 * Scrolls smoothly to the next page
	 */
	public void smoothScrollToNextPage() {
		if ( pageCoordinators.size() != 1 ) {
			// No bounds check here; callers should test canScrollToNextPage first, since index + 1
			// can pass the last page.
			recyclerView.smoothScrollToPosition( getCurrentPageIndex() + 1 );
		}
	}

	/**
	 * Scrolls smoothly to the previous page
	 */
	public void smoothScrollToPreviousPage() {
		if ( pageCoordinators.size() != 1 ) {
			recyclerView.smoothScrollToPosition( getCurrentPageIndex() - 1 );
		}
	}

	/**
	 * Scrolls to the next page
	 */
	public void scrollToNextPage() {
		if ( pageCoordinators.size() != 1 ) {
			// Jumps without animation; like the smooth variant it takes its target from the first
			// visible item.
			layoutManager.scrollToPosition( getCurrentPageIndex() + 1 );
		}
	}

	/**
	 * Scrolls to the previous page
	 */
	public void scrollToPreviousPage() {
		if ( pageCoordinators.size() != 1 ) {
			layoutManager.scrollToPosition( getCurrentPageIndex() - 1 );
		}
	}

	/**
	 * Retrieves the current scrolling position
	 *
	 * @return 0 based index of the current scrolled page
	 */
	public int getCurrentPageIndex() {
		// A single page uses a vertical list whose first visible item is a cell, not a page, so 0
		// is returned directly.
		if ( pageCoordinators.size() == 1 )
			return 0;
		else
			return layoutManager.findFirstVisibleItemPosition();
	}

	/**
	 * Validated the current page within the Data Entry session<br/>
	 * If logical objects tree has only one page, the entire form is validated
	 *
	 * @param error error info listener (return by parameter)
	 * @return true if the form/page validation is successful  otherwise return false
	 */
	public boolean validateCurrentPage( errorInfo error ) {
		if ( pageCoordinators.size() != 0 ) {
			if ( pageCoordinators.size() == 1 ) {
				// logical tree only has a page: validate all the form
				DynamicPageNodesCoordinator pageNodesCoordinator = pageCoordinators.first();
				DynamicObjectTreeNode node = pageNodesCoordinator.getMainNode();
				// Requirement checks run only if value validation passes, because &&
				// short-circuits.
				return node.validateNode( error ) && node.checkNodeRequirement( error );
			} else {
				// logical tree has more than a page: validate only current page
				int currentIndex = layoutManager.findFirstVisibleItemPosition();
				ArrayList<DynamicPageNodesCoordinator> pageNodesCoordinators = new ArrayList<>( pageCoordinators );
				DynamicPageNodesCoordinator currentPageNodesCoordinator = pageNodesCoordinators.get( currentIndex );
				DynamicObjectTreeNode node = currentPageNodesCoordinator.getMainNode();
				return node.validateNode( error ) && node.checkNodeRequirement( error );
			}
		}
		// An empty form never validates.
		return false;
	}

	/**
	 * Validated current logical object tree<br/>
	 * All the pages are validated, even after a failing one
	 *
	 * @param error error info listener (return by parameter)
	 * @return true if the form validation is successful  otherwise return false
	 */
	public boolean validateForm( errorInfo error ) {
		// validate all the form
		boolean isValid = true;
		for ( DynamicPageNodesCoordinator pageNodesCoordinator : pageCoordinators ) {
			DynamicObjectTreeNode node = pageNodesCoordinator.getMainNode();
			// &= keeps looping after a failure so every page reports its errors; inside each page
			// requirement checks still skip after a failed validation.
			isValid &= node.validateNode( error ) && node.checkNodeRequirement( error );
		}
		return isValid;
	}

	/**
	 * Set the treeNode (and all its children nodes) enabled state
	 *
	 * @param enabled whether the form should have been set enabled
	 */
	public void setFormEnabled( boolean enabled ) {
		treeNode.setForceDisabled( !enabled );
	}

	/**
	 * Form state retrieval is not supported
	 *
	 * @return always null
	 */
	public DynamicFormState getFormState() {
		// Callers must handle null.
		return null;
	}
}
