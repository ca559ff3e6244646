// Minecraft stand-in.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    /**
     * Not final as in vanilla.
     */
    public int containerId;
}
