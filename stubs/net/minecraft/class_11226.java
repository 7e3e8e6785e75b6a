// Stand-in for Minecraft's LocatorBar renderer: method_70870 draws a waypoint's vanilla dot.
package net.minecraft;

public class class_11226 {
    private final class_310 field_59860;

    public class_11226(class_310 client) { this.field_59860 = client; }

    public void method_70870(class_1297 cameraEntity, class_1937 world, class_11728 tickProgress, class_332 context,
            int barY, class_11200 waypoint) {
        // Only records "dot"; the game's renderer places and draws a waypoint icon.
        context.drawn().add("dot");
    }
}
