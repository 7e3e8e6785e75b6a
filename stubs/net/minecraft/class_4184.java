// Stand-in for Minecraft's Camera: a position and a yaw (0 looks along +Z).
package net.minecraft;

public record class_4184(double x, double y, double z, double yaw) {
}
