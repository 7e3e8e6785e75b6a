// Stand-in for Minecraft's Camera: a position and a yaw (0 looks along +Z).
package net.minecraft;

public class class_4184 {
    public final double x, y, z, yaw;

    public class_4184(double x, double y, double z, double yaw) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
    }
}
