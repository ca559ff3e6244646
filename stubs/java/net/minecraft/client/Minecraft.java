// Minecraft stand-in.
package net.minecraft.client;

public class Minecraft {
    static final Minecraft INSTANCE = new Minecraft();
    public net.minecraft.client.gui.screens.Screen screen;
    public net.minecraft.world.entity.player.Player player;

    public static Minecraft getInstance() { return INSTANCE; }
    /**
     * Only stores the screen here, unlike Minecraft, which also removes the old screen and
     * initialises the new one.
     */
    public void setScreen(net.minecraft.client.gui.screens.Screen screen) { this.screen = screen; }
}
