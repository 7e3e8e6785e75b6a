package com.fenravia.playerlocatorbar.client.mixin;

import com.fenravia.playerlocatorbar.client.PlayerSkinResolver;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11200;
import net.minecraft.class_11226;
import net.minecraft.class_11728;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_742;
import net.minecraft.class_7532;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * LocatorBarRendererMixin
 *
 * This mixin injects into {@code method_70870} of {@link class_11226}
 * (Minecraft's LocatorBarRenderer class).
 *
 * The original method draws a horizontal dot at the waypoint's projected
 * yaw position. We intercept before that happens and, for player
 * waypoints, we instead draw the player's skin face + up/down arrow.
 *
 * Approach:
 *   - @Inject at HEAD with cancellable = true: our code runs first.
 *   - If we decide to draw a player head, we call ci.cancel() to skip
 *     the vanilla dot-rendering.
 *   - If the waypoint has no associated player, we do nothing and
 *     vanilla continues normally.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_11226.class)
public abstract class LocatorBarRendererMixin {

    // -----------------------------------------------------------------------
    // Shadow field — read access to the vanilla class field by its
    // intermediary name.
    // -----------------------------------------------------------------------

    /** Reference kept to the game instance for world/player lookups. */
    @Shadow @Final private class_310 field_59860;

