// The start, standing in for Fabric Loader's launch of a client: loads the mod, builds a scene from the arguments
// (see the README) and renders its locator bar.
package standin;

import com.google.gson.JsonElement;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.datafixers.util.Either;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_11200;
import net.minecraft.class_11226;
import net.minecraft.class_11728;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_742;
import net.minecraft.class_7497;
import net.minecraft.class_757;

public final class Launcher {
    public static void main(String[] args) throws Exception {
        loadMod();
        Map<String, class_11200> waypoints = scene(args);
        for (int frame = 1; frame <= 2; frame++) {
            System.out.println("Frame " + frame + ":");
            waypoints.forEach((arg, waypoint) -> System.out.println("  " + arg + ": " + draw(waypoint)));
            class_310.method_1551().runTasks();
        }
    }

    public static List<ClientModInitializer> loadMod() throws Exception {
        List<ClientModInitializer> entrypoints = new ArrayList<>();
        for (JsonElement name : MixinLoader.modJson().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            // Each entry is taken as a plain class name. Fabric Loader also accepts objects with
            // an adapter and a value, which getAsString rejects here.
            entrypoints.add((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance());
            entrypoints.get(entrypoints.size() - 1).onInitializeClient();
        }
        return entrypoints;
    }

    /** The first argument is the camera; each other gets a waypoint. */
    public static Map<String, class_11200> scene(String... args) {
        GameProfileRepository online = new GameProfileRepository();
        class_310 client = new class_310(new class_7497(new MinecraftSessionService(online), online));
        Map<String, class_11200> waypoints = new LinkedHashMap<>();
        for (String arg : args) {
            String[] parts = arg.split("[@,+]"); // NAME, X, Y, Z and SKIN
            double x = Double.parseDouble(parts[1]), y = Double.parseDouble(parts[2]), z = Double.parseDouble(parts[3]);
            UUID id = UUID.randomUUID();
            if (parts.length > 4) {
                online.profiles.add(new GameProfile(id, parts[0], Map.of("textures", parts[4])));
            }
            if (client.field_1773 == null) {
                client.field_1773 = new class_757(new class_4184(x, y, z, 0));
            } else {
                waypoints.put(arg, new class_11200(Either.left(id), x, y, z));
            }
            if (!parts[0].isEmpty()) {
                Map<String, String> textures = parts.length > 4 ? Map.of() : Map.of("textures", parts[0]);
                client.field_1687.method_18456().add(new class_742(new GameProfile(id, parts[0], textures), x, y, z));
            }
        }
        return waypoints;
    }

    /** Renders the waypoint on a bar at y 212 of a screen 427 wide. */
    public static List<String> draw(class_11200 waypoint) {
        class_310 client = class_310.method_1551();
        class_332 context = new class_332(427, new ArrayList<>());
        new class_11226(client).method_70870(client.field_1687.method_18456().get(0), client.field_1687,
            new class_11728(), context, 212, waypoint);
        return context.drawn();
    }
}
