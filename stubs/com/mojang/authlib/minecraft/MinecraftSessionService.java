// Stand-in for authlib's session service: fetches full profiles from the online directory.
package com.mojang.authlib.minecraft;

import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.yggdrasil.ProfileResult;
import java.util.UUID;

public class MinecraftSessionService {
    private final GameProfileRepository directory;

    public MinecraftSessionService(GameProfileRepository directory) {
        this.directory = directory;
    }

    public ProfileResult fetchProfile(UUID id, boolean requireSecure) {
        return directory.profiles.values().stream().filter(profile -> profile.id().equals(id))
            .findFirst().map(ProfileResult::new).orElse(null);
    }
}
