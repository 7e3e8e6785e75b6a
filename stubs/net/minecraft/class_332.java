// Stand-in for Minecraft's DrawContext: a screen width, and a record of what is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    private final int width;

    public class_332(int width) {
        this.width = width;
    }

    public int method_51421() {
        return width;
    }

    public void method_52706(String pipeline, class_2960 sprite, int x, int y, int width, int height) {
        drawn.add("sprite " + sprite + " at " + x + "," + y + " " + width + "x" + height);
    }
}
