// Stand-in for authlib's profile repository: an in-memory directory of the profiles known online.
package com.mojang.authlib;

import com.mojang.authlib.yggdrasil.response.NameAndId;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class GameProfileRepository {
    public final Map<String, GameProfile> profiles = new ConcurrentHashMap<>();

    public void add(GameProfile profile) {
        profiles.put(profile.name().toLowerCase(Locale.ROOT), profile);
    }

    public Optional<NameAndId> findProfileByName(String name) {
        return Optional.ofNullable(profiles.get(name.toLowerCase(Locale.ROOT)))
            .map(profile -> new NameAndId(profile.id(), profile.name()));
    }
}
