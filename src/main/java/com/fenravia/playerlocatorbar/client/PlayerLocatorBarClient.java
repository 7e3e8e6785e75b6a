package com.fenravia.playerlocatorbar.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Player Locator Bar — Client Entry Point
 *
 * This is a purely client-side Fabric mod that modifies how the vanilla
 * Minecraft locator bar renders player waypoints. Instead of drawing a
 * colored dot on the horizontal bar, it draws the player's skin face,
 * with the vanilla up/down arrow when the target is above or below.
 *
 * All heavy lifting is done via a Mixin on
 * {@link net.minecraft.class_11226#method_70870} (LocatorBarRenderer).
 * This class only provides the initializer and the shared logger.
 */
@Environment(EnvType.CLIENT)
public class PlayerLocatorBarClient implements ClientModInitializer {

    // SLF4J logger — use "player-locator-bar" namespace to match all log messages
    public static final Logger LOGGER = LoggerFactory.getLogger("player-locator-bar");

    /**
     * Runs once when Fabric starts the client. Nothing is registered here: the head drawing comes
     * only from LocatorBarRendererMixin, which Mixin applies without any call from this class.
     */
    @Override
    public void onInitializeClient() {
        // Nothing to initialize here. All work happens in LocatorBarRendererMixin.
        // Just log that we're alive so modders know the mod is loaded.
        LOGGER.info("Player Locator Bar mod initialized - player heads will replace dots on the locator bar!");
    }
}
