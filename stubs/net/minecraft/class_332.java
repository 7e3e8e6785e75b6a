// Stand-in for Minecraft's DrawContext: a screen width, and a record of what is drawn.
package net.minecraft;

import java.util.List;

public record class_332(int method_51421, List<String> drawn) {
    public void method_52706(String pipeline, class_2960 sprite, int x, int y, int width, int height) {
        drawn.add("sprite " + sprite.id() + " at " + x + "," + y + " " + width + "x" + height);
    }
}
