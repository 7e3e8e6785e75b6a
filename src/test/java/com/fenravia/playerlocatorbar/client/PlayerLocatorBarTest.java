package com.fenravia.playerlocatorbar.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Either;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_11200;
import net.minecraft.class_11226;
import net.minecraft.class_310;
import net.minecraft.class_742;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class PlayerLocatorBarTest {
    @Test
    void loadsTheModAndWeavesItsMixin() throws Exception {
        // loadMod is expected to yield exactly one client entrypoint, the mod's client class.
        assertEquals(PlayerLocatorBarClient.class, Launcher.loadMod().get(0).getClass());
        assertEquals(2, class_11226.class.getDeclaredMethods().length); // method_70870 and the mixin's handler
    }

    @Test
    void drawsFacesWithArrowsInsteadOfDots() {
        // The level waypoint straight ahead should be centred at x 209 on the 427-wide screen.
        // Each arrow sits 1 right of its face, 4 above it for the higher waypoint and 8 below it
        // for the lower one.
        assertEquals("[[face Up at 273,210 9x9, sprite minecraft:hud/locator_bar_arrow_up at 274,206 7x5], "
            + "[face Down at 144,210 9x9, sprite minecraft:hud/locator_bar_arrow_down at 145,218 7x5], "
            + "[face Level at 209,210 9x9]]", draw("Me@0,64,0", "Up@-50,70,50", "Down@50,58,50", "Level@0,64,9"));
    }

    @Test
    void findsThePlayerOfEachWaypoint() {
        // The nameless waypoints add no player, so their ids match nobody. The one 3.6 blocks from
        // Near (offset 3,0,2) should take Near's face, and the one exactly 4 away keeps the dot.
        // Left and Right, about 76 degrees off the view, draw nothing.
        assertEquals("[[face Near at 225,210 9x9], [], [], [face Near at 229,210 9x9], [dot]]",
            draw("Me@0,64,0", "Near@-10,64,50", "Left@-40,64,10", "Right@40,64,10", "@-13,64,52", "@-14,64,50"));
        UUID camera = class_310.method_1551().field_1687.method_18456().get(0).method_5667();
        // A waypoint for the camera's own player keeps the dot. One given by Either.right is
        // matched by player name.
        assertEquals("[dot]", Launcher.draw(new class_11200(Either.left(camera), -10, 64, 50)).toString());
        assertEquals("[face Near at 240,210 9x9]",
            Launcher.draw(new class_11200(Either.right("Near"), -20, 64, 50)).toString());
    }

    private static String draw(String... scene) {
        return Launcher.scene(scene).values().stream().map(Launcher::draw).toList().toString();
    }

    @Test
    void looksUpTheSkinOfProfilesWithoutTextures() {
        Launcher.scene("Me@0,64,0", "Bob@1,64,1+bob_skin", "ab@1,64,1+x", "Abcdefghijklmnopq@1,64,1+x", "Mr-X@1,64,1+x",
            "Unknown@1,64,1+x", "Textured@1,64,1");
        class_310 client = class_310.method_1551();
        List<class_742> players = client.field_1687.method_18456();
        List<GameProfile> online = client.method_73361().comp_839().profiles;
        online.removeIf(profile -> profile.name().equals("Unknown"));
        online.add(new GameProfile(players.get(6).method_5667(), "Textured", Map.of("textures", "online")));
        // Before the worker and the client tasks have run, a profile without textures gets the
        // default skin.
        assertEquals("default", PlayerSkinResolver.getSkin(players.get(1)).texture());
        players.forEach(PlayerSkinResolver::getSkin);
        client.runTasks();
        // Names of 2 or 17 characters, or with a hyphen, stay default although the directory holds
        // them. Unknown was removed from it, and Textured keeps its own texture despite the online
        // one.
        assertEquals(List.of("Me", "bob_skin", "default", "default", "default", "default", "Textured"),
            players.stream().map(player -> PlayerSkinResolver.getSkin(player).texture()).toList());
        players.add(new class_742(new GameProfile(UUID.randomUUID(), "BOB", Map.of()), 1, 64, 1));
        // Upper-case BOB gets Bob's skin without another runTasks.
        assertEquals("bob_skin", PlayerSkinResolver.getSkin(players.get(7)).texture());
    }
}
