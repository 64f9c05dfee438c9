/*
 * Fabric entry point: on each command registration event it passes the dispatcher to
 * GalviBexCommand.register, then logs once. NBT_KEY is the flag key shared by the command and the
 * mixins.
 */
package com.galvibex;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GalviBexMod implements ModInitializer {
    public static final String MOD_ID = "galvibex";
    public static final String NBT_KEY = "GalviBex";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            GalviBexCommand.register(dispatcher);
        });
        LOGGER.info("GalviBex initialized");
    }
}
