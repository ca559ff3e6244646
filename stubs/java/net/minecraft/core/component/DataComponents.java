// Minecraft stand-in.
package net.minecraft.core.component;

public class DataComponents {
    /**
     * Minecraft types MAP_ID as MapId and STORED_ENCHANTMENTS as ItemEnchantments.
     */
    public static final DataComponentType<Integer> MAP_ID = new DataComponentType<>();
    public static final DataComponentType<net.minecraft.world.level.saveddata.maps.MapDecorations> MAP_DECORATIONS = new DataComponentType<>();
    public static final DataComponentType<String> STORED_ENCHANTMENTS = new DataComponentType<>();
}
