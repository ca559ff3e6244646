// Minecraft stand-in.
package net.minecraft.world.entity.player;

public class Player {
    public net.minecraft.world.inventory.AbstractContainerMenu containerMenu;
    /**
     * A plain flag; vanilla reads the game mode.
     */
    public boolean creative;
    Inventory inventory = new Inventory();

    public Inventory getInventory() { return inventory; }
    public boolean isCreative() { return creative; }
}
