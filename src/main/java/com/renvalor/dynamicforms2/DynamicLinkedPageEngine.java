package com.renvalor.dynamicforms2;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dynamicforms2.dynamicobjects.answers.LinkedPageAnswer;
import com.renvalor.dynamicforms2.engine.DynamicNodeContainerAdapter;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.DynamicPageNodesCoordinator;
import com.renvalor.dynamicforms2.engine.treenodes.LinkedPageTreeNode;

import java.util.TreeSet;

/**
 * Dynamic page creation and execution<br/>
 * Page tree and coordinators are built by this class
 */
public class DynamicLinkedPageEngine {
	/**
	 * Set only by setTreeNode; getAnswers and validateCurrentPage need it set first.
	 */
	protected LinkedPageTreeNode treeNode;
	protected DynamicPageNodesCoordinator dynamicPageNodesCoordinator;
	private LinearLayoutManager layoutManager;

	/**
	 * Retrieves the answers relative to the last tree created<br/>
	 * {@link #setTreeNode(LinkedPageTreeNode)}
	 *
	 * @return a {@link LinkedPageAnswer} corresponding to last set tree
	 */
	public LinkedPageAnswer getAnswers() {
		return treeNode.getLinkedPageAnswer();
	}

	/**
	 * Sets the tree node of the created tree structure
	 *
	 * @param treeNode the tree root node
	 */
	public void setTreeNode( LinkedPageTreeNode treeNode ) {
		this.treeNode = treeNode;
		// The coordinator covers the page root's direct children, not a split into pages.
		dynamicPageNodesCoordinator = new DynamicPageNodesCoordinator( treeNode ) {
			@Override
			protected TreeSet<DynamicObjectTreeNode> getCoordinatorChildrenNodes( DynamicObjectTreeNode mainNode ) {
				return mainNode.getChildrenNodes();
			}
		};
	}


	/**
	 * Creates the pages coordinators<br/>
	 * Evaluates dependencies initial states
	 *
	 * @param context contextual Android dimensions
	 */
	public void initializeCoordinator( Context context ) {
		// Auto-flatten the tree
		dynamicPageNodesCoordinator.flattenMainNode();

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
		// the main node is the page node
		DynamicNodeContainerAdapter cellsContainerAdapter = new DynamicNodeContainerAdapter();
		dynamicPageNodesCoordinator.setStateEnabledObserver( cellsContainerAdapter );
		dynamicPageNodesCoordinator.setStateRequirementObserver( cellsContainerAdapter );
		dynamicPageNodesCoordinator.setStateValidityObserver( cellsContainerAdapter );
		dynamicPageNodesCoordinator.setStateValueObserver( cellsContainerAdapter );
		dynamicPageNodesCoordinator.setStateVisibilityObserver( cellsContainerAdapter );
		dynamicPageNodesCoordinator.setStateChangedObserver( cellsContainerAdapter );

		cellsContainerAdapter.setDynamicPageNodesCoordinator( dynamicPageNodesCoordinator );
		recyclerView.setAdapter( cellsContainerAdapter );
		// Kept in a field, though nothing shown here reads it after it is set.
		layoutManager = new LinearLayoutManager( recyclerView.getContext(), LinearLayoutManager.VERTICAL, false );
		recyclerView.setLayoutManager( layoutManager );
	}


	/**
	 * Validated the current page within the Data Entry session
	 *
	 * @param error error info listener
	 * @return true if the validation is successful  otherwise return false
	 */
	public boolean validateCurrentPage( errorInfo error ) {
		DynamicObjectTreeNode node = treeNode;

		// Requirement checks run only when value validation succeeds, because && short-circuits.
		return node.validateNode( error ) && node.checkNodeRequirement( error );
	}
}
