/*
 * Registers commands that flip, set or report a boolean flag stored under GalviBexMod.NBT_KEY in
 * the NBT of the stack returned by method_6047 for the executing player. Each handler gets the
 * player, rejects an empty stack, reads or changes the flag, and sends feedback naming the item.
 * If method_9207 throws CommandSyntaxException, the source gets the player-only error and 0.
 * isInfinite is public so the mixins read the same flag the commands write.
 */
package com.galvibex;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class GalviBexCommand {
    private GalviBexCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Both names get an identical tree, so either alias accepts on, off, toggle and status.
        register(dispatcher, "galvibex");
        register(dispatcher, "iu");
    }

    private static void register(CommandDispatcher<class_2168> dispatcher, String name) {
        // The bare command and the toggle subcommand run the same handler, and every branch is
        // gated by method_9259(2).
        dispatcher.register(class_2170.method_9247(name)
                .requires(src -> src.method_9259(2))
                .executes(GalviBexCommand::toggle)
                .then(class_2170.method_9247("on").executes(ctx -> set(ctx, true)))
                .then(class_2170.method_9247("off").executes(ctx -> set(ctx, false)))
                .then(class_2170.method_9247("toggle").executes(GalviBexCommand::toggle))
                .then(class_2170.method_9247("status").executes(GalviBexCommand::status)));
    }

    private static int toggle(CommandContext<class_2168> ctx) {
        try {
            class_3222 player = ctx.getSource().method_9207();
            class_1799 held = player.method_6047();
            // An empty stack gets an error and returns 0 before any NBT is read or written.
            if (held.method_7960()) {
                ctx.getSource().method_9213(class_2561.method_43470("メインハンドにアイテムを持ってください"));
                return 0;
            }
            // The state is read before the write, so the message shows the new value: a stack
            // without the key reads false, becomes true, and reports ON.
            boolean current = isInfinite(held);
            applyState(held, !current);
            ctx.getSource().method_9226(() -> class_2561.method_43470(
                    "GalviBex: " + (!current ? "§aON§r" : "§cOFF§r") + " (" + held.method_7964().getString() + ")"), false);
            return 1;
        } catch (com.mojang.brigadier.exceptions.CommandSyntaxException e) {
            ctx.getSource().method_9213(class_2561.method_43470("プレイヤーのみ実行可能です"));
            return 0;
        }
    }

    private static int set(CommandContext<class_2168> ctx, boolean state) {
        try {
            class_3222 player = ctx.getSource().method_9207();
            class_1799 held = player.method_6047();
            if (held.method_7960()) {
                ctx.getSource().method_9213(class_2561.method_43470("メインハンドにアイテムを持ってください"));
                return 0;
            }
            // Unlike toggle, the current flag is not consulted, so repeating on or off just
            // rewrites the same state.
            applyState(held, state);
            ctx.getSource().method_9226(() -> class_2561.method_43470(
                    "GalviBex: " + (state ? "§aON§r" : "§cOFF§r") + " (" + held.method_7964().getString() + ")"), false);
            return 1;
        } catch (com.mojang.brigadier.exceptions.CommandSyntaxException e) {
            ctx.getSource().method_9213(class_2561.method_43470("プレイヤーのみ実行可能です"));
            return 0;
        }
    }

    private static int status(CommandContext<class_2168> ctx) {
        try {
            class_3222 player = ctx.getSource().method_9207();
            class_1799 held = player.method_6047();
            if (held.method_7960()) {
                ctx.getSource().method_9213(class_2561.method_43470("メインハンドにアイテムを持ってください"));
                return 0;
            }
            // Only reads the flag; the stack is left unchanged.
            boolean state = isInfinite(held);
            ctx.getSource().method_9226(() -> class_2561.method_43470(
                    "GalviBex: " + (state ? "§aON§r" : "§cOFF§r") + " (" + held.method_7964().getString() + ")"), false);
            return 1;
        } catch (com.mojang.brigadier.exceptions.CommandSyntaxException e) {
            ctx.getSource().method_9213(class_2561.method_43470("プレイヤーのみ実行可能です"));
            return 0;
        }
    }

    /**
     * Returns false for null, empty, or NBT-less stacks; otherwise method_10577 decides from the
     * key.
     */
    public static boolean isInfinite(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        class_2487 nbt = stack.method_7969();
        return nbt != null && nbt.method_10577(GalviBexMod.NBT_KEY);
    }

    /**
     * ON writes through method_7948, while OFF uses method_7969 and skips a null result, so
     * turning off a stack without NBT leaves it unchanged.
     */
    private static void applyState(class_1799 stack, boolean state) {
        if (state) {
            stack.method_7948().method_10556(GalviBexMod.NBT_KEY, true);
        } else {
            class_2487 nbt = stack.method_7969();
            if (nbt != null) nbt.method_10551(GalviBexMod.NBT_KEY);
        }
    }
}
