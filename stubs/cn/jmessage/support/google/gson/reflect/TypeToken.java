/*
 * Stand-in for cn.jmessage.support.google.gson.reflect.TypeToken (the Gson copy shipped inside the
 * JMessage IM SDK, which is not served). Only getType() is used: an anonymous subclass
 * `new TypeToken<List<X>>() {}` gives the type in its angle brackets, so Gson can read a list back.
 */
package cn.jmessage.support.google.gson.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    private final Type type;

    protected TypeToken() {
        // 匿名子类的泛型父类里带着实际的类型参数
        ParameterizedType superclass = (ParameterizedType) getClass().getGenericSuperclass();
        type = superclass.getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
