// Stand-in for authlib's session service: fetches whole profiles from the online directory.
package com.mojang.authlib.minecraft;

import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.yggdrasil.ProfileResult;
import java.util.UUID;

public record MinecraftSessionService(GameProfileRepository directory) {
    public ProfileResult fetchProfile(UUID id, boolean requireSecure) {
        return directory.profiles.stream().filter(profile -> profile.id().equals(id))
            .findFirst().map(ProfileResult::new).orElse(null);
    }
}
