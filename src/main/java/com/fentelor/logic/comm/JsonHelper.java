/*
 * Fills a new instance of a class from a JSONObject by reflection, through every public
 * one-argument setter whose name starts with "set". The rest of the setter name gives the JSON
 * key, and the value's text is converted to the setter's parameter type. Setters whose types are
 * outside TYPES, whose keys are missing, or whose values fail to convert are skipped, so those
 * fields keep their defaults. jsonToBeanList applies the same steps to each object in a list.
 */
package com.fentelor.logic.comm;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * JSON转换为Bean：JSON的键对应Bean的属性名(由public的setter决定)
 */
public class JsonHelper {

	/**
	 * 可转换的属性类型，其他类型(Date等)不设置
	 */
	private static final List<Class<?>> TYPES = Arrays.<Class<?>> asList(String.class, BigDecimal.class,
			boolean.class, Boolean.class, int.class, Integer.class, long.class, Long.class,
			double.class, Double.class, float.class, Float.class);

	public static <T> T jsonToBean(JSONObject json, Class<T> clazz) {
		// A null object gives a null bean, and callers must handle that.
		if (json == null) {
			return null;
		}
		T bean;
		try {
			// The class needs an accessible no-argument constructor; any failure is rethrown
			// unchecked.
			bean = clazz.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// getMethods also returns public setters inherited from superclasses.
		for (Method m : clazz.getMethods()) {
			String name = m.getName();
			// Requires at least one character after "set", so the bare name "set" is skipped.
			if (name.length() < 4 || !name.startsWith("set") || m.getParameterTypes().length != 1) {
				continue;
			}
			Class<?> type = m.getParameterTypes()[0];
			// Example: setIsCertification gives "IsCertification", and the key becomes
			// "isCertification".
			String key = propertyName(name.substring(3));
			// A JSON null is not passed to a primitive setter, because invoking with null would
			// fail; the field keeps 0 or false.
			if (!TYPES.contains(type) || !json.has(key) || json.isNull(key) && type.isPrimitive()) {
				continue;
			}
			try {
				// Every value goes through its toString text, so a JSON number 5 becomes "5"
				// before conversion.
				m.invoke(bean, json.isNull(key) ? null : convert(json.get(key).toString(), type));
			} catch (Exception e) {
				// 转换不了的值不设置
			}
		}
		return bean;
	}

	public static <T> List<T> jsonToBeanList(List<JSONObject> jsons, Class<T> clazz) {
		if (jsons == null) {
			return null;
		}
		// The list has the same size and order as the input, and a null element gives a null
		// entry.
		List<T> list = new ArrayList<T>();
		for (JSONObject json : jsons) {
			list.add(jsonToBean(json, clazz));
		}
		return list;
	}

	/**
	 * JavaBeans的属性名：前两个字母都是大写时不变(ESAnnualizedYield)，否则首字母小写(id)
	 */
	private static String propertyName(String name) {
		// Example: "ESAnnualizedYield" keeps its case, while "Id" becomes "id". The caller
		// guarantees at least one character.
		if (name.length() > 1 && Character.isUpperCase(name.charAt(0)) && Character.isUpperCase(name.charAt(1))) {
			return name;
		}
		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	private static Object convert(String s, Class<?> type) {
		if (type == String.class) {
			return s;
		}
		if (type == boolean.class || type == Boolean.class) {
			// Only "true" in any letter case gives true; "1" or "yes" give false.
			return Boolean.valueOf(s);
		}
		// Every number is parsed through BigDecimal. A non-numeric text throws here, and
		// jsonToBean then skips the setter.
		BigDecimal n = new BigDecimal(s);
		if (type == int.class || type == Integer.class) {
			// The fraction is dropped, so "3.9" becomes 3. A value outside the int range keeps
			// only its low 32 bits, as BigDecimal.intValue defines.
			return n.intValue();
		}
		if (type == long.class || type == Long.class) {
			return n.longValue();
		}
		if (type == double.class || type == Double.class) {
			return n.doubleValue();
		}
		if (type == float.class || type == Float.class) {
			return n.floatValue();
		}
		// Only BigDecimal itself remains at this point, because TYPES admits nothing else.
		return n;
	}
}
