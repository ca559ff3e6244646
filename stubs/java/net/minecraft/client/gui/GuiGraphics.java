// Minecraft stand-in: each draw call is kept as a line of text.
package net.minecraft.client.gui;

public class GuiGraphics {
    public final java.util.List<String> lines = new java.util.ArrayList<>();

    void draw(String what, int x, int y) { lines.add(what + " at " + x + "," + y); }
    /**
     * Colours are ignored here, unlike Minecraft, which draws with them.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) { draw("box to " + x2 + "," + y2, x1, y1); }
    public void renderItem(net.minecraft.world.item.ItemStack stack, int x, int y) { draw("item " + stack.getItem(), x, y); }
    public void drawString(Object font, String text, int x, int y, int color) { draw("text \"" + text + "\"", x, y); }
    public void renderTooltip(Object font, net.minecraft.network.chat.Component text, int x, int y) { draw("tooltip \"" + text.getString() + "\"", x, y); }
}
