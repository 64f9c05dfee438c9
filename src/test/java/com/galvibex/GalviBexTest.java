/*
 * Checks the mod two ways. The first is whole runs: run boots the stub server with scripted
 * console lines, and each test matches the tail of what was printed. The second is direct calls to
 * the ConsumeContext counter and to isInfinite. The console prints the held stack after every
 * line, so each expected tail ends with the stack left by the last line.
 */
package com.galvibex;

import static com.galvibex.ConsumeContext.*;
import static com.galvibex.GalviBexCommand.isInfinite;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_1799;
import org.junit.jupiter.api.Test;

class GalviBexTest {
    /** Starts the server through the loader with the lines typed at its console; returns what it printed. */
    private static String run(String... lines) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out, err = System.err, console = new PrintStream(printed, true, UTF_8);
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
        System.setOut(console);
        System.setErr(console);
        try {
            Launcher.main(new String[0]);
        } finally {
            // Restored in finally so that a failed launch leaves later tests printing normally.
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString(UTF_8);
    }

    @Test
    void startInitializesTheMod() throws Exception {
        assertTrue(run().contains("GalviBex initialized"));
    }

    @Test
    void commandsWorkUnderBothNames() throws Exception {
        String feedback = run("/iu", "give x", "/galvibex on", "/iu off", "/galvibex toggle", "/iu", "/iu status",
                "console iu", "deop", "/galvibex status").replaceAll("\\d+ \\S+ damage .*\n", "");
        assertTrue(feedback.endsWith("""
                error: メインハンドにアイテムを持ってください
                GalviBex: §aON§r (x)
                GalviBex: §cOFF§r (x)
                GalviBex: §aON§r (x)
                GalviBex: §cOFF§r (x)
                GalviBex: §cOFF§r (x)
                error: プレイヤーのみ実行可能です
                error: Unknown or incomplete command: galvibex status
                """));
    }

    @Test
    void taggedStackIsNotConsumedByUse() throws Exception {
        // Untagged, use, place, eat and release each take one of the 9 items, leaving 5; after /iu
        // on they take none, and drop still takes one, giving 4.
        assertTrue(run("give x 9", "use", "place", "eat", "release", "/iu on", "use", "place", "eat", "release", "drop")
                .endsWith("4 x damage 0 {GalviBex=true}\n"));
    }

    @Test
    void taggedToolDoesNotWearButIsRepaired() throws Exception {
        // Damage rises to 1 before tagging, stays 1 on the tagged mine, and repair still resets it
        // to 0.
        assertTrue(run("give x", "mine", "/iu on", "mine", "repair")
                .endsWith("1 x damage 1 {GalviBex=true}\n1 x damage 0 {GalviBex=true}\n"));
    }

    @Test
    void taggedTotemSavesAndStays() throws Exception {
        // The untagged hurt uses one of two totems; /iu then tags the last one, which the next
        // hurt does not remove.
        assertTrue(run("give minecraft:totem_of_undying 2", "hurt", "/iu", "hurt")
                .endsWith("saved by a totem\n1 minecraft:totem_of_undying damage 0 {GalviBex=true}\n"));
    }

    @Test
    void consumingLastsUntilTheOutermostExit() {
        enter();
        enter();
        exit();
        assertTrue(isConsuming());
        exit();
        assertFalse(isConsuming());
        // A surplus exit must not leave a debt: a single enter afterwards already counts as
        // consuming.
        exit();
        enter();
        assertTrue(isConsuming());
        exit();
    }

    @Test
    void onlyANonEmptyStackTaggedTrueIsInfinite() {
        class_1799 stack = new class_1799("x", 1);
        assertFalse(isInfinite(null));
        assertFalse(isInfinite(stack));
        stack.method_7948();
        assertFalse(isInfinite(stack));
        stack.method_7948().method_10556(GalviBexMod.NBT_KEY, true);
        assertTrue(isInfinite(stack));
        // A count of 0 makes the stack empty, and that outweighs the tag.
        stack.method_7934(1);
        assertFalse(isInfinite(stack));
    }
}
