/*
 * Gson serializer and deserializer that map enum constants to and from their integer ids, with
 * subclasses supplying the constants through getValues. Reading searches the ids linearly. When no
 * id matches, it falls back to the constant flagged as default.
 */
package com.ellevex.data.enums;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 说明：
 * 此类实现了Gson通过id来构建枚举类型的适配器
 * <p/>
 */
public abstract class EnumIdAdapter<E extends IdentifiableEnum> implements JsonSerializer<E>, JsonDeserializer<E> {
    @Override
    public JsonElement serialize(E src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getId());
    }

    @Override
    public E deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A JSON element that is not numeric throws from getAsInt and never reaches the default
        // fallback.
        int value = json.getAsInt();
        E v = findById(getValues(), value);//根据id查询对应的enum
        if (v == null) {//没有找到对应id时使用默认值
            v = getDefaultValue();
        }
        return v;
    }

    /**
     * Returns the first constant that implements DefaultableEnum and reports isDefault as true. If
     * there is none it returns null, so deserialize can yield null.
     */
    protected E getDefaultValue() {
        E[] values = getValues();
        for (E _v : values) {
            if (_v instanceof DefaultableEnum) {
                boolean isDefault = ((DefaultableEnum) _v).isDefault();
                if (isDefault) return _v;
            }
        }
        return null;
    }

    protected abstract E[] getValues();

    /**
     * 根据id查询对应的enum
     *
     * @param values
     * @param id
     * @return
     */
    protected E findById(E[] values, int id) {
        // The first match wins, so duplicate ids resolve to the earliest constant in the array.
        int len = values.length;
        for (int i = 0; i < len; i++) {
            if (values[i].getId() == id) {
                return values[i];
            }
        }
        return null;
    }
}
