// Minecraft stand-in.
package net.minecraft.client.gui.screens.inventory;

public class AbstractContainerScreen<T extends net.minecraft.world.inventory.AbstractContainerMenu> extends net.minecraft.client.gui.screens.Screen {
    protected T menu;
    /**
     * These stay 0 here; Minecraft sets them in init to centre the window.
     */
    protected int leftPos, topPos;

    public AbstractContainerScreen(T menu, net.minecraft.world.entity.player.Inventory inventory, net.minecraft.network.chat.Component title) { this.menu = menu; }
    public T getMenu() { return menu; }
}
