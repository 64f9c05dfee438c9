package net.minecraft;

/** Stand-in for Minecraft's LivingEntity: a main-hand stack and the totem check. */
public class class_1309 {
    public class_1799 mainHand = new class_1799("minecraft:air", 0);

    public class_1799 method_6047() {
        return mainHand;
    }

    public boolean method_6095(class_1282 source) {
        // Only the main hand is checked and the source is ignored; the game also checks the off
        // hand.
        class_1799 held = method_6047();
        if (held.method_7960() || !held.method_7964().getString().equals("minecraft:totem_of_undying")) return false;
        held.method_7934(1);
        return true;
    }
}
