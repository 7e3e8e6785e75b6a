// Stand-in for authlib's name lookup answer.
package com.mojang.authlib.yggdrasil.response;

import java.util.UUID;

public record NameAndId(UUID id, String name) {
}
