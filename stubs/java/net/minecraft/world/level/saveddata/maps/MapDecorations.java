// Stand-in for Minecraft's MapDecorations: the marker of where a map leads.
package net.minecraft.world.level.saveddata.maps;

public record MapDecorations(String type, int x, int z) { }
