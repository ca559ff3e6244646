// Minecraft stand-in.
package net.minecraft.world.item.trading;

/**
 * No component predicate, unlike vanilla.
 */
public record ItemCost(net.minecraft.core.Holder<net.minecraft.world.item.Item> item, int count) { }
