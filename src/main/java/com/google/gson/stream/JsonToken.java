package com.google.gson.stream;

/**
 * A structure, name or value type in a JSON-encoded string.
 * 
 * JSON 编码的字符串中，分为结构、名称、值类型
 *
 */
public enum JsonToken {

  /**
   * The opening of a JSON array.
   * JSON 数组的开始
   */
  BEGIN_ARRAY,

  /**
   * The closing of a JSON array.
   * JSON 数组的结束
   */
  END_ARRAY,

  /**
   * The opening of a JSON object.
   * JSON Object 的开始
   */
  BEGIN_OBJECT,

  /**
   * The closing of a JSON object.
   * JSON Object 的结束
   */
  END_OBJECT,

  /**
   * A JSON property name.
   */
  NAME,

  /**
   * A JSON string.
   */
  STRING,

  /**
   * A JSON number.
   */
  NUMBER,

  /**
   * A JSON {@code true} or {@code false}.
   */
  BOOLEAN,

  /**
   * A JSON {@code null}.
   */
  NULL,

  /**
   * The end of the JSON stream.
   */
  END_DOCUMENT;

  /**
   * Inexpensive way to copy the values of the enum.
   * 
   * 以 clone() 数组的方式来获得枚举值的复制数组。
   */
  public static JsonToken[] copyOfValues() {
	// Each call returns a fresh array, so a caller changing its entries does not affect other
	// callers.
	return values().clone();
  }
}
