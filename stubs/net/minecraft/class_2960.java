// Stand-in for Minecraft's Identifier.
package net.minecraft;

public record class_2960(String id) {
    /**
     * No check of the path here; the game throws on invalid characters.
     */
    public static class_2960 method_60656(String path) { return new class_2960("minecraft:" + path); }
}
