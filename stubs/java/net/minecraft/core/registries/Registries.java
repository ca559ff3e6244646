// Minecraft stand-in: a registry stands for its key.
package net.minecraft.core.registries;

public class Registries {
    public static final net.minecraft.core.Registry<net.minecraft.world.item.Item> ITEM = BuiltInRegistries.ITEM;
}
