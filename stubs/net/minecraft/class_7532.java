// Stand-in for Minecraft's PlayerSkinDrawer: draws a skin's face.
package net.minecraft;

public final class class_7532 {
    public static void method_52722(class_332 context, class_8685 skin, int x, int y, int size) {
        context.drawn().add("face " + skin.texture() + " at " + x + "," + y + " " + size + "x" + size);
    }
}
