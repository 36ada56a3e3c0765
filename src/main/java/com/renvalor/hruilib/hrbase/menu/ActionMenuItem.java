/*
 * Describes one action button as a chainable set of properties, where each setter returns the same
 * item so calls can be strung together. Title, icon, background colour and text colour can each be
 * given directly or as a resource id; the matching getter prefers the direct value, falls back to
 * resolving the id through the given Context, and returns null when neither is set. An id equal to
 * EMPTY_ID marks the item as empty, and createFromMenuItem builds an item from a platform
 * MenuItem.
 */
package com.renvalor.hruilib.hrbase.menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.renvalor.hruilib.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ActionMenuItem
{
    /**
     * Allowed values of buttonType; the ActionButtonType annotation has SOURCE retention, so it
     * only guides lint checks and is not kept in compiled classes.
     */
    public static final int TYPE_DEFAULT = -1, TYPE_NORMAL = 0, TYPE_TEXT = 1;

    /**
     * Zero is the "not set" marker compared against id and against every resource-id field in the
     * getters below.
     */
    private static final int EMPTY_ID = 0;

    @Retention( RetentionPolicy.SOURCE )
    @IntDef(
            {
                    TYPE_DEFAULT, TYPE_NORMAL, TYPE_TEXT
            }
    )
    @interface ActionButtonType
    {
    }

    /**
     * A new item keeps id 0 until setId is called, so any item built without setId reports empty,
     * as does the shared Empty instance.
     */
    public final boolean isEmpty()
    {
        return this.id == ActionMenuItem.EMPTY_ID;
    }

    private int id = 0;

    private String title;
    private int titleId;

    private Drawable icon;
    private int iconId;

    private ColorStateList color;
    /**
     * Default resource, so getColor resolves this colour unless setColor is called or setColorId
     * is given 0, which makes getColor return null.
     */
    private int colorId = R.color.hrapp_button_action_background_color_secondary;

    private ColorStateList textColor;
    private int textColorId = R.color.hrapp_button_action_text_color_secondary;

    private boolean visible = true;
    private boolean enabled = true;
    private boolean checked = false;
    private boolean mainActionStyle = true;

    private boolean textUnderline = false;
    /**
     * Stored as given and returned unchanged by getTextAlignment; nothing here interprets it.
     */
    private int textAlignment = 0;
    @ActionButtonType
    private int buttonType = TYPE_DEFAULT;

    public ActionMenuItem setTitle( String title )
    {
        this.title = title;
        return this;
    }

    public ActionMenuItem setTitleId( int titleId )
    {
        this.titleId = titleId;
        return this;
    }

    public ActionMenuItem setIcon( Drawable icon )
    {
        this.icon = icon;
        return this;
    }

    public ActionMenuItem setIconId( int iconId )
    {
        this.iconId = iconId;
        return this;
    }

    public ActionMenuItem setColor( ColorStateList color )
    {
        this.color = color;
        return this;
    }

    public ActionMenuItem setColorId( int colorId )
    {
        this.colorId = colorId;
        return this;
    }

    public ActionMenuItem setTextColor( ColorStateList textColor )
    {
        this.textColor = textColor;
        return this;
    }

    public ActionMenuItem setTextColorId( int textColorId )
    {
        this.textColorId = textColorId;
        return this;
    }

    public int getId()
    {
        return id;
    }

    public ActionMenuItem setId( int id )
    {
        this.id = id;
        return this;
    }

    /**
     * The direct title wins even when titleId is also set: after setTitle("Save") and
     * setTitleId(x), "Save" is returned. Only null is tested, so an empty string still counts as
     * set.
     */
    public String getTitle( Context context )
    {
        if ( title != null )
        {
            return title;
        }
        else if ( titleId != EMPTY_ID )
        {
            return context.getString( titleId );
        }
        else
        {
            return null;
        }
    }

    /**
     * Same precedence as getTitle: a Drawable passed to setIcon wins over iconId, which is
     * resolved with ContextCompat only when no direct icon exists.
     */
    public Drawable getIcon( Context context )
    {
        if ( icon != null )
        {
            return icon;
        }
        else if ( iconId != EMPTY_ID )
        {
            return ContextCompat.getDrawable( context, iconId );
        }
        else
        {
            return null;
        }
    }

    public ColorStateList getColor( Context context )
    {
        if ( color != null )
        {
            return color;
        }
        else if ( colorId != EMPTY_ID )
        {
            return ContextCompat.getColorStateList( context, colorId );
        }
        else
        {
            return null;
        }
    }

    /**
     * Unlike title and icon, the id fallback here starts from a non-zero default resource, so this
     * returns a colour unless textColorId is set to 0.
     */
    public ColorStateList getTextColor( Context context )
    {
        if ( textColor != null )
        {
            return textColor;
        }
        else if ( textColorId != EMPTY_ID )
        {
            return ContextCompat.getColorStateList( context, textColorId );
        }
        else
        {
            return null;
        }
    }

    public boolean isVisible()
    {
        return visible;
    }

    public ActionMenuItem setVisible( boolean visible )
    {
        this.visible = visible;
        return this;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public ActionMenuItem setEnabled( boolean enabled )
    {
        this.enabled = enabled;
        return this;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public ActionMenuItem setChecked( boolean checked )
    {
        this.checked = checked;
        return this;
    }

    public boolean isMainActionStyle()
    {
        return mainActionStyle;
    }

    public ActionMenuItem setMainActionStyle( boolean mainActionStyle )
    {
        this.mainActionStyle = mainActionStyle;
        return this;
    }

    @ActionButtonType
    public int getButtonType()
    {
        return buttonType;
    }

    public ActionMenuItem setButtonType( @ActionButtonType int buttonType )
    {
        this.buttonType = buttonType;
        return this;
    }

    public boolean isTextUnderline()
    {
        return textUnderline;
    }

    public ActionMenuItem setTextUnderline( boolean textUnderline )
    {
        this.textUnderline = textUnderline;
        return this;
    }

    public int getTextAlignment()
    {
        return textAlignment;
    }

    public ActionMenuItem setTextAlignment( int alignment )
    {
        this.textAlignment = alignment;
        return this;
    }

    /**
     * Single shared instance with id 0, so isEmpty is true; ActionsMenu.findItemById returns it
     * when no item matches.
     */
    public static ActionMenuItem Empty = new ActionMenuItem();

    /**
     * Returns null when the title is null or has length 0. Otherwise it copies id, title text,
     * icon, visibility, enabled and checked state, sets mainActionStyle to false, and leaves both
     * colours at their resource defaults.
     */
    public static ActionMenuItem createFromMenuItem( MenuItem menuItem )
    {
        if ( menuItem.getTitle() == null || menuItem.getTitle().length() <= 0 )
        {
            return null;
        }

        return new ActionMenuItem()
                .setId( menuItem.getItemId() )
                .setTitle( menuItem.getTitle().toString() )
                .setIcon( menuItem.getIcon() )
                .setVisible( menuItem.isVisible() )
                .setEnabled( menuItem.isEnabled() )
                .setChecked( menuItem.isChecked() )
                .setMainActionStyle( false );
    }
}
