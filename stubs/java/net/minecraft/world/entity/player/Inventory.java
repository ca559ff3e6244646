// Minecraft stand-in: 36 slots, the first 9 the hotbar.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public static int getSelectionSize() { return 9; }
    public void setChanged() { }
}
