package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for Brigadier's CommandDispatcher: a tree of literal words. */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Walks the words down the tree and runs the command of the last one. */
    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralArgumentBuilder<S> node = root;
        // Every word must match a literal child; this stub parses no arguments.
        for (String word : input.trim().split(" +")) {
            node = node.child(word, source);
            if (node == null) break;
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source));
    }
}
