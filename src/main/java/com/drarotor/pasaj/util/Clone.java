package com.drarotor.pasaj.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Field-by-field copying by reflection, used by the models' copy constructors (and through them by
 * their parcel constructors, which decode a temporary instance and copy it into the new one).
 */
public abstract class Clone
{
    /**
     * Copies every instance field that {@code from} and {@code to} have in common, from the class
     * they share up to Object, so fields added to a model later are carried over too. Static fields
     * are left alone. A null source copies nothing.
     */
    public static void copyFields(Object from, Object to)
    {
        if (from == null || to == null) return;
        for (Class<?> type = from.getClass(); type != null && type != Object.class; type = type.getSuperclass())
        {
            if (!type.isInstance(to)) continue;
            for (Field field : type.getDeclaredFields())
            {
                if (Modifier.isStatic(field.getModifiers())) continue;
                try
                {
                    field.setAccessible(true);
                    field.set(to, field.get(from));
                }
                catch (IllegalAccessException | RuntimeException e)
                {
                    throw new IllegalStateException("Cannot copy field " + field, e);
                }
            }
        }
    }
}
