/*
 * Use, place, eat and release each take one item, where Minecraft leaves that to the item. Damage
 * is a plain field that is not clamped at zero and not stored in NBT, unlike Minecraft's
 * setDamage.
 */
package net.minecraft;

/** Stand-in for Minecraft's ItemStack; each use consumes one item through decrement, as in the game. */
public class class_1799 {
    private final String item;
    private int count;
    private int damage;
    private class_2487 nbt;

    public class_1799(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public boolean method_7960() {
        return count <= 0;
    }

    public int method_7919() {
        return damage;
    }

    public void method_7974(int damage) {
        this.damage = damage;
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public class_2561 method_7964() {
        return class_2561.method_43470(item);
    }

    public class_1271 method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        method_7934(1);
        return new class_1271();
    }

    public class_1269 method_7981(class_1838 context) {
        method_7934(1);
        return class_1269.field_5812;
    }

    public class_1799 method_7910(class_1937 world, class_1309 user) {
        method_7934(1);
        return this;
    }

    public void method_7930(class_1937 world, class_1309 user, int remainingUseTicks) {
        method_7934(1);
    }

    @Override
    public String toString() {
        return count + " " + item + " damage " + damage + " " + (nbt == null ? "{}" : nbt);
    }
}
