// Stand-in for authlib's GameProfile; a "textures" property names the skin.
package com.mojang.authlib;

import java.util.Map;
import java.util.UUID;

public record GameProfile(UUID id, String name, Map<String, String> properties) {
}
