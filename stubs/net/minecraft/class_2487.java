/*
 * Values print as a Java map such as {GalviBex=true}, not in Minecraft's SNBT form.
 */
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;

/** Stand-in for Minecraft's NbtCompound: named values in a map. */
public class class_2487 {
    private final Map<String, Object> values = new TreeMap<>();

    public boolean method_10577(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    public void method_10551(String key) {
        values.remove(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
