// Stand-in for the Firebase Realtime Database client, written for this project; not the real
// library. Turns app values into tree values (String, Long, Double, Boolean, Map) and back.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

final class Values {

    // Keys that are whole numbers come first in numeric order, then the others in string order.
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = asNumber(a), y = asNumber(b);
        if (x != null && y != null) return Long.compare(x, y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };

    private Values() {
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object value) {
        return (T) value;
    }

    /** Tree form of an app value; null, empty maps and empty objects become null (nothing stored). */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            // Keys become strings through String.valueOf. The real client instead refuses a map
            // whose keys are not strings, with a DatabaseException.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) put(map, String.valueOf(e.getKey()), e.getValue());
        } else if (value instanceof Collection) {
            int i = 0;
            // A collection is stored as a map keyed "0", "1" and so on, and it is read back as
            // that map. The real client's getValue() gives a List for such array-like data.
            for (Object item : (Collection<?>) value) put(map, String.valueOf(i++), item);
        } else {
            // A plain object: its getters (getX / isX) and public fields, each under its property name.
            for (Method getter : value.getClass().getMethods()) {
                String name = propertyName(getter);
                if (name != null) put(map, name, invoke(getter, value));
            }
            for (Field field : value.getClass().getFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) put(map, field.getName(), read(field, value));
            }
        }
        return map.isEmpty() ? null : map;
    }

    /** A deep copy, so callers may change what they are given without touching the tree. */
    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> out = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.put((String) e.getKey(), copy(e.getValue()));
        return out;
    }

    /** A tree value as the given type; a Map becomes an object made with the no-arg constructor. */
    static <T> T convert(Object value, Class<T> type) {
        if (value == null) return null;
        Class<?> boxed = boxed(type);
        if (boxed.isInstance(value)) return cast(value);
        if (value instanceof Number) {
            Number n = (Number) value;
            if (boxed == Long.class) return cast(n.longValue());
            // A Long outside the int range is cut down silently here. The real client throws a
            // DatabaseException for a value outside the 32-bit range.
            if (boxed == Integer.class) return cast(n.intValue());
            if (boxed == Double.class) return cast(n.doubleValue());
            if (boxed == Float.class) return cast(n.floatValue());
        }
        if (value instanceof Map && !type.isInterface() && !type.isPrimitive()
                && !type.getName().startsWith("java.")) {
            return cast(toObject(cast(value), type));
        }
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getName());
    }

    private static Object toObject(Map<String, Object> map, Class<?> type) {
        Object object;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException(type.getName() + " needs a constructor without arguments", e);
        }
        for (Map.Entry<String, Object> e : map.entrySet()) setProperty(object, e.getKey(), e.getValue());
        return object;
    }

    // Through the setter when there is one, else straight into the field (a Kotlin val has no
    // setter); keys that match neither are ignored.
    private static void setProperty(Object object, String name, Object value) {
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        try {
            for (Method m : object.getClass().getMethods()) {
                if (m.getName().equals(setter) && m.getParameterCount() == 1) {
                    m.invoke(object, convert(value, m.getParameterTypes()[0]));
                    return;
                }
            }
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(name);
                    if (Modifier.isStatic(field.getModifiers())) return;
                    field.setAccessible(true);
                    field.set(object, convert(value, field.getType()));
                    return;
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not set " + name + " on " + object.getClass().getName(), e);
        }
    }

    private static String propertyName(Method m) {
        if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers())
                || m.getDeclaringClass() == Object.class || m.getReturnType() == void.class) return null;
        String n = m.getName();
        String rest = n.startsWith("get") ? n.substring(3)
                : n.startsWith("is") && boxed(m.getReturnType()) == Boolean.class ? n.substring(2) : "";
        return rest.isEmpty() ? null : Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object normalized = normalize(value);
        if (normalized != null) map.put(key, normalized);
    }

    private static Object invoke(Method getter, Object object) {
        try {
            return getter.invoke(object);
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not read " + getter.getName() + " of " + object.getClass().getName(), e);
        }
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new DatabaseException("Could not read " + field.getName() + " of " + object.getClass().getName(), e);
        }
    }

    private static Class<?> boxed(Class<?> type) {
        if (type == long.class) return Long.class;
        if (type == int.class) return Integer.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        return type;
    }

    private static Long asNumber(String key) {
        try {
            long n = Long.parseLong(key);
            return String.valueOf(n).equals(key) ? n : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
