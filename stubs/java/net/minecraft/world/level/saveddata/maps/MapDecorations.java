// Minecraft stand-in.
package net.minecraft.world.level.saveddata.maps;

/**
 * One decoration only; vanilla holds a map of them.
 */
public record MapDecorations(String type, int x, int z) { }
