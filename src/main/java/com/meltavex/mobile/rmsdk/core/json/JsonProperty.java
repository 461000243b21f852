/*
 * Names the JSON key that a constructor parameter or field is read from; kept at runtime so
 * reflection can read value().
 */
package com.meltavex.mobile.rmsdk.core.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JSON中的键名，用于构造函数参数或字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.PARAMETER, ElementType.FIELD })
public @interface JsonProperty {
	String value();
}
