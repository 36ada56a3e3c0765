package com.renvalor.dynamicforms2.dependencies;

import com.renvalor.commonobjects.expressions.Expression;
import com.renvalor.commonobjects.expressions.ExpressionEvaluator;
import com.renvalor.commonobjects.expressions.ExpressionParser;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.types.variant.Variant;
import com.renvalor.dynamicforms2.ValuesConverters;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDescriptionObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base for rules written as expressions over other fields, each referenced as {uuid} or
 * {uuid@attribute}; subclasses read the result of calculate() as a value or a boolean.
 */
public abstract class Dependencies
{
    private final ExpressionEvaluator expressionEvaluator = new ExpressionEvaluator();
 
    // Pattern utilizzato per identificare gli UUID delle dipendenze, tra graffe,
    // con un eventuale suffisso @attributo.
    private static final Pattern DEPENDENCY_UUID_PATTERN = Pattern.compile("\\{([a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12})(@[a-zA-Z]+)?\\}");

    private String stringRule;                                                      // La regola lasciata in stringa
    private Expression expression;                                                  // L'expression corrispondente.

    private final HashMap<UUID, Variant> dependencies = new HashMap<>();                                // Dizionario con Id dipendenza e valori.
    private final HashMap<UUID, String> dependenciesDescription = new HashMap<>();                      // Dizionario con Id dipendenza e description.
    private final HashMap<UUID, Boolean> dependenciesCheckedState = new HashMap<>();                    // Dizionario con Id dipendenza e stato di checked.
    private final HashMap<UUID, HashMap<String, Object>> dependenciesAttributes = new HashMap<>();      // Dizionario con Id dipendenza e attributi.
     
    // Costanti interne utilizzate.
    private static final String DESCRIPTION_KEY = "desc";
    private static final String CHECKED_KEY = "checked";

    public String getStringRule()
    {
        return stringRule;
    }

    /**
     * The ids are collected before parsing, so the dependency keys are present even if parse
     * throws; calling this again adds ids but never removes those of a previous rule.
     */
    public void setupStringRule(String stringRule)
    {
        this.stringRule = stringRule;
        // Identifico gli uuid di dipendenza da monitorare.
        this.detectDependenciesIds(this.stringRule);
        // Istanzio un'expression parser per parsare la stringRule
        ExpressionParser expressionParser = new ExpressionParser();
        // Ottengo l'espressione data dalla stringa
        this.expression = expressionParser.parse(this.stringRule);
    }

    /**
     * Estraggo tutti i campi presenti nella stringRule e li inserisce nei valori
     * fittizzi per poi riprocessare.
     */
    private void detectDependenciesIds(String rule)
    {
        // Only the UUID group is kept, so {id} and {id@desc} in one rule register a single key; a
        // duplicate put is harmless.
        Matcher matcher = DEPENDENCY_UUID_PATTERN.matcher(rule);
        while (matcher.find())
        {
            UUID uuid = UUID.fromString(matcher.group(1));
            // Inserisco l'uuid con valore nullo.
            this.dependencies.put(uuid, null);
        }
    }

    public List<UUID> getDependenciesUUID()
    {
        // Restituisco la lista degli UUID delle dipendenze.
        return new ArrayList<>(this.dependencies.keySet());
    }

    /**
     * A null converted value, description or attribute map removes the key, so calculate() no
     * longer assigns it and the expression sees the state left by resetVariables().
     */
    public void setDependencyReferenceValue(UUID dependencyUUID, IValueDescriptionObject obj, int fieldType)
    {
        // Aggiorno il valore della dipendenza.
        Variant fieldValue = ValuesConverters.getVariantFromValue(fieldType, obj);
        if (fieldValue != null)
        {
            this.dependencies.put(dependencyUUID, fieldValue);
        } else
        {
            // Removing also drops the null placeholder put by detectDependenciesIds, so the UUID
            // disappears from getDependenciesUUID().
            this.dependencies.remove(dependencyUUID);
        }

        // Aggiorno la description della dipendenza.
        if (obj.getDescription() != null)
        {
            this.dependenciesDescription.put(dependencyUUID, obj.getDescription());
        } else
        {
            this.dependenciesDescription.remove(dependencyUUID);
        }
        // Aggiorno gli attributi della dipendenza.
        if (obj.getAttributes() != null)
        {
            this.dependenciesAttributes.put(dependencyUUID, obj.getAttributes());
        } else
        {
            this.dependenciesAttributes.remove(dependencyUUID);
        }

        // Aggiorno lo stato Checked.
        this.dependenciesCheckedState.put(dependencyUUID, obj.isChecked());

    }

    /**
     * Returns null when evaluation fails; other runtime exceptions propagate, and the subclasses
     * catch them.
     */
    protected Variant calculate()
    {
        try 
        {
            // Imposto le variabili nell'Expression
            this.expression.resetVariables();
            // Both resets come first so values removed since the last call do not linger in the
            // expression.
            this.expression.resetAttributes();
            for (Map.Entry<UUID, Variant> entry : this.dependencies.entrySet())
            {
                this.expression.assignVariable(entry.getKey(), entry.getValue());
            }

            // Imposto le descrizioni.
            for (Map.Entry<UUID, String> entry : this.dependenciesDescription.entrySet())
            {
                this.expression.assignAttribute(entry.getKey(), DESCRIPTION_KEY, entry.getValue());
            }

            // Imposto gli stati di checked.
            for (Map.Entry<UUID, Boolean> entry : this.dependenciesCheckedState.entrySet())
            {
                this.expression.assignAttribute(entry.getKey(), CHECKED_KEY, entry.getValue());
            }

            // Imposto gli attributi
            for (Map.Entry<UUID, HashMap<String, Object>> depAttEntry : this.dependenciesAttributes.entrySet())
            {
                // Generic attributes are assigned after desc and checked, so an attribute map with
                // either key overrides them.
                for (Map.Entry<String, Object> attributeEntry : depAttEntry.getValue().entrySet())
                {
                    this.expression.assignAttribute(depAttEntry.getKey(), attributeEntry.getKey(), attributeEntry.getValue());
                }
            }
            
            return this.expressionEvaluator.execute(this.expression);
        } 
        catch(ExpressionEvaluator.ExpressionEvaluationException ex) 
        {
            ex.printStackTrace();
            Logger.Log(ex);
            return null;
        }
    }
}
