// Minecraft stand-in: a row per offer, 20 pixels high.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.MerchantMenu;

public class MerchantScreen extends AbstractContainerScreen<MerchantMenu> {
    private int shopItem;

    public MerchantScreen(MerchantMenu menu, net.minecraft.world.entity.player.Inventory inventory, net.minecraft.network.chat.Component title) { super(menu, inventory, title); }

    public void render(net.minecraft.client.gui.GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (int row = 0; row < menu.getOffers().size(); row++) {
            graphics.drawString(font, (row == shopItem ? "> " : "  ") + menu.getOffers().get(row), leftPos + 5, topPos + 18 + 20 * row, -1);
        }
    }

    /**
     * A click only sets shopItem here; Minecraft's trade buttons also tell the server which offer
     * is selected.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int row = (int) (mouseY - topPos - 18) / 20;
        boolean onRow = mouseX >= leftPos + 5 && mouseX < leftPos + 93 && mouseY >= topPos + 18 && row < menu.getOffers().size();
        shopItem = onRow ? row : shopItem;
        return onRow;
    }
}
