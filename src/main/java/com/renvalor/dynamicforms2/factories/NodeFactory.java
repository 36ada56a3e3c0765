/*
 * Maps a form definition object to the tree node class that represents it, giving each node the
 * object, a UUID and the state observer it reports to. The overload without a UUID reuses the
 * object's own id as the node UUID, so by default node and object share an identifier; the other
 * overload lets a caller supply a distinct UUID.
 */
package com.renvalor.dynamicforms2.factories;

import com.renvalor.dynamicforms2.dynamicobjects.DynamicGroup;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicLinkedPage;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicPage;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicSection;
import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicMultiValuesQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicStaticQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.sections.DynamicCompactSection;
import com.renvalor.dynamicforms2.dynamicobjects.sections.DynamicDefaultSection;
import com.renvalor.dynamicforms2.dynamicobjects.sections.DynamicElevatedSection;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.dataobservers.IFormNodesStateObserver;
import com.renvalor.dynamicforms2.engine.treenodes.CompactSectionTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.DefaultSectionTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.ElevatedSectionTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.GroupTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.LinkedPageTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.MultiValuesQuestionTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.PageTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.SectionTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.StaticQuestionTreeNode;

import java.util.UUID;

public class NodeFactory {

  public static DynamicObjectTreeNode createNode(IDynamicObject rapresentedObject, IFormNodesStateObserver watcher){
    UUID nodeUUID = rapresentedObject.getId();
    return (createNode(rapresentedObject, nodeUUID, watcher));
  }

  /**
   * Checks run top to bottom and the first match wins, so a type that extends another listed type
   * must be tested first; for example an object that is both a DynamicStaticQuestion and a
   * DynamicQuestion becomes a StaticQuestionTreeNode, not a QuestionTreeNode. A new object type
   * needs a branch placed above any of its supertypes.
   */
  public static DynamicObjectTreeNode createNode(IDynamicObject rapresentedObject, UUID nodeUUID, IFormNodesStateObserver watcher) {
    if (rapresentedObject instanceof DynamicPage)
      return (new PageTreeNode(rapresentedObject, nodeUUID, watcher));
    if (rapresentedObject instanceof DynamicLinkedPage)
      return (new LinkedPageTreeNode(rapresentedObject, nodeUUID, watcher));
    if (rapresentedObject instanceof DynamicCompactSection)
      return (new CompactSectionTreeNode(rapresentedObject, nodeUUID, watcher));
    if (rapresentedObject instanceof DynamicDefaultSection)
      return (new DefaultSectionTreeNode(rapresentedObject, nodeUUID, watcher));
    if (rapresentedObject instanceof DynamicElevatedSection)
      return (new ElevatedSectionTreeNode(rapresentedObject, nodeUUID, watcher));
    // DynamicSection is tested after the three specific section kinds, so it only catches sections
    // that match none of them.
    if (rapresentedObject instanceof DynamicSection)
      return (new SectionTreeNode(rapresentedObject, nodeUUID, watcher));
    if (rapresentedObject instanceof DynamicGroup)
      return (new GroupTreeNode(rapresentedObject, nodeUUID, watcher));
    if (rapresentedObject instanceof DynamicStaticQuestion)
      return (new StaticQuestionTreeNode(rapresentedObject, nodeUUID, watcher));
    if (rapresentedObject instanceof DynamicMultiValuesQuestion)
      return (new MultiValuesQuestionTreeNode(rapresentedObject, nodeUUID, watcher));
    if (rapresentedObject instanceof DynamicQuestion)
      return (new QuestionTreeNode(rapresentedObject, nodeUUID, watcher));
    // An unsupported type throws IllegalArgumentException naming its full class name; a null
    // object matches no check and fails with NullPointerException at getClass, or earlier at getId
    // in the shorter overload.
    throw new IllegalArgumentException("Unknown object of type " + rapresentedObject.getClass().getName());
  }

}
