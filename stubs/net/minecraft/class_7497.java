// Stand-in for Minecraft's ApiServices: the session service and the profile repository.
package net.minecraft;

import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.minecraft.MinecraftSessionService;

public record class_7497(MinecraftSessionService comp_837, GameProfileRepository comp_839) {
}
