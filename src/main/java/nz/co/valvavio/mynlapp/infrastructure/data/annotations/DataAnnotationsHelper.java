/*
 * Maps a value, typically an enum constant, to metadata on its matching public field.
 * getDisplayTextForEnum turns a DisplayText annotation into a localized string through the held
 * Context, and getResourceIdForEnum returns the int of a ResourceId annotation. Both find the
 * field by the value's toString() text, which for an enum without an overridden toString is the
 * constant name.
 */
package nz.co.valvavio.mynlapp.infrastructure.data.annotations;

import android.content.Context;

import java.lang.reflect.Field;

public class DataAnnotationsHelper
{
    private final Context mContext;

    public DataAnnotationsHelper(Context context) {
        mContext = context;
    }

    public String getDisplayTextForEnum(Object value) {
        if (value == null) {
            return null;
        }

        String displayText = value.toString();

        Class<?> cls = value.getClass();

        Field field;

        try {
            field = cls.getField(displayText);
        }
        catch (NoSuchFieldException e) {
            return displayText;
        }

        DisplayText annotation = field.getAnnotation(DisplayText.class);

        if (annotation != null) {
            displayText = mContext.getString(annotation.resId());
        }

        return displayText;
    }

    public int getResourceIdForEnum(Object value) {
        if (value == null) {
            return 0;
        }

        String stringValue = value.toString();

        Class<?> cls = value.getClass();

        Field field;

        try {
            field = cls.getField(stringValue);
        }
        catch (NoSuchFieldException e) {
            return 0;
        }

        ResourceId annotation = field.getAnnotation(ResourceId.class);

        // A null value, no matching public field, or no annotation all give 0.
        return annotation != null ? annotation.value() : 0;
    }
}
