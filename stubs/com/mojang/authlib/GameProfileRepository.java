// Stand-in for authlib's profile repository: an in-memory directory of the profiles known online.
package com.mojang.authlib;

import com.mojang.authlib.yggdrasil.response.NameAndId;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameProfileRepository {
    public final List<GameProfile> profiles = new CopyOnWriteArrayList<>();

    public Optional<NameAndId> findProfileByName(String name) {
        return profiles.stream().filter(profile -> profile.name().equalsIgnoreCase(name)).findFirst()
            .map(profile -> new NameAndId(profile.id(), profile.name()));
    }
}
