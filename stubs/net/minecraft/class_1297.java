// Stand-in for Minecraft's Entity: an id, a name and a position.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    public final double x, y, z;
    private final UUID uuid;
    private final String name;

    public class_1297(UUID uuid, String name, double x, double y, double z) {
        this.uuid = uuid;
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public UUID method_5667() { return uuid; }

    public class_2561 method_5477() { return new class_2561(name); }
}
