package com.google.gson.reflect;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 表示泛型类型 {@code T}。
 *
 * 通过创建匿名子类可以在运行时保留类型参数：<tt><pre>
 * new TypeToken<Map<String, Foo>>() {}
 * </pre></tt>
 */
public class TypeToken<T> {

  private final Type type;
  private final Class<? super T> rawType;
  private final int hashCode;

  /**
   * 构造一个新的类型文本。由匿名子类的泛型父类中的类型参数得到所表示的类型，
   * 父类没有类型参数时抛出异常。
   */
  @SuppressWarnings("unchecked")
  protected TypeToken() {
    // getClass() is the anonymous subclass, so its generic superclass carries the type argument. A
    // raw subclass yields a plain Class and is rejected here.
    Type superclass = getClass().getGenericSuperclass();
    if (superclass instanceof Class) {
      throw new RuntimeException("Missing type parameter.");
    }
    ParameterizedType parameterized = (ParameterizedType) superclass;
    // Only the first type argument is read, since TypeToken has exactly one type parameter.
    this.type = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
    // The hash is computed once. It stays valid because type is final, and hashCode() returns this
    // value.
    this.hashCode = type.hashCode();
  }

  /**
   * Constructs a type literal manually.
   * 建立一个类型字面值
   */
  @SuppressWarnings("unchecked")
  private TypeToken(Type type) {
    this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
    this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
    this.hashCode = this.type.hashCode();
  }

  /**
   * Returns the raw (non-generic) type for this type.
   * 返回此类型的原始（非泛型）类型。
   */
  public final Class<? super T> getRawType() {
    return rawType;
  }

  /**
   * Gets underlying {@code Type} instance.
   * 获取下层的 {@code Type} 实例
   */
  public final Type getType() {
    return type;
  }

  @Override
  public final int hashCode() {
    return this.hashCode;
  }

  @Override
  public final boolean equals(Object o) {
    // Equality compares the held types through $Gson$Types, so two separate tokens for one type
    // can be equal.
    return o instanceof TypeToken<?>
        && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
  }

  @Override
  public final String toString() {
    return $Gson$Types.typeToString(type);
  }

  /**
   * Gets type literal for the given {@code Type} instance.
   */
  public static TypeToken<?> get(Type type) {
    return new TypeToken<Object>(type);
  }

  /**
   * Gets type literal for the given {@code Class} instance.
   */
  public static <T> TypeToken<T> get(Class<T> type) {
    return new TypeToken<T>(type);
  }
}
