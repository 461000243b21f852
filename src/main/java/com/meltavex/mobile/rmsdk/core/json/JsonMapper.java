/*
 * Maps JSON text onto Java objects by reflection. readValue parses the root and checks its shape
 * against the target type, then convert chooses by target class among scalar conversion, building
 * an array or collection, and bind for nested objects. bind picks a constructor and fills its
 * arguments through convert, then sets annotated fields whose keys are present, again through
 * convert. The lenient helpers turn text that cannot be parsed into 0 or false instead of
 * throwing.
 */
package com.meltavex.mobile.rmsdk.core.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * 把JSON转为返回结果对象
 * <br>
 * 两种写法：构造函数带@JsonCreator，每个参数带@JsonProperty；或者字段带@JsonProperty，由此处直接赋值。
 * JSON中没有的键取默认值（0、false、null），多出来的键忽略。
 */
public class JsonMapper {

	public JsonMapper() {
	}

	public Object readValue(String json, Class<?> type) throws JSONException {
		// nextValue can also return a String, Number, Boolean or JSONObject.NULL; such scalar
		// roots pass both checks and go straight to convert, so "42" read as Integer gives 42.
		Object root = new JSONTokener(json).nextValue();
		// For example, "[1,2]" read as a bean class throws, and "{}" read as int[] or List throws.
		if (root instanceof JSONArray && !type.isArray()
				&& !Collection.class.isAssignableFrom(type)) {
			throw new JSONException("JSON array can not be read as " + type.getName());
		}
		if (root instanceof JSONObject && (type.isArray()
				|| Collection.class.isAssignableFrom(type))) {
			throw new JSONException("JSON object can not be read as " + type.getName());
		}
		return convert(root, type);
	}

	private Object convert(Object value, Type type) throws JSONException {
		Class<?> cls = rawClass(type);
		// A missing or JSON-null value gives 0 or false for primitive targets and null for all
		// others, including boxed types: null into int gives 0, into Integer gives null.
		if (value == null || value == JSONObject.NULL) {
			return defaultValue(cls);
		}
		if (cls == String.class) {
			// Any value is accepted: the number 3 becomes "3", and a nested object becomes its
			// JSON text.
			return value.toString();
		}
		if (cls == Object.class) {
			// An Object target gets the raw org.json value, such as a JSONObject or JSONArray.
			return value;
		}
		if (cls == int.class || cls == Integer.class) {
			// The cast from long narrows and wraps: 3000000000 read as int gives -1294967296, and
			// 70000 read as short gives 4464.
			return Integer.valueOf((int) toLong(value));
		}
		if (cls == long.class || cls == Long.class) {
			return Long.valueOf(toLong(value));
		}
		if (cls == short.class || cls == Short.class) {
			return Short.valueOf((short) toLong(value));
		}
		if (cls == byte.class || cls == Byte.class) {
			return Byte.valueOf((byte) toLong(value));
		}
		if (cls == double.class || cls == Double.class) {
			return Double.valueOf(toDouble(value));
		}
		if (cls == float.class || cls == Float.class) {
			return Float.valueOf((float) toDouble(value));
		}
		if (cls == boolean.class || cls == Boolean.class) {
			return Boolean.valueOf(toBoolean(value));
		}
		if (cls.isArray()) {
			// A non-array value for an array target gives null, not an empty array.
			if (!(value instanceof JSONArray)) {
				return null;
			}
			Type elementType = type instanceof GenericArrayType ? ((GenericArrayType) type)
					.getGenericComponentType() : cls.getComponentType();
			JSONArray array = (JSONArray) value;
			// Primitive element types work because convert returns a boxed zero for null elements,
			// which Array.set unboxes.
			Object result = Array.newInstance(rawClass(elementType), array.length());
			for (int i = 0; i < array.length(); i++) {
				Array.set(result, i, convert(array.opt(i), elementType));
			}
			return result;
		}
		if (Collection.class.isAssignableFrom(cls)) {
			if (!(value instanceof JSONArray)) {
				return null;
			}
			// A raw collection type keeps each element as its raw org.json value.
			Type elementType = Object.class;
			if (type instanceof ParameterizedType) {
				elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
			}
			// Targets that an ArrayList can be assigned to, such as List, Collection or ArrayList,
			// get an ArrayList; a LinkedList target gets a LinkedList.
			Collection<Object> result = cls.isAssignableFrom(ArrayList.class) ? new ArrayList<Object>()
					: new LinkedList<Object>();
			JSONArray array = (JSONArray) value;
			for (int i = 0; i < array.length(); i++) {
				result.add(convert(array.opt(i), elementType));
			}
			return result;
		}
		if (value instanceof JSONObject) {
			// Only a JSONObject can fill a bean; a string or number aimed at a bean class falls
			// through and gives null.
			return bind((JSONObject) value, cls);
		}
		return null;
	}

