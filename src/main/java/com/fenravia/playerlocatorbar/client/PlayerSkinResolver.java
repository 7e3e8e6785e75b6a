/*
 * Picks the skin to draw for a player, falling back to a name-based profile lookup when the
 * player's own profile has no "textures" property. getSkin starts at most one lookup per
 * lower-cased name through the shared map, and keeps returning the entity's own skin until that
 * lookup has completed with a value. The lookup runs findOnlineProfile on a background executor,
 * then moves to the client thread to turn the found profile into a skin supplier.
 */
package com.fenravia.playerlocatorbar.client;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.yggdrasil.ProfileResult;
import com.mojang.authlib.yggdrasil.response.NameAndId;

import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_8685;

/**
 * Skin resolver with online fallback:
 *
 * 1. Vanilla skin of the player entity.
 * 2. If the profile carries no textures and has a valid player name, the
 *    profile is looked up online by name and its skin is used once loaded.
 *
 * Lookups are cached by lower-cased username.
 */
@Environment(EnvType.CLIENT)
public final class PlayerSkinResolver {
    /**
     * Keyed by lower-cased name, so "Steve" and "steve" share one lookup; a finished empty or
     * failed future stays here, so that name is not looked up again.
     */
    private static final ConcurrentMap<String, CompletableFuture<Optional<Supplier<class_8685>>>> SKIN_LOOKUPS =
        new ConcurrentHashMap<>();

    private PlayerSkinResolver() {
    }

    public static class_8685 getSkin(class_742 player) {
        // Vanilla skin (works for fetched/loaded profiles)
        class_8685 vanillaSkin = player.method_52814();

        GameProfile profile = player.method_7334();

        // Profile without textures: use the online lookup once it has finished
        if (!hasTextureProperty(profile) && isValidPlayerName(profile.name())) {
            // computeIfAbsent on the concurrent map makes concurrent calls for the same name share
            // one future.
            CompletableFuture<Optional<Supplier<class_8685>>> future =
                SKIN_LOOKUPS.computeIfAbsent(
                    profile.name().toLowerCase(Locale.ROOT),
                    ignored -> resolveOnlineSkin(profile.name())
                );
            // getNow never blocks: while the lookup is pending, or if it found nothing, the
            // entity's own skin is returned; once present, the supplier is called on every call.
            return future.getNow(Optional.empty()).map(Supplier::get).orElse(vanillaSkin);
        }

        return vanillaSkin;
    }

    private static boolean hasTextureProperty(GameProfile profile) {
        return profile.properties().containsKey("textures");
    }

    private static boolean isValidPlayerName(String name) {
        // Accepts 3 to 16 ASCII letters, digits or underscores; for example "Ab" and "a-b" fail,
        // so no lookup starts for them.
        return name != null && name.length() >= 3 && name.length() <= 16 && name.chars().allMatch(PlayerSkinResolver::isValidPlayerNameChar);
    }

    private static boolean isValidPlayerNameChar(int character) {
        return character == '_'
            || (character >= '0' && character <= '9')
            || (character >= 'A' && character <= 'Z')
            || (character >= 'a' && character <= 'z');
    }

    /**
     * An exception in any stage yields Optional.empty() instead of a failed future, so getNow in
     * getSkin never throws.
     */
    private static CompletableFuture<Optional<Supplier<class_8685>>> resolveOnlineSkin(String playerName) {
        return CompletableFuture.supplyAsync(() -> findOnlineProfile(playerName), class_156.method_27958())
            .thenCompose(profile -> {
                if (profile.isEmpty()) {
                    return CompletableFuture.completedFuture(Optional.empty());
                }
                // Skin loading is started on the client thread
                CompletableFuture<Optional<Supplier<class_8685>>> result = new CompletableFuture<>();
                // The result future completes only when the client thread runs this task.
                class_310.method_1551().execute(() ->
                    result.complete(Optional.of(
                        class_310.method_1551().method_1582()
                            .method_73544(profile.get(), true)
                    ))
                );
                return result;
            })
            .exceptionally(throwable -> Optional.empty());
    }

    private static Optional<GameProfile> findOnlineProfile(String playerName) {
        class_310 minecraft = class_310.method_1551();
        Optional<NameAndId> nameAndId = minecraft.method_73361().comp_839().findProfileByName(playerName);
        // An unknown name returns empty before the second request is made.
        if (nameAndId.isEmpty()) {
            return Optional.empty();
        }
        ProfileResult profile = minecraft.method_73361().comp_837().fetchProfile(nameAndId.get().id(), true);
        // fetchProfile may return null, which ofNullable maps to empty.
        return Optional.ofNullable(profile).map(ProfileResult::profile);
    }
}
