// Stand-in for Gson's obfuscated GsonBuilder (com.google.a.f): a(type, adapter) registers a type
// adapter, a() builds the JSON converter.
package com.google.a;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public final class f {
    private final Map<Type, Object> adapters = new LinkedHashMap<Type, Object>();

    public f a(Type type, Object typeAdapter) {
        adapters.put(type, typeAdapter);
        return this;
    }

    public e a() {
        return new e();
    }
}
