// Minecraft stand-in.
package net.minecraft.world.entity.npc;

/**
 * Vanilla also holds a villager type.
 */
public record VillagerData(VillagerProfession getProfession, int getLevel) { }
