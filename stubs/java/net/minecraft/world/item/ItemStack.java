// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.DataComponentType;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    Item item;
    int count;
    Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public Item getItem() { return item; }
    public boolean is(Item other) { return item == other; }
    /**
     * Raw count even after shrinking below one; vanilla gives 0 for empty stacks.
     */
    public int getCount() { return count; }
    public void shrink(int amount) { count -= amount; }
    @SuppressWarnings("unchecked") public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
    public Object getComponentsPatch() { return Map.copyOf(components); }
    public net.minecraft.network.chat.Component getHoverName() { return net.minecraft.network.chat.Component.literal(item.toString()); }
    /**
     * Appends component values, unlike vanilla.
     */
    public String toString() { return count + " " + item + (components.isEmpty() ? "" : " " + components.values()); }
}
