// Minecraft stand-in; no text is measured.
package net.minecraft.client.gui.screens;

public class Screen {
    protected Object font;

    public void render(net.minecraft.client.gui.GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }
    /**
     * Always false here; Minecraft passes the click on to the screen's widgets.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
}
