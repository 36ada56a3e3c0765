/*
 * Splits an HRTargetsHRW into a fixed list of smaller target sets when constructed, then walks
 * that list through an index. hasNext, next, size and step all read that one list and index.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HRTargetsHRWiterator implements Iterator<HRTargetsHRW> {

    private List<HRTargetsHRW> list;
    private int index;

    // Splits the targets into batches of at most 50 employees or 10 groups
    public HRTargetsHRWiterator(HRTargetsHRW src)
    {
        list = new ArrayList<HRTargetsHRW>();
        switch (src.getMode())
        {
            case Default:
                // Default targets are not split. The single element is the source object itself,
                // not a copy.
                list.add(src);
                break;
            case Employees:
                int actualPayloadLength = 0;
                List<IHREmpIdent> idents = new ArrayList<IHREmpIdent>();
                for (IHREmpIdent ident : src.getEmpIdentList().getEmpIdents())
                {
                    idents.add(ident);
                    ++actualPayloadLength;
                    if (actualPayloadLength == 50)
                    {
                        // The factory copies the idents into its own list, so clearing idents
                        // afterwards does not change the batch just added. For example, 120
                        // employees give batches of 50, 50 and 20.
                        list.add(HRTargetsHRW.factoryByEmployees(idents));
                        idents.clear();
                        actualPayloadLength = 0;
                    }
                }
                // An empty employee list produces no batches, so hasNext is false straight away.
                if (idents.size() > 0)
                    list.add(HRTargetsHRW.factoryByEmployees(idents));
                break;
            case Groups:
                // Reuses the counter declared in the Employees case, since both cases share the
                // switch block's scope. It is reset here because that case's assignment never ran.
                // For example, 25 groups give batches of 10, 10 and 5.
                actualPayloadLength = 0;
                List<IHRWorkflowGroupIdent> grpIdents = new ArrayList<IHRWorkflowGroupIdent>();
                for (IHRWorkflowGroupIdent grpIdent : src.getWorkflowGroupIdentList().getIdents())
                {
                    grpIdents.add(grpIdent);
                    ++actualPayloadLength;
                    if (actualPayloadLength == 10)
                    {
                        list.add(HRTargetsHRW.factoryByGroups(grpIdents));
                        grpIdents.clear();
                        actualPayloadLength = 0;
                    }
                }
                if (grpIdents.size() > 0)
                    list.add(HRTargetsHRW.factoryByGroups(grpIdents));
                break;
        }
        index = 0;
    }

    @Override
    public boolean hasNext()
    {
        return index < list.size();
    }

    @Override
    public HRTargetsHRW next()
    {
        // Calling next after the last batch fails in list.get, because hasNext is not checked
        // here.
        HRTargetsHRW result = list.get(index);
        index++;
        return result;
    }

    public int size()
    {
        return list.size();
    }

    public int step()
    {
        // Returns how many batches next has already handed out.
        return index;
    }

}
