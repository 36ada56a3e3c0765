package com.renvalor.dynamicforms2;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dynamicforms2.dynamicobjects.answers.IAnswer;
import com.renvalor.dynamicforms2.engine.DynamicNodeContainerAdapter;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.DynamicPageNodesCoordinator;

import java.util.TreeSet;

/**
 * Dynamic linked object creation and execution<br/>
 * Object tree and coordinator are built by this class
 */
public class DynamicLinkedObjectEngine {
	/**
	 * Set only by setTreeNode; getAnswers and validateCurrentPage fail if it was never called.
	 */
	protected DynamicObjectTreeNode treeNode;
	protected DynamicPageNodesCoordinator dynamicPageNodesCoordinator;

	/**
	 * Retrieves the answers relative to the last tree created<br/>
	 * {@link #setTreeNode(DynamicObjectTreeNode)}
	 *
	 * @return a {@link IAnswer} corresponding to last set tree
	 */
	public IAnswer getAnswers() {
		return treeNode.getAnswer();
	}

	/**
	 * Sets the tree node of the created tree structure
	 *
	 * @param treeNode the tree root node
	 */
	public void setTreeNode( DynamicObjectTreeNode treeNode ) {
		this.treeNode = treeNode;
		// The coordinator covers the root's direct children, not a split into pages.
		dynamicPageNodesCoordinator = new DynamicPageNodesCoordinator( treeNode ) {
			@Override
			protected TreeSet<DynamicObjectTreeNode> getCoordinatorChildrenNodes( DynamicObjectTreeNode mainNode ) {
				return mainNode.getChildrenNodes();
			}
		};
	}

	/**
	 * Creates the coordinator with the header hidden<br/>
	 * Evaluates dependencies initial states
	 *
	 * @param context contextual Android dimensions
	 */
	public void initializeCoordinator( Context context ) {
		// Defaults to a hidden header, so flattening drops the main node's header.
		initializeCoordinator( context, false );
	}

	/**
	 * Creates the coordinator<br/>
	 * Evaluates dependencies initial states
	 *
	 * @param context    contextual Android dimensions
	 * @param showHeader whether the main node header should be shown
	 */
	public void initializeCoordinator( Context context, boolean showHeader ) {
		// Auto-flatten the tree
		dynamicPageNodesCoordinator.flattenMainNode( !showHeader );

		// Once all the coordinator are created and the nodes are flattened we can calculate the initial visibility, enabled and required states of the objects
		dynamicPageNodesCoordinator.invalidateDependenciesInitialValues();
		dynamicPageNodesCoordinator.evaluateDependencies();
		dynamicPageNodesCoordinator.invalidateItemsVisibility();
	}

	/**
	 * Displays the logical nodes on the screen through the corresponding rendering<br/>
	 * Logical structure must be created previously
	 *
	 * @param recyclerView the Android recycler view
	 */
	public void showObjectsContainer( RecyclerView recyclerView ) {
		// Creates a new adapter on each call, and the observers are rebound to it before it is
		// attached.
		DynamicNodeContainerAdapter cellsContainerAdapter = new DynamicNodeContainerAdapter();
		dynamicPageNodesCoordinator.setStateEnabledObserver( cellsContainerAdapter );
		dynamicPageNodesCoordinator.setStateRequirementObserver( cellsContainerAdapter );
		dynamicPageNodesCoordinator.setStateValidityObserver( cellsContainerAdapter );
		dynamicPageNodesCoordinator.setStateValueObserver( cellsContainerAdapter );
		dynamicPageNodesCoordinator.setStateVisibilityObserver( cellsContainerAdapter );
		dynamicPageNodesCoordinator.setStateChangedObserver( cellsContainerAdapter );

		cellsContainerAdapter.setDynamicPageNodesCoordinator( dynamicPageNodesCoordinator );
		recyclerView.setAdapter( cellsContainerAdapter );
		recyclerView.setLayoutManager( new LinearLayoutManager( recyclerView.getContext(), LinearLayoutManager.VERTICAL, false ) );
	}

	/**
	 * Validated the current page within the Data Entry session
	 *
	 * @param error error info listener
	 * @return true if the validation is successful  otherwise return false
	 */
	public boolean validateCurrentPage( errorInfo error ) {
		// Validates the whole object tree; requirement checks run only if value validation passes.
		DynamicObjectTreeNode node = treeNode;

		return node.validateNode( error ) && node.checkNodeRequirement( error );
	}
}