    /**
     * Inject at HEAD so our code is called before the vanilla dot is drawn.
     * cancellable = true lets us call ci.cancel() to prevent vanilla from
     * also drawing the dot after we've drawn our head.
     */
    @Inject(method = "method_70870", at = @At("HEAD"), cancellable = true)
    private void playerLocatorBar_replaceWithHead(
        class_1297 cameraEntity,       // the entity we are rendering from (usually minecraft.player)
        class_1937 world,              // current world
        class_11728 tickProgress,      // tick interpolation tracker (to get this tick's partial tick)
        class_332 context,             // the HUD drawing context
        int barY,                      // Y position on screen for the locator bar
        class_11200 waypoint,          // the waypoint we are drawing (e.g. a player dot)
        CallbackInfo ci                // Fabric/Mixin callback wrapper
    ) {
        // ----------------------------------------------------------------
        // Step 1: Identify what kind of waypoint this is.
        // class_11200 holds an Either<UUID, String> source.
        // ----------------------------------------------------------------

        // Try to pull out a UUID from the waypoint's source
        UUID waypointUuid = waypoint.method_70763()  // getSource()
            .left()                                   // Either left = UUID, right = String
            .orElse(null);

        // Also get the username string for fallback matching
        String waypointStr = waypoint.method_70763()
            .right()
            .orElse(null);

        // ----------------------------------------------------------------
        // Step 2: Find the player whose head we should draw.
        // We match by UUID first, then by username, then by proximity as
        // a final fallback.
        // ----------------------------------------------------------------
        class_742 targetPlayer = null;

        // Without a loaded world there is nothing to match. targetPlayer stays null and vanilla
        // draws the waypoint as usual.
        if (this.field_59860.field_1687 != null) {
            // Only players strictly closer than 4.0, by method_70773, qualify. Each closer one
            // lowers the threshold, so the nearest such player wins.
            double closestDist = 4.0; // proximity threshold for the fallback match

            for (class_742 p : this.field_59860.field_1687.method_18456()) {
                // An exact UUID or name match ends the loop and replaces any proximity candidate
                // found so far. Players later in the list are not checked.
                if (waypointUuid != null && p.method_5667().equals(waypointUuid)) {
                    // Exact match by UUID — best case
                    targetPlayer = p;
                    break;
                }

                if (waypointStr != null && p.method_5477().getString().equals(waypointStr)) {
                    // Fallback match by display name
                    targetPlayer = p;
                    break;
                }

                // Fallback: remember the closest player within the threshold
                double dist = waypoint.method_70773(p);  // getDistance(entity)
                if (dist < closestDist) {
                    closestDist = dist;
                    targetPlayer = p;
                }
            }
        }

        // No matching player found — not a player waypoint, let vanilla handle it
        if (targetPlayer == null) return;

        // Skip rendering the player's own head — they already know what they look like
        if (targetPlayer == cameraEntity) return;

        // ----------------------------------------------------------------
        // Step 3: Check if the target is within 60° of the player's view.
        // We don't draw heads for players who are behind or far off to
        // the side.
        // ----------------------------------------------------------------
        double yawAngle = waypoint.method_71153(   // getClampedYaw
            world,
            this.field_59860.field_1773.method_19418(),  // minecraft.gameRenderer.getCamera()
            tickProgress
        );

        // If the angle is not strictly between -60° and 60°, we cancel
        // rendering entirely (neither vanilla nor our mod draws anything).
        if (yawAngle <= -60.0 || yawAngle >= 60.0) {
            ci.cancel();
            return;
        }

        // ----------------------------------------------------------------
        // Step 4: Calculate screen position of the head on the bar.
        // ----------------------------------------------------------------
        int halfBarWidth  = class_3532.method_15386((context.method_51421() - 9) / 2.0F); // getScaledWindowWidth
        // ±60° maps onto 173 pixels in total, about 1.44 px per degree, rounded down. Example: a
        // 320-wide screen gives halfBarWidth ceil(311 / 2) = 156. A yaw of 30° gives floor(43.25)
        // = 43, so faceX = 199.
        int xOffset       = class_3532.method_15357(yawAngle * 173.0 / 2.0 / 60.0);
        int faceX         = halfBarWidth + xOffset;
        // The 9x9 face starts 2 px above barY so it sits over the bar line.
        int faceY         = barY - 2;
        int faceSize      = 9; // head is 9x9 pixels on screen

        // ----------------------------------------------------------------
        // Step 5: Render the player's face from the skin.
        // ----------------------------------------------------------------
        class_8685 skin = PlayerSkinResolver.getSkin(targetPlayer);
        // Drawn at faceX and faceY with side faceSize. The arrow below uses the same x so the two
        // stay aligned.
        class_7532.method_52722(context, skin, faceX, faceY, faceSize);

        // ----------------------------------------------------------------
        // Step 6: Draw the vanilla up/down arrow when the target is above
        // or below, so players still know its vertical position.
        // ----------------------------------------------------------------
        class_11200.class_11379 pitchDirection =  // class_11200$class_11379
            waypoint.method_71154(world, this.field_59860.field_1773, tickProgress);

        // The 7x5 arrow is drawn at x + 1, which leaves 1 px on each side of the 9 px head. It
        // sits 6 px below or above barY.
        if (pitchDirection != class_11200.class_11379.field_60423) { // not NONE
            // Any direction other than field_60423 and field_60425 is drawn with the up arrow.
            boolean isDown = (pitchDirection == class_11200.class_11379.field_60425);
            int arrowYOffset = isDown ? 6 : -6;

            class_2960 arrowSprite;
            if (isDown) {
                // Down arrow, drawn below the head
                arrowSprite = class_2960.method_60656("hud/locator_bar_arrow_down");
            } else {
                // Up arrow, drawn above the head
                arrowSprite = class_2960.method_60656("hud/locator_bar_arrow_up");
            }

            // Draw the arrow sprite, centered horizontally on the head
            context.method_52706(
                class_10799.field_56883, // render pipeline
                arrowSprite,
                halfBarWidth + xOffset + 1, // +1 to center on head width
                barY + arrowYOffset,
                7,  // arrow sprite width
                5   // arrow sprite height
            );
        }

        // ----------------------------------------------------------------
        // Step 7: Cancel vanilla so it doesn't ALSO draw the dot.
        // ci.cancel() stops execution of the original method once our
        // injection code returns.
        // ----------------------------------------------------------------
        ci.cancel();
    }
}
