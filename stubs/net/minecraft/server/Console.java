/*
 * Reads lines until end of input and applies each to the operator player's held stack or sends it
 * to the dispatcher. It prints that stack after every line. An error prints its message and the
 * loop goes on.
 */
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.*;

/** Stand-in for the dedicated server: a console and one operator player holding one stack. */
public final class Console {
    public static void run() throws Exception {
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25420);
        class_3222 player = new class_3222();
        int level = 4;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            class_1799 held = player.mainHand;
            try {
                switch (words[0]) {
                    case "give" -> player.mainHand = new class_1799(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                    case "console" -> dispatcher.execute(line.trim().substring(8), new class_2168(null, 4));
                    case "deop" -> level = 0;
                    case "use" -> held.method_7913(null, player, class_1268.field_5808);
                    case "place" -> held.method_7981(null);
                    case "eat" -> held.method_7910(null, player);
                    case "release" -> held.method_7930(null, player, 0);
                    case "drop" -> held.method_7934(1);
                    case "mine" -> held.method_7974(held.method_7919() + 1);
                    case "repair" -> held.method_7974(0);
                    case "hurt" -> System.out.println(player.method_6095(null) ? "saved by a totem" : "died");
                    default -> {
                        if (!words[0].startsWith("/")) throw new IllegalArgumentException("unknown command " + words[0]);
                        dispatcher.execute(line.trim().substring(1), new class_2168(player, level));
                    }
                }
            } catch (Exception e) {
                System.out.println("error: " + e.getMessage());
            }
            System.out.println(player.mainHand);
        }
    }
}
