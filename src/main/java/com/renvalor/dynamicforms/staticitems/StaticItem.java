/*
 * Builds read-only form items from a numeric type code. A static registry maps each code to a
 * subclass, and createItem instantiates that subclass through its no-argument constructor, then
 * attaches the Context and either a DynamicItemValueDefinition or a bare type code. The getters
 * for type, subtype, order, visibility and weight read the definition when one is set, and
 * otherwise fall back to local fields or fixed defaults. Subclasses that draw something build
 * their widget in getView and draw the stored value in bindValue, so callers set the value, call
 * getView and then call bindValue.
 */
package com.renvalor.dynamicforms.staticitems;

import android.content.Context;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms.interfaces.IDynamicView;
import com.renvalor.dynamicforms.listelements.DynamicItemValueDefinition;
import com.renvalor.dynamicforms.questions.exceptions.IncompatibleViewException;

import java.util.HashMap;

public abstract class StaticItem implements IDynamicView {
    private int frameworkType;
    private String subtype;
    /**
     * Filled once by the static block and shared by every instance; both createItem overloads read
     * it. Each key holds one class, so registering a code twice keeps the later class.
     */
    private static HashMap<Integer, Class<? extends StaticItem>> staticItemsFactory = new HashMap<>();

    // Maps each framework type code to the static item class that renders it
    static {
        addStaticType(0, StaticItemText.class);
        addStaticType(1, StaticItemCheckbox.class);
        addStaticType(2, StaticItemText.class);
        addStaticType(3, StaticItemText.class);
        addStaticType(4, StaticItemText.class);
        addStaticType(5, StaticItemText.class);
        addStaticType(6, StaticItemText.class);
        addStaticType(7, StaticItemText.class);
        addStaticType(8, StaticItemText.class);
        addStaticType(9, StaticItemText.class);
        addStaticType(10, StaticItemText.class);
        addStaticType(11, StaticItemText.class);
        addStaticType(12, StaticItemText.class);
        addStaticType(13, StaticItemText.class);
        addStaticType(14, StaticItemText.class);
        // Code 15 is not registered. Looking it up yields null, and createItem then throws a
        // NullPointerException, which its catch clauses do not cover because they catch only
        // reflection errors.
        addStaticType(16, StaticItemText.class);
        addStaticType(17, StaticItemText.class);
        addStaticType(18, StaticItemText.class);
        addStaticType(19, StaticItemImage.class);
        addStaticType(20, StaticItemColor.class);
        addStaticType(21, StaticItemGeoPoint.class);
        addStaticType(22, StaticItemMimeUrl.class);
    }

    protected DynamicItemValueDefinition definition;
    /**
     * Raw value set by setValue; each subclass casts it to the type it draws, such as Boolean,
     * Integer or byte[].
     */
    protected Object value;
    protected Context context;

    private static void addStaticType(int frameworkType, Class<? extends StaticItem> itemType) {
        staticItemsFactory.put(frameworkType, itemType);
    }

    private static Class getType(int frameworkType) {
        return staticItemsFactory.get(frameworkType);
    }

    private void setDefinition(DynamicItemValueDefinition definition) {
        this.definition = definition;
        this.frameworkType = definition.getType();
    }

    public void setFrameworkType(int frameworkType) {
        this.frameworkType = frameworkType;
    }
    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    /**
     * Get assigned control name
     *
     * @return name
     */
    public String getName() {
        // Unlike the getters below, this has no fallback and needs a definition; items built from
        // a bare type code have none.
        return definition.getName();
    }

    /**
     * Get Framework Type
     *
     * @return data type
     */
    public int getType() {
        // Items made by createItem(Context, int) have no definition, so they answer with the code
        // passed there.
        if (definition != null)
            return definition.getType();
        else
            return frameworkType;
    }
    /**
     * Get Framework SubType
     *
     * @return data subtype
     */
    public String getSubtype() {
        if (definition != null)
            return definition.getSubtype();
        else
            return subtype;
    }

    /**
     * Gets the control display order
     *
     * @return display order, -1 if no definition is set
     */
    public int getOrder() {
        if (definition != null)
            return definition.getOrder();
        else return -1;
    }

    /**
     * Gets the visibility of the controls
     *
     * @return visible if true, the control has to be visible to the user, invisible otherwise
     */
    public boolean isVisible() {
        if (definition != null)
            return definition.isVisible();
        else return true;
    }

    /**
     * Get control weight in rendering
     *
     * @return float of weight in parent linear layout
     */
    public float getWeight() {
        if (definition != null)
            return definition.getWeight();
        else return 1.0f;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    public static StaticItem createItem(Context context, DynamicItemValueDefinition definition) {
        try {
            // The registered class needs an accessible no-argument constructor; otherwise
            // newInstance throws one of the caught exceptions, which is logged, and the method
            // returns null.
            StaticItem ret = staticItemsFactory.get(definition.getType()).newInstance();
            ret.setContext(context);
            ret.setDefinition(definition);
            return ret;
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            Logger.Log(e);
        }
        return null;
    }

    public static StaticItem createItem(Context context, int frameworkType) {
        try {
            // Same lookup as the overload above, but the type comes from the argument and no
            // definition is attached, so the subtype stays null until setSubtype is called.
            StaticItem ret = staticItemsFactory.get(frameworkType).newInstance();
            ret.setContext(context);
            ret.setFrameworkType(frameworkType);
            return ret;
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            Logger.Log(e);
        }
        return null;
    }

    /**
     * Pushes value into the widget made by getView; implementations do nothing when getView has
     * not run yet, and may throw when the type is not one they can show.
     */
    public abstract void bindValue() throws IncompatibleViewException;

    public abstract void gainEmphasis();

}
