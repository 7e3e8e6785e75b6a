// Stand-in for Minecraft's client-side player: an entity with a profile.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 extends class_1297 {
    private final GameProfile profile;

    public class_742(GameProfile profile, double x, double y, double z) {
        super(profile.id(), profile.name(), x, y, z);
        this.profile = profile;
    }

    /**
     * Uses the player's own profile, whereas Minecraft takes the skin from its player list entry.
     */
    public class_8685 method_52814() {
        return class_310.method_1551().method_1582().method_73544(profile, false).get();
    }

    public GameProfile method_7334() { return profile; }
}
