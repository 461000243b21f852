/*
 * Turns a request object into string parameters by reflection and also reports its result type and
 * its session-key rule. getRequestEntity first adds four fixed parameters, then walks from the
 * concrete class up toward RequestBase and collects each annotated field. getGenericType reads the
 * type argument at the point in that chain where a class extends RequestBase directly, and
 * getSessinConfig reads marker annotations on the concrete class only.
 */
package com.meltavex.mobile.rmsdk.core.base;

import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 所有请求的基类，T为请求返回的结果类型
 * <br>
 * 请求参数由子类字段上的@RequiredParam/@OptionalParam给出，方法名由类上的@RestMethodName给出
 */
public abstract class RequestBase<T> {

	/** 不需要session key */
	public static final int SESSION_NONE = 0;
	/** 有session key时带上 */
	public static final int SESSION_OPTIONAL = 1;
	/** 必须带session key */
	public static final int SESSION_NEED = 2;

	public RequestBase() {
	}

	/**
	 * 生成请求的参数，参数值都为字符串，值为null的可选参数不发送
	 */
	public RequestEntity getRequestEntity() throws RRException {
		// RestMethodName is not @Inherited, so a subclass of an annotated request needs its own
		// annotation or this throws.
		RestMethodName methodName = getClass().getAnnotation(RestMethodName.class);
		if (methodName == null) {
			throw new RRException("RestMethodName MUST be specified: " + getClass().getName());
		}
		Bundle params = new Bundle();
		params.putString("method", methodName.value());
		params.putString("v", "1.0");
		params.putString("format", "json");
		// call_id is the current time in milliseconds, so it differs between calls made in
		// different milliseconds.
		params.putString("call_id", String.valueOf(System.currentTimeMillis()));

		Class<?> cls = getClass();
		// Superclass fields are included; when a subclass and a superclass field use the same
		// parameter name, the superclass value is written later and overwrites the other.
		while (cls != null && cls != RequestBase.class) {
			Field[] fields = cls.getDeclaredFields();
			for (Field field : fields) {
				String name = null;
				boolean required = false;
				RequiredParam rp = field.getAnnotation(RequiredParam.class);
				if (rp != null) {
					name = rp.value();
					required = true;
				} else {
					OptionalParam op = field.getAnnotation(OptionalParam.class);
					if (op != null) {
						name = op.value();
					}
				}
				if (name == null) {
					continue;
				}
				Object value;
				try {
					field.setAccessible(true);
					value = field.get(this);
				} catch (IllegalAccessException e) {
					throw new RRException("Can not read param " + name);
				}
				if (value == null) {
					if (required) {
						throw new RRException("Param " + name + " MUST NOT be NULL");
					}
					continue;
				}
				// Non-null values are turned into text with String.valueOf, for example Integer 5
				// becomes "5" and Boolean true becomes "true".
				params.putString(name, String.valueOf(value));
			}
			cls = cls.getSuperclass();
		}

		RequestEntity entity = new RequestEntity();
		entity.setBasicParams(params);
		entity.setContentType("text/plain");
		return entity;
	}

	/**
	 * 返回结果的类型，取自子类声明的泛型参数
	 */
	@SuppressWarnings("unchecked")
	public Class<T> getGenericType() {
		Class<?> cls = getClass();
		// For example, FooRequest extends RequestBase<FooResponse> gives FooResponse.class,
		// RequestBase<List<X>> gives List.class, and a type variable argument gives null.
		while (cls != null && cls != RequestBase.class) {
			Type type = cls.getGenericSuperclass();
			if (type instanceof ParameterizedType
					&& ((ParameterizedType) type).getRawType() == RequestBase.class) {
				Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
				if (arg instanceof Class) {
					return (Class<T>) arg;
				}
				if (arg instanceof ParameterizedType) {
					return (Class<T>) ((ParameterizedType) arg).getRawType();
				}
				return null;
			}
			cls = cls.getSuperclass();
		}
		return null;
	}

	/**
	 * session key的要求：0 不需要，1 可选，2 必须（未标注的请求需要session key）
	 */
	public int getSessinConfig() {
		// NoSessionKey is checked first, so it wins when a class carries both markers.
		if (getClass().isAnnotationPresent(NoSessionKey.class)) {
			return SESSION_NONE;
		}
		if (getClass().isAnnotationPresent(OptionalSessionKey.class)) {
			return SESSION_OPTIONAL;
		}
		return SESSION_NEED;
	}
}