	/**
	 * 生成对象：先找@JsonCreator构造函数，否则用无参构造函数，都没有时用参数最少的构造函数并传默认值；
	 * 之后给带@JsonProperty的字段赋值
	 */
	private Object bind(JSONObject obj, Class<?> cls) throws JSONException {
		Constructor<?>[] constructors = cls.getDeclaredConstructors();
		Constructor<?> creator = null;
		Constructor<?> fewest = null;
		// The loop stops at the first @JsonCreator constructor; fewest is used only when none is
		// found, and among constructors with equal parameter counts the one listed first is kept.
		for (Constructor<?> c : constructors) {
			if (c.isAnnotationPresent(JsonCreator.class)) {
				creator = c;
				break;
			}
			if (fewest == null || c.getParameterTypes().length < fewest.getParameterTypes().length) {
				fewest = c;
			}
		}
		Object result;
		try {
			if (creator != null) {
				Type[] types = creator.getGenericParameterTypes();
				Annotation[][] annotations = creator.getParameterAnnotations();
				// 非静态内部类的构造函数首个参数是外部对象，没有注解
				int offset = types.length - annotations.length;
				Object[] args = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					String key = i >= offset ? propertyName(annotations[i - offset]) : null;
					// Parameters without @JsonProperty get their default; annotated ones go
					// through convert, so an absent key gives 0 or null.
					args[i] = key == null ? defaultValue(rawClass(types[i])) : convert(obj.opt(key),
							types[i]);
				}
				// setAccessible lets private constructors be used.
				creator.setAccessible(true);
				result = creator.newInstance(args);
			} else if (fewest != null) {
				Class<?>[] types = fewest.getParameterTypes();
				Object[] args = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					// Every argument is a default, so a (int, String) constructor is called as (0,
					// null).
					args[i] = defaultValue(types[i]);
				}
				fewest.setAccessible(true);
				result = fewest.newInstance(args);
			} else {
				throw new JSONException("No constructor for " + cls.getName());
			}
		} catch (JSONException e) {
			throw e;
		} catch (Exception e) {
			throw new JSONException("Can not create " + cls.getName() + ": " + e);
		}

		Class<?> c = cls;
		// Superclass fields are filled too; a key that is present but null sets the field to its
		// default, overwriting any value the constructor assigned.
		while (c != null && c != Object.class) {
			for (Field field : c.getDeclaredFields()) {
				JsonProperty property = field.getAnnotation(JsonProperty.class);
				if (property == null || Modifier.isStatic(field.getModifiers())
						|| !obj.has(property.value())) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(result, convert(obj.opt(property.value()), field.getGenericType()));
				} catch (IllegalAccessException e) {
					throw new JSONException("Can not set " + field.getName() + ": " + e);
				}
			}
			c = c.getSuperclass();
		}
		return result;
	}

	private static String propertyName(Annotation[] annotations) {
		// Uses the first @JsonProperty on the parameter, or null when there is none.
		for (Annotation a : annotations) {
			if (a instanceof JsonProperty) {
				return ((JsonProperty) a).value();
			}
		}
		return null;
	}

	/**
	 * Type variables and wildcards become Object, so their values are kept as raw org.json
	 * objects.
	 */
	private static Class<?> rawClass(Type type) {
		if (type instanceof Class) {
			return (Class<?>) type;
		}
		if (type instanceof ParameterizedType) {
			return rawClass(((ParameterizedType) type).getRawType());
		}
		if (type instanceof GenericArrayType) {
			// Builds a zero-length array only to get its class, for example List<String>[] gives
			// List[].class.
			return Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0)
					.getClass();
		}
		return Object.class;
	}

	/**
	 * Boxed types are not primitive, so they fall through to null.
	 */
	private static Object defaultValue(Class<?> cls) {
		if (cls == int.class) {
			return Integer.valueOf(0);
		} else if (cls == long.class) {
			return Long.valueOf(0);
		} else if (cls == double.class) {
			return Double.valueOf(0);
		} else if (cls == float.class) {
			return Float.valueOf(0);
		} else if (cls == boolean.class) {
			return Boolean.FALSE;
		} else if (cls == short.class) {
			return Short.valueOf((short) 0);
		} else if (cls == byte.class) {
			return Byte.valueOf((byte) 0);
		} else if (cls == char.class) {
			return Character.valueOf((char) 0);
		}
		return null;
	}

	/**
	 * "12" gives 12, "12.9" fails parseLong and gives 12 through the double, true gives 1, and
	 * "abc" gives 0.
	 */
	private static long toLong(Object value) {
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue() ? 1 : 0;
		}
		String s = value.toString().trim();
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
		}
		try {
			return (long) Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Booleans are not special here: true becomes the text "true", which fails to parse and gives
	 * 0.
	 */
	private static double toDouble(Object value) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		try {
			return Double.parseDouble(value.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Any non-zero number is true, so 0.5 gives true; text is true only for "true" in any case or
	 * exactly "1", so "yes" gives false.
	 */
	private static boolean toBoolean(Object value) {
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue();
		}
		if (value instanceof Number) {
			return ((Number) value).doubleValue() != 0;
		}
		String s = value.toString().trim();
		return "true".equalsIgnoreCase(s) || "1".equals(s);
	}
}
