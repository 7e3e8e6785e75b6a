// Stand-in for Minecraft's SkinTextures: the name of the skin texture.
package net.minecraft;

public record class_8685(String texture) {
}
