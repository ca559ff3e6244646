// Minecraft stand-in.
package net.minecraft.world.item;

public class Item {
    public ItemStack getDefaultInstance() { return new ItemStack(this, 1); }
    /**
     * Underscores become spaces; vanilla's name keeps them.
     */
    public String toString() { return net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(this).path().replace('_', ' '); }
}
