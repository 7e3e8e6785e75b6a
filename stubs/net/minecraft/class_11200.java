// Stand-in for Minecraft's TrackedWaypoint: a source and a position, seen from the camera.
package net.minecraft;

import com.mojang.datafixers.util.Either;
import java.util.UUID;

public record class_11200(Either<UUID, String> method_70763, double x, double y, double z) {
    /** Pitch: NONE, UP, DOWN. */
    public enum class_11379 { field_60423, field_60424, field_60425 }

    public double method_70773(class_1297 entity) {
        return Math.hypot(Math.hypot(entity.x - x, entity.y - y), entity.z - z);
    }

    /** Relative to the camera's, in degrees; positive to the right of the view. */
    public double method_71153(class_1937 world, class_4184 camera, class_11728 tickProgress) {
        return Math.IEEEremainder(Math.toDegrees(Math.atan2(camera.x() - x, z - camera.z())) - camera.yaw(), 360);
    }

    public class_11379 method_71154(class_1937 world, class_757 gameRenderer, class_11728 tickProgress) {
        double height = y - gameRenderer.method_19418().y();
        return height > 0 ? class_11379.field_60424 : height < 0 ? class_11379.field_60425 : class_11379.field_60423;
    }
}
