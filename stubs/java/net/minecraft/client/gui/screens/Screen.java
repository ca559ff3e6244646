// Stand-in for Minecraft's Screen; no text is measured, so no font is needed.
package net.minecraft.client.gui.screens;

public class Screen {
    protected Object font;

    public void render(net.minecraft.client.gui.GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }
    public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
}
