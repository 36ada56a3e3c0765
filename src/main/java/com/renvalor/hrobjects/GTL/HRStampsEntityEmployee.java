/*
 * Holds one employee stamp entity with a type, a level, a description and a hint, all fixed at
 * construction with no setters. Equality and hashing both cover all four fields.
 */
package com.renvalor.hrobjects.GTL;

import android.content.Context;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHRStampsEntityEmployee;

import java.util.Objects;

public class HRStampsEntityEmployee implements IHRStampsEntityEmployee
{
    private int type;
    private int level;
    private String description;
    private String hint;

    public HRStampsEntityEmployee(int type, int level, String description, String hint)
    {
        this.type = type;
        this.level = level;
        this.description = description;
        this.hint = hint;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getLevel() {
        return level;
    }

    /**
     * The context is unused, and the stored text is returned as it was given; getHint behaves the
     * same way.
     */
    @Override
    public String getDescription(Context context) {
        return description;
    }

    @Override
    public String getHint(Context context) {
        return hint;
    }

    @Override
    public boolean equals(Object other){
        // Matches any HRStampsEntityEmployee, including a subclass, and compares the strings
        // through StringUtilities.Equal. Any other type returns false.
        if( other instanceof HRStampsEntityEmployee ){
            HRStampsEntityEmployee other_stamp = (HRStampsEntityEmployee)other;
            return this.type == other_stamp.type &&
                    this.level == other_stamp.level &&
                    StringUtilities.Equal(this.description, other_stamp.description) &&
                    StringUtilities.Equal(this.hint, other_stamp.hint); }
        return false; }

    @Override
    public int hashCode(){
        return Objects.hash(this.type, this.level, this.description, this.hint); }

}
